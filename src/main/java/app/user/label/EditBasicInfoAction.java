/*
 * Kotlin no-argument function that, when invoked, calls startSexRequest on the captured
 * EditBasicInfoActivity with the index fixed at construction.
 */
package app.user.label;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.norvadex.needou.user.mvp.ui.activity.edit.EditBasicInfoActivity;

public final class EditBasicInfoAction implements Function0<Unit> {
    public final EditBasicInfoActivity activity;
    public final int index;

    public EditBasicInfoAction(EditBasicInfoActivity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        this.activity.startSexRequest(this.index);
        return null;
    }
}
