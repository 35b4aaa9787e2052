/*
 * Turns link actions carried by chat messages into navigation, event-bus posts, host listener
 * callbacks or new outgoing messages, and sets up a ChatLayout's message list and input bar.
 * configureChatLayout styles the MessageLayout, wires its message menu and installs a
 * ChatMessageListener built on this helper. It then picks input features from the chat kind and
 * ends by adding one extra input action. ChatMessageListener reads the shared context through
 * getContext and hands the cursor links it does not handle itself to invokeCallback through
 * dispatchLink. The context is the one state all these paths share; after clearContext it is null,
 * and only the phonographDetail and voicePartyJumpRoom branches substitute the current activity
 * for it.
 */
package app.chat.linkhandler;

import app.im.kit.conversation.core.util.input.more.action.InputMoreAction;
import lib.im.chat.support.core.util.ErrorLog;
import lib.im.chat.support.core.util.ImLogger;
import app.conversation.util.IdChecker;
import app.framework.core.integration.ActivityProvider;
import app.main.core.review.helper.AppReviewHelper;
import app.db.dao.GroupWelcomeDao;
import app.db.dao.InviteDao;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.network.ApiConfig;
import app.runtime.config.prefs.AppPrefs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.GroupWelcomeEntity;
import com.norvadex.needou.commonsdk.model.BaseResponse;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.utils.NewAdUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.popup.CopyDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomInviteSendGiftBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgHandLinkTextData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTrendData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgInviteVideoCallData;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ChatLayoutHelper {

    /**
     * Replaced by the lookAdHome branch each time the server allows an ad. The newest instance is
     * also registered as a lifecycle observer of the activity that was current at that moment.
     */
    public NewAdUtil adUtil;

    /**
     * Used for navigation, string resources and the clipboard. The pageLuyin and quickAction
     * branches, phonographDetail when non-null, and ChatMessageListener's popup web case cast it
     * to Activity, so it must be an Activity for those paths.
     */
    public Context context;

    public ChatLayoutHelper(Context context) {
        this.context = context;
    }

    /**
     * Static accessor used by the anonymous menu listener and by ChatMessageListener; it returns
     * null once clearContext has run.
     */
    public static Context getContext(ChatLayoutHelper helper) {
        return helper.context;
    }

    /**
     * Entry point for the cursor links that ChatMessageListener does not handle itself; it passes
     * every argument unchanged to invokeCallback.
     */
    public static void dispatchLink(ChatLayoutHelper helper, ChatLayout chatLayout, MessageInfo messageInfo, String key, String s, MessageActionListener listener, int customInt) {
        helper.invokeCallback(chatLayout, messageInfo, key, s, listener, customInt);
    }

    /**
     * Static bridge used by the message menu's report action.
     */
    public static void reportMessage(ChatLayoutHelper helper, String groupId, String toUserId, String content) {
        helper.reportGroupMessage(groupId, toUserId, content);
    }

    /**
     * Releases the context; call it when the host screen goes away. Later calls that reach a
     * context-based branch pass null onward.
     */
    public void clearContext() {
        context = null;
    }

    /**
     * Picks one branch by exact match on key; s is the action payload, and most branches parse it
     * as JSON. A payload that fails to parse is printed and ignored, so the tap does nothing,
     * except in goldPay, which still navigates. A key that matches none of the names goes to
     * SchemeDispatcher with the source tag c2cChat; a null key also lands there, because
     * TextUtils.equals and String.equals both return false for null. messageInfo is read by the
     * welcome and inviteRealVerify branches, and chatLayout by congratulations, the welcome
     * branches and rebateGift.
     */
    public final void invokeCallback(ChatLayout chatLayout, MessageInfo messageInfo, String key, String s, MessageActionListener listener, int customInt) {
        ImLogger.d("ChatLayoutHelper  jumpToNativeActivity ", s);
        if (TextUtils.equals(key, "commentApp")) {
            AppReviewHelper.requestReview(context);
        } else if (TextUtils.equals(key, "ccChat")) {
            // Stays null when parsing fails, which skips the navigation below; absent fields
            // become empty strings through optString.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                String reportNickname = jsonObject.optString("reportNickname");
                String reportAvatar = jsonObject.optString("reportAvatar");
                String reportUid = jsonObject.optString("reportUid");
                RouteNavigator.openC2cChatDefault(context, reportUid, reportNickname, reportAvatar, "");
            }
        } else if (TextUtils.equals(key, "feedback")) {
            RouteNavigator.SettingRouter.openSettingFeedback(context, "feedback", -1, -1, "", "", "");
        } else if (TextUtils.equals(key, "pageHome")) {
            // Tab index 0 of the main screen; pageFeedHome uses 1, and familyHot and toPartyTab
            // both use 2.
            RouteNavigator.openMainWithChildCheck(context, 0);
        } else if (TextUtils.equals(key, "pageInvite")) {
            RouteNavigator.openWebUrl(context, ApiConfig.AgreementLinks.INVITE_PAGE, "");
        } else if (TextUtils.equals(key, "pageFeedHome")) {
            RouteNavigator.openMainWithChildCheck(context, 1);
        } else if (TextUtils.equals(key, "pageSignIn")) {
            RouteNavigator.openSignIn(context);
        } else if (TextUtils.equals(key, "pagePublic")) {
            RouteNavigator.openChatSquare(context);
        } else if (TextUtils.equals(key, "pageHomeVerify")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Field names are case-sensitive and differ between actions: this branch reads
                // GroupId, while agreedToJoin and the welcome branches read groupID.
                if (jsonObject.has("GroupId")) {
                    RouteNavigator.openVerifyApply(context, jsonObject.optString("GroupId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "familyDetails")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("GroupId")) {
                    RouteNavigator.openGroupInfo(context, jsonObject.optString("GroupId"), "", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "agreedToJoin")) {
            ImLogger.d("CustomMsgLinkUtils   ", "agreedToJoin");
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Both inviter and groupID must be present. A listener that is not a
                // ChatActionListener makes the tap a no-op, and the broad catch also absorbs
                // exceptions thrown inside the callback.
                if (jsonObject.has("inviter") && jsonObject.has("groupID")) {
                    if (listener instanceof ChatActionListener) {
                        ((ChatActionListener) listener).onAgreedToJoin(jsonObject.optString("inviter"), jsonObject.optString("groupID"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(key, "vipPay")) {
            RouteNavigator.openWebCustomer(context, false);
        } else if (TextUtils.equals(key, "goldPay")) {
            // title stays null if parsing fails and becomes the empty string if the field is
            // missing; in both cases the recharge page still opens with the messageTips entrance.
            String title = null;
            try {
                JSONObject jsonObject = new JSONObject(s);
                title = jsonObject.optString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RouteNavigator.openRechargeGoldsWithEntrance(context, "messageTips", title);
        } else if (TextUtils.equals(key, "pageFeedInfo")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("feed_id")) {
                    RouteNavigator.openTrendDetail(context, jsonObject.optString("feed_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(key, "pageChat")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // convId, convType and convTitle are required; convImg is optional and defaults to
                // the empty string.
                if (jsonObject.has("convId") && jsonObject.has("convType") && jsonObject.has("convTitle")) {
                    String convType = jsonObject.optString("convType");
                    String convImg = "";
                    if (jsonObject.has("convImg")) {
                        convImg = jsonObject.optString("convImg");
                    }
                    // The target is a group only when convType reads as "2". Both {"convType":2}
                    // and {"convType":"2"} give true, because optString renders the number as
                    // text; any other value, such as "1", gives false.
                    listener.onJumpToChat(jsonObject.optString("convId"), jsonObject.optString("convTitle"), convImg, TextUtils.equals(convType, "2"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(key, "pageWithdrawal")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Both fields are required, and the navigation receives meals_id first and amount
                // second.
                if (jsonObject.has("amount") && jsonObject.has("meals_id")) {
                    RouteNavigator.openCashWithdrawal(context,
                            jsonObject.optString("meals_id"), jsonObject.optString("amount"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "pageWithdraw")) {
            RouteNavigator.openMyIncome(context);
        } else if (TextUtils.equals(key, "congratulations")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("content")) {
                    // Sends the payload's content as a plain text message into the open chat; a
                    // payload without content sends nothing.
                    MessageInfo textBean = MessageInfoUtil.buildTextMessage(jsonObject.optString("content"));
                    chatLayout.sendMessage(textBean, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(key, "rebateGift")) {
            // Opens the gift panel of this chat's input bar with argument 0.
            chatLayout.getInputLayout().showGiftInputFragment(0);
        } else if (TextUtils.equals(key, "sendPhoto")) {
            // The photo, video call and video invite actions are posted as tagged EventBus events
            // with an empty-string payload. They take effect only if a subscriber for that tag is
            // registered.
            EventBus.getDefault().post("", "event_select_photo");
        } else if (TextUtils.equals(key, "initiateVideoCall")) {
            EventBus.getDefault().post("", "event_video_call_user");
        } else if (TextUtils.equals(key, "sendVideoInvite")) {
            EventBus.getDefault().post("", "event_send_video_invite");
        } else if (TextUtils.equals(key, "welcomeByGroup")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("username") && jsonObject.has("groupID") && jsonObject.has("userID")) {
                    // The stored key is the group id, the tapped message id and the welcomed user
                    // id, so a message can welcome its user once per local database; a repeat tap
                    // shows an error and sends nothing. The row is saved before the text is sent,
                    // so the refusal holds whatever happens to the send.
                    if (GroupWelcomeDao.getInstance().exists(jsonObject.optString("groupID"), messageInfo.getId(), jsonObject.optString("userID"))) {//数据库存在当前用户消息，去重
                        ErrorLog.showError(context.getString(R.string.err_welcome_new_member));
                    } else {
                        GroupWelcomeEntity entity = new GroupWelcomeEntity();
                        entity.groupId = jsonObject.optString("groupID");
                        entity.msgId = messageInfo.getId();
                        entity.userId = jsonObject.optString("userID");
                        GroupWelcomeDao.getInstance().save(entity);
                        // The resource string is a MessageFormat pattern whose placeholder takes
                        // the username: a pattern "Welcome {0}" with username "Ann" gives "Welcome
                        // Ann". MessageFormat treats single quotes in the pattern as quoting.
                        String content = MessageFormat.format(context.getString(R.string.welcome_new_members), jsonObject.optString("username"));
                        MessageInfo textBean = MessageInfoUtil.buildTextMessage(content);
                        chatLayout.sendMessage(textBean, false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "welcomeVisitorByGroup")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Same flow as welcomeByGroup with its own strings, but it uses the same table and
                // key. A message already welcomed by either branch is therefore refused by both.
                if (jsonObject.has("username") && jsonObject.has("groupID") && jsonObject.has("userID")) {
                    if (GroupWelcomeDao.getInstance().exists(jsonObject.optString("groupID"), messageInfo.getId(), jsonObject.optString("userID"))) {//数据库存在当前用户消息，去重
                        ErrorLog.showError(context.getString(R.string.err_welcome_visitor));
                    } else {
                        GroupWelcomeEntity entity = new GroupWelcomeEntity();
                        entity.groupId = jsonObject.optString("groupID");
                        entity.msgId = messageInfo.getId();
                        entity.userId = jsonObject.optString("userID");
                        GroupWelcomeDao.getInstance().save(entity);
                        String content = MessageFormat.format(context.getString(R.string.welcome_visitor), jsonObject.optString("username"));
                        MessageInfo textBean = MessageInfoUtil.buildTextMessage(content);
                        chatLayout.sendMessage(textBean, false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "pageRealverify")) {
            RouteNavigator.openRealPersonTips(context);
        } else if (TextUtils.equals(key, "inviteRealVerify")) {
            // The invite target is the message's sender; an empty sender skips the whole branch.
            if (!TextUtils.isEmpty(messageInfo.getFromUser())) {
                // InviteDao decides whether the current user recently invited this target under
                // the kind real; if so, an error is shown instead of calling the listener.
                // inviteCertification uses the same kind, so both branches share that record.
                if (InviteDao.getInstance().isInviteRecent("real", LoginUserService.getInstance().getId(), messageInfo.getFromUser())) {
                    ErrorLog.showError(context.getString(R.string.error_invited));
                } else {
                    if (listener instanceof ChatActionListener) {
                        ((ChatActionListener) listener).onInviteRealVerify(messageInfo.getFromUser());
                    }
                }
            }
        } else if (TextUtils.equals(key, "inviteCertification")) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Same check as inviteRealVerify, but the target comes from the payload's
                // toUserID.
                if (jsonObject.has("toUserID")) {
                    if (InviteDao.getInstance().isInviteRecent("real", LoginUserService.getInstance().getId(), jsonObject.optString("toUserID"))) {
                        ErrorLog.showError(context.getString(R.string.error_invited));
                    } else {
                        if (listener instanceof ChatActionListener) {
                            ((ChatActionListener) listener).onInviteRealVerify(jsonObject.optString("toUserID"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(key, "pageEditUserInfo")) {
            // Uses the activity that is current now rather than the stored context. pageLuyin
            // instead casts the stored context and passes true as the last flag.
            RouteNavigator.openEditInfo(ActivityProvider.getInstance().getCurrentActivity(), -1, "", false);
        } else if (TextUtils.equals(key, "pageLuyin")) {
            RouteNavigator.openEditInfo(((Activity) context), -1, "", true);
        } else if (TextUtils.equals(key, "pageUserHome")) {
            ImLogger.d("CustomMsgLinkUtils   ", "jumpUserDetailsActivity");
            // An empty payload opens the profile page with an empty user id; a non-empty payload
            // without userId opens nothing.
            if (TextUtils.isEmpty(s)) {
                RouteNavigator.openUserInfoSimple(context, "", "", "", "other");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("userId")) {
                        RouteNavigator.openUserInfoSimple(context, jsonObject.optString("userId"), "", "", "other");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(key, "pageAlbum")) {
            RouteNavigator.openMyPhotoAlbum(context, "", "", "");
        } else if (TextUtils.equals(key, "pageJiazu")) {
            RouteNavigator.openGroupRanking(context);
        } else if (TextUtils.equals(key, "pageWithRedDetails")) {
            //红包详情
            try {
                JSONObject jsonObject = new JSONObject(s);
                // All four fields must be present; if any one is missing, navigation is skipped.
                if (jsonObject.has("redId") && jsonObject.has("sendAvatarUrl") && jsonObject.has("senderName") && jsonObject.has("senderId")) {
                    RouteNavigator.openRedPacketDetailById(context,
                            jsonObject.optString("redId"),
                            jsonObject.optString("sendAvatarUrl"),
                            jsonObject.optString("senderName"),
                            jsonObject.optString("senderId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "familyHot")) {
            RouteNavigator.openMainWithChildCheck(context, 2);
        } else if (TextUtils.equals(key, "carSpecialEffects")) {
            //播放坐驾特效 SVGA
            try {
                JSONObject jsonObject = new JSONObject(s);
                // The field is spelled savgUrl and must match exactly. An empty URL returns from
                // invokeCallback, which simply ends the call because nothing follows the branch
                // chain.
                if (jsonObject.has("savgUrl")) {
                    String svgaUrl = jsonObject.optString("savgUrl");
                    if (TextUtils.isEmpty(svgaUrl)) {
                        return;
                    }
                    if (listener instanceof ChatActionListener) {
                        ((ChatActionListener) listener).onPlaySvga(svgaUrl);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "airdropDetail")) {
            //空投信息详情
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("airdropId") && jsonObject.has("groupId")) {
                    String airdropId = jsonObject.optString("airdropId");
                    String groupId = jsonObject.optString("groupId");
                    // Fields that are present but empty also stop here.
                    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(airdropId)) {
                        return;
                    }
                    RouteNavigator.openAirdropDetail(context,
                            jsonObject.optString("groupId"),
                            jsonObject.optString("airdropId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "quickApplyGroup")) {
            //快捷申请家族
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Only groupID is required, and the call reaches the listener only if it is a
                // ChatActionListener.
                if (jsonObject.has("groupID")) {
                    String groupID = jsonObject.optString("groupID");
                    if (listener instanceof ChatActionListener) {
                        ((ChatActionListener) listener).onQuickApplyGroup(groupID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(key, "jumpOpenRed")) {
            //开启红包
            try {
                // Gson maps the whole payload onto InvitePopupBean. Malformed JSON throws and is
                // caught, and then the listener is not called.
                InvitePopupBean bean = new Gson().fromJson(s, InvitePopupBean.class);
                if (listener instanceof ChatActionListener) {
                    ((ChatActionListener) listener).onJumpOpenRed(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("quickAction".equals(key)) {
            //快捷回复
            if (LoginUserService.getInstance().isMale()) {
                // Male users get the quick-reply screen, started from the context cast to Activity
                // with request code 100; everyone else gets the greeting editor.
                RouteNavigator.openQuickReply((Activity) context, 100);
            } else {
                RouteNavigator.openEditGreeting(context);
            }
        } else if ("phonographDetail".equals(key)) {
            //留音详情
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("phonographId")) {
                    String phonographId = jsonObject.optString("phonographId");
                    // With a null context the current activity is used; otherwise the context is
                    // cast to Activity.
                    RouteNavigator.openPhonographDetail(context == null ? ActivityProvider.getInstance().getCurrentActivity() : (Activity) context, phonographId, null, 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("shareVoiceParty".equals(key)) {
            //进入语音房
            try {
                JSONObject jsonObject = new JSONObject(s);
                // With both roomId and ownerId the room opens directly; if either is missing, the
                // live square opens instead.
                if (jsonObject.has("roomId") && jsonObject.has("ownerId")) {
                    String roomId = jsonObject.optString("roomId");
                    String ownerId = jsonObject.optString("ownerId");
                    RouteNavigator.openLiveRoom(context, 1, roomId, "", ownerId, "");
                } else {
                    RouteNavigator.openLiveSquare(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("voicePartyJumpRoom".equals(key)) {
            //跳转派对房间
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Unlike shareVoiceParty, only roomId is needed, and it must be non-empty,
                // otherwise the live square opens. In both paths a null context is replaced by the
                // current activity.
                if (jsonObject.has("roomId") && !TextUtils.isEmpty(jsonObject.optString("roomId"))) {
                    RouteNavigator.openLiveRoom(context == null ? ActivityProvider.getInstance().getCurrentActivity() : context, 1, jsonObject.optString("roomId"), "", "", "");
                } else {
                    RouteNavigator.openLiveSquare(context == null ? ActivityProvider.getInstance().getCurrentActivity() : context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("toPartyTab".equals(key)) {
            //派对
            RouteNavigator.openMainWithChildCheck(context, 2);
        } else if ("voiceParty".equals(key)) {
            //派对
            RouteNavigator.openLiveSquare(context);
        } else if ("lookAdHome".equals(key)) {
            //观看广告
            OkHttpUtils.getInstance().postFormData(ApiConfig.BASE_URL + "/user/base-info", "", new OkHttpUtils.CallBackData() {
                // lookAdHome posts an empty form to user/base-info and reads data.isLookAdStatus
                // from the reply. If the data object or the flag is missing, getJSONObject or
                // getBoolean throws inside the try and nothing is shown. true starts an ad on the
                // current activity and false shows the daily-limit message; both are posted
                // through ThreadUtils.runOnUiThread.
                @Override
                public void onResponse(String code, String resultData) {
                    if (!TextUtils.isEmpty(resultData)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(resultData).getJSONObject("data");
                            if (jsonObject != null) {
                                final boolean isLookAd = jsonObject.getBoolean("isLookAdStatus");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLookAd) {
                                            // Only a YiQiBaseActivity can host the ad; for any
                                            // other current activity the tap does nothing. A new
                                            // NewAdUtil replaces adUtil and is added as a
                                            // lifecycle observer before loadAd runs.
                                            if (ActivityProvider.getInstance().getCurrentActivity() instanceof YiQiBaseActivity) {
                                                adUtil = new NewAdUtil((YiQiBaseActivity) ActivityProvider.getInstance().getCurrentActivity());
                                                ((YiQiBaseActivity) ActivityProvider.getInstance().getCurrentActivity()).getLifecycle().addObserver(adUtil);
                                                adUtil.loadAd();
                                            }
                                        } else {
                                            ErrorLog.showErrorMessage("已达到每日观看上限");
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(final String message) {
                    // A failed request shows the same limit message as a false flag, but only when
                    // the failure message is non-empty.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(message)) {
                                ErrorLog.showErrorMessage("已达到每日观看上限");
                            }
                        }
                    });
                }
            });
        } else {
            // Fallback for every key not listed above.
            SchemeDispatcher.dispatch(context, key, s, "c2cChat");
        }
    }

    /**
     * Posts a JSON body with groupId, toUserId and content to report/group-message. A response
     * code of 0 shows a success toast, any other code shows the server's message, and a failure
     * shows nothing.
     */
    public final void reportGroupMessage(String groupId, String toUserId, String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("content", content);
        OkHttpUtils.getInstance().postData(ApiConfig.BASE_URL + "/report/group-message", jsonObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String code, String resultData) {
                // The TypeToken carries the generic BaseResponse<Object> type to Gson, which a
                // class literal cannot express.
                BaseResponse response = new Gson().fromJson(resultData, new TypeToken<BaseResponse<Object>>() {
                }.getType());
                if (response.getCode() == 0) {
                    Toaster.show("举报成功！");
                } else {
                    Toaster.show(response.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Base callbacks that every host implements. ChatLayoutHelper and ChatMessageListener call
     * these on a plain MessageActionListener, mostly after a null check.
     */
    public interface MessageActionListener {
        void onInviteGiftClick(MessageInfo messageInfo, CustomInviteSendGiftBean extraData);

        void onGiftClick(MessageInfo messageInfo, CustomMsgGiftData extraData);

        void onMessageForward(MessageInfo messageInfo);

        void onCursorDataClick(CustomCursorData data);

        void onMessageCollect(MessageInfo messageInfo);

        void onJumpToChat(String conversationId, String title, String faceUrl, boolean isGroup);
    }

    /**
     * Callbacks for one-to-one chat actions. Most callers check instanceof first, but some cursor
     * links and custom events in ChatMessageListener cast directly and so require a
     * ChatActionListener.
     */
    public interface ChatActionListener extends MessageActionListener {
        void onAgreedToJoin(String belongToUserId, String chatGroupId);

        void onVoiceCall();

        void onVideoCall();

        void onGroupAvatarClick();

        void onQuickApplyGroup(String groupID);

        void onJumpOpenRed(InvitePopupBean bean);

        void onPointRuleClick();

        void onInviteRealVerify(String toUserID);

        void onUserCardClick(CustomUserCardClickEvent customUserCardClickEvent);

        void onTextReplyClick();

        void onVideoInvite(String fromUser, CustomMsgInviteVideoCallData extraData);

        void onTrendClick(CustomMsgTrendData extraData);

        void onMyCertificationPage();

        void onPlaySvga(String data);

        void onPlayHomePageSvga(String data);

        void onPlayCarSvga(String data);

        void onCursorLinkAction(CustomCursorData data);
    }

    /**
     * Callbacks for group-side actions such as red packets, airdrops, member taps and task popups.
     */
    public interface RedPacketActionListener extends MessageActionListener {
        void onUserInfoClick(String fromUser, String nickName, String faceUrl, CustomMsgUserInfo attachUserInfo);

        void onMessageItemClick(View view, int position, MessageInfo messageInfo);

        void onRedPacketClick(String messageId, int customInt, CustomMsgRedPacketData extraData);

        void onAirdropClick(String messageId, int customInt, CustomMsgAirdropData extraData);

        void onAitPrivateClick();

        void onTaskCompleteClick(String completeId, long popupInterval, int popupType);
    }


    /**
     * Must run after the ChatLayout knows its chat, because getChatInfo is read here; when isGroup
     * is true that info is cast to GroupInfo, which throws for any other type. listener may be
     * null. The steps run in order: list styling, menu actions, item clicks, input features, then
     * the extra input action.
     */
    public void configureChatLayout(boolean isGroup, ChatLayout mChatView, MessageActionListener listener) {
        MessageLayout messageLayout = mChatView.getMessageLayout();
        messageLayout.setCheckBoxVisible(View.GONE);
        // Fixed colours and sizes for the list background, text, names, timestamps and tips.
        messageLayout.setBackground(new ColorDrawable(0xFFF5F5F5));
        messageLayout.setAvatar(R.drawable.ic_default_conner);
        messageLayout.setChatContextFontSize(16);

        messageLayout.setRightChatContentFontColor(0xff333333);
        messageLayout.setLeftChatContentFontColor(0xff333333);
        messageLayout.setNameFontColor(0xff333333);
        messageLayout.setChatTimeBubble(new ColorDrawable(Color.TRANSPARENT));
        messageLayout.setChatTimeFontSize(12);
        messageLayout.setChatTimeFontColor(0xff999999);
        messageLayout.setTipsMessageFontSize(14);
        messageLayout.setTipsMessageFontColor(0xFFFFFFFF);
        messageLayout.setPopActionClickListener(new MessageLayout.OnPopActionClickListener() {
            @Override
            public void onReportMessageClick(int position, MessageInfo messageInfo) {
                // Reports the group id of the underlying message, its sender, and the string form
                // of its extra field as the content.
                reportMessage(ChatLayoutHelper.this, messageInfo.getTimMessage().getGroupID(), messageInfo.getFromUser(),
                        messageInfo.getExtra().toString());
            }

            @Override
            public void onCopyClick(int position, MessageInfo messageInfo) {
                // At position -1 a message from an official sender is shown in a CopyDialog
                // instead of being copied.
                if (position == -1) {
                    if (IdChecker.isOfficialId(messageInfo.getFromUser())) {
                        CopyDialog mCopyDialog = new CopyDialog(getContext(ChatLayoutHelper.this), messageInfo.getExtra().toString());
                        mCopyDialog.show();
                        return;
                    }
                }
                ClipboardManager clipboard = (ClipboardManager) getContext(ChatLayoutHelper.this).getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    if (messageInfo != null) {
                        // Only two cases copy anything. Type 4096 copies the text element, and
                        // type 4352 from an official sender copies the text field of its
                        // CustomMsgHandLinkTextData. Any other message leaves the clipboard
                        // unchanged.
                        if (messageInfo.getMsgType() == 4096) {
                            ClipData clipData = ClipData.newPlainText("message", messageInfo.getTimMessage().getTextElem().getText());
                            clipboard.setPrimaryClip(clipData);
                        } else if (IdChecker.isOfficialId(messageInfo.getFromUser()) && messageInfo.getMsgType() == 4352) {
                            ClipData clipData = ClipData.newPlainText("message", ((CustomMsgHandLinkTextData) (messageInfo.getExtraData())).text);
                            clipboard.setPrimaryClip(clipData);
                        }

                    }
                }
            }

            @Override
            public void onCollectMessageClick(int position, MessageInfo messageInfo) {
                // listener may be null here, so the collect and forward actions check it before
                // use.
                if (listener != null) {
                    listener.onMessageCollect(messageInfo);
                }
            }

            @Override
            public void onRevokeMessageClick(int position, MessageInfo messageInfo) {
                mChatView.revokeMessage(position, messageInfo);
            }

            @Override
            public void onForwardMessageClick(int position, MessageInfo messageInfo) {
                if (listener != null) {
                    listener.onMessageForward(messageInfo);
                }
            }

            @Override
            public void onHelpClick() {
                RouteNavigator.openWebNoActionBar(getContext(ChatLayoutHelper.this), ApiConfig.AgreementLinks.HELP_PAGE, true);
            }

            @Override
            public void onCiteMessageClick(int position, MessageInfo messageInfo) {
                // Marks the message as quoted first, then opens the input with its quote view.
                mChatView.citeMessage(true, messageInfo);
                mChatView.getInputLayout().showCiteSoftInput();
            }

            @Override
            public void onDeleteMessageClick(int position, MessageInfo messageInfo) {
                mChatView.deleteMessage(position, messageInfo);
            }

            @Override
            public void onSendMessageClick(MessageInfo info, boolean b) {
                mChatView.sendMessage(info, b);
            }
        });
        // The item-click handler shares this helper, so it uses the same context and can hand
        // links back to invokeCallback.
        mChatView.getMessageLayout().setOnItemClickListener(new ChatMessageListener(this, isGroup, listener, mChatView));
        InputLayout mInputLayout = mChatView.getInputLayout();
        // Emoticon configuration value, read once and used in the gif switches below.
        int gifTypeInt = ConfigService.getEmoticon(context.getApplicationContext());
        mInputLayout.disableEmojiInput(false);
        mInputLayout.disableSendFileAction(true);
        // In the disable calls, true turns a feature off. Group defaults are set first and the
        // sub-branches override some of them, so call order matters. For a large id, for example,
        // more input and top input are enabled here and then disabled again below.
        if (isGroup) {
            mInputLayout.disableMoreInput(false);
            mInputLayout.disableTopInput(false);
            mInputLayout.disableAudioCall(true);
            mInputLayout.disableVideoCall(true);
            mInputLayout.disableRecommend(true);
            mInputLayout.disableAudioInput(true);
            mInputLayout.disableAirdropAction(false);
            mInputLayout.disableRedPacketAction(false);
            mInputLayout.disableVideoRecordAction(true);
            GroupInfo groupInfo = (GroupInfo) mChatView.getChatInfo();
            // Large ids get the chat-room top price with text quick reply and audio input on, and
            // more, top, capture, photo and gif input off.
            if (IdChecker.isLargeId(groupInfo.getId())) {
                mInputLayout.setMessageTopPrice(AppPrefs.getTopMsgPriceChatRoom(context.getApplicationContext()));
                mInputLayout.disableTextQuickReply(false);
                mInputLayout.disableMoreInput(true);
                mInputLayout.disableTopInput(true);
                mInputLayout.disableCaptureAction(true);
                mInputLayout.disableSendPhotoAction(true);
                mInputLayout.disableGifInput(true);
                mInputLayout.disableAudioInput(false);
            } else if ((!TextUtils.isEmpty(groupInfo.getGroupType()) && TextUtils.equals(groupInfo.getGroupType(), "2"))
                    || (!TextUtils.isEmpty(groupInfo.getGroupType()) && TextUtils.equals(groupInfo.getGroupType(), "1")) || (IdChecker.isSpecialRangeId(groupInfo.getId()))) {
                // Group type "1" or "2", or an id in IdChecker's special range, gets the chat-room
                // top price with quick reply, capture and photo off. Any other group falls to the
                // next branch, which uses the regular top price and keeps capture and photo on.
                mInputLayout.disableTextQuickReply(true);
                mInputLayout.disableCaptureAction(true);
                mInputLayout.disableSendPhotoAction(true);
                mInputLayout.disableGifInput((gifTypeInt == 4 || gifTypeInt == 5 || gifTypeInt == 6 || gifTypeInt == 7) ? false : true);
                mInputLayout.disableGifInput(true);
                mInputLayout.setMessageTopPrice(AppPrefs.getTopMsgPriceChatRoom(context.getApplicationContext()));
            } else {
                mInputLayout.setMessageTopPrice(AppPrefs.getTopMsgPrice(context.getApplicationContext()));
                mInputLayout.disableTextQuickReply(true);
                mInputLayout.disableCaptureAction(false);
                mInputLayout.disableSendPhotoAction(false);
                mInputLayout.disableGifInput((gifTypeInt == 2 || gifTypeInt == 3 || gifTypeInt == 6 || gifTypeInt == 7) ? false : true);
                mInputLayout.disableGifInput(true);
            }
        } else {
            // One-to-one chats turn capture, photo, audio input and video recording on, and more
            // input, top input, airdrop and red packet off. Audio and video calls, recommend and
            // the gift button are turned off only when the peer id is official.
            mInputLayout.disableMoreInput(true);
            mInputLayout.disableCaptureAction(false);
            mInputLayout.disableSendPhotoAction(false);
            mInputLayout.disableTopInput(true);
            mInputLayout.disableAudioCall(IdChecker.isOfficialId(mChatView.getChatInfo().getId()));
            mInputLayout.disableVideoCall(IdChecker.isOfficialId(mChatView.getChatInfo().getId()));
            mInputLayout.disableRecommend(IdChecker.isOfficialId(mChatView.getChatInfo().getId()));
            mInputLayout.disableAudioInput(false);
            mInputLayout.disableAirdropAction(true);
            mInputLayout.disableRedPacketAction(true);
            mInputLayout.disableVideoRecordAction(false);
            mInputLayout.disableGifInput((gifTypeInt == 1 || gifTypeInt == 3 || gifTypeInt == 5 || gifTypeInt == 7) ? false : true);
            mInputLayout.disableGifInput(true);
            mInputLayout.disableGiftBtn(IdChecker.isOfficialId(mChatView.getChatInfo().getId()));
        }
        // Runs last, so the extra action is added to the input bar after all the feature switches
        // are set.
        addMoreInputAction(mChatView, isGroup, listener);
    }

    /**
     * Adds one action per call. In groups it shows the input_more_action_ait_private text and only
     * a RedPacketActionListener reacts; in one-to-one chats it is the text-reply entry and only a
     * ChatActionListener reacts. A listener of the other kind makes the button do nothing.
     */
    public final void addMoreInputAction(ChatLayout mChatView, boolean isGroup, MessageActionListener listener) {
        InputMoreAction action = new InputMoreAction();
        if (isGroup) {
            action.setIcon(R.drawable.ic_input_more_special);
            action.setText(R.string.input_more_action_ait_private);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener instanceof RedPacketActionListener) {
                        ((RedPacketActionListener) listener).onAitPrivateClick();
                    }
                }
            });
        } else {
            action.setIcon(R.drawable.ic_input_more_quick_reply);
            action.setText(R.string.input_more_action_text_reply);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener instanceof ChatActionListener) {
                        ((ChatActionListener) listener).onTextReplyClick();
                    }
                }
            });
        }
        mChatView.getInputLayout().addAction(action);
    }
}
