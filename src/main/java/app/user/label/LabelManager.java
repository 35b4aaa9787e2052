/*
 * Process-wide singleton that holds a list of LabelBean labels and one TextView until release is
 * called.
 */
package app.user.label;

import android.widget.TextView;

import com.norvadex.needou.expose.model.LabelBean;

import java.util.ArrayList;

public class LabelManager {

    public static int sharedCount = 0;
    /**
     * 标签列表
     */
    public ArrayList<LabelBean> labels = new ArrayList<>();

    public TextView labelView;

    /**
     * Keeping the instance in a nested class delays its creation until getInstance first touches
     * the holder, and class initialization runs that creation only once.
     */
    public static class SingletonHolder {
        public static final LabelManager INSTANCE = new LabelManager();

        public static LabelManager getInstance() {
            return INSTANCE;
        }
    }

    public static LabelManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public TextView getLabelView() {
        return labelView;
    }

    /**
     * After this call, labels is null and is never recreated on the singleton, so later code must
     * null-check it. The TextView reference is dropped as well.
     */
    public void release() {
        if (labels != null) {
            labels.clear();
            labels = null;
        }
        if (labelView != null) {
            labelView = null;
        }
    }

    public void setLabelView(TextView labelView) {
        this.labelView = labelView;
    }
}
