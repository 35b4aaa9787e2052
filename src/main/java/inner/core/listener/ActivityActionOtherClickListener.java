package inner.core.listener;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.reward.FullScreenActionView;

/**
 * Lets the full-screen action view report clicks outside its click area through the activity that
 * shows it (FullScreenActionView reads the activity's event reporter and last touch).
 */
public class ActivityActionOtherClickListener implements FullScreenActionView.OnActionOtherClickListener {
    public final InnerActivity activity;

    public ActivityActionOtherClickListener(InnerActivity activity) {
        this.activity = activity;
    }
}
