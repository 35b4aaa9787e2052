/*
 * Data layer for the feed (trend) screens: most methods obtain a Retrofit service, TrendApi or
 * ApiService, from the inherited repository manager on each call, start one request and return its
 * Observable for the caller to subscribe to. Several methods pack their arguments into a Gson
 * JsonObject and send it as an application/json RequestBody, while others pass arguments straight
 * to the service method. The Gson and Application fields are filled by member injection after
 * construction and set to null in onDestroy. No state is shared between requests, so the methods
 * can be called in any order.
 */
package com.norvadex.needou.trend.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import lib.feature.sdk.trend.mvp.contract.TrendDetailModel;
import app.net.response.ApiService;
import app.trend.api.TrendApi;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.thirty.alioss.AliOssSecret;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.VideoBean;
import com.norvadex.needou.expose.model.gift.PackagePreInitConfig;
import com.norvadex.needou.expose.net.entity.CommonWords;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentWrap;
import com.norvadex.needou.trend.mvp.model.entity.PhonographTopic;
import com.norvadex.needou.trend.mvp.model.entity.TrendNoticeBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 如果你需要跟服务器交互或者需要其他数据的操作, 请运行对应的方法
 */
public class MainModel extends BaseModel implements TrendDetailModel {

    /**
     * Set by the members injector after the constructor runs and nulled in onDestroy; the request
     * builders below create their own Gson rather than reading this field.
     */
    public Gson mGson;
    /**
     * Injected the same way as mGson and cleared in onDestroy; no request method here reads it.
     */
    public Application mApplication;

    /**
     * Only the repository manager arrives through the constructor; the base class exposes it as
     * mRepositoryManager, which every request method uses to look up its service.
     */
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Takes no arguments and returns the rule text as a raw JsonObject, so callers read fields by
     * name rather than through a typed bean.
     */
    public Observable<ResponseWrapBean<JsonObject>> dynamicRuleText() {

        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .loadDynamicRules();
    }

    public Observable<ResponseWrapBean<Object>> addCommonWords(String content,  int type) {
        return null;
    }

    public Observable<ResponseWrapBean<List<CommonWords>>> getCommonWords(int page, String cType) {
        return null;
    }

    /**
     * Fetches storage credentials from TrendApi with no request body; tencentCosSecret below does
     * the same for the other storage provider.
     */
    @Override
    public Observable<ResponseWrapBean<AliOssSecret>> getAliOssSecret() {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .getAliOssSecret();
    }

    @Override
    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .tencentCosSecret();
    }

    /**
     * All six arguments go into one JSON body under snake_case keys; for example userId "u1",
     * lastId "x", type 0, page 2, size 20, subject 3 gives
     * {"user_id":"u1","last_id":"x","type":0,"page":2,"size":20,"subject":3}, and a null String is
     * written as JSON null.
     */
    @Override
    public Observable<ResponseWrapBean<ArrayList<TrendsBean>>> trendsList(String userId,String lastId, int type, int page,int size,int subject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id",userId);
        jsonObject.addProperty("last_id",lastId);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("page",page);
        jsonObject.addProperty("size",size);
        jsonObject.addProperty("subject",subject);

        // The body is the object's compact string form, labelled with the JSON media type so the
        // server parses it as JSON.
        RequestBody feedTypeBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .loadFeedList(feedTypeBody);
    }

    /**
     * The keys sent depend on cType: 1 adds imgs, 2 adds video, 4 adds the five vroom fields, and
     * any other value sends only the common fields. imgs and video are serialised to JSON text
     * first and stored as string values, so the server receives for example "video":"{...}" rather
     * than a nested object. The request goes to ApiService.addFeed, not TrendApi.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> feedAdd(int subject,int cType, String content, String voiceUri, String positionString,VideoBean videoBean, List<ImageBean> imageBeanList,String voiceTime,String lat,String lng,String giftId, String msg, String playRecords,String vroomID,String vroomAvatar,String vroomOwner,String vroomTitle,String vroomDesc,int isOnLiveStatus,int topic) {

        JsonObject feedAddJsonObject=new JsonObject();
        // The subject key is left out entirely when subject is zero or negative, rather than sent
        // with that value.
        if(subject>0)
            feedAddJsonObject.addProperty("subject",subject);
        //1 普通图文动态； 2 视频动态；
        feedAddJsonObject.addProperty("c_type",cType);
        feedAddJsonObject.addProperty("content",content);
        // topicId is always sent, including 0.
        feedAddJsonObject.addProperty("topicId",topic);
        // Both voice keys hang on voiceTime alone: a non-empty voiceTime sends voice even if
        // voiceUri is null, while a null or empty voiceTime drops both.
        if (!TextUtils.isEmpty(voiceTime)){
            feedAddJsonObject.addProperty("voice",voiceUri);
            feedAddJsonObject.addProperty("voice_time",voiceTime);
        }
        feedAddJsonObject.addProperty("position",positionString);
        feedAddJsonObject.addProperty("lat",lat);
        feedAddJsonObject.addProperty("lng",lng);
        if (cType==1) {
            // A null image list serialises to the text null, which is still sent as a string under
            // imgs.
            feedAddJsonObject.addProperty("imgs", new Gson().toJson(imageBeanList));
        }else if (cType==2){

            feedAddJsonObject.addProperty("video", new Gson().toJson(videoBean));
        }else if (cType==4){

            feedAddJsonObject.addProperty("vroomID", vroomID);
            feedAddJsonObject.addProperty("vroomAvatar", vroomAvatar);
            feedAddJsonObject.addProperty("vroomOwner", vroomOwner);
            feedAddJsonObject.addProperty("vroomTitle", vroomTitle);
            feedAddJsonObject.addProperty("vroomDesc", vroomDesc);
        }
        // sendToFriend carries isOnLiveStatus unchanged for every cType.
        feedAddJsonObject.addProperty("sendToFriend",isOnLiveStatus);
        RequestBody feedAddBody = RequestBody.create(MediaType.parse("application/json"), feedAddJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .addFeed(feedAddBody);
    }

    /**
     * The text and target language pass straight to ApiService as arguments, with no JSON body
     * built here.
     */
    @Override
    public Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(String q, String to) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .onTransLanguageText(q,to);
    }

    /**
     * The event type and id are sent as a two-key JSON body, for example
     * {"eventType":1,"eventId":"abc"}.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> trendsClickEvent(int eventType, String eventId) {
        JsonObject trendsClickEventJsonObject=new JsonObject();
        trendsClickEventJsonObject.addProperty("eventType",eventType);
        trendsClickEventJsonObject.addProperty("eventId",eventId);
        RequestBody trendsClickEventBody = RequestBody.create(MediaType.parse("application/json"), trendsClickEventJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .recordClickEvent(trendsClickEventBody);
    }

    @Override
    public Observable<ResponseWrapBean<TrendsBean>> trendsDetail(String trendsId) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .trendsDetail(trendsId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> trendsDelete(String trendsId) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .trendsDelete(trendsId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> trendsLike(String trendsId, String userId) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .trendsLike(trendsId,userId);
    }

    /**
     * All four arguments pass through unchanged; nothing here checks whether the reply fields are
     * empty before sending.
     */
    @Override
    public Observable<ResponseWrapBean<CommentBean>> comment(String trendsId, String comment, String replyUserId, String replyId) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .comment(trendsId,comment,replyUserId,replyId);
    }

    /**
     * Paging values pass straight through as service arguments, unlike trendNotice, which wraps
     * them in a JSON body.
     */
    @Override
    public Observable<ResponseWrapBean<List<CommentBean>>> trendsCommentList(String trendsId, int page, int size) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .trendsCommentList(trendsId,page,size);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> commentDelete(String commentId) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .commentDelete(commentId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> commentLike(String trendsId, String userId) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .commentLike(trendsId,userId);
    }

    /**
     * Goes through ApiService rather than TrendApi, as do girlChatup, report, tacitUnderstandTest,
     * packagePreInitConfig and clipChatUp.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> accordChatUp(String userId, String type, String id) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .accordChatUp(userId,type,id);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> girlChatup(String userId) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .girlChatup(userId);
    }

    /**
     * The nine arguments are forwarded in declared order, and several share the String or int
     * type, so reordering them would still compile while sending values under the wrong
     * parameters.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> report(String type, String orientation, String reason, int isBlack, int diamond,String directDatingSid,String catapult,int catapultType,String directDatingChatID) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .report(type,orientation,reason,isBlack,diamond,directDatingSid,catapult,catapultType,directDatingChatID);
    }

    /**
     * randomTopic is sent under the key all, so 1 gives the body {"all":1}.
     */
    @Override
    public Observable<ResponseWrapBean<List<LoveSubjectBean>>> loveSubject(int randomTopic) {
        JsonObject loveSubjectJsonObject=new JsonObject();
        loveSubjectJsonObject.addProperty("all",randomTopic);
        RequestBody loveSubjectbody = RequestBody.create(MediaType.parse("application/json"), loveSubjectJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .loadLoveSubjects(loveSubjectbody);
    }

    /**
     * The second argument is sent under toUserId, and the step, question id and option go out as
     * separate keys in one JSON body to ApiService.
     */
    public Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(String userId, String tacitUnderstanding, int tacitUnderstandStep,
                                                                          String tacitUnderstandQuestionId, int tacitUnderstandOption) {
        JsonObject bindEmailJsonObject=new JsonObject();
        bindEmailJsonObject.addProperty("userId",userId);
        bindEmailJsonObject.addProperty("toUserId",tacitUnderstanding);
        bindEmailJsonObject.addProperty("tacitUnderstandStep",tacitUnderstandStep);
        bindEmailJsonObject.addProperty("tacitUnderstandQuestionId",tacitUnderstandQuestionId);
        bindEmailJsonObject.addProperty("tacitUnderstandOption",tacitUnderstandOption);
        RequestBody bindEmailbody = RequestBody.create(MediaType.parse("application/json"), bindEmailJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .tacitUnderstandTest(bindEmailbody);
    }

    /**
     * Only page and size are sent, for example {"page":1,"size":20}, to loadFriendNotices.
     */
    @Override
    public Observable<ResponseWrapBean<List<TrendNoticeBean>>> trendNotice(int page, int size) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page",page);
        jsonObject.addProperty("size",size);

        RequestBody feedTypeBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .loadFriendNotices(feedTypeBody);
    }

    @Override
    public Observable<ResponseWrapBean<PhonographTopic>> phonographTopic() {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).phonographTopic();
    }

    /**
     * voiceHeadPath is sent under the key title, and voiceTime goes as a number, so 15 gives
     * "voiceTime":15, while feedAdd sends voice_time as a string.
     */
    @Override
    public Observable<ResponseWrapBean<Boolean>> phonographSend(String voiceUrl, int voiceTime, String voiceHeadPath) {
        JsonObject onTransLanguageTextJsonObject=new JsonObject();
        onTransLanguageTextJsonObject.addProperty("voiceUrl",voiceUrl);
        onTransLanguageTextJsonObject.addProperty("voiceTime",voiceTime);
        onTransLanguageTextJsonObject.addProperty("title",voiceHeadPath);
        RequestBody onTransLanguageTextBody = RequestBody.create(MediaType.parse("application/json"), onTransLanguageTextJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .phonographSend(onTransLanguageTextBody);
    }

    /**
     * lastID passes through alongside page and size as a direct service argument, with no JSON
     * body.
     */
    @Override
    public Observable<ResponseWrapBean<PhonographCommentWrap>> phonographComments(int page, int size, String lastID) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .phonographComments(page,size,lastID);
    }

    /**
     * The body holds only the id, for example {"id":"p1"}.
     */
    @Override
    public Observable<ResponseWrapBean<Boolean>> phonographLike(String id) {
        JsonObject onTransLanguageTextJsonObject=new JsonObject();
        onTransLanguageTextJsonObject.addProperty("id",id);
        RequestBody onTransLanguageTextBody = RequestBody.create(MediaType.parse("application/json"), onTransLanguageTextJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .phonographLike(onTransLanguageTextBody);
    }

    /**
     * The id argument is renamed to phonographId in the body, and the other three keys keep their
     * parameter names.
     */
    @Override
    public Observable<ResponseWrapBean<PhonographCommentBean>> phonographReply(String id, String replyUserId, String comment, String replyId) {
        JsonObject onTransLanguageTextJsonObject=new JsonObject();
        onTransLanguageTextJsonObject.addProperty("phonographId",id);
        onTransLanguageTextJsonObject.addProperty("replyUserId",replyUserId);
        onTransLanguageTextJsonObject.addProperty("comment",comment);
        onTransLanguageTextJsonObject.addProperty("replyId",replyId);
        RequestBody onTransLanguageTextBody = RequestBody.create(MediaType.parse("application/json"), onTransLanguageTextJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .phonographReply(onTransLanguageTextBody);
    }

    /**
     * Both type and id go in the body, so the server receives which kind of item to delete
     * alongside its id.
     */
    @Override
    public Observable<ResponseWrapBean<Boolean>> phonographDelete(int type, String id) {
        JsonObject onTransLanguageTextJsonObject=new JsonObject();
        onTransLanguageTextJsonObject.addProperty("type",type);
        onTransLanguageTextJsonObject.addProperty("id",id);
        RequestBody onTransLanguageTextBody = RequestBody.create(MediaType.parse("application/json"), onTransLanguageTextJsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .phonographDelete(onTransLanguageTextBody);
    }

    @Override
    public Observable<ResponseWrapBean<PhonographBean>> phonographDetails(String id) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class)
                .phonographDetails(id);
    }

    public Observable<ResponseWrapBean<PackagePreInitConfig>> packagePreInitConfig() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .packagePreInitConfig();
    }
    /**
     * The base class's teardown runs first, then both injected fields are nulled; they stay null
     * unless member injection runs on this instance again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The id is forwarded to ApiService.sendHand, and the reply comes back as a raw JsonObject.
     */
    public Observable<ResponseWrapBean<JsonObject>> clipChatUp(String id) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .sendHand(id);
    }
}
