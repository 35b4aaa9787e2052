package ad.download.task;

import android.view.View;

import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;

public class SecondEndCardShowRunnable implements Runnable {
    public final InnerSecondEndCardView view;
    public SecondEndCardShowRunnable(InnerSecondEndCardView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        InnerSecondEndCardView secondEndCardView = view;
        // Shows the card's close button once; a later run finds it shown and does nothing.
        if (secondEndCardView.shown) {
            return;
        }
        secondEndCardView.shown = true;
        secondEndCardView.closeButton.setVisibility(View.VISIBLE);
    }
}
