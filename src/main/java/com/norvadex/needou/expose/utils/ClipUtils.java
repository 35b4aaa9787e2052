/*
 * Handles the result of a greeting request and picks the UI from its status. On success the
 * greeting is cached for the current user and target, and a popup offers to open the chat. Status
 * 2 opens a gift dialog carrying the server's error message, and status 3 shows a tips popup only
 * to users who are not male. Any other failed status shows nothing.
 */
package com.norvadex.needou.expose.utils;

import app.db.dao.UserClipDao;
import app.jsbridge.RouteNavigator;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norvadex.needou.commonres.popup.ClipFromPopup;
import com.norvadex.needou.commonres.popup.TakeTipsPopup;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.ClipChatUpResultBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ClipUtils {

    /**
     * bean must be non-null; isSuccess() is checked first, so a bean that reports success never
     * reaches the status checks.
     */
    public static void clipChatUp(ClipChatUpResultBean bean, Activity activity,
                                  FragmentManager manager) {

        if (bean.isSuccess()) {
            showClipAnim(bean, activity);
        } else if (bean.resultStatus == 2) {
            // The dialog is attached through the given FragmentManager under the tag
            // "clipGiftDialog".
            RouteNavigator.newClipGiftDialog(activity, bean.toUserId, bean.nickName, bean.avatar, bean.errorMessage).show(manager, "clipGiftDialog");
        } else if (bean.resultStatus == 3) {
            showTakeTipsDialog(activity);
        }

    }

    /**
     * The cache is written before the popup is built, so the greeting is recorded even if the user
     * never confirms.
     */
    private static void showClipAnim(ClipChatUpResultBean bean, Context context) {
        //缓存中保存打招呼的结果
        UserClipDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), bean.toUserId, true);

        ClipFromPopup clipPopup = new ClipFromPopup(context);
        ClipFromPopup.ClipInfo clipInfo = new ClipFromPopup.ClipInfo();
        clipInfo.fromAvatarUrl = LoginUserService.getInstance().getAvatar();
        clipInfo.toAvatarUrl = bean.avatar;
        clipInfo.title = context.getString(R.string.clip_pop_title, bean.nickName);
        clipInfo.titleHint = context.getString(R.string.clip_pop_content);
        clipInfo.showClipBg = true;
        clipInfo.hint = context.getString(R.string.clip_pop_float_content, bean.nickName);

        // Confirming opens a chat with the greeted user and passes "indexOnlineClipPop" as the
        // source tag.
        clipPopup.setConfirmListener(new ClipFromPopup.ConfirmListener() {
            @Override
            public void onConfirm() {
                RouteNavigator.navigateToChat(context, bean.toUserId, bean.nickName, bean.avatar, "indexOnlineClipPop");
            }
        });


        clipPopup.setInfo(clipInfo);
        clipPopup.showPopupWindow();
    }

    private static void showTakeTipsDialog(Activity activity) {
        // Male users return here and see no tips popup.
        if (LoginUserService.getInstance().isMale()) {

            return;
        }
        TakeTipsPopup takeTipsPopup = new TakeTipsPopup(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the logged-in user (their own id), not the one that was
                // greeted.
                RouteNavigator.navigateToProfile(activity, 0, LoginUserService.getInstance().getId(), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        takeTipsPopup.showPopupWindow();
    }
}
