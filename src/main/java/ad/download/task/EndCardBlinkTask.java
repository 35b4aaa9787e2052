/*
 * Repeating blink for the second end card's click cover: the cover is hidden, shown again 2000 ms
 * later, and 3000 ms after that a new task starts the cycle again, giving a 5 s period with the
 * cover gone for 2 s. Timing steps are posted to the task manager's thread handler, while the
 * visibility changes hop to the main thread. Every step first checks view.detached, so the chain
 * stops at its next step once the view is detached.
 */
package ad.download.task;

import android.view.View;

import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;

public class EndCardBlinkTask implements Runnable {
    public final InnerSecondEndCardView view;

    public EndCardBlinkTask(InnerSecondEndCardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.detached) {
            return;
        }
        //main thread
        InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (view.detached) {
                    return;
                }
                view.clickCover.setVisibility(View.GONE);
                InnerTaskManager.getInstance().getThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.detached) {
                            return;
                        }
                        InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view.detached) {
                                    return;
                                }
                                view.clickCover.setVisibility(View.VISIBLE);
                                InnerTaskManager.getInstance().getThreadHandler().postDelayed(new EndCardBlinkTask(view), 3000L);
                            }
                        });
                    }
                }, 2000L);
            }
        });

    }
}
