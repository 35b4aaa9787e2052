package app.user.label;

import cardView.core.callback.Action2;

import com.norvadex.needou.user.mvp.ui.activity.edit.EditBasicInfoActivity;

/**
 * Deferred callback that passes the index captured at construction to startSexRequest and always
 * returns null.
 */
public final class EditBasicInfoAction implements Action2 {
    public final EditBasicInfoActivity activity;
    public final int index;

    public EditBasicInfoAction(EditBasicInfoActivity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.activity.startSexRequest(this.index);
        return null;
    }
}
