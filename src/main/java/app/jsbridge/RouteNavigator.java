package app.jsbridge;

import app.network.ApiConfig;
import app.tracking.events.ErrorReporter;
import lib.common.utils.storage.SpCache;
import app.framework.core.integration.ActivityProvider;
import app.routing.core.api.launcher.ChatManagerHolder;
import roomDesc.log.AppLogger;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.hjq.toast.Toaster;
import com.jess.arms.bean.Stamp;
import com.netease.nis.quicklogin.QuickLogin;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.GuardianUserModel;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.ImLogoutCallback;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.VoiceUser;
import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;
import com.norvadex.needou.expose.model.lorsafen.CustomMsgLorsaFen;
import com.norvadex.needou.expose.model.lorsafen.InviteUser;
import com.norvadex.needou.expose.model.lorsafen.LorsaFenTopic;
import com.norvadex.needou.expose.router.provider.PayProvider;
import com.norvadex.needou.expose.router.provider.UiProvider;

import java.io.Serializable;
import java.util.ArrayList;

/** 模块间统一路由导航入口 */
public class RouteNavigator {

    /**
     * Suffix of the SpCache key that holds the child mode password. The full key is the login
     * user's id followed by this text, so user "42" uses "42key_child_model_password".
     * openMainWithChildCheck and openMainTabAction read it, and toggleChildMode removes it when
     * the switch into child mode fails.
     */
    private static final String KEY_CHILD_MODEL_PASSWORD = "key_child_model_password";

    /** When false, the next honor medal popup is skipped once. */
    public static boolean navigateEnabled = true;

    /**
     * Plain start of the points detail record page with the caller's context and no extras.
     */
    public static void openIntegralDetails(Context context) {
        buildRoute("/user/integral_details_record")
                .navigation(context);
    }

    /**
     * The manager list goes into the extras as one Serializable next to the room id, so every
     * object in it must be serializable when the intent is written. toRoomManagers forwards here.
     */
    public static void openLiveRoomManagerSet(Activity activity, String roomId, Serializable list) {
        buildRoute("/live/live_room_manager_set")
                .withString("id", roomId)
                .withSerializable("list", list)
                .navigation(activity);
    }

    /**
     * Starts nothing. For a fragment route, ARouter's navigation creates the instance and returns
     * it, and the caller must show it. The cast throws ClassCastException if the path resolves to
     * another type.
     */
    public static YiQiBaseDialogFragment<?> getRetainDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/app/retain")
                .navigation(context);
    }

    /**
     * Opens the one-to-one chat with a fixed user id. The chat is named by the mine_service
     * string, has an empty face url and uses the page origin "webH5". openC2cChatFrom adds action
     * 0. openUserInfo and openUserInfoSimple return early for this same id, so this contact has no
     * profile page.
     */
    public static void openServiceChat(Context context) {
        openC2cChatFrom(context, "ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc",
                context.getResources().getString(R.string.mine_service), "", "webH5");
    }

    /**
     * The id goes under "topicId" and the title under "topicsTitle"; the topic list page must read
     * those exact keys.
     */
    public static void openTopicList(Context context, int topicId, String topicTitle) {
        buildRoute("/trend/topic_list")
                .withInt("topicId", topicId)
                .withString("topicsTitle", topicTitle)
                .navigation(context);
    }

    /**
     * pageFrom records where the recharge was started. openRecharge passes "" here, and
     * openRechargeGoldsWithEntrance opens the same route with a pay entrance added.
     */
    public static void openRechargeGolds(Context context, String pageFrom) {
        buildRoute("/user/recharge_golds")
                .withString("pageFrom", pageFrom)
                .navigation(context);
    }

    /**
     * Sends sixteen strings and the pay order id to the red packet route. navigation() is called
     * with no context, so ARouter starts the page from the application context and no result comes
     * back. openRedPacketSimple and openRedPacketWithParams both end here.
     */
    public static void openRedPacket(String userId, String text, String gold, String purpose, String unit,
            String redPacketType, String giftName, String giftId, String giftImg, String giftGolds,
            String giftSvga, String giftNum, String backpackId, String priceNote, String backgroundImg,
            String link, int payOrderId) {
        // Builds through ChatManagerHolder directly rather than through buildRoute; the Postcard
        // is the same for the path, but a change made in buildRoute does not reach this entry.
        ChatManagerHolder.getInstance().build("/message/red_packet")
                .withString("user_id", userId)
                .withString("text", text)
                .withString("gold", gold)
                .withString("purpose", purpose)
                .withString("unit", unit)
                .withString("redPacketType", redPacketType)
                .withString("giftName", giftName)
                .withString("giftId", giftId)
                .withString("giftImg", giftImg)
                .withString("giftGolds", giftGolds)
                .withString("giftSvga", giftSvga)
                .withString("giftNum", giftNum)
                .withString("backpackId", backpackId)
                .withString("priceNote", priceNote)
                .withString("backgroundImg", backgroundImg)
                .withString("link", link)
                .withInt("payOrderId", payOrderId)
                .navigation();
    }

    public static void openFreeChatRoom(Context context) {
        buildRoute("/group/free_chat_room")
                .navigation(context);
    }

    /**
     * Started for a result, so the caller's onActivityResult sees requestCode. openEditHobby opens
     * the same route in exactly the same way.
     */
    public static void openEditHobbyInfo(Activity activity, int requestCode) {
        buildRoute("/user/edit_hobby_info")
                .navigation(activity, requestCode);
    }

    /**
     * Only action 1 carries the member's id and list position. For example, action 1 with memberId
     * "m7" and position 3 adds "id"="m7" and "position"=3. Any other action sends only group_id,
     * role and action.
     */
    public static void openMembersManage(Context context, int type, int action, String groupId, String role,
            String memberId, int position) {
        Postcard postCard = buildRoute("/group/members_manage")
                .withString("group_id", groupId)
                .withString("role", role)
                .withInt("action", action);
        // The extras are added to the already built postCard before navigation, so they land in
        // the same intent as the three fixed ones.
        if (action == 1) {
            postCard.withString("id", memberId);
            postCard.withInt("position", position);
        }
        postCard.navigation(context);
    }

    public static void openMatchingConversation(Context context) {
        buildRoute("/message/matching_conversation")
                .navigation(context);
    }

    public static void openModifyLoginPhone(Context context) {
        buildRoute("/user/modify_login_phone_activity")
                .navigation(context);
    }

    /**
     * Every entry of the caller's Bundle is copied into the extras as it is, so the page sees
     * whatever keys the caller chose. openPublishTrendForResult does the same and asks for a
     * result.
     */
    public static void openPublishTrend(Context context, Bundle bundle) {
        buildRoute("/trend/publish")
                .with(bundle)
                .navigation(context);
    }

    /**
     * Hands the agreement url from ApiConfig to openWebUrl with an empty title, as a plain start.
     * openProtocolPage forwards here.
     */
    public static void openAgreementWeb(Activity activity, int requestCode) {
        openWebUrl(activity, ApiConfig.AgreementLinks.AGREEMENT_URL, "");
    }

    /**
     * Picks the tips route by the login user's sex. Male users get the photo real person tips page
     * and all others get the real person tips page. openRealPersonSubmit splits the same way, and
     * openRealPersonAuth forwards here.
     */
    public static void openRealPersonTips(Context context) {
        if (LoginUserService.getInstance().isMale()) {
            buildRoute("/user/photo_real_person_auth_tips")
                    .navigation(context);
        } else {
            buildRoute("/user/real_person_auth_tips")
                    .navigation(context);
        }
    }

    public static void openVideoShowDetail(Context context) {
        buildRoute("/video_show/video_show_detail")
                .navigation(context);
    }

    /**
     * Returns the dialog that ARouter built, with the group id and the minimum gold amount as its
     * arguments; the caller shows it. If the route resolves to something other than a
     * DialogFragment, the cast throws.
     */
    public static DialogFragment getJoinGroupRedPacketDialog(Context context, String groupId, int minGoldAmount) {
        return (DialogFragment) buildRoute("/message/joinGroupRedPackage")
                .withString("group_id", groupId)
                .withInt("minGoldAmount", minGoldAmount)
                .navigation(context);
    }

    /**
     * Starts the dialog host activity and tells it which dialog route to build through
     * "dialogPath". The caller's Intent travels as a Parcelable under "object". navigate and
     * navigation with a single Intent forward here.
     */
    public static void openDialogActivity(Context context, String dialogPath, Intent intent) {
        buildRoute("/user/dialog_activity")
                .withString("dialogPath", dialogPath)
                .withParcelable("object", intent)
                .navigation(context);
    }

    /**
     * The guardian model goes in whole as a Serializable under "param_guardian".
     */
    public static void openGuardianSuccess(Context context, GuardianUserModel guardianUserModel) {
        buildRoute("/user/guardian_success")
                .withSerializable("param_guardian", guardianUserModel)
                .navigation(context);
    }

    /**
     * Opens the home url from ApiConfig in the web route. The title is fixed to "", so no null
     * check is needed here, unlike openWebUrl.
     */
    public static void openWebHome(Context context) {
        buildRoute("/app/web")
                .withString("title", "")
                .withString("url", ApiConfig.AgreementLinks.HOME_URL)
                .navigation(context);
    }

    /**
     * Navigates with no context, so the page starts from the application context. The only payload
     * is the String under "object".
     */
    public static void openCommonImageDialog(String object) {
        buildRoute("/message/common_dialog_with_image")
                .withString("object", object)
                .navigation();
    }

    /**
     * A null title becomes "", so the web page always gets a title string. The url is sent as
     * given, null included.
     */
    public static void openWebWithTitle(Context context, String url, String title, boolean isHomeDialog) {
        String realTitle = title == null ? "" : title;
        buildRoute("/app/web")
                .withString("title", realTitle)
                .withString("url", url)
                .withBoolean("KEY_IS_HOME_DIALOG", isHomeDialog)
                .navigation(context);
    }

    public static void openTemporaryJoin(Context context, String groupId) {
        buildRoute("/message/temporary_join")
                .withString("group_id", groupId)
                .navigation(context);
    }

    /**
     * Built through ChatManagerHolder directly and navigated with no context, so it starts from
     * the application context.
     */
    public static void openNewGirlAuthResult() {
        ChatManagerHolder.getInstance().build("/login/new_girl_auth_result")
                .navigation();
    }

    public static void openEditGreeting(Context context) {
        buildRoute("/message/edit_greeting")
                .navigation(context);
    }

    /**
     * Context-free like openCommonImageDialog. The whole payload is the String under "object".
     */
    public static void openHighQualityGirl(String object) {
        buildRoute("/message/high_quality_girl")
                .withString("object", object)
                .navigation();
    }

    /**
     * Hands the login path to openRoute, which is a plain start with the activity as context.
     * navigateToLogin forwards here; openLoginWithAlias starts the same path and then finishes the
     * login activities.
     */
    public static void openLogin(Activity activity) {
        openRoute(activity, "/login/login");
    }

    public static void openVoiceParty(Context context) {
        buildRoute("/live/voice_party")
                .navigation(context);
    }

    public static void openTrendDetail(Context context, String trendId) {
        buildRoute("/trend/detail")
                .withString("id", trendId)
                .navigation(context);
    }

    /**
     * Always sends mQmdValue -1.0F. The chosen reply comes back to the activity under requestCode.
     */
    public static void openQuickReply(Activity activity, int requestCode) {
        buildRoute("/message/quick_reply")
                .withFloat("mQmdValue", -1.0F)
                .navigation(activity, requestCode);
    }

    /**
     * Fills the eleven gift and link fields with "" and payOrderId with -1. The red packet page
     * therefore gets real values only for user, text, gold, purpose and unit.
     */
    public static void openRedPacketSimple(String userId, String text, String gold, String purpose, String unit) {
        openRedPacket(userId, text, gold, purpose, unit, "", "", "", "", "", "", "", "", "", "", "", -1);
    }

    /**
     * openPayResultSimple calls this with type 0, flag false and an empty avatar and name.
     * openPayResultWithFlag keeps the caller's type and flag but also sends empty avatar and name.
     */
    public static void openPayResult(Activity activity, String status, String orderId, int type, int requestCode,
            boolean flag, String otherAvatar, String otherName) {
        Postcard postCard = buildRoute("/user/pay_result")
                .withString("pay_result_status", status)
                .withString("pay_orderId", orderId)
                .withString("other_avatar", otherAvatar)
                .withString("param_other_name", otherName)
                .withInt("type", type)
                .withBoolean("flag", flag);
        // A null activity cannot start anything for a result, so the context-free navigation is
        // used and requestCode has no effect. Without this branch, navigation(null, requestCode)
        // would give no result either.
        if (activity == null) {
            postCard.navigation();
        } else {
            postCard.navigation(activity, requestCode);
        }
    }

    /**
     * closeChatUp goes through as an int, and the settings page returns its result under
     * requestCode.
     */
    public static void openMessageSetting(Activity activity, int requestCode, int closeChatUp) {
        buildRoute("/message/message_setting")
                .withInt("closeChatUp", closeChatUp)
                .navigation(activity, requestCode);
    }

    /**
     * openEditSexError forwards here with the same sex value.
     */
    public static void openSexError(Activity activity, int sex) {
        buildRoute("/login/sex_error")
                .withInt("sex", sex)
                .navigation(activity);
    }

    /**
     * Creates the gift input Fragment with its arguments; the caller must add it to a layout.
     * getGiftInputFragmentWithHide adds hideSendGift to the same route, and
     * getGiftInputFragmentWithParam adds param_gift_id. getFreeGoldLimitFragment forwards here.
     */
    public static Fragment getGiftInputFragment(Context context, boolean isDarkMode, boolean isOnlyGift,
            boolean enableGiftCombo, int action, int type, String id, String name, String faceUrl) {
        return (Fragment) buildRoute("/message/gift_input")
                .withBoolean("isDarkMode", isDarkMode)
                .withBoolean("isOnlyGift", isOnlyGift)
                .withBoolean("enableGiftCombo", enableGiftCombo)
                .withInt("action", action)
                .withInt("type", type)
                .withString("id", id)
                .withString("name", name)
                .withString("face_url", faceUrl)
                .navigation(context);
    }

    /**
     * Same as openWebUrl, plus the target user id under "toUserId". A null title becomes "".
     */
    public static void openWebWithUser(Context context, String url, String title, String userId) {
        String realTitle = title == null ? "" : title;
        buildRoute("/app/web")
                .withString("title", realTitle)
                .withString("url", url)
                .withString("toUserId", userId)
                .navigation(context);
    }

    /**
     * The caller's Intent becomes the dialog's "object" argument. The returned DialogFragment is
     * not shown here.
     */
    public static DialogFragment getSystemRecommendDialog(Context context, Intent intent) {
        return (DialogFragment) buildRoute("/message/system_recommend")
                .withParcelable("object", intent)
                .navigation(context);
    }

    /**
     * The list is sent as a Parcelable ArrayList under "object". openCardiacSuccessEntry forwards
     * here with an ArrayList<Parcelable>.
     */
    public static void openCardiacSuccess(Context context, ArrayList<? extends Parcelable> list) {
        buildRoute("/message/cardiac_success")
                .withParcelableArrayList("object", list)
                .navigation(context);
    }

    public static void openGroupRanking(Context context) {
        openRoute(context, "/group/ranking");
    }

    /**
     * NEW_TASK is added so the chat can also be started from a non-Activity context.
     * openC2cChatFrom calls this with action 0. openC2cChatVideoShow and openC2cChatAward send
     * different extras to the same route.
     */
    public static void openC2cChat(Context context, String userId, String name, String faceUrl, int action,
            String pageFrom) {
        buildRoute("/message/c2c_chat")
                .withString("user_id", userId)
                .withString("name", name)
                .withString("face_url", faceUrl)
                .withInt("action", action)
                .withString("pageFrom", pageFrom)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    /**
     * Starts the video show page only when the live room provider reports its SDK initialised.
     * Otherwise it shows the init error toast. openVideoDetail and startVideoCall forward here
     * with the same arguments.
     */
    public static void openVideoShow(Context context, String userId, String nickname, String showCover, String age,
            String videoShow, String city, String price, boolean online, String labelText, String pageFrom,
            int flashChatStatus) {
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            // The success report under "jumpVideoShowActivity" is sent before navigation, so it is
            // logged even if the page then fails to start.
            ErrorReporter.report(context, "jumpVideoShowActivity", true);
            buildRoute("/live/video_show")
                    .withString("user_id", userId)
                    .withString("nickname", nickname)
                    .withInt("flashChatStatus", flashChatStatus)
                    .withString("showCover", showCover)
                    .withString("age", age)
                    .withString("city", city)
                    .withString("videoShow", videoShow)
                    .withString("price", price)
                    .withBoolean("online", online)
                    .withString("labelText", labelText)
                    .withString("pageFrom", pageFrom)
                    .navigation(context);
        } else {
            Toaster.show(context.getString(R.string.error_init_live_room));
            // In the failure branch the toast comes first and the same key is reported with false.
            ErrorReporter.report(context, "jumpVideoShowActivity", false);
        }
    }

    /**
     * Sends the whole detail bean as a Serializable. openRedPacketDetailById opens the same route
     * with only an id and user fields under other keys, so the page receives either shape.
     */
    public static void openRedPacketDetail(Context context, RedPacketDetailBean bean, String avatar, String userId) {
        buildRoute("/message/red_packet_detail")
                .withSerializable("red_popup_detail", bean)
                .withString("red_avatar", avatar)
                .withString("red_user_id", userId)
                .navigation(context);
    }

    /**
     * Four entries open the free gold limit route. This one sends a flag.
     * openFreeGoldLimitPayEntrance adds KEY_PAY_ENTRANCE, openFreeGoldLimitWithMatching starts it
     * for result code 0, and openFreeGoldLimitSimple sends only text and pageFrom.
     */
    public static void openFreeGoldLimitDialog(Context context, String text, boolean flag, String pageFrom) {
        ChatManagerHolder.getInstance().build("/message/free_gold_limit_dialog")
                .withString("text", text)
                .withBoolean("flag", flag)
                .withString("pageFrom", pageFrom)
                .navigation(context);
    }

    /**
     * Returns a DialogFragment whose arguments hold the user's id, name, icon and the content; the
     * caller shows it. newClipGiftDialog forwards here.
     */
    public static DialogFragment getClipGiftDialog(Context context, String userId, String userName, String userIcon,
            String content) {
        return (DialogFragment) buildRoute("/home/clip_gift")
                .withString("user_id", userId)
                .withString("name", userName)
                .withString("face_url", userIcon)
                .withString("content", content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    /**
     * The common web entry. A null title becomes "", but the url is sent unchanged. openWebPage,
     * navigate with a url, openAgreementWeb, openWebCustomer and openPage for paths starting with
     * "http" all end here.
     */
    public static void openWebUrl(Context context, String url, String title) {
        String realTitle = title == null ? "" : title;
        buildRoute("/app/web")
                .withString("title", realTitle)
                .withString("url", url)
                .navigation(context);
    }

    /**
     * size is an int extra beside the title and text, and the edited text comes back under
     * requestCode.
     */
    public static void openLongTextEdit(Activity activity, int requestCode, String title, String text, int size) {
        buildRoute("/user/long_text_edit")
                .withString("title", title)
                .withInt("size", size)
                .withString("text", text)
                .navigation(activity, requestCode);
    }

    /**
     * Here the url, not the title, is null-checked: null becomes "". No title extra is sent at
     * all.
     */
    public static void openWebImmersive(Context context, String url, boolean isImmersive, boolean isWhite) {
        String realUrl = url == null ? "" : url;
        buildRoute("/app/web")
                .withString("url", realUrl)
                .withBoolean("isImmersion", isImmersive)
                .withBoolean("isWhite", isWhite)
                .navigation(context);
    }

    /**
     * Uses the same route as openFreeGoldLimitDialog, with the pay entrance under KEY_PAY_ENTRANCE
     * and no flag.
     */
    public static void openFreeGoldLimitPayEntrance(Context context, String text, String pageFrom,
            String payEntrance) {
        ChatManagerHolder.getInstance().build("/message/free_gold_limit_dialog")
                .withString("text", text)
                .withString("pageFrom", pageFrom)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .navigation(context);
    }

    /**
     * Hands over action 0 and an empty object, and openMainTabAction then leaves out the "object"
     * extra. For example, page 2 and position 1 arrive as action 0, page 2, position 1. The child
     * mode check in openMainTabAction still applies.
     */
    public static void openMainTab(Context context, int page, int position) {
        openMainTabAction(context, 0, page, position, "");
    }

    /**
     * Sends type 0, flag false and an empty avatar and name through openPayResult, so a null
     * activity still falls back to a plain start.
     */
    public static void openPayResultSimple(Activity activity, String status, String orderId, int requestCode) {
        openPayResult(activity, status, orderId, 0, requestCode, false, "", "");
    }

    /**
     * withFlags replaces the whole flag set with REORDER_TO_FRONT. An instance of the container
     * already in the task is brought forward instead of a second one being stacked.
     * openIntimacyContainer forwards here.
     */
    public static void openIntimacyDialogContainer(Context context, String dialogPath, String object) {
        buildRoute("/user/intimacy_dialog_container_activity")
                .withString("dialogPath", dialogPath)
                .withString("object", object)
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .navigation(context);
    }

    public static void openGuardianList(Context context) {
        buildRoute("/user/guardian_list_activity")
                .navigation(context);
    }

    /**
     * A null url becomes "". toPrivilegeDetail calls this with noActionBar false, and only for a
     * non-empty url.
     */
    public static void openWebNoActionBar(Context context, String url, boolean noActionBar) {
        String realUrl = url == null ? "" : url;
        buildRoute("/app/web")
                .withString("url", realUrl)
                .withBoolean("PARAM_NO_ACTION_BAR", noActionBar)
                .navigation(context);
    }

    /**
     * Gated on the SDK like openVideoShow and reported under "jumpVideoMatchActivity".
     * openVideoMatchWithAction is the same except that it sends no pay entrance.
     */
    public static void openVideoMatch(Context context, int action, String pageFrom, String payEntrance) {
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpVideoMatchActivity", true);
            buildRoute("/live/video_match")
                    .withInt("action", action)
                    .withString("pageFrom", pageFrom)
                    .withString("KEY_PAY_ENTRANCE", payEntrance)
                    .navigation(context);
        } else {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpVideoMatchActivity", false);
        }
    }

    /**
     * Navigated with no context, and navigation's return value is not kept. getIntimacyDialog
     * resolves the same route with a context and returns the instance instead.
     */
    public static void openIntimacyDialog(String object) {
        buildRoute("/message/intimacy_dialog")
                .withString("object", object)
                .navigation();
    }

    public static void openVideoShowUpload(Context context, String path) {
        buildRoute("/video_show/video_show_upload")
                .withString("path", path)
                .navigation(context);
    }

    public static void openMobileBind(Context context) {
        buildRoute("/login/mobile_bind")
                .navigation(context);
    }

    /**
     * The group id is the only extra, and the page's result comes back under requestCode.
     */
    public static void openGroupPrivateMessage(Activity activity, int requestCode, String groupId) {
        buildRoute("/message/group_private_message")
                .withString("group_id", groupId)
                .navigation(activity, requestCode);
    }

    /**
     * The page receives the title and phone and is started with the activity as context, not for a
     * result.
     */
    public static void openForgetPassword(Activity activity, String title, String phone) {
        buildRoute("/login/forget_password")
                .withString("title", title)
                .withString("phone", phone)
                .navigation(activity);
    }

    /**
     * Built through ChatManagerHolder directly, not through buildRoute.
     */
    public static void openSignIn(Context context) {
        ChatManagerHolder.getInstance().build("/app/sign_in")
                .navigation(context);
    }

    /**
     * Sends the caller's list of group beans under "list". openChatRoom forwards here.
     * openGroupChatWithFlag and openGroupChatWithGiftInput build a one-element list for the same
     * route.
     */
    public static void openGroupChat(Context context, int action, ArrayList<ChatGroupBaseBean> list) {
        buildRoute("/message/group_chat")
                .withSerializable("list", list)
                .navigation(context);
    }

    /**
     * The list goes in as a single Serializable under "list".
     */
    public static void openLiveRoomCreate(Context context, Serializable list) {
        buildRoute("/live/live_room_create")
                .withSerializable("list", list)
                .navigation(context);
    }

    /**
     * One of four call room entries. Each checks the SDK and reports under
     * "jumpC2cCallRoomActivity". This one adds is_float_room_view. The four-argument form sends no
     * extra boolean, openC2cCallRoomVideoMatch sets param_video_matching true, and
     * openC2cCallRoomSeconds adds is_seconds_from.
     */
    public static void openC2cCallRoom(Context context, String action, String pageFrom, Serializable data,
            boolean isFloatRoomView) {
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", true);
            buildRoute("/live/live_c2c_call_room")
                    .withString("action", action)
                    .withSerializable("object", data)
                    .withString("pageFrom", pageFrom)
                    .withBoolean("is_float_room_view", isFloatRoomView)
                    .navigation(context);
        } else {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", false);
        }
    }

    /**
     * Ten values go into the extras and the payment choice returns under requestCode.
     * openPayWaySelectWithType sends the same values plus pay_type.
     */
    public static void openPayWaySelect(Activity activity, int requestCode, String title, int resourceId,
            String text, String price, String type, String id, int number, String userId) {
        buildRoute("/user/pay_way_select")
                .withString("title", title)
                .withInt("resource_id", resourceId)
                .withString("text", text)
                .withString("price", price)
                .withString("type", type)
                .withString("id", id)
                .withInt("number", number)
                .withString("user_id", userId)
                .navigation(activity, requestCode);
    }

    /**
     * Falls back to a context-free start when activity is null, the same way openPayResult does.
     * navigateToProfile forwards here.
     */
    public static void openEditInfo(Activity activity, int requestCode, String userId, boolean recordVoice) {
        Postcard postCard = buildRoute("/user/edit_info")
                .withString("user_id", userId)
                .withBoolean("record_voice", recordVoice);
        if (activity == null) {
            postCard.navigation();
        } else {
            postCard.navigation(activity, requestCode);
        }
    }

    /**
     * Three outcomes, checked in order: SDK not ready, busy in a call, or open the room.
     * enterVoiceRoom forwards here, and openLiveRoomWithGift uses the same checks with a gift id.
     */
    public static void openLiveRoom(Context context, int type, String roomId, String text, String userId,
            String faceUrl) {
        // The SDK check comes first, so an uninitialised SDK shows the init error and reports
        // false whatever the call state is.
        if (!ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpLiveRoomActivity", false);
        } else if (ProviderRouter.getLiveRoomProvider(context).isInCall()
                && !ProviderRouter.getLiveRoomProvider(context).isInLiveRoom()) {
            // Busy means in a call but not in a live room; this branch sends no ErrorReporter
            // event. For example, in a call and in a room at the same time passes through to the
            // room, while in a call and not in a room stops here.
            Toaster.show(context.getString(R.string.error_live_room_busy_line));
        } else {
            // Reported as success before the route starts, as in the other gated entries.
            ErrorReporter.report(context, "jumpLiveRoomActivity", true);
            buildRoute("/live/live_room")
                    .withInt("type", type)
                    .withString("id", roomId)
                    .withString("text", text)
                    .withString("user_id", userId)
                    .withString("face_url", faceUrl)
                    .navigation(context);
        }
    }

    public static void openMembersSearch(Activity activity, String groupId, String role) {
        buildRoute("/group/members_search")
                .withString("group_id", groupId)
                .withString("role", role)
                .navigation(activity);
    }

    /**
     * The user id is the only extra, and the history page answers under requestCode.
     */
    public static void openChatHistory(Activity activity, String userId, int requestCode) {
        buildRoute("/message/chat_history")
                .withString("user_id", userId)
                .navigation(activity, requestCode);
    }

    /**
     * Same fast pay route as getFastPayDialog, with the pay entrance as an argument.
     * getFastPayDialogWithMatching adds param_video_matching too.
     */
    public static YiQiBaseDialogFragment<?> getFastPayDialogWithEntrance(Context context, String payEntrance) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/user/fast_pay")
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .navigation(context);
    }

    /**
     * Context-free start. openRemarkPage forwards here.
     */
    public static void openRemark(String userId) {
        buildRoute("/message/remark")
                .withString("user_id", userId)
                .navigation();
    }

    /**
     * Always sends page 0, and the result comes back under requestCode. toShareFriends forwards
     * here. openFriendsListPage sends a chosen page and round_id instead of id and name.
     */
    public static void openFriendsList(Activity activity, int requestCode, int action, String id, String name) {
        ChatManagerHolder.getInstance().build("/message/friends_list")
                .withInt("page", 0)
                .withString("id", id)
                .withString("name", name)
                .withInt("action", action)
                .navigation(activity, requestCode);
    }

    /**
     * Built through ChatManagerHolder directly. The extras match openPayWaySelect with pay_type
     * added.
     */
    public static void openPayWaySelectWithType(Activity activity, int requestCode, String title, int resourceId,
            String text, String price, String type, String id, int number, String userId, String payType) {
        ChatManagerHolder.getInstance().build("/user/pay_way_select")
                .withString("title", title)
                .withInt("resource_id", resourceId)
                .withString("text", text)
                .withString("price", price)
                .withString("type", type)
                .withString("id", id)
                .withInt("number", number)
                .withString("user_id", userId)
                .withString("pay_type", payType)
                .navigation(activity, requestCode);
    }

    /**
     * Same group chat route as openGroupChatWithFlag, with showGiftInputWithStart set to true.
     */
    public static void openGroupChatWithGiftInput(Context context, String groupId, String groupName,
            String groupIcon, boolean value) {
        // The group page reads a list of ChatGroupBaseBean, so the single group's id, name and
        // icon are packed into one bean inside a one-element list.
        ArrayList<ChatGroupBaseBean> arrayList = new ArrayList<>();
        ChatGroupBaseBean bean = new ChatGroupBaseBean();
        bean.setGroupId(groupId);
        bean.setName(groupName);
        bean.setFaceUrl(groupIcon);
        arrayList.add(bean);
        buildRoute("/message/group_chat")
                .withSerializable("list", arrayList)
                .withBoolean("key", value)
                .withBoolean("showGiftInputWithStart", true)
                .navigation(context);
    }

    /**
     * Title, current text, hint and size go in, and the edited value comes back under requestCode.
     */
    public static void openSimpleInfoEdit(Activity activity, int requestCode, String title, String text,
            String hintText, int size) {
        buildRoute("/user/simple_info_edit")
                .withString("title", title)
                .withString("text", text)
                .withString("hint_text", hintText)
                .withInt("size", size)
                .navigation(activity, requestCode);
    }

    public static void openChoiceLabel(Activity activity, int requestCode, String title) {
        buildRoute("/user/choice_label")
                .withString("title", title)
                .navigation(activity, requestCode);
    }

    /**
     * Uses the raw YiQiBaseDialogFragment type. The returned dialog has the id as its argument and
     * is not shown here.
     */
    public static YiQiBaseDialogFragment getTruthSayDialog(Context context, String id) {
        return (YiQiBaseDialogFragment) buildRoute("/live/truthor_say")
                .withString("id", id)
                .navigation(context);
    }

    public static void openLiveSquare(Context context) {
        buildRoute("/live/live_square")
                .navigation(context);
    }

    /**
     * Same route as getGiftInputFragment, with hideSendGift added before action.
     */
    public static Fragment getGiftInputFragmentWithHide(Context context, boolean isDarkMode, boolean isOnlyGift,
            boolean enableGiftCombo, boolean hideSendGift, int action, int type, String id, String name,
            String faceUrl) {
        return (Fragment) buildRoute("/message/gift_input")
                .withBoolean("isDarkMode", isDarkMode)
                .withBoolean("isOnlyGift", isOnlyGift)
                .withBoolean("enableGiftCombo", enableGiftCombo)
                .withBoolean("hideSendGift", hideSendGift)
                .withInt("action", action)
                .withInt("type", type)
                .withString("id", id)
                .withString("name", name)
                .withString("face_url", faceUrl)
                .navigation(context);
    }

    /**
     * Same chat route as openC2cChat, without action or pageFrom. It carries the video show id,
     * cover and owner id, and NEW_TASK is added here too.
     */
    public static void openC2cChatVideoShow(Context context, String userId, String name, String faceUrl,
            String videoShowId, String videoCover, String videoShowUserId) {
        buildRoute("/message/c2c_chat")
                .withString("user_id", userId)
                .withString("name", name)
                .withString("face_url", faceUrl)
                .withString("videoShowId", videoShowId)
                .withString("video_cover", videoCover)
                .withString("videoShowUserId", videoShowUserId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    public static void openEditHobby(Activity activity, int requestCode) {
        buildRoute("/user/edit_hobby_info")
                .navigation(activity, requestCode);
    }

    /**
     * The invite user goes in as a Parcelable under "object".
     */
    public static void openLorsaFenAnswer(Context context, InviteUser inviteUser) {
        buildRoute("/message/voice_match_answer")
                .withParcelable("object", inviteUser)
                .navigation(context);
    }

    /**
     * Only the SDK check applies on this path; unlike openLorsaFen, an active call does not
     * block it.
     */
    public static void openLorsaFenWithUser(Context context, VoiceUser voiceUser) {
        // Reports under the same "jumpLorsaFenActivity" key as openLorsaFen, so the key alone does
        // not tell the two entries apart.
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpLorsaFenActivity", true);
            buildRoute("/message/voice_match")
                    .withParcelable("object", voiceUser)
                    .navigation(context);
        } else {
            ErrorReporter.report(context, "jumpLorsaFenActivity", false);
            Toaster.show(context.getString(R.string.error_init_live_room));
        }
    }

    /**
     * While navigateEnabled is true, each call shows the popup with no context. When it is false,
     * the call shows nothing and sets the flag back to true. For example, a caller sets it false,
     * the next call is skipped, and the call after that shows.
     */
    public static void openHonorMedal(String img, String name, String desc) {
        if (navigateEnabled) {
            ChatManagerHolder.getInstance().build("/message/honor_medal")
                    .withString("img", img)
                    .withString("name", name)
                    .withString("desc", desc)
                    .navigation();
        } else {
            // Resetting here limits the skip to a single call.
            navigateEnabled = true;
        }
    }

    public static void openEditBasicInfo(Activity activity, int requestCode) {
        buildRoute("/user/edit_basic_info")
                .navigation(activity, requestCode);
    }

    /**
     * Plain start. openMyPhotoAlbumForResult opens the same route for a result, and
     * openUploadPhoto forwards to that one.
     */
    public static void openMyPhotoAlbum(Context context, String userId, String userName, String userIcon) {
        buildRoute("/user/my_photo_album")
                .withString("user_id", userId)
                .withString("name", userName)
                .withString("face_url", userIcon)
                .navigation(context);
    }

    /**
     * type is an int and loveSubject a Serializable under "love_subject".
     */
    public static void openTrendsLove(Context context, int type, Serializable loveSubject) {
        buildRoute("/trend/trends_love")
                .withInt("type", type)
                .withSerializable("love_subject", loveSubject)
                .navigation(context);
    }

    /**
     * Returns the privacy dialog instance, built with no arguments, for the caller to show.
     */
    public static YiQiBaseDialogFragment<?> getPrivacyDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/app/privacy")
                .navigation(context);
    }

    public static void openGirlAuthResult(Activity activity, String auth) {
        buildRoute("/login/girl_auth_result")
                .withString("auth", auth)
                .navigation(activity);
    }

    public static void openPublicAccount(Context context) {
        buildRoute("/user/publi_accout")
                .navigation(context);
    }

    public static void openLorsaFenPopupActivity(Context context) {
        buildRoute("/message/voice_match_popup_activity")
                .navigation(context);
    }

    /**
     * The caller shows the returned dialog. The cast fails if the path maps to a different type.
     */
    public static YiQiBaseDialogFragment<?> getAddCommendDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/message/add_commend_dialog_fragment")
                .navigation(context);
    }

    /**
     * The new login start is issued first. Then ActivityProvider is asked to finish the activities
     * with the two listed class names.
     */
    public static void openLoginWithAlias(Activity activity) {
        openRoute(activity, "/login/login");
        ActivityProvider.getInstance()
                .finishActivities("com.norvadex.needou.login.mvp.ui.activity.MobileLoginActivity",
                        "com.norvadex.needou.login.mvp.ui.activity.LoginActivity");
    }

    /**
     * Started for a result with request code 0, so the caller's onActivityResult sees 0 from this
     * page.
     */
    public static void openFreeGoldLimitWithMatching(Activity activity, String text, String pageFrom,
            boolean videoMatching, String payEntrance) {
        ChatManagerHolder.getInstance().build("/message/free_gold_limit_dialog")
                .withString("text", text)
                .withString("pageFrom", pageFrom)
                .withBoolean("param_video_matching", videoMatching)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .navigation(activity, 0);
    }

    /**
     * Returns the reply dialog instance with no arguments.
     */
    public static YiQiBaseDialogFragment<?> getReplyMessageDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/app/reply_message")
                .navigation(context);
    }

    /**
     * Unlike openDialogActivity, this sends two intents: dataIntent under "intentData" and
     * startIntent under "intentStartData". noShowInfo goes under KEY_IS_NO_SHOW_INFO. navigation
     * with five arguments forwards here.
     */
    public static void openDialogWithIntents(Context context, String dialogPath, Intent startIntent,
            Intent dataIntent, boolean noShowInfo) {
        buildRoute("/user/dialog_activity")
                .withString("dialogPath", dialogPath)
                .withParcelable("intentData", dataIntent)
                .withParcelable("intentStartData", startIntent)
                .withBoolean("KEY_IS_NO_SHOW_INFO", noShowInfo)
                .navigation(context);
    }

    /**
     * For a provider route, ARouter's navigation returns the provider instance rather than
     * starting a page. getPayService returns exactly this.
     */
    public static PayProvider getPayProvider() {
        return (PayProvider) ChatManagerHolder.getInstance().build("/pay/provider_pay")
                .navigation();
    }

    /** The pay provider under the name the profile page uses. */
    public static PayProvider getPayService() {
        return getPayProvider();
    }

    /**
     * Starts any path for a result. openCountryCode uses it with request code 1.
     */
    public static void openRouteByPath(Activity activity, String path, int requestCode) {
        buildRoute(path).navigation(activity, requestCode);
    }

    /**
     * The same two intents as openDialogWithIntents, plus KEY_PAY_ENTRANCE. openDialogFragment,
     * openPageFrom and openPage (with null intents and "") forward here.
     */
    public static void openDialogActivityWithPay(Context context, String dialogPath, Intent startIntent,
            Intent dataIntent, String payEntrance) {
        buildRoute("/user/dialog_activity")
                .withString("dialogPath", dialogPath)
                .withParcelable("intentData", dataIntent)
                .withParcelable("intentStartData", startIntent)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .navigation(context);
    }

    public static void openLiveRoomGiftHistory(Context context, String roomId) {
        buildRoute("/live/live_room_gift_history")
                .withString("id", roomId)
                .navigation(context);
    }

    /**
     * Same shape as openDialogActivity, but it opens the sign top dialog host.
     */
    public static void openSignTopDialog(Context context, String dialogPath, Intent intent) {
        buildRoute("/user/sign_top_dialog_activity")
                .withString("dialogPath", dialogPath)
                .withParcelable("object", intent)
                .navigation(context);
    }

    public static void openMyAuth(Context context) {
        buildRoute("/user/my_auth")
                .navigation(context);
    }

    /**
     * A plain start of any path. openLogin, openLoginWithAlias, openGroupRanking and
     * openLoginMobile go through it.
     */
    public static void openRoute(Context context, String path) {
        buildRoute(path).navigation(context);
    }

    public static void openUserVertifyDialog(Context context) {
        ChatManagerHolder.getInstance().build("/login/user_vertify_dialog_activity")
                .navigation(context);
    }

    /**
     * Same as openWebUrl, plus the room id under "toRoomId". A null title becomes "".
     */
    public static void openWebToRoom(Context context, String url, String title, String roomId) {
        String realTitle = title == null ? "" : title;
        buildRoute("/app/web")
                .withString("title", realTitle)
                .withString("url", url)
                .withString("toRoomId", roomId)
                .navigation(context);
    }

    /**
     * The url is the fixed first-visit address from ApiConfig and the title is "". The result
     * comes back under requestCode.
     */
    public static void openFirstVisitWeb(Activity activity, int requestCode, String userId, boolean isFirstVisit) {
        buildRoute("/app/web")
                .withString("title", "")
                .withString("url", ApiConfig.AgreementLinks.FIRST_VISIT_URL)
                .withString("toUserId", userId)
                .withBoolean("isFirstVist", isFirstVisit)
                .navigation(activity, requestCode);
    }

    /**
     * Same as openWebUrl, plus the looked-at user id under "lookUserId".
     */
    public static void openWebLookUser(Context context, String url, String title, String lookUserId) {
        String realTitle = title == null ? "" : title;
        buildRoute("/app/web")
                .withString("title", realTitle)
                .withString("url", url)
                .withString("lookUserId", lookUserId)
                .navigation(context);
    }

    /**
     * openLorsaFenPopupDetail forwards here with its arguments in the same order.
     */
    public static void openLorsaFenPopup(Context context, String action, String type, String userId,
            String nickname) {
        buildRoute("/message/voice_match_popup")
                .withString("type", type)
                .withString("action", action)
                .withString("user_id", userId)
                .withString("nickname", nickname)
                .navigation(context);
    }

    public static void openSelectAddress(Activity activity, int requestCode) {
        buildRoute("/user/select_address")
                .navigation(activity, requestCode);
    }

    /**
     * The plain call room entry, with the same SDK gate and report key as the other three and no
     * extra boolean. openC2cCallRoomSimple and openCallRoom forward here.
     */
    public static void openC2cCallRoom(Context context, String action, String pageFrom, Serializable data) {
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", true);
            buildRoute("/live/live_c2c_call_room")
                    .withString("action", action)
                    .withSerializable("object", data)
                    .withString("pageFrom", pageFrom)
                    .navigation(context);
        } else {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", false);
        }
    }

    /**
     * Three entries open this upload route: this one with a step and profile fields,
     * openGirlUploadPhotoWithInfo without a step, and openGirlUploadPhotoWithPay with a pay
     * entrance.
     */
    public static void openGirlUploadPhoto(Activity activity, int step, String nickname, String code,
            String birthday, String avatar) {
        buildRoute("/login/girl_upload_photo")
                .withInt("step", step)
                .withString("nickname", nickname)
                .withString("code", code)
                .withString("birthday", birthday)
                .withString("avatar", avatar)
                .navigation(activity);
    }

    /**
     * Same route and extras as openMyPhotoAlbum, but started for a result.
     */
    public static void openMyPhotoAlbumForResult(Activity activity, int requestCode, String userId,
            String userName, String userIcon) {
        buildRoute("/user/my_photo_album")
                .withString("user_id", userId)
                .withString("name", userName)
                .withString("face_url", userIcon)
                .navigation(activity, requestCode);
    }

    /**
     * The colour goes as three int extras, r, g and b, for example 255, 255 and 255. The url is
     * null-checked as in openWebImmersive.
     */
    public static void openWebWithColor(Context context, String url, boolean isImmersive, boolean isWhite, int red,
            int green, int blue) {
        String realUrl = url == null ? "" : url;
        buildRoute("/app/web")
                .withString("url", realUrl)
                .withBoolean("isImmersion", isImmersive)
                .withBoolean("isWhite", isWhite)
                .withInt("r", red)
                .withInt("g", green)
                .withInt("b", blue)
                .navigation(context);
    }

    public static void openEditMore(Activity activity, int requestCode) {
        buildRoute("/user/edit_more")
                .navigation(activity, requestCode);
    }

    /**
     * The popup bean goes in as a Serializable under "red_popup".
     */
    public static void openRedPacketPopup(Context context, InvitePopupBean bean) {
        buildRoute("/message/open_red")
                .withSerializable("red_popup", bean)
                .navigation(context);
    }

    public static void openTemporarySet(Context context) {
        buildRoute("/user/temporary_set")
                .navigation(context);
    }

    /**
     * Sends the sign-up fields, phone and pwd included, as string extras. The invite type goes
     * under "invide_type".
     */
    public static void openGirlUploadPhotoWithInfo(Activity activity, String nickname, String birthday,
            String shareData, String phone, String pwd, String code, String inviteType, String avatar) {
        buildRoute("/login/girl_upload_photo")
                .withString("nickname", nickname)
                .withString("avatar", avatar)
                .withString("birthday", birthday)
                .withString("shareData", shareData)
                .withString("phone", phone)
                .withString("pwd", pwd)
                .withString("code", code)
                .withString("invide_type", inviteType)
                .navigation(activity);
    }

    /**
     * Context-free start. object here is an int, unlike the String "object" extras of other
     * routes.
     */
    public static void openGiveMessage(int object, String text) {
        buildRoute("/message/give")
                .withInt("object", object)
                .withString("text", text)
                .navigation();
    }

    /**
     * Same as openWebUrl with a null title made "", but started for a result.
     */
    public static void openWebForResult(Activity activity, String url, String title, int requestCode) {
        String realTitle = title == null ? "" : title;
        buildRoute("/app/web")
                .withString("title", realTitle)
                .withString("url", url)
                .navigation(activity, requestCode);
    }

    public static void openAuctionRecord(Context context, String userId) {
        buildRoute("/live/auction_record")
                .withString("user_id", userId)
                .navigation(context);
    }

    /**
     * Returns the UI provider instance through ChatManagerHolder directly.
     */
    public static UiProvider getUiProvider() {
        return (UiProvider) ChatManagerHolder.getInstance().build("/app/provider_ui")
                .navigation();
    }

    public static void logoutToPxone(Activity activity) {
        // The quick login page is closed and the stored login user is cleared before the route
        // starts, so the new page opens with no logged-in user.
        QuickLogin.getInstance().quitActivity();
        LoginUserService.getInstance().clearLoginUserInfo();
        buildRoute("/login/pxone")
                .navigation(activity);
    }

    public static void openTrendVideo(Context context, String url) {
        buildRoute("/trend/trends_video_play")
                .withString("url", url)
                .navigation(context);
    }

    /**
     * Uses the fixed request code 100. openUploadGroupIcon uses 100 as well, so a caller that
     * starts both cannot tell their results apart by code.
     */
    public static void openIconRule(Activity activity) {
        buildRoute("/group/icon_rule")
                .navigation(activity, 100);
    }

    /**
     * The fast pay dialog with the matching flag and the pay entrance as arguments.
     */
    public static YiQiBaseDialogFragment<?> getFastPayDialogWithMatching(Context context, boolean videoMatching,
            String payEntrance) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/user/fast_pay")
                .withBoolean("param_video_matching", videoMatching)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .navigation(context);
    }

    /**
     * The caller chooses page and action here, and round_id replaces the id and name that
     * openFriendsList sends.
     */
    public static void openFriendsListPage(Context context, int page, int action, String roundId) {
        buildRoute("/message/friends_list")
                .withInt("page", page)
                .withInt("action", action)
                .withString("round_id", roundId)
                .navigation(context);
    }

    /**
     * The same three checks as openLiveRoom, in the same order. It sends giftId instead of text,
     * user id and face url.
     */
    public static void openLiveRoomWithGift(Context context, int type, String roomId, String giftId) {
        if (!ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpLiveRoomActivity", false);
        } else if (ProviderRouter.getLiveRoomProvider(context).isInCall()
                && !ProviderRouter.getLiveRoomProvider(context).isInLiveRoom()) {
            Toaster.show(context.getString(R.string.error_live_room_busy_line));
        } else {
            ErrorReporter.report(context, "jumpLiveRoomActivity", true);
            buildRoute("/live/live_room")
                    .withInt("type", type)
                    .withString("id", roomId)
                    .withString("giftId", giftId)
                    .navigation(context);
        }
    }

    /** The video match privileges' page: the web page of the url given (none when it is empty). */
    public static void toPrivilegeDetail(Context context, String url) {
        // TextUtils.isEmpty counts null and "" alike, so neither one opens anything.
        if (!TextUtils.isEmpty(url)) {
            openWebNoActionBar(context, url, false);
        }
    }

    /**
     * Same gate and report key as openVideoMatch, without KEY_PAY_ENTRANCE.
     */
    public static void openVideoMatchWithAction(Context context, int action, String pageFrom) {
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpVideoMatchActivity", true);
            buildRoute("/live/video_match")
                    .withInt("action", action)
                    .withString("pageFrom", pageFrom)
                    .navigation(context);
        } else {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpVideoMatchActivity", false);
        }
    }

    /**
     * Uses the caller's action and object with page 0 and position 1. For example, action 3 with
     * object "x" gives action 3, page 0, position 1 and "object"="x". A null or empty object adds
     * no "object" extra.
     */
    public static void openMainTabWithPage(Context context, int action, String object) {
        openMainTabAction(context, action, 0, 1, object);
    }

    /**
     * Like openMainTabAction with action 0, but it never sends a position or an object. openMain,
     * openMainActivity and openMainPage forward here.
     */
    public static void openMainWithChildCheck(Context context, int page) {
        // A stored child mode password sends the user into child mode instead of the main page
        if (!TextUtils.isEmpty(SpCache.getInstance()
                .getString(LoginUserService.getInstance().getLoginUerInfo().getId() + KEY_CHILD_MODEL_PASSWORD))) {
            // Child mode takes over, and the main route is not started on this path whatever page
            // was asked for.
            SettingRouter.toggleChildMode(context);
            return;
        }
        // CLEAR_TASK with NEW_TASK empties the current task before the main page starts, so main
        // becomes its only activity. CLEAR_TASK does nothing without NEW_TASK.
        buildRoute("/app/main")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("action", 0)
                .withInt("page", page)
                .navigation(context);
    }

    /** The warning dialog of a kind (type) and its action, over the given page. */
    public static void openCommonWarning(Context context, int type, int action) {
        // openCommonWarning(String) and showWarning open the same route with a String payload and
        // no context, instead of type and action.
        buildRoute("/message/common_warning")
                .withInt("type", type)
                .withInt("action", action)
                .navigation(context);
    }

    /** The recharge page's route, its page class filled in (getDestination), to open or to close. */
    public static Postcard getRechargeRoute() {
        // LogisticsCenter.completion looks up the path and fills in the postcard's destination and
        // type. No page is started.
        Postcard postcard = buildRoute("/user/recharge_golds");
        try {
            com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard);
        } catch (Exception e) {
            // If the path is not registered, completion throws. The postcard is still returned,
            // but its destination is never filled in, so callers must handle a null
            // getDestination.
            AppLogger.logInfo("no recharge page: " + e.getMessage());
        }
        return postcard;
    }

    /**
     * Context-free. showWarning forwards here.
     */
    public static void openCommonWarning(String object) {
        buildRoute("/message/common_warning")
                .withString("object", object)
                .navigation();
    }

    /**
     * Group id and packet id go in as two strings.
     */
    public static void openGoldPigRedPacketDetail(Context context, String groupId, String id) {
        buildRoute("/message/gold_pig_red_packet_detail")
                .withString("group_id", groupId)
                .withString("id", id)
                .navigation(context);
    }

    public static void openLicense(Context context) {
        buildRoute("/user/about_license")
                .navigation(context);
    }

    /** Set false before a sign-in reward of type 5 is claimed. */
    public static boolean navigateAfterSign;

    /** The video VIP (video card) purchase page. */
    public static void openVideoVip(Context context, boolean fromDialog) {
        buildRoute("/user/buy_video_card").navigation(context);
    }

    /**
     * completeProgress is sent as a float and chatVip as an int. openVisitorRecord forwards here,
     * and openMyVisitorRecord opens the same route with neither value.
     */
    public static void openMyVisitorRecordWithProgress(Context context, float completeProgress, int chatVip) {
        buildRoute("/user/my_visitor_record")
                .withFloat("complete_progress", completeProgress)
                .withInt("chat_vip", chatVip)
                .navigation(context);
    }

    /**
     * Same route that openIntimacyDialog starts without a context; here the instance is returned
     * for the caller to show.
     */
    public static YiQiBaseDialogFragment<?> getIntimacyDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/message/intimacy_dialog")
                .navigation(context);
    }

    /**
     * The topic travels twice: whole under "object" and its answers under "list". A null topic
     * throws NullPointerException at getAnswers before anything starts.
     */
    public static void openLorsaFenAfter(Context context, LorsaFenTopic topic) {
        buildRoute("/message/voice_match_after")
                .withParcelable("object", topic)
                .withParcelableArrayList("list", topic.getAnswers())
                .navigation(context);
    }

    /**
     * getCommonWordDialog forwards here.
     */
    public static YiQiBaseDialogFragment<?> getAddCommonWordDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/message/add_commonword_dialog_fragment")
                .navigation(context);
    }

    /**
     * Context-free start through ChatManagerHolder directly.
     */
    public static void openJoinFamily(String joinData) {
        ChatManagerHolder.getInstance().build("/message/join_family")
                .withString("join_data", joinData)
                .navigation();
    }

    /**
     * Same profile fields as openGirlUploadPhoto, with the step sent as "index".
     */
    public static void openGirlAuthPhone(Activity activity, int index, String nickname, String code,
            String birthday, String avatar) {
        buildRoute("/login/girl_auth_phone")
                .withInt("index", index)
                .withString("nickname", nickname)
                .withString("code", code)
                .withString("birthday", birthday)
                .withString("avatar", avatar)
                .navigation(activity);
    }

    public static void openRechargeRedPacket(String text, String number) {
        buildRoute("/message/recharge_red_packet")
                .withString("text", text)
                .withString("number", number)
                .navigation();
    }

    /**
     * Context-free. The invite count goes as the int "number".
     */
    public static void openLiveRoomInvite(String roomId, String userId, String faceUrl, String text, int number,
            String title) {
        buildRoute("/live/live_room_invite")
                .withString("id", roomId)
                .withString("user_id", userId)
                .withString("face_url", faceUrl)
                .withString("text", text)
                .withString("title", title)
                .withInt("number", number)
                .navigation();
    }

    /**
     * Here the busy check comes first and counts either a call or a live room. The SDK check
     * follows, and no ErrorReporter event is sent. For example, being in a live room without a
     * call shows the busy toast here, while openLiveRoom would open the room.
     */
    public static void openBeautySetOrBusy(Context context) {
        if (!ProviderRouter.getLiveRoomProvider(context).isInCall()
                && !ProviderRouter.getLiveRoomProvider(context).isInLiveRoom()) {
            // Reached only when neither a call nor a live room is active.
            if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
                buildRoute("/beauty/video_beauty_set")
                        .navigation(context);
            } else {
                Toaster.show(context.getString(R.string.error_init_live_room));
            }
        } else {
            Toaster.show(context.getString(R.string.error_live_room_busy_line));
        }
    }

    public static void openGroupEditInfo(Context context, String groupId) {
        buildRoute("/group/edit_info")
                .withString("group_id", groupId)
                .navigation(context);
    }

    public static void openTrendsNotice(Context context) {
        buildRoute("/trend/trends_notice")
                .navigation(context);
    }

    /**
     * Always sends type 2 and a Serializable list of ImageBean. openBigImageList opens the same
     * route with a caller-chosen type and a Parcelable list, so the page receives the list in
     * either form. openBigImageView forwards here.
     */
    public static void openBigImageTrend(Activity activity, int requestCode, String trendId, String userId,
            String nickname, String faceUrl, ArrayList<ImageBean> images, int index, boolean isLike) {
        buildRoute("/trend/view_big_image")
                .withString("id", trendId)
                .withString("user_id", userId)
                .withString("nickname", nickname)
                .withString("face_url", faceUrl)
                .withSerializable("list", images)
                .withInt("type", 2)
                .withBoolean("is_like", isLike)
                .withInt("index", index)
                .navigation(activity, requestCode);
    }

    public static void openRedPacketJoinGroup(String object) {
        buildRoute("/message/red_packet_join_group")
                .withString("object", object)
                .navigation();
    }

    /**
     * Same gate as the other call room entries, with param_video_matching always set to true.
     */
    public static void openC2cCallRoomVideoMatch(Context context, String action, String pageFrom,
            Serializable data) {
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", true);
            buildRoute("/live/live_c2c_call_room")
                    .withString("action", action)
                    .withSerializable("object", data)
                    .withString("pageFrom", pageFrom)
                    .withBoolean("param_video_matching", true)
                    .navigation(context);
        } else {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", false);
        }
    }

    public static void openGoldFlowDetails(Context context) {
        buildRoute("/user/gold_flow_details")
                .navigation(context);
    }

    /**
     * showList comes first in the parameter list. openPhotoPreview and navigateToPhotoPreview
     * forward here unchanged.
     */
    public static void openBigImageList(boolean showList, Activity activity, int requestCode, int type,
            String userId, String nickname, String faceUrl, ArrayList<UserPhotoBean> photos, int index) {
        buildRoute("/trend/view_big_image")
                .withInt("type", type)
                .withString("user_id", userId)
                .withString("nickname", nickname)
                .withString("face_url", faceUrl)
                .withBoolean("show_list", showList)
                .withParcelableArrayList("list", photos)
                .withInt("index", index)
                .navigation(activity, requestCode);
    }

    /**
     * openEditSex forwards here.
     */
    public static void openModifySex(Activity activity, int sex, boolean close) {
        buildRoute("/login/modify_sex")
                .withInt("sex", sex)
                .withBoolean("close", close)
                .navigation(activity);
    }

    /**
     * Returns null for a null or empty path before any route is built. Otherwise it returns the
     * cast route instance. loadDialogFragment forwards here.
     */
    public static YiQiBaseDialogFragment<?> getDialogByPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return (YiQiBaseDialogFragment<?>) buildRoute(path)
                .navigation(context);
    }

    /**
     * The fast pay dialog with no arguments. getFastPayDialogSimple forwards here.
     */
    public static YiQiBaseDialogFragment<?> getFastPayDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/user/fast_pay")
                .navigation(context);
    }

    /**
     * Same detail route as openRedPacketDetail, but with a packet id and plain user fields instead
     * of a bean.
     */
    public static void openRedPacketDetailById(Context context, String redPacketId, String faceUrl,
            String nickname, String userId) {
        buildRoute("/message/red_packet_detail")
                .withString("id", redPacketId)
                .withString("face_url", faceUrl)
                .withString("nickname", nickname)
                .withString("user_id", userId)
                .navigation(context);
    }

    public static void openPublicAccountDialog(Context context) {
        buildRoute("/user/publi_accout_dialog")
                .navigation(context);
    }

    /**
     * Only text and pageFrom. getFreeGoldLimitSimple forwards here.
     */
    public static void openFreeGoldLimitSimple(Context context, String text, String pageFrom) {
        ChatManagerHolder.getInstance().build("/message/free_gold_limit_dialog")
                .withString("text", text)
                .withString("pageFrom", pageFrom)
                .navigation(context);
    }

    public static void openVideoMatchInvite(Context context, Serializable data) {
        buildRoute("/live/video_match_invite")
                .withSerializable("object", data)
                .navigation(context);
    }

    /**
     * Same gate and report key as the other call room entries, plus the is_seconds_from boolean.
     */
    public static void openC2cCallRoomSeconds(Context context, String action, String pageFrom,
            boolean isSecondsFrom, Serializable data) {
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", true);
            buildRoute("/live/live_c2c_call_room")
                    .withString("action", action)
                    .withSerializable("object", data)
                    .withString("pageFrom", pageFrom)
                    .withBoolean("is_seconds_from", isSecondsFrom)
                    .navigation(context);
        } else {
            Toaster.show(context.getString(R.string.error_init_live_room));
            ErrorReporter.report(context, "jumpC2cCallRoomActivity", false);
        }
    }

    /**
     * Most entries build their Postcard here. Entries that call
     * ChatManagerHolder.getInstance().build directly get the same Postcard but bypass this method,
     * and build(path) is an alias for it.
     */
    public static Postcard buildRoute(String path) {
        return ChatManagerHolder.getInstance().build(path);
    }

    /**
     * Uses the fixed request code 101 for the edited notice.
     */
    public static void openLiveRoomNoticeEdit(Activity activity, String roomId, String text) {
        buildRoute("/live/live_room_notice_edit")
                .withString("id", roomId)
                .withString("text", text)
                .navigation(activity, 101);
    }

    public static void openTemporaryGroupChat(Context context, String groupId, String groupName) {
        buildRoute("/message/temporary_group_chat")
                .withString("group_id", groupId)
                .withString("name", groupName)
                .navigation(context);
    }

    /**
     * Same chat route as openC2cChat. The award note goes as a string and limited_time as a long,
     * and NEW_TASK is added.
     */
    public static void openC2cChatAward(Context context, String userId, String name, String faceUrl,
            long limitedTime, String awardNote, String pageFrom) {
        buildRoute("/message/c2c_chat")
                .withString("user_id", userId)
                .withString("name", name)
                .withString("award_note", awardNote)
                .withLong("limited_time", limitedTime)
                .withString("face_url", faceUrl)
                .withString("pageFrom", pageFrom)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    public static YiQiBaseDialogFragment<?> getBuyGuardianDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/user/buy_guardian_dialog_fragment")
                .navigation(context);
    }

    /**
     * Packs the group into a one-element list as openGroupChatWithGiftInput does, without
     * showGiftInputWithStart. joinGroup and openGroupChatWithBean forward here.
     */
    public static void openGroupChatWithFlag(Context context, String groupId, String groupName, String groupIcon,
            boolean value) {
        ArrayList<ChatGroupBaseBean> arrayList = new ArrayList<>();
        ChatGroupBaseBean bean = new ChatGroupBaseBean();
        bean.setGroupId(groupId);
        bean.setName(groupName);
        bean.setFaceUrl(groupIcon);
        arrayList.add(bean);
        buildRoute("/message/group_chat")
                .withSerializable("list", arrayList)
                .withBoolean("key", value)
                .navigation(context);
    }

    public static void openPhonographDetail(Activity activity, String id, Serializable data, int requestCode) {
        buildRoute("/trend/phonograph_detail")
                .withString("id", id)
                .withSerializable("object", data)
                .navigation(activity, requestCode);
    }

    /**
     * The name is sent twice, under "name" and under "text".
     */
    public static void openGroupVest(Activity activity, String groupId, String name) {
        buildRoute("/group/vest")
                .withString("group_id", groupId)
                .withString("name", name)
                .withString("text", name)
                .navigation(activity);
    }

    /**
     * The group avatar and action go in, and the member choice returns under requestCode.
     */
    public static void openChatRoomMembers(Activity activity, String groupId, String groupAvatar, int action,
            int requestCode) {
        buildRoute("/group/chat_room_members")
                .withString("group_id", groupId)
                .withString("group_avatar", groupAvatar)
                .withInt("action", action)
                .navigation(activity, requestCode);
    }

    public static void openWebToGroup(Context context, String url, String title, String groupId) {
        String realTitle = title == null ? "" : title;
        buildRoute("/app/web")
                .withString("title", realTitle)
                .withString("url", url)
                .withString("toGroupId", groupId)
                .navigation(context);
    }

    public static void openLoginMobile(Activity activity) {
        openRoute(activity, "/login/login_mobile");
    }

    public static void openUnansweredConversation(Context context) {
        buildRoute("/message/unanswered_conversation")
                .navigation(context);
    }

    public static void openMembersAppoint(Activity activity, int requestCode, String groupId, String role,
            String type) {
        buildRoute("/group/members_appoint")
                .withString("group_id", groupId)
                .withString("role", role)
                .withString("type", type)
                .navigation(activity, requestCode);
    }

    /**
     * Same seventeen parameters as openRedPacket, but a different route.
     */
    public static void openNewPersonRedPacket(String userId, String text, String gold, String purpose, String unit,
            String redPacketType, String giftName, String giftId, String giftImg, String giftGolds,
            String giftSvga, String giftNum, String backpackId, String priceNote, String backgroundImg,
            String link, int payOrderId) {
        // Only male users see this page; for any other user the call returns without starting
        // anything.
        if (!LoginUserService.getInstance().isMale()) {
            return;
        }
        ChatManagerHolder.getInstance().build("/message/new_person_red_packet")
                .withString("user_id", userId)
                .withString("text", text)
                .withString("gold", gold)
                .withString("purpose", purpose)
                .withString("unit", unit)
                .withString("redPacketType", redPacketType)
                .withString("giftName", giftName)
                .withString("giftId", giftId)
                .withString("giftImg", giftImg)
                .withString("giftGolds", giftGolds)
                .withString("giftSvga", giftSvga)
                .withString("giftNum", giftNum)
                .withString("backpackId", backpackId)
                .withString("priceNote", priceNote)
                .withString("backgroundImg", backgroundImg)
                .withString("link", link)
                .withInt("payOrderId", payOrderId)
                .navigation();
    }

    public static void openEvaluation(Context context, String id, String time, String roomId) {
        buildRoute("/message/evaluation")
                .withString("id", id)
                .withString("param_time", time)
                .withString("param_room_id", roomId)
                .navigation(context);
    }

    public static void openGirlUploadPhotoWithPay(Activity activity, int step, String payEntrance, boolean flag) {
        buildRoute("/login/girl_upload_photo")
                .withInt("step", step)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .withBoolean("flag", flag)
                .navigation(activity);
    }

    /**
     * Unlike openPayResult, a null activity does not fall back to a context-free start: it logs a
     * warning and nothing opens.
     */
    public static void openCompleteInfo(Activity activity, String phone, String pwd, int requestCode) {
        if (activity == null) {
            AppLogger.tag("RouterHelper").w("jumpCompleteInfoActivity activity == null");
            return;
        }
        buildRoute("/login/complete_info")
                .withString("phone", phone)
                .withString("pwd", pwd)
                .navigation(activity, requestCode);
    }

    /**
     * The shared main page entry. openMainTab and openMainTabWithPage reach it with fixed values.
     */
    public static void openMainTabAction(Context context, int action, int page, int position, String object) {
        // A stored child mode password sends the user into child mode instead of the main page
        if (!TextUtils.isEmpty(SpCache.getInstance()
                .getString(LoginUserService.getInstance().getLoginUerInfo().getId() + KEY_CHILD_MODEL_PASSWORD))) {
            // As in openMainWithChildCheck, the main route is skipped once child mode has been
            // switched to.
            SettingRouter.toggleChildMode(context);
            return;
        }
        // CLEAR_TASK with NEW_TASK makes the main page the only activity left in its task.
        Postcard postCard = buildRoute("/app/main")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("action", action)
                .withInt("page", page)
                .withInt("position", position);
        // A null or empty object adds no extra, so the intent has no "object" key at all.
        if (!TextUtils.isEmpty(object)) {
            postCard.withString("object", object);
        }
        postCard.navigation(context);
    }

    /**
     * Same detail route as openTrendDetail, with type and group name added, and started for a
     * result.
     */
    public static void openTrendDetailWithType(Activity activity, int requestCode, String trendId, int type,
            String groupName) {
        buildRoute("/trend/detail")
                .withString("id", trendId)
                .withInt("type", type)
                .withString("group_name", groupName)
                .navigation(activity, requestCode);
    }

    public static void openLoginOut(Context context, int type) {
        buildRoute("/message/login_out")
                .withInt("type", type)
                .navigation(context);
    }

    /**
     * Passes empty avatar and name to openPayResult, keeping its null-activity fallback.
     */
    public static void openPayResultWithFlag(Activity activity, String status, String orderId, int type,
            int requestCode, boolean flag) {
        openPayResult(activity, status, orderId, type, requestCode, flag, "", "");
    }

    /**
     * openMyFeed calls this with the login user's own id.
     */
    public static void openMyTrends(Context context, String userId) {
        buildRoute("/user/my_trends")
                .withString("user_id", userId)
                .navigation(context);
    }

    public static void openMyVisitorRecord(Context context) {
        buildRoute("/user/my_visitor_record")
                .navigation(context);
    }

    /**
     * openUserInfoSimple does the same check but sends no action.
     */
    public static void openUserInfo(Context context, String userId, String faceUrl, String id, String action,
            String pageFrom) {
        // This is the same fixed id that openServiceChat chats with; for it the call returns with
        // no page.
        if ("ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc".equals(userId)) {
            return;
        }
        buildRoute("/user/user_info")
                .withString("user_id", userId)
                .withString("face_url", faceUrl)
                .withString("id", id)
                .withString("action", action)
                .withString("pageFrom", pageFrom)
                .navigation(context);
    }

    public static void openGroupAppoint(Context context, String groupId, String role) {
        buildRoute("/group/appoint")
                .withString("group_id", groupId)
                .withString("role", role)
                .navigation(context);
    }

    public static void openCallEndReminder(Context context, String icon, String text) {
        buildRoute("/live/call_end_reminder")
                .withString("icon", icon)
                .withString("text", text)
                .navigation(context);
    }

    /**
     * openTrendReport calls this with isChat false. openReportPage forwards here unchanged, and
     * openUserPage goes through openTrendReport.
     */
    public static void openReport(Context context, int type, int level, String userId, String id,
            String resourceId, boolean isChat) {
        buildRoute("/trend/report")
                .withInt("type", type)
                .withInt("level", level)
                .withString("user_id", userId)
                .withString("id", id)
                .withString("resourceId", resourceId)
                .withBoolean("isChat", isChat)
                .navigation(context);
    }

    /**
     * The call check comes first here, so an active call shows the busy toast even when the SDK is
     * not ready. That branch sends no report.
     */
    public static void openLorsaFen(Context context) {
        if (ProviderRouter.getLiveRoomProvider(context).isInCall()) {
            Toaster.show(context.getString(R.string.error_live_room_busy_line));
            return;
        }
        // Past the call check, the SDK gate reports under "jumpLorsaFenActivity", as
        // openLorsaFenWithUser does.
        if (ProviderRouter.getLiveRoomProvider(context).isSdkInitialized()) {
            ErrorReporter.report(context, "jumpLorsaFenActivity", true);
            buildRoute("/message/voice_match")
                    .navigation(context);
        } else {
            ErrorReporter.report(context, "jumpLorsaFenActivity", false);
            Toaster.show(context.getString(R.string.error_init_live_room));
        }
    }

    public static void openAirdropDetail(Context context, String groupId, String id) {
        buildRoute("/message/airdrop_detail")
                .withString("group_id", groupId)
                .withString("id", id)
                .navigation();
    }

    public static void openFollowLiveRoom(Context context) {
        buildRoute("/live/follow_live_room")
                .navigation(context);
    }

    /**
     * The room id and action go in, and the page answers under requestCode.
     */
    public static void openLiveOnlineUser(Activity activity, String roomId, int action, int requestCode) {
        buildRoute("/live/live_room_online_user")
                .withString("id", roomId)
                .withInt("action", action)
                .navigation(activity, requestCode);
    }

    public static void openMyIncome(Context context) {
        buildRoute("/user/my_income")
                .navigation(context);
    }

    /**
     * Context-free. The seat index is an int. openSeatInvite forwards here.
     */
    public static void openLiveRoomInviteSeat(String roomId, String userId, String nickname, String faceUrl,
            int index, String type) {
        buildRoute("/live/live_room_invite_seat")
                .withString("id", roomId)
                .withString("user_id", userId)
                .withString("nickname", nickname)
                .withString("face_url", faceUrl)
                .withInt("index", index)
                .withString("type", type)
                .navigation();
    }

    /**
     * toLiveEnd forwards here.
     */
    public static void openLiveRoomClose(Context context, String roomId, String userId, String nickname,
            String faceUrl) {
        buildRoute("/live/live_room_close")
                .withString("id", roomId)
                .withString("user_id", userId)
                .withString("nickname", nickname)
                .withString("face_url", faceUrl)
                .navigation(context);
    }

    /**
     * Same Bundle copying as openPublishTrend, but started for a result.
     */
    public static void openPublishTrendForResult(Activity activity, int requestCode, Bundle bundle) {
        buildRoute("/trend/publish")
                .with(bundle)
                .navigation(activity, requestCode);
    }

    /**
     * Same as getGiftInputFragment with param_gift_id added. createGiftFragment forwards here.
     */
    public static Fragment getGiftInputFragmentWithParam(Context context, boolean isDarkMode, boolean isOnlyGift,
            boolean enableGiftCombo, int action, int type, String id, String name, String faceUrl, String giftId) {
        return (Fragment) buildRoute("/message/gift_input")
                .withBoolean("isDarkMode", isDarkMode)
                .withBoolean("isOnlyGift", isOnlyGift)
                .withBoolean("enableGiftCombo", enableGiftCombo)
                .withInt("action", action)
                .withInt("type", type)
                .withString("id", id)
                .withString("name", name)
                .withString("face_url", faceUrl)
                .withString("param_gift_id", giftId)
                .navigation(context);
    }

    public static void openChatSquare(Context context) {
        buildRoute("/group/chat_square")
                .navigation(context);
    }

    /**
     * Returns the join dialog with the group id as its argument; the caller shows it.
     */
    public static DialogFragment getGroupJoinDialog(Context context, String groupId) {
        return (DialogFragment) buildRoute("/group/group_join")
                .withString("group_id", groupId)
                .navigation(context);
    }

    /**
     * The keys are userId, nickname, avatar and trendId, which differ from the user_id and
     * face_url keys other routes use.
     */
    public static void openTrendsUserAlbum(Context context, String userId, String nickname, String avatar,
            String trendId) {
        buildRoute("/user/trends_user_album")
                .withString("userId", userId)
                .withString("nickname", nickname)
                .withString("avatar", avatar)
                .withString("trendId", trendId)
                .navigation(context);
    }

    public static YiQiBaseDialogFragment<?> getUserSignDialog(Context context) {
        return (YiQiBaseDialogFragment<?>) buildRoute("/user/user_sign")
                .navigation(context);
    }

    public static void openGroupInfo(Context context, String groupId, String groupName, String faceUrl) {
        buildRoute("/group/info")
                .withString("group_id", groupId)
                .withString("name", groupName)
                .withString("face_url", faceUrl)
                .navigation(context);
    }

    /**
     * Male users get the photo real person submit route and all others the real person submit
     * route, with the same path and type extras. openDetectionResult forwards here.
     */
    public static void openRealPersonSubmit(Activity activity, String path, boolean type) {
        if (LoginUserService.getInstance().isMale()) {
            buildRoute("/user/photo_real_person_auth_submit")
                    .withString("path", path)
                    .withBoolean("type", type)
                    .navigation(activity);
        } else {
            buildRoute("/user/real_person_auth_submit")
                    .withString("path", path)
                    .withBoolean("type", type)
                    .navigation(activity);
        }
    }

    /**
     * Plain start without any SDK check. openC2cCallRoomInvite forwards here.
     */
    public static void openTransfer(Context context, Serializable data) {
        buildRoute("/live/transfer")
                .withSerializable("object", data)
                .navigation(context);
    }

    /**
     * Fixes action at 0. openC2cChatDefault, navigateToChat and openServiceChat all go through
     * here.
     */
    public static void openC2cChatFrom(Context context, String userId, String userName, String userIcon,
            String pageFrom) {
        openC2cChat(context, userId, userName, userIcon, 0, pageFrom);
    }

    public static void openGroupMembers(Activity activity, String type, String groupId) {
        buildRoute("/group/members")
                .withString("group_id", groupId)
                .withString("type", type)
                .navigation(activity);
    }

    /**
     * Uses request code 1 through openRouteByPath.
     */
    public static void openCountryCode(Activity activity) {
        openRouteByPath(activity, "/login/country_code", 1);
    }

    /**
     * The caller's Intent becomes the "object" argument of the returned dialog. createWebDialog
     * forwards here.
     */
    public static DialogFragment getWebDialog(Context context, Intent intent) {
        return (DialogFragment) buildRoute("/app/web_dialog")
                .withParcelable("object", intent)
                .navigation(context);
    }

    public static void openFriendShipSetting() {
        ChatManagerHolder.getInstance().build("/login/friend_ship_setting")
                .navigation();
    }

    /**
     * openUserPage forwards here, and isChat is fixed at false.
     */
    public static void openTrendReport(Context context, int type, int level, String userId, String id,
            String resourceId) {
        openReport(context, type, level, userId, id, resourceId, false);
    }

    public static DialogFragment getAddTopicDialog(Context context) {
        return (DialogFragment) buildRoute("/trend/add_topic_dialog")
                .navigation(context);
    }

    /**
     * Uses the fixed request code 200.
     */
    public static void openAuthPhoto(Activity activity, int type, int action) {
        buildRoute("/message/auth_photo")
                .withInt("type", type)
                .withInt("action", action)
                .navigation(activity, 200);
    }

    /**
     * Returns early for the same fixed id as openUserInfo. openUserHome and openSimpleUserInfo
     * forward here.
     */
    public static void openUserInfoSimple(Context context, String userId, String faceUrl, String id,
            String pageFrom) {
        if ("ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc".equals(userId)) {
            return;
        }
        buildRoute("/user/user_info")
                .withString("user_id", userId)
                .withString("face_url", faceUrl)
                .withString("id", id)
                .withString("pageFrom", pageFrom)
                .navigation(context);
    }

    public static void openGameSmallSame(Context context, GameSameQuestionAnswer answer) {
        ChatManagerHolder.getInstance().build("/message/game_small_same")
                .withSerializable("object", answer)
                .navigation(context);
        // overridePendingTransition must come right after the start to apply to it. Only an
        // Activity has this method, so other contexts get the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.norvadex.needou.commonres.R.anim.fade_in,
                    com.norvadex.needou.commonres.R.anim.fade_out);
        }
    }

    /**
     * openChargePage forwards here.
     */
    public static void openRechargeGoldsWithEntrance(Context context, String pageFrom, String payEntrance) {
        buildRoute("/user/recharge_golds")
                .withString("pageFrom", pageFrom)
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .navigation(context);
    }

    public static void openEditProfession(Activity activity, int requestCode, String defaultChoiceCode) {
        buildRoute("/user/edit_choose_profession")
                .withString("defaultChoiceCode", defaultChoiceCode)
                .navigation(activity, requestCode);
    }

    /**
     * openWithdraw forwards here.
     */
    public static void openCashWithdrawal(Context context, String id, String money) {
        buildRoute("/user/cash_withdrawal")
                .withString("id", id)
                .withString("money", money)
                .navigation(context);
    }

    public static void openPeopleRealAuth(Activity activity, String payEntrance, boolean flag) {
        buildRoute("/login/people_real_auth")
                .withString("KEY_PAY_ENTRANCE", payEntrance)
                .withBoolean("flag", flag)
                .navigation(activity);
    }

    /**
     * Context-free start through ChatManagerHolder. The stamp goes in as a Parcelable.
     */
    public static void openStamp(Stamp stamp) {
        ChatManagerHolder.getInstance().build("/message/stamp")
                .withParcelable("stamp", stamp)
                .navigation();
    }

    /**
     * The two intents are sent without KEY_IS_NO_SHOW_INFO or a pay entrance.
     * openDialogActivityNoKey forwards here.
     */
    public static void openDialogActivityWithIntents(Context context, String dialogPath, Intent startIntent,
            Intent dataIntent) {
        buildRoute("/user/dialog_activity")
                .withString("dialogPath", dialogPath)
                .withParcelable("intentData", dataIntent)
                .withParcelable("intentStartData", startIntent)
                .navigation(context);
    }

    public static void openCreateGroup(Activity activity) {
        buildRoute("/group/create")
                .navigation(activity);
    }

    /**
     * Opens the customer service url from ApiConfig with an empty title through openWebUrl.
     */
    public static void openWebCustomer(Context context, boolean needHead) {
        openWebUrl(context, ApiConfig.AgreementLinks.CUSTOMER_SERVICE_URL, "");
    }

    /**
     * Uses the fixed request code 100, the same one openIconRule uses.
     */
    public static void openUploadGroupIcon(Activity activity) {
        ChatManagerHolder.getInstance().build("/group/upload_icon")
                .navigation(activity, 100);
    }

    public static void openVerifyApply(Context context, String groupId) {
        buildRoute("/group/verify_apply")
                .withString("group_id", groupId)
                .navigation(context);
    }

    public static void openForbiddenRoster(Context context, String groupId) {
        buildRoute("/group/forbidden_roster")
                .withString("group_id", groupId)
                .navigation(context);
    }

    public static void openLorsaFenMessage(Context context, CustomMsgLorsaFen match) {
    }

    /**
     * Groups the settings pages and reaches the routing core through RouteNavigator.buildRoute.
     * toggleChildMode is where the child mode check in openMainWithChildCheck and
     * openMainTabAction sends the user.
     */
    public static class SettingRouter {

        /** The call and message prices page, with the user's charm level. */
        public static void openSetPrice(Context context, String meili) {
            RouteNavigator.buildRoute("/user/setting_charge").withString("meili", meili)
                    .navigation(context);
        }

        /**
         * The call and message prices page under its other name: the callers' argument is the
         * charm level (SettingActivity's price row gives it; the sign-up and message settings give
         * none).
         */
        public static void openWebCustomUrl(Context context, String meili) {
            openSetPrice(context, meili);
        }

        public static void openSetNewPassword(Context context) {
            RouteNavigator.buildRoute("/login/account_set_new_password")
                    .navigation(context);
        }

        /**
         * Sends the same type, level, user, id and resourceId fields as openReport, plus an action
         * string, to the feedback route.
         */
        public static void openSettingFeedback(Context context, String action, int type, int level, String userId,
                String id, String resourceId) {
            RouteNavigator.buildRoute("/user/setting_feedback")
                    .withString("action", action)
                    .withInt("type", type)
                    .withInt("level", level)
                    .withString("user_id", userId)
                    .withString("id", id)
                    .withString("resourceId", resourceId)
                    .navigation(context);
        }

        /**
         * Built through ChatManagerHolder directly, with the activity as context.
         */
        public static void openCharmLevel(Activity activity, String userId, String nickname) {
            ChatManagerHolder.getInstance().build("/user/charm_level")
                    .withString("user_id", userId)
                    .withString("nickname", nickname)
                    .navigation(activity);
        }

        /**
         * action is an int and result a string passed to the password input page.
         */
        public static void openChildModeInput(Context context, int action, String result) {
            RouteNavigator.buildRoute("/user/child_model_input_password_activity")
                    .withInt("action", action)
                    .withString("result", result)
                    .navigation(context);
        }

        public static void openNewMsgSetting(Context context) {
            RouteNavigator.buildRoute("/user/setting_new_msg")
                    .navigation(context);
        }

        /**
         * meili is passed as a string, as in openSetPrice.
         */
        public static void openSettings(Context context, String meili) {
            RouteNavigator.buildRoute("/user/setting")
                    .withString("meili", meili)
                    .navigation(context);
        }

        public static void openAccountSecurity(Context context) {
            RouteNavigator.buildRoute("/user/account_and_security")
                    .navigation(context);
        }

        /**
         * Logs out of IM before child mode opens. Whenever the switch fails, it removes the stored
         * password and shows a failure toast.
         */
        public static void toggleChildMode(Context context) {
            // The IM logout needs a live activity, so with no top activity the switch fails at
            // once.
            Activity activity = ActivityProvider.getInstance().getTopActivity();
            if (activity != null) {
                // Child mode opens only when the callback reports success, so the page may start
                // after this method has already returned.
                ProviderRouter.getLogoutProvider(context).logoutIm(activity, new ImLogoutCallback() {
                    @Override
                    public void callBack(boolean result) {
                        if (result) {
                            // The child mode page starts before the host is finished, so the task
                            // is never left without a visible activity in between.
                            RouteNavigator.buildRoute("/user/child_model_open_activity")
                                    .navigation(context);
                            // Only an Activity that is neither finishing nor destroyed is
                            // finished; an application context is left alone.
                            if (context != null && context instanceof Activity) {
                                Activity hostActivity = (Activity) context;
                                if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                                    return;
                                }
                                hostActivity.finish();
                            }
                        } else {
                            // Removing the stored password stops openMainTabAction and
                            // openMainWithChildCheck from sending the user back here on the next
                            // main page request.
                            SpCache.getInstance()
                                    .remove(LoginUserService.getInstance().getLoginUerInfo().getId()
                                            + KEY_CHILD_MODEL_PASSWORD);
                            Toaster.show("开启青少年模式失败");
                        }
                    }
                });
            } else {
                // Same cleanup as a failed logout, so the next main page request opens normally.
                SpCache.getInstance()
                        .remove(LoginUserService.getInstance().getLoginUerInfo().getId() + KEY_CHILD_MODEL_PASSWORD);
                Toaster.show("开启青少年模式失败");
            }
        }

        public static void openPrivacySetting(Context context) {
            RouteNavigator.buildRoute("/user/setting_privacy")
                    .navigation(context);
        }

        public static void openBlacklist(Context context) {
            RouteNavigator.buildRoute("/user/setting_blacklist")
                    .navigation(context);
        }

        public static void openChildModeDialog(Context context) {
            RouteNavigator.buildRoute("/user/child_model_dialog_activity")
                    .navigation(context);
        }

        public static void openChildModeNoOpen(Context context) {
            RouteNavigator.buildRoute("/user/child_model_no_open_activity")
                    .navigation(context);
        }

        public static void openAboutYiqi(Context context) {
            RouteNavigator.buildRoute("/user/about_yiqi")
                    .navigation(context);
        }

        /**
         * Unlike openWebUrl, there is no null check here; the url is sent as given with an empty
         * title.
         */
        public static void openWebSimple(Context context, String url) {
            RouteNavigator.buildRoute("/app/web")
                    .withString("title", "")
                    .withString("url", url)
                    .navigation(context);
        }

        public static void openLanguageSetting(Context context) {
            RouteNavigator.buildRoute("/user/setting_language")
                    .navigation(context);
        }

        public static void openPermissionSetting(Context context) {
            RouteNavigator.buildRoute("/user/permission_set")
                    .navigation(context);
        }

        /**
         * Opens the settings url from ApiConfig in the web route with an empty title.
         */
        public static void openSettingWeb(Context context) {
            RouteNavigator.buildRoute("/app/web")
                    .withString("title", "")
                    .withString("url", ApiConfig.AgreementLinks.SETTING_WEB_URL)
                    .navigation(context);
        }
    }

    // ---- The entries that callers name differently: each opens the same route as the entry it
    // hands on to. ----

    public static Postcard build(String path) {
        // Returns the unsent Postcard from buildRoute; the caller adds extras and navigates.
        return buildRoute(path);
    }

    /**
     * Ends in openC2cChat with action 0 and NEW_TASK.
     */
    public static void openC2cChatDefault(Context context, String userId, String userName, String userIcon,
            String pageFrom) {
        openC2cChatFrom(context, userId, userName, userIcon, pageFrom);
    }

    /**
     * No user id is refused on this path, unlike openUserInfo.
     */
    public static void navigateToChat(Context context, String userId, String userName, String userIcon,
            String pageFrom) {
        openC2cChatFrom(context, userId, userName, userIcon, pageFrom);
    }

    /**
     * The child mode check applies, and the page is sent with action 0 and no position.
     */
    public static void openMain(Context context, int page) {
        openMainWithChildCheck(context, page);
    }

    public static void openMainActivity(Context context, int page) {
        openMainWithChildCheck(context, page);
    }

    public static void openMainPage(Context context, int page) {
        openMainWithChildCheck(context, page);
    }

    /**
     * A null title becomes "" in openWebUrl, while the url passes unchanged.
     */
    public static void openWebPage(Context context, String url, String title) {
        openWebUrl(context, url, title);
    }

    public static void navigate(Context context, String url, String title) {
        openWebUrl(context, url, title);
    }

    /**
     * The dialog host gets dialogPath, with the Intent under "object".
     */
    public static void navigate(Context context, String dialogPath, Intent intent) {
        openDialogActivity(context, dialogPath, intent);
    }

    public static void navigation(Context context, String dialogPath, Intent intent) {
        openDialogActivity(context, dialogPath, intent);
    }

    /**
     * Forwards all five values, noShowInfo included.
     */
    public static void navigation(Context context, String dialogPath, Intent startIntent, Intent dataIntent,
            boolean noShowInfo) {
        openDialogWithIntents(context, dialogPath, startIntent, dataIntent, noShowInfo);
    }

    public static void openDialogActivityNoKey(Context context, String dialogPath, Intent startIntent,
            Intent dataIntent) {
        openDialogActivityWithIntents(context, dialogPath, startIntent, dataIntent);
    }

    /**
     * The pay entrance reaches the host under KEY_PAY_ENTRANCE.
     */
    public static void openDialogFragment(Context context, String dialogPath, Intent startIntent, Intent dataIntent,
            String payEntrance) {
        openDialogActivityWithPay(context, dialogPath, startIntent, dataIntent, payEntrance);
    }

    public static void openPageFrom(Context context, String dialogPath, Intent startIntent, Intent dataIntent,
            String payEntrance) {
        openDialogActivityWithPay(context, dialogPath, startIntent, dataIntent, payEntrance);
    }

    /**
     * Opens the page of the route path, or the web page of an address; the third argument is not
     * used by any page. A dialog's route only makes the dialog: the dialog host shows it.
     */
    public static void openPage(Context context, String path, String unused) {
        // Any path starting with "http", https included, is opened as a web address with an empty
        // title. A null path throws NullPointerException at startsWith.
        if (path.startsWith("http")) {
            openWebUrl(context, path, "");
        } else if (buildRoute(path).navigation(context) instanceof androidx.fragment.app.DialogFragment) {
            // A DialogFragment route is created once just to test its type, and then the dialog
            // host builds it again from the path. For an activity route, the navigation call
            // inside the test has already started the page and nothing more runs.
            openDialogActivityWithPay(context, path, null, null, "");
        }
    }

    /**
     * Goes through the four-argument call room entry, so the SDK gate and report still apply.
     */
    public static void openC2cCallRoomSimple(Context context, String action, String pageFrom, Serializable data) {
        openC2cCallRoom(context, action, pageFrom, data);
    }

    public static void openCallRoom(Context context, String action, String pageFrom, Serializable data) {
        openC2cCallRoom(context, action, pageFrom, data);
    }

    /**
     * Goes to the transfer route, which has no SDK check.
     */
    public static void openC2cCallRoomInvite(Context context, Serializable data) {
        openTransfer(context, data);
    }

    /**
     * The SDK gate and "jumpVideoShowActivity" report of openVideoShow apply.
     */
    public static void openVideoDetail(Context context, String userId, String nickname, String showCover, String age,
            String videoShow, String city, String price, boolean online, String labelText, String pageFrom,
            int flashChatStatus) {
        openVideoShow(context, userId, nickname, showCover, age, videoShow, city, price, online, labelText,
                pageFrom, flashChatStatus);
    }

    public static void startVideoCall(Context context, String userId, String nickname, String showCover, String age,
            String videoShow, String city, String price, boolean online, String labelText, String pageFrom,
            int flashChatStatus) {
        openVideoShow(context, userId, nickname, showCover, age, videoShow, city, price, online, labelText,
                pageFrom, flashChatStatus);
    }

    /**
     * Still returns early for the fixed service user id.
     */
    public static void openUserHome(Context context, String userId, String faceUrl, String id, String pageFrom) {
        openUserInfoSimple(context, userId, faceUrl, id, pageFrom);
    }

    public static void openSimpleUserInfo(Context context, String userId, String faceUrl, String id,
            String pageFrom) {
        openUserInfoSimple(context, userId, faceUrl, id, pageFrom);
    }

    /**
     * Reaches the report route with isChat false.
     */
    public static void openUserPage(Context context, int type, int level, String userId, String id,
            String resourceId) {
        openTrendReport(context, type, level, userId, id, resourceId);
    }

    /**
     * Forwards isChat as given.
     */
    public static void openReportPage(Context context, int type, int level, String userId, String id,
            String resourceId, boolean isChat) {
        openReport(context, type, level, userId, id, resourceId, isChat);
    }

    public static void openVisitorRecord(Context context, float completeProgress, int chatVip) {
        openMyVisitorRecordWithProgress(context, completeProgress, chatVip);
    }

    /**
     * Returns the fast pay dialog with no arguments.
     */
    public static YiQiBaseDialogFragment<?> getFastPayDialogSimple(Context context) {
        return getFastPayDialog(context);
    }

    public static YiQiBaseDialogFragment<?> getCommonWordDialog(Context context) {
        return getAddCommonWordDialog(context);
    }

    public static YiQiBaseDialogFragment<?> getSignDialog(Context context) {
        return getUserSignDialog(context);
    }

    /**
     * A null or empty path gives null.
     */
    public static YiQiBaseDialogFragment<?> loadDialogFragment(Context context, String path) {
        return getDialogByPath(context, path);
    }

    /**
     * The Intent becomes the dialog's "object" argument.
     */
    public static DialogFragment createWebDialog(Context context, Intent intent) {
        return getWebDialog(context, intent);
    }

    public static DialogFragment newClipGiftDialog(Context context, String userId, String userName, String userIcon,
            String content) {
        return getClipGiftDialog(context, userId, userName, userIcon, content);
    }

    /**
     * Adds param_gift_id to the gift input arguments.
     */
    public static Fragment createGiftFragment(Context context, boolean isDarkMode, boolean isOnlyGift,
            boolean enableGiftCombo, int action, int type, String id, String name, String faceUrl, String giftId) {
        return getGiftInputFragmentWithParam(context, isDarkMode, isOnlyGift, enableGiftCombo, action, type, id,
                name, faceUrl, giftId);
    }

    /**
     * Returns the gift input Fragment without hideSendGift or a gift id.
     */
    public static Fragment getFreeGoldLimitFragment(Context context, boolean isDarkMode, boolean isOnlyGift,
            boolean enableGiftCombo, int action, int type, String id, String name, String faceUrl) {
        return getGiftInputFragment(context, isDarkMode, isOnlyGift, enableGiftCombo, action, type, id, name,
                faceUrl);
    }

    /**
     * Starts the free gold limit page rather than returning anything.
     */
    public static void getFreeGoldLimitSimple(Context context, String text, String pageFrom) {
        openFreeGoldLimitSimple(context, text, pageFrom);
    }

    /**
     * Gets the same three checks as openLiveRoom: SDK, busy call, then the room.
     */
    public static void enterVoiceRoom(Context context, int type, String roomId, String text, String userId,
            String faceUrl) {
        openLiveRoom(context, type, roomId, text, userId, faceUrl);
    }

    public static void openLiveGiftHistory(Context context, String roomId) {
        openLiveRoomGiftHistory(context, roomId);
    }

    /**
     * Opens the room close page with the room and host fields.
     */
    public static void toLiveEnd(Context context, String roomId, String userId, String nickname, String faceUrl) {
        openLiveRoomClose(context, roomId, userId, nickname, faceUrl);
    }

    public static void toRoomManagers(Activity activity, String roomId, Serializable list) {
        openLiveRoomManagerSet(activity, roomId, list);
    }

    /**
     * Always sends page 0 and returns the result under requestCode.
     */
    public static void toShareFriends(Activity activity, int requestCode, int action, String id, String name) {
        openFriendsList(activity, requestCode, action, id, name);
    }

    /**
     * Context-free start of the seat invite page.
     */
    public static void openSeatInvite(String roomId, String userId, String nickname, String faceUrl, int index,
            String type) {
        openLiveRoomInviteSeat(roomId, userId, nickname, faceUrl, index, type);
    }

    /**
     * Packs the group into a one-element list for the group chat route.
     */
    public static void joinGroup(Context context, String groupId, String groupName, String groupIcon,
            boolean value) {
        openGroupChatWithFlag(context, groupId, groupName, groupIcon, value);
    }

    public static void openGroupChatWithBean(Context context, String groupId, String groupName, String groupIcon,
            boolean value) {
        openGroupChatWithFlag(context, groupId, groupName, groupIcon, value);
    }

    /**
     * Passes the caller's list as it is.
     */
    public static void openChatRoom(Context context, int action, ArrayList<ChatGroupBaseBean> list) {
        openGroupChat(context, action, list);
    }

    public static void openIntimacyContainer(Context context, String dialogPath, String object) {
        openIntimacyDialogContainer(context, dialogPath, object);
    }

    /**
     * An ArrayList<Parcelable> fits the wildcard parameter of openCardiacSuccess.
     */
    public static void openCardiacSuccessEntry(Context context, ArrayList<Parcelable> list) {
        openCardiacSuccess(context, list);
    }

    /**
     * Sends both pageFrom and KEY_PAY_ENTRANCE.
     */
    public static void openChargePage(Context context, String pageFrom, String payEntrance) {
        openRechargeGoldsWithEntrance(context, pageFrom, payEntrance);
    }

    /**
     * Sends an empty pageFrom.
     */
    public static void openRecharge(Context context) {
        openRechargeGolds(context, "");
    }

    public static void openWithdraw(Context context, String id, String money) {
        openCashWithdrawal(context, id, money);
    }

    /**
     * Context-free start.
     */
    public static void openRemarkPage(String userId) {
        openRemark(userId);
    }

    /**
     * Context-free start with the String payload.
     */
    public static void showWarning(String object) {
        openCommonWarning(object);
    }

    /**
     * Keeps the call check before the SDK check.
     */
    public static void openLorsaFenCheck(Context context) {
        openLorsaFen(context);
    }

    /**
     * Keeps the argument order action, type, userId, nickname.
     */
    public static void openLorsaFenPopupDetail(Context context, String action, String type, String userId,
            String nickname) {
        openLorsaFenPopup(context, action, type, userId, nickname);
    }

    /**
     * Passes all seventeen values unchanged.
     */
    public static void openRedPacketWithParams(String userId, String text, String gold, String purpose, String unit,
            String redPacketType, String giftName, String giftId, String giftImg, String giftGolds,
            String giftSvga, String giftNum, String backpackId, String priceNote, String backgroundImg,
            String link, int payOrderId) {
        openRedPacket(userId, text, gold, purpose, unit, redPacketType, giftName, giftId, giftImg, giftGolds,
                giftSvga, giftNum, backpackId, priceNote, backgroundImg, link, payOrderId);
    }

    /**
     * Type stays fixed at 2 with a Serializable image list.
     */
    public static void openBigImageView(Activity activity, int requestCode, String trendId, String userId,
            String nickname, String faceUrl, ArrayList<ImageBean> images, int index, boolean isLike) {
        openBigImageTrend(activity, requestCode, trendId, userId, nickname, faceUrl, images, index, isLike);
    }

    /**
     * Sends the photo list as Parcelables with the caller's type.
     */
    public static void openPhotoPreview(boolean showList, Activity activity, int requestCode, int type,
            String userId, String nickname, String faceUrl, ArrayList<UserPhotoBean> photos, int index) {
        openBigImageList(showList, activity, requestCode, type, userId, nickname, faceUrl, photos, index);
    }

    public static void navigateToPhotoPreview(boolean showList, Activity activity, int requestCode, int type,
            String userId, String nickname, String faceUrl, ArrayList<UserPhotoBean> photos, int index) {
        openBigImageList(showList, activity, requestCode, type, userId, nickname, faceUrl, photos, index);
    }

    /**
     * Opens the photo album route for a result.
     */
    public static void openUploadPhoto(Activity activity, int requestCode, String userId, String userName,
            String userIcon) {
        openMyPhotoAlbumForResult(activity, requestCode, userId, userName, userIcon);
    }

    /**
     * A null activity still falls back to a context-free start.
     */
    public static void navigateToProfile(Activity activity, int requestCode, String userId, boolean recordVoice) {
        openEditInfo(activity, requestCode, userId, recordVoice);
    }

    /**
     * Starts the login route with the activity as context.
     */
    public static void navigateToLogin(Activity activity) {
        openLogin(activity);
    }

    /**
     * Ends in openWebUrl with the agreement url.
     */
    public static void openProtocolPage(Activity activity, int requestCode) {
        openAgreementWeb(activity, requestCode);
    }

    public static void openEditSex(Activity activity, int sex, boolean close) {
        openModifySex(activity, sex, close);
    }

    public static void openEditSexError(Activity activity, int sex) {
        openSexError(activity, sex);
    }

    /**
     * Chooses the submit route by the login user's sex.
     */
    public static void openDetectionResult(Activity activity, String path, boolean type) {
        openRealPersonSubmit(activity, path, type);
    }

    /**
     * Chooses the tips route by the login user's sex.
     */
    public static void openRealPersonAuth(Context context) {
        openRealPersonTips(context);
    }

    /**
     * Opens its own route, the real name submit page, for a result rather than forwarding.
     */
    public static void openRealNameVerify(Activity activity, int requestCode) {
        buildRoute("/user/real_name_auth_submit").navigation(activity, requestCode);
    }

    /**
     * Opens the upload photo route with step, pay entrance and flag.
     */
    public static void gotoGirlUploadPhotoWithPay(Activity activity, int step, String payEntrance, boolean flag) {
        openGirlUploadPhotoWithPay(activity, step, payEntrance, flag);
    }

    /**
     * Opens the upload photo route, not the main page.
     */
    public static void navigateToMain(Activity activity, int step, String payEntrance, boolean flag) {
        openGirlUploadPhotoWithPay(activity, step, payEntrance, flag);
    }

    public static void openAuthPage(Activity activity, int step, String payEntrance, boolean flag) {
        openGirlUploadPhotoWithPay(activity, step, payEntrance, flag);
    }

    /** The pages of the bridge's openPageByType: the public account, the user's trends, the basic info. */
    public static void openPublicAccountPage(Activity activity, int requestCode) {
        // Opens the public account page through openPublicAccount as a plain start.
        openPublicAccount(activity);
    }

    public static void openMyFeed(Activity activity, int requestCode) {
        // Reads the id from LoginUserService at call time, so it always opens the trends of
        // whoever is logged in.
        openMyTrends(activity, LoginUserService.getInstance().getId());
    }

    public static void openSchoolDetail(Activity activity, int requestCode) {
        // Opens the basic info edit page for a result under requestCode.
        openEditBasicInfo(activity, requestCode);
    }
}
