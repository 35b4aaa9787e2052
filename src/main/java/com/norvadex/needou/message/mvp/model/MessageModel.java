/*
 * Implements ChatService by forwarding each method to the ChatService proxy obtained from the
 * repository manager, keeping the arguments in the same order and returning that proxy's
 * Observable unchanged. Because it is a ChatService itself, a MessageModel can be used wherever
 * the interface is expected, while each call still reaches the repository-supplied service. Many
 * endpoints come in overloaded pairs, one taking a prebuilt RequestBody and one taking separate
 * fields. Some pairs differ in return type, so the argument list picked at compile time decides
 * which service method runs and what the subscriber reads. No state passes between calls, and
 * nothing here subscribes, picks threads or inspects ResponseWrapBean.
 */
package com.norvadex.needou.message.mvp.model;

import android.app.Application;

import app.lorsafen.contract.ChatService;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.AiTipText;
import com.norvadex.needou.commonres.bean.AiTips;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonres.bean.EvaluationBean;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.MessageTranslateVoiceBean;
import com.norvadex.needou.commonres.bean.MsgHomePageBean;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.GoldPigRedPacketResultBean;
import com.norvadex.needou.expose.model.GoldPigRedPacketStatus;
import com.norvadex.needou.expose.model.GoldRedPacketResultBean;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.LookMeBean;
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.expose.model.RedReceiveBean;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.TomorrowStar;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserLove;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftCount;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.message.mvp.model.entity.AudioConvertBean;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.CallRecord;
import com.norvadex.needou.message.mvp.model.entity.ChatBanner;
import com.norvadex.needou.message.mvp.model.entity.ChatMemberBean;
import com.norvadex.needou.message.mvp.model.entity.DayRecommendDetail;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.norvadex.needou.message.mvp.model.entity.GroupEnterEventBean;
import com.norvadex.needou.message.mvp.model.entity.GroupSpecialMsgBean;
import com.norvadex.needou.message.mvp.model.entity.GroupTreasuryUserBean;
import com.norvadex.needou.message.mvp.model.entity.IntimacyLevelAward;
import com.norvadex.needou.message.mvp.model.entity.MatchUser;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.norvadex.needou.message.mvp.model.entity.QABean;
import com.norvadex.needou.message.mvp.model.entity.SetRemarkName;
import com.norvadex.needou.message.mvp.model.entity.SystemRecommendBean;
import com.norvadex.needou.message.mvp.model.entity.UnAnsweredConversation;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropDetailBean;
import com.norvadex.needou.message.mvp.model.entity.chatroom.ChatRoomManagerBean;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.norvadex.needou.message.mvp.model.entity.info.FriendsBean;
import com.norvadex.needou.message.mvp.model.entity.info.IntimateBean;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.CommonWordBeanV2;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationOnlineBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;
import com.norvadex.needou.message.mvp.model.entity.GroupChatData;
import com.norvadex.needou.message.mvp.model.entity.GroupType;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;

/** The model of the message screens (MessagePresenter): each request goes to the module's service. */
public class MessageModel extends BaseModel implements ChatService {

    /** Set by MessageModel_Factory after construction. */
    public Gson mGson;
    /**
     * Public and mutable, and still null while the constructor runs, since the factory assigns it
     * afterwards.
     */
    public Application mApplication;

    /**
     * The repository manager goes to BaseModel's mRepositoryManager, the only state service()
     * reads.
     */
    public MessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Resolved anew on each call rather than kept in a field; whether the same proxy is returned
     * every time is up to the repository manager.
     */
    private ChatService service() {
        return mRepositoryManager.obtainRetrofitService(ChatService.class);
    }

    /**
     * None of the forwarding methods checks its arguments: nulls, empty strings and out-of-range
     * numbers reach the service as given. Here the payload is an Integer, so reading a null
     * payload into an int throws NullPointerException.
     */
    @Override
    public Observable<ResponseWrapBean<Integer>> addCommend(String userId, int pageSize) {
        return service().addCommend(userId, pageSize);
    }

    /**
     * The RequestBody form returns Object, while the (String, int) overload near the end of the
     * class returns JsonObject, so choosing one changes what the subscriber can read.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> addCommonWords(RequestBody body) {
        return service().addCommonWords(body);
    }

    /**
     * size is a long while time, width and height are ints; editExclusiveGreeting takes these same
     * six values preceded by the id of the entry.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> addExclusiveGreeting(int type, String url, int time, int width, int height, long size) {
        return service().addExclusiveGreeting(type, url, time, width, height, size);
    }

    @Override
    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int pos_id) {
        return service().advertList(pos_id);
    }

    /**
     * agreeJoinLorsaFen and refuseJoinLorsaFen both take one String id but forward to separate
     * service methods, so the decision is carried by which method is called, not by a flag.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> agreeJoinLorsaFen(String id) {
        return service().agreeJoinLorsaFen(id);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> agreeToJoin(String groupId, String userId) {
        return service().agreeToJoin(groupId, userId);
    }

    /**
     * content precedes userId, the reverse of the user-first order used by most calls in this
     * class, and both are Strings, so a swap compiles.
     */
    @Override
    public Observable<ResponseWrapBean<AiTipText>> aiAutoChat(String content, String userId) {
        return service().aiAutoChat(content, userId);
    }

    @Override
    public Observable<ResponseWrapBean<AiTips>> aiSuggestMsg() {
        return service().aiSuggestMsg();
    }

    /**
     * The JsonObject is sent as the caller built it; nothing here adds or validates fields.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> airdropCall(JsonObject json) {
        return service().airdropCall(json);
    }

    @Override
    public Observable<ResponseWrapBean<AirdropDetailBean>> airdropDetail(String userId, String number) {
        return service().airdropDetail(userId, number);
    }

    @Override
    public Observable<ResponseWrapBean<AirdropCallBean>> airdropGiftList(int pageIndex) {
        return service().airdropGiftList(pageIndex);
    }

    /**
     * p0 and p1 are both Strings and go on in this order, so the compiler cannot catch them
     * swapped.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> airdropGrab(String p0, String p1) {
        return service().airdropGrab(p0, p1);
    }

    /**
     * groupId is a long here, unlike the String group ids taken elsewhere in this class, so a
     * caller holding a String id must parse it first.
     */
    @Override
    public Observable<ResponseWrapBean<AudioConvertBean>> audioConvertText(String audioId, String pageId, long groupId) {
        return service().audioConvertText(audioId, pageId, groupId);
    }

    /**
     * The payload is a List of KnapsackGiftItem inside ResponseWrapBean; an empty list and a null
     * payload both pass on without a check here.
     */
    @Override
    public Observable<ResponseWrapBean<List<KnapsackGiftItem>>> backpack(String message) {
        return service().backpack(message);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> blackAdd(String toUserId) {
        return service().blackAdd(toUserId);
    }

    /**
     * blackCancel is a separate service call rather than blackAdd with a flag, so each direction
     * has its own method.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> blackCancel(String toUserId) {
        return service().blackCancel(toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> callLorsaFen() {
        return service().callLorsaFen();
    }

    /**
     * Seven-argument overload of callUser; the four-argument form further down sends a different
     * service call, chosen only by argument count.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> callUser(String userId, String type, String mediaType, String gender, String sT, String oT, String vmId) {
        return service().callUser(userId, type, mediaType, gender, sT, oT, vmId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> chatupLikeHer(String userId) {
        return service().chatupLikeHer(userId);
    }

    /**
     * The payload is an untyped JsonObject, as with checkTask, lotteryByChat and redPacketRob, so
     * its fields are read by key and are not checked at compile time.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> checkAuth(String type) {
        return service().checkAuth(type);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> userCardClick(String toUserId, String eventCode) {
        return service().userCardClick(toUserId, eventCode);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> popupStatus(int type, int sex) {
        return service().popupStatus(type, sex);
    }

    /**
     * toUserId is an int here, although most methods take user ids as Strings. A String id must be
     * parsed first, and an id above Integer.MAX_VALUE cannot be passed.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> chatVipClick(int source, int toUserId) {
        return service().chatVipClick(source, toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> cursorCardInfo(String userId) {
        return service().cursorCardInfo(userId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> voiceMessageReport(String toUserId) {
        return service().voiceMessageReport(toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> checkTask(String key) {
        return service().checkTask(key);
    }

    /**
     * link and data are forwarded as separate Strings, with no encoding or joining done here.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> cursorLink(String link, String data) {
        return service().cursorLink(link, data);
    }

    /**
     * state is an int passed as given; setChatUp at the end of the class is a separate service
     * call with its own int status.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> closeChatUp(int state) {
        return service().closeChatUp(state);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> common(String type, String targetId) {
        return service().common(type, targetId);
    }

    /**
     * Declared with ArrayList rather than List, so callers must hold an ArrayList; the list order
     * is passed through untouched.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> commonLanguageNewSort(ArrayList<String> strings) {
        return service().commonLanguageNewSort(strings);
    }

    @Override
    public Observable<ResponseWrapBean<List<InputTextQuickReplyLayout.CommonWordBean>>> commonWords(int page, String p1) {
        return service().commonWords(page, p1);
    }

    /**
     * Returns a single CommonWordBeanV2, while commonWords returns a list of CommonWordBean, so
     * moving between the two changes how the result is read.
     */
    @Override
    public Observable<ResponseWrapBean<CommonWordBeanV2>> commonWordsV2(int mode, String p1) {
        return service().commonWordsV2(mode, p1);
    }

    /**
     * RequestBody form of confirmHeart. The four-String overload at the end of the class calls the
     * field-based service method, and both return Object.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> confirmHeart(RequestBody body) {
        return service().confirmHeart(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> confirmHighQualityGirl(String message) {
        return service().confirmHighQualityGirl(message);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> createGroupRoom(String type) {
        return service().createGroupRoom(type);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> deleteCommonWords(String id) {
        return service().deleteCommonWords(id);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> deleteExclusiveGreeting(String id) {
        return service().deleteExclusiveGreeting(id);
    }

    /**
     * groupId comes before to_user_id; both are Strings, so their order is enforced only by
     * position.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> deleteGroupMember(String groupId, String to_user_id) {
        return service().deleteGroupMember(groupId, to_user_id);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> deleteRecent(String text) {
        return service().deleteRecent(text);
    }

    @Override
    public Observable<ResponseWrapBean<DressUp>> dressUpCheck(int dressUpId) {
        return service().dressUpCheck(dressUpId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> editCommonWords(String uuid, String message, int type) {
        return service().editCommonWords(uuid, message, type);
    }

    /**
     * Same fields as addExclusiveGreeting with the entry id in front; the ints and the long size
     * must line up with the service's order.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> editExclusiveGreeting(String id, int type, String url, int time, int width, int height, long size) {
        return service().editExclusiveGreeting(id, type, url, time, width, height, size);
    }

    /**
     * chatId, from and isTop are ints, unlike the String ids used elsewhere; nickName and icon go
     * through as given.
     */
    @Override
    public Observable<ResponseWrapBean<C2CChatData>> enterC2CChat(int chatId, String type, String nickName, String icon, int from, int isTop) {
        return service().enterC2CChat(chatId, type, nickName, icon, from, isTop);
    }

    /**
     * Returns GroupEnterChatBean, whereas the five-argument enterGroupChat overload returns
     * GroupChatData; joinGroupChat also takes a RequestBody and returns the same
     * GroupEnterChatBean type.
     */
    @Override
    public Observable<ResponseWrapBean<GroupEnterChatBean>> enterGroupChat(RequestBody body) {
        return service().enterGroupChat(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> exitLorsaFen() {
        return service().exitLorsaFen();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> follow(String s) {
        return service().follow(s);
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<EvaluationBean>>> getAppraise() {
        return service().getAppraise();
    }

    @Override
    public Observable<ResponseWrapBean<UserMissionHint>> getC2CMissionHint() {
        return service().getC2CMissionHint();
    }

    @Override
    public Observable<ResponseWrapBean<CallChargeData>> getCallGold(String userId) {
        return service().getCallGold(userId);
    }

    @Override
    public Observable<ResponseWrapBean<List<ChatBanner>>> getChatBanner() {
        return service().getChatBanner();
    }

    @Override
    public Observable<ResponseWrapBean<ChatRoomManagerBean>> getChatRoomManager(String imGroupId) {
        return service().getChatRoomManager(imGroupId);
    }

    /**
     * RequestBody form. getCheckIsGame(String) near the end of the class reaches a different
     * service method but also yields TruthorSayBean.
     */
    @Override
    public Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(RequestBody body) {
        return service().getCheckIsGame(body);
    }

    @Override
    public Observable<ResponseWrapBean<ExclusiveGreeting>> getExclusiveGreeting() {
        return service().getExclusiveGreeting();
    }

    @Override
    public Observable<ResponseWrapBean<ExclusiveGreetingSimple>> getExclusiveGreetingSimple() {
        return service().getExclusiveGreetingSimple();
    }

    @Override
    public Observable<ResponseWrapBean<GroupManagersBean>> getGroupManagers(String groupID) {
        return service().getGroupManagers(groupID);
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupTreasuryUserBean>>> getGroupTreasuryList(String groupId) {
        return service().getGroupTreasuryList(groupId);
    }

    @Override
    public Observable<ResponseWrapBean<UserDetailCardData>> getInfoByIm(String imUserId) {
        return service().getInfoByIm(imUserId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> getMatchCount() {
        return service().getMatchCount();
    }

    @Override
    public Observable<ResponseWrapBean<List<MatchUser>>> getMatchList() {
        return service().getMatchList();
    }

    /**
     * getRedGold and redPacketDetail both return RedPacketDetailBean but forward to separate
     * service methods with their own String id.
     */
    @Override
    public Observable<ResponseWrapBean<RedPacketDetailBean>> getRedGold(String id) {
        return service().getRedGold(id);
    }

    @Override
    public Observable<ResponseWrapBean<SampleUserInfoBean>> getSampleUserInfoBean(String userId, String pageId) {
        return service().getSampleUserInfoBean(userId, pageId);
    }

    @Override
    public Observable<ResponseWrapBean<List<SystemRecommendBean>>> getSystemRecommend(int sex) {
        return service().getSystemRecommend(sex);
    }

    /**
     * Two-argument giftList; the one-argument giftList(int) below is a separate service call with
     * the same List of GiftItem as result.
     */
    @Override
    public Observable<ResponseWrapBean<List<GiftItem>>> giftList(int chatType, String toUserId) {
        return service().giftList(chatType, toUserId);
    }

    /**
     * Five-argument giftSend. The eight-argument overload further down reaches a different service
     * method, and num is a String in both.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> giftSend(String msgId, String giftId, String num, String remarks, String chatName) {
        return service().giftSend(msgId, giftId, num, remarks, chatName);
    }

    @Override
    public Observable<ResponseWrapBean<List<BoxGiftBean>>> giveBlackBox(int id, String userId, List<String> receiveIds, int times) {
        return service().giveBlackBox(id, userId, receiveIds, times);
    }

    @Override
    public Observable<ResponseWrapBean<GoddessBean>> goddessUser(String id) {
        return service().goddessUser(id);
    }

    /**
     * userId precedes targetId; both are Strings, so only position tells them apart.
     */
    @Override
    public Observable<ResponseWrapBean<GoldPigRedPacketStatus>> goldPigRedPacketCheck(String userId, String targetId) {
        return service().goldPigRedPacketCheck(userId, targetId);
    }

    @Override
    public Observable<ResponseWrapBean<GoldPigRedPacketResultBean>> goldPigRedPacketDetail(String accid, String packId) {
        return service().goldPigRedPacketDetail(accid, packId);
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupApplyMemberBean>>> groupApplyList(String GroupId) {
        return service().groupApplyList(GroupId);
    }

    @Override
    public Observable<ResponseWrapBean<GroupEnterEventBean>> groupEnterEvent(String id) {
        return service().groupEnterEvent(id);
    }

    /**
     * shut_time is an int while user_id_str is a single String; nothing here splits or joins
     * multiple user ids.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> groupForbid(String GroupId, String user_id_str, int shut_time, String forbid_type, String note) {
        return service().groupForbid(GroupId, user_id_str, shut_time, forbid_type, note);
    }

    /**
     * name and p1 are Strings forwarded in order, and page and pageSize are ints passed without
     * bounds checks.
     */
    @Override
    public Observable<ResponseWrapBean<List<ChatMemberBean>>> groupWeiWangList(String name, String p1, int page, int pageSize) {
        return service().groupWeiWangList(name, p1, page, pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<List<InputTextQuickReplyLayout.CommonWordBean>>> hotCommonWords(RequestBody requestBody) {
        return service().hotCommonWords(requestBody);
    }

    /**
     * Like searchGifByKeyword, the result is GifData itself rather than a ResponseWrapBean, so
     * subscribers read it without unwrapping; the map is forwarded as given.
     */
    @Override
    public Observable<GifData> hotGif(Map<String, Object> map) {
        return service().hotGif(map);
    }

    /**
     * time is passed as a String and limitNumber as an int; filter is an int forwarded unchanged.
     */
    @Override
    public Observable<ResponseWrapBean<ArrayList<GroupSpecialMsgBean>>> imSpecialMessage(String imGroupId, String time, int filter, int limitNumber) {
        return service().imSpecialMessage(imGroupId, time, filter, limitNumber);
    }

    @Override
    public Observable<ResponseWrapBean<MsgHomePageBean>> inImMsgPage(String type) {
        return service().inImMsgPage(type);
    }

    @Override
    public Observable<ResponseWrapBean<IntimacyLevelAward>> intimacyLevelAward(String data) {
        return service().intimacyLevelAward(data);
    }

    @Override
    public Observable<ResponseWrapBean<IntimateIllustrate>> intimateUpgradeStrategy(String type) {
        return service().intimateUpgradeStrategy(type);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> inviteOperation(String active_user_id, String type) {
        return service().inviteOperation(active_user_id, type);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> inviteUserCall(String unionRoomId, String userId) {
        return service().inviteUserCall(unionRoomId, userId);
    }

    /**
     * RequestBody form of isLike; isLike(String) at the end of the class calls a separate service
     * method with the same SelectLikeBean result.
     */
    @Override
    public Observable<ResponseWrapBean<SelectLikeBean>> isLike(RequestBody body) {
        return service().isLike(body);
    }

    @Override
    public Observable<ResponseWrapBean<RedReceiveBean>> isReceiveRed(String redId) {
        return service().isReceiveRed(redId);
    }

    /**
     * The wrapped value is an Integer, so reading it into an int throws NullPointerException if
     * the wrapper carries null.
     */
    @Override
    public Observable<ResponseWrapBean<Integer>> isShowRead(String targetCustId) {
        return service().isShowRead(targetCustId);
    }

    @Override
    public Observable<ResponseWrapBean<GroupEnterChatBean>> joinGroupChat(RequestBody requestBody) {
        return service().joinGroupChat(requestBody);
    }

    /**
     * RequestBody form. The (String, Integer) overload at the end of the class passes the status
     * as a boxed Integer.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> likeOrDisLike(RequestBody body) {
        return service().likeOrDisLike(body);
    }

    /**
     * RequestBody form of logoutGame; logoutGame(String groupId) below calls a separate service
     * method.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> logoutGame(RequestBody body) {
        return service().logoutGame(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> lorsaFenAnswer(String roomId, String questionId, String answerId) {
        return service().lorsaFenAnswer(roomId, questionId, answerId);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> lotteryByChat(String uuid) {
        return service().lotteryByChat(uuid);
    }

    @Override
    public Observable<ResponseWrapBean<ManVideoSourceBeans>> manVideoShowMeList(int type, String videoIds) {
        return service().manVideoShowMeList(type, videoIds);
    }

    @Override
    public Observable<ResponseWrapBean<MessageTranslateVoiceBean>> messageTranslateVoice(String translateId) {
        return service().messageTranslateVoice(translateId);
    }

    /**
     * toUserId comes before msg; both are Strings, so only their position distinguishes them.
     */
    @Override
    public Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(String toUserId, String msg) {
        return service().onTransLanguageText(toUserId, msg);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> openAlarmClock(int isShow) {
        return service().openAlarmClock(isShow);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> privilegeTips(String tipType) {
        return service().privilegeTips(tipType);
    }

    @Override
    public Observable<ResponseWrapBean<QABean>> qA() {
        return service().qA();
    }

    /**
     * params is the caller's JsonObject, sent as built, and the reply is an untyped JsonObject
     * read by key.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> redPacketCreate(JsonObject params) {
        return service().redPacketCreate(params);
    }

    @Override
    public Observable<ResponseWrapBean<RedPacketDetailBean>> redPacketDetail(String redPacketId) {
        return service().redPacketDetail(redPacketId);
    }

    @Override
    public Observable<ResponseWrapBean<GoldRedPacketResultBean>> redPacketGoldPig(String channelId, String networkId) {
        return service().redPacketGoldPig(channelId, networkId);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> redPacketRob(String p0) {
        return service().redPacketRob(p0);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> refuseJoinLorsaFen(String id) {
        return service().refuseJoinLorsaFen(id);
    }

    /**
     * The eight arguments mix Strings and ints (index, sub, screenType); elapsedTime and screenId
     * are Strings, so numeric values are formatted by the caller.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> reportUser(String k, String k1, String k2, int index, int sub, String elapsedTime, String screenId, int screenType) {
        return service().reportUser(k, k1, k2, index, sub, elapsedTime, screenId, screenType);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> savePayLog() {
        return service().savePayLog();
    }

    /**
     * Returns GifData without a ResponseWrapBean, like hotGif; req is forwarded as given.
     */
    @Override
    public Observable<GifData> searchGifByKeyword(Map<String, Object> req) {
        return service().searchGifByKeyword(req);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> sendCarTips(String toUserId, String name, String dressUpId) {
        return service().sendCarTips(toUserId, name, dressUpId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> sendGreeting(String greeting) {
        return service().sendGreeting(greeting);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> sendInviteCard(String userId) {
        return service().sendInviteCard(userId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> sendInviteMessage(String accid, String content) {
        return service().sendInviteMessage(accid, content);
    }

    /**
     * Ten positional arguments, seven of them Strings; two swapped Strings still compile, so check
     * the order against the service declaration.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(String p0, boolean flag, String userId, String goodId, int num, String all, int p6, String de, String moneyType, String friendNick) {
        return service().sendKnapsackGiftV2(p0, flag, userId, goodId, num, all, p6, de, moneyType, friendNick);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> sendQuickReply(RequestBody param) {
        return service().sendQuickReply(param);
    }

    /**
     * GroupId, type and user_id are three Strings whose order is enforced only by position.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> setGroupIndentity(String GroupId, String type, String user_id) {
        return service().setGroupIndentity(GroupId, type, user_id);
    }

    /**
     * targetCustId precedes nickName, and the result is typed as SetRemarkName rather than Object.
     */
    @Override
    public Observable<ResponseWrapBean<SetRemarkName>> setRemark(String targetCustId, String nickName) {
        return service().setRemark(targetCustId, nickName);
    }

    /**
     * RequestBody form of tacitUnderstandTest; the five-argument overload at the end of the class
     * returns the same GameSameQuestionAnswer type.
     */
    @Override
    public Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(RequestBody body) {
        return service().tacitUnderstandTest(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> temporaryDestroy(String userId) {
        return service().temporaryDestroy(userId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> temporarySelect(String taskId, String p1) {
        return service().temporarySelect(taskId, p1);
    }

    @Override
    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        return service().tencentCosSecret();
    }

    @Override
    public Observable<ResponseWrapBean<TrendsBean>> trendsDetail(String feed_id) {
        return service().trendsDetail(feed_id);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> unfollowsUser(String toUserId) {
        return service().unfollowsUser(toUserId);
    }

    /**
     * The wrapped value is a String, unlike the Object results of most calls here.
     */
    @Override
    public Observable<ResponseWrapBean<String>> uploadXFFY(String path, String voiceText) {
        return service().uploadXFFY(path, voiceText);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> useAutoChat() {
        return service().useAutoChat();
    }

    /**
     * RequestBody overload; userAllInfo(String from, String toUserId) further down is a separate
     * service call with the same UserDetailsInfoBean result.
     */
    @Override
    public Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(RequestBody body) {
        return service().userAllInfo(body);
    }

    @Override
    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String user_id) {
        return service().userBaseInfo(user_id);
    }

    /**
     * userWallet and userGold both return WalletBean but forward to two different service methods,
     * so switching a caller between them changes the request sent.
     */
    @Override
    public Observable<ResponseWrapBean<WalletBean>> userWallet() {
        return service().userWallet();
    }

    @Override
    public Observable<ResponseWrapBean<VpMenu>> vpMenu(String type) {
        return service().vpMenu(type);
    }

    @Override
    public Observable<ResponseWrapBean<VideoSourceBean>> womanVideoShowMe(String userId) {
        return service().womanVideoShowMe(userId);
    }

    @Override
    public Observable<ResponseWrapBean<List<PrivilegeGiftItem>>> privilegeGifts() {
        return service().privilegeGifts();
    }

    /**
     * quantity and giftType are ints and unitPriceGold a String, so a price is formatted by the
     * caller before this call.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> sendKnapsackGift(String prizeId, boolean direct, String toUserId, String giftSource, int quantity, String unitPriceGold, int giftType, String chatId) {
        return service().sendKnapsackGift(prizeId, direct, toUserId, giftSource, quantity, unitPriceGold, giftType, chatId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> seal(String pwd, String sourceUserId, int giftCategory, String chatId, String unitPriceGold, String sealName) {
        return service().seal(pwd, sourceUserId, giftCategory, chatId, unitPriceGold, sealName);
    }

    @Override
    public Observable<ResponseWrapBean<GiftCount>> giftCount(String sourceUserId, String giftId) {
        return service().giftCount(sourceUserId, giftId);
    }

    /**
     * page, pageSize and type are ints forwarded without bounds checks; a zero or negative page
     * reaches the service as is.
     */
    @Override
    public Observable<ResponseWrapBean<List<SealItem>>> sealList(int page, int pageSize, int type) {
        return service().sealList(page, pageSize, type);
    }

    @Override
    public Observable<ResponseWrapBean<List<GiftItem>>> giftList(int sealType) {
        return service().giftList(sealType);
    }

    /**
     * All eight parameters are Strings, so a count or flag is passed as text and the compiler
     * cannot catch two swapped arguments.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> giftSend(String sourceUserId, String giftId, String toUserId, String num, String grantType, String unitPriceGold, String chatId, String isFree) {
        return service().giftSend(sourceUserId, giftId, toUserId, num, grantType, unitPriceGold, chatId, isFree);
    }

    /**
     * toUserIds is forwarded as the same List; an empty list is not short-circuited here.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> sendSpecialGift(int type, String groupId, List<String> toUserIds, int num) {
        return service().sendSpecialGift(type, groupId, toUserIds, num);
    }

    /**
     * url and body are forwarded unchanged; the url is neither prefixed nor checked here.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> requestByUrl(String url, RequestBody body) {
        return service().requestByUrl(url, body);
    }

    /**
     * An empty accountIds list still reaches the service; nothing here returns early.
     */
    @Override
    public Observable<ResponseWrapBean<List<ConversationOnlineBean>>> getConversationOnline(List<String> accountIds) {
        return service().getConversationOnline(accountIds);
    }

    @Override
    public Observable<ResponseWrapBean<List<UnAnsweredConversation>>> getUnAnsweredConversation(String userId) {
        return service().getUnAnsweredConversation(userId);
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<UserLove>>> userLove(int sex, int type) {
        return service().userLove(sex, type);
    }

    @Override
    public Observable<ResponseWrapBean<List<IndexTopBean>>> homeTab(int module) {
        return service().homeTab(module);
    }

    @Override
    public Observable<ResponseWrapBean<TomorrowStar>> yesterdayStarIncome() {
        return service().yesterdayStarIncome();
    }

    @Override
    public Observable<ResponseWrapBean<LookMeBean>> lookMeData() {
        return service().lookMeData();
    }

    @Override
    public Observable<ResponseWrapBean<DayRecommendDetail>> dayRecommendDetails() {
        return service().dayRecommendDetails();
    }

    /**
     * giftCategory is the only int among the four arguments; the three Strings around it are
     * ordered only by position.
     */
    @Override
    public Observable<ResponseWrapBean<SealRealTimeInfoBean>> sealRealTimeInfo(String userId, String toUserId, int giftCategory, String id) {
        return service().sealRealTimeInfo(userId, toUserId, giftCategory, id);
    }

    /**
     * Arguments go on by position, so these local names don't rename the service's parameters;
     * MainModel names these same three positions type, pageSize and page.
     */
    @Override
    public Observable<ResponseWrapBean<ArrayList<FriendsBean>>> getFriendsFollowsFans(int sex, int type, int page) {
        return service().getFriendsFollowsFans(sex, type, page);
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<IntimateBean>>> onLoadIntimateRecent(RequestBody body) {
        return service().onLoadIntimateRecent(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> cancelFollow(String toUserId) {
        return service().cancelFollow(toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> exitGroupChat(RequestBody body) {
        return service().exitGroupChat(body);
    }

    /**
     * from precedes toUserId, and both are Strings; the RequestBody overload above reaches a
     * different service method.
     */
    @Override
    public Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(String from, String toUserId) {
        return service().userAllInfo(from, toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<PrivacySettingBean>> privacySetting() {
        return service().privacySetting();
    }

    @Override
    public Observable<ResponseWrapBean<StarLevelBean>> starLevel() {
        return service().starLevel();
    }

    @Override
    public Observable<ResponseWrapBean<WalletBean>> userGold() {
        return service().userGold();
    }

    @Override
    public Observable<ResponseWrapBean<List<CallRecord>>> callRecords(int page, int roleType) {
        return service().callRecords(page, roleType);
    }

    /**
     * Four-argument callUser, the form MainModel also exposes; it reaches a different service
     * method from the seven-argument overload.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> callUser(String userId, String type, String consumeGrade, String requestId) {
        return service().callUser(userId, type, consumeGrade, requestId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> setChatUp(int status) {
        return service().setChatUp(status);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> inviteToTeam(RequestBody body) {
        return service().inviteToTeam(body);
    }

    /**
     * The (String, int) form returns JsonObject, unlike the RequestBody form's Object.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> addCommonWords(String text, int type) {
        return service().addCommonWords(text, type);
    }

    /**
     * The four Strings are forwarded in order; swapping id, targetId or subOrderId still compiles.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> confirmHeart(String id, String targetId, String subOrderId, String bu) {
        return service().confirmHeart(id, targetId, subOrderId, bu);
    }

    /**
     * Returns GroupChatData, not the GroupEnterChatBean of the RequestBody overload; pageType and
     * idType are ints.
     */
    @Override
    public Observable<ResponseWrapBean<GroupChatData>> enterGroupChat(String userId, String content, String pageId, int pageType, int idType) {
        return service().enterGroupChat(userId, content, pageId, pageType, idType);
    }

    @Override
    public Observable<ResponseWrapBean<GroupType>> getGroupType(String groupId) {
        return service().getGroupType(groupId);
    }

    /**
     * status is a boxed Integer, so null compiles and is forwarded as is.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> likeOrDisLike(String toUserId, Integer status) {
        return service().likeOrDisLike(toUserId, status);
    }

    /**
     * Of the eight arguments, emojiVoiceIdList is a List of Integer and songName and vmPageType
     * are ints, while the rest are Strings forwarded in order.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> submitAppraise(String content, String pageId, List<Integer> emojiVoiceIdList, int songName, String pageType, int vmPageType, String group, String songIds) {
        return service().submitAppraise(content, pageId, emojiVoiceIdList, songName, pageType, vmPageType, group, songIds);
    }

    /**
     * subOrderId and offeredId are ints; userId, otherId and key are Strings whose order is
     * enforced only by position.
     */
    @Override
    public Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(String userId, String otherId, int subOrderId, String key, int offeredId) {
        return service().tacitUnderstandTest(userId, otherId, subOrderId, key, offeredId);
    }

    /**
     * String form of getCheckIsGame, distinct from the RequestBody form above.
     */
    @Override
    public Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(String content) {
        return service().getCheckIsGame(content);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> logoutGame(String groupId) {
        return service().logoutGame(groupId);
    }

    /**
     * String form of isLike; the RequestBody form above calls a separate service method.
     */
    @Override
    public Observable<ResponseWrapBean<SelectLikeBean>> isLike(String toUserId) {
        return service().isLike(toUserId);
    }
}
