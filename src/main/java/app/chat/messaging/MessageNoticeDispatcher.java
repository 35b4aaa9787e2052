/*
 * Turns an incoming IM message into a user-visible notice. Only one-to-one messages from others
 * whose sender is not an official id pass; the MessageInfo converted from it decides whether to
 * notify, the app's foreground state picks the in-app notice or the overlay, and hand or chat-up
 * messages are then recorded against the logged-in user.
 */
package app.chat.messaging;

import app.common.util.log.Logger;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.conversation.util.IdChecker;
import app.db.dao.UserChatUpDao;
import app.db.dao.UserClipDao;
import app.notice.OverlayNoticeManager;

import android.text.TextUtils;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class MessageNoticeDispatcher {

    public static void dispatch(V2TIMMessage message) {
        if (!message.isSelf() && TextUtils.isEmpty(message.getGroupID()) && !IdChecker.isOfficialId(message.getUserID())) {
            List<MessageInfo> infoList = MessageInfoUtil.TIMMessage2MessageInfo(message);
            if (infoList != null && infoList.size() > 0) {
                // When one message yields several entries the last is used. In the check below &&
                // binds tighter than ||, so a notice message notifies even from a small system id,
                // while others need a non-empty extra and a sender that is not one.
                MessageInfo info = infoList.get(infoList.size() - 1);
                // 通知消息直接提醒；带extra的消息需排除小系统号
                if (info != null && info.isNoticeMsg() || info != null && info.getExtra() != null
                        && !TextUtils.isEmpty(info.getExtra().toString()) && !IdChecker.isSmallSystemId(info.getFromUser())) {
                    if (BaseApplication.isAppForeground()) {
                        Logger.d("bbcc", "通知MessageNoticeHelper");
                        FilteredMessageNoticeManager.getInstance().dispatchMessage(info, message);
                    } else {
                        Logger.d("bbcc", "通知OverlayMsgHelper");
                        OverlayNoticeManager.show(info, message);
                    }

                    // Runs only after a notice was shown; a hand message is saved to UserClipDao,
                    // otherwise a chat-up one to UserChatUpDao.
                    if (info.isHand()) {
                        UserClipDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), info.getFromUser(), false);
                    } else if (info.isChatUp()) {
                        UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), info.getFromUser(), false);
                    }
                }
            }
        }
    }
}
