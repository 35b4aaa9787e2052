package lib.app.common.user.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The anti-fraud notice shown once on the Mine page: a picture and two buttons ("more", "I know")
 * whose texts and actions the caller sets.
 */
public class PreventionDialog extends Dialog {
    private final ImageView imageView;
    private final TextView moreView;
    private final TextView knowView;

    public PreventionDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(activity);
        moreView = new TextView(activity);
        knowView = new TextView(activity);
        moreView.setGravity(Gravity.CENTER);
        knowView.setGravity(Gravity.CENTER);
        content.addView(imageView);
        // as wide as their words: a match_parent child of this wrap_content column is held to the picture's width
        content.addView(moreView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(knowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getMoreView() {
        return moreView;
    }

    public TextView getKnowView() {
        return knowView;
    }
}
