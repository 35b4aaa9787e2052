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
        // While view.UUYO is true, the run does nothing and UYOO keeps its visibility.
        if (secondEndCardView.UUYO) {
            return;
        }
        secondEndCardView.UYOO.setVisibility(View.VISIBLE);
    }
}
