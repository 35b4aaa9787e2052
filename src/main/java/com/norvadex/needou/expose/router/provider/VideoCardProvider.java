package com.norvadex.needou.expose.router.provider;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.ref.WeakReference;

/**
 * The video-card retention pop-up shown when the user leaves a video page (route
 * /user/provider_video_card). Callers use showVideoCard/release, the implementation provides
 * showVideoCardExitPop/dismissExitPop.
 */
public interface VideoCardProvider extends IProvider {

    void showVideoCardExitPop(WeakReference<Activity> activityWeakRef, int roomId,
                              View.OnClickListener payBlock, boolean isFastPay);

    void dismissExitPop();

    default void showVideoCard(WeakReference<Activity> activityWeakRef, int roomId,
                               View.OnClickListener payBlock, boolean isFastPay) {
        showVideoCardExitPop(activityWeakRef, roomId, payBlock, isFastPay);
    }

    default void release() {
        dismissExitPop();
    }
}
