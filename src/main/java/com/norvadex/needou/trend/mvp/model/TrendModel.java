/*
 * Network access for the trend features. Each method returns an RxJava Observable from a Retrofit
 * service, either TrendApi or ApiService, obtained through the MVPArms repository manager. Methods
 * take one of two shapes. Some hand their arguments straight to the service method. Others pack
 * them into a Gson JsonObject and send it as an application/json RequestBody. No method caches,
 * transforms or combines results: every response reaches the caller still wrapped in
 * ResponseWrapBean. The Gson and Application fields are filled in after construction by
 * TrendModel_MembersInjector and cleared again in onDestroy.
 */
package com.norvadex.needou.trend.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import app.modules.core.trend.mvp.contract.TrendModelContract;
import app.trend.api.TrendApi;
import app.net.response.ApiService;

import android.app.Application;

import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.CommonWords;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.model.entity.GreatListBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TrendModel extends BaseModel implements TrendModelContract {
    /**
     * Set by TrendModel_MembersInjector after the constructor returns, so it is null inside the
     * constructor, and onDestroy sets it back to null.
     */
    public Gson mGson;
    public Application mApplication;

    /**
     * Only the repository manager arrives through the constructor. BaseModel exposes it as
     * mRepositoryManager, which every request method uses to obtain its Retrofit service.
     */
    public TrendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseWrapBean<GreatListBean>> getGreatList(String lastId, int page, int size, int type) {
        // Plain pass-through: the four arguments reach TrendApi.getGreatList unchanged and no JSON
        // body is built, unlike the body-based methods below.
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).getGreatList(lastId, page, size,type);
    }

    public Observable<ResponseWrapBean<List<CommonWords>>> getCommonWords(int sex, String version) {
        JsonObject jsonObject = new JsonObject();
        // The version string travels under the short key "v" and sex as a JSON number, so the body
        // for sex 1 and version "2" reads {"sex":1,"v":"2"}.
        jsonObject.addProperty("sex", sex);
        jsonObject.addProperty("v", version);
        // Because the parsed media type names no charset, OkHttp's create(MediaType, String)
        // encodes the text as UTF-8 and adds a utf-8 charset to the content type; the same holds
        // for every body built this way in this class.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getCommonWords(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> likeOrDisLike(String otherUserId, Integer status) {
        JsonObject jsonObject = new JsonObject();
        // The other user's id is sent under the key "toUserId". Status is a boxed Integer, and
        // Gson writes a null status as JSON null rather than leaving the key out.
        jsonObject.addProperty("toUserId", otherUserId);
        jsonObject.addProperty("status", status);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).likeOrDisLike(body);
    }

    @Override
    public Observable<ResponseWrapBean<List<TopicSubjectBean>>> getTopics() {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).loadTopics();
    }

    @Override
    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int advertPosition) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).advertList(advertPosition);
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<TrendsBean>>> trendsList(int topicId, String userId, String lastId, int type, int page, int size) {
        JsonObject jsonObject = new JsonObject();
        // Keys mix camelCase (topicId) and snake_case (user_id, last_id). The body is built from
        // these literal names, so renaming one changes what the server receives. A null userId or
        // lastId is written as JSON null.
        jsonObject.addProperty("topicId", topicId);
        jsonObject.addProperty("user_id",userId);
        jsonObject.addProperty("last_id",lastId);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("size", size);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // All six filters go in one JSON body to TrendApi.loadFeedList, whereas getGreatList
        // passes its paging values as separate arguments.
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).loadFeedList(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> girlChatup(String chatUpId) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).girlChatup(chatUpId);
    }

    public Observable<ResponseWrapBean<JsonObject>> clipChatUp(String chatUpId) {
        // Forwards to ApiService.sendHand. The result is an untyped JsonObject that the caller has
        // to read by field name.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendHand(chatUpId);
    }

   @Override
    public Observable<ResponseWrapBean<JsonObject>> accordChatUp(String userId, String chatUpId, String typeId) {
        // The three ids pass through unchanged, in the same order, with no body built.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).accordChatUp(userId, chatUpId, typeId);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> sendGift(String giftId, String toUserId, String giftNum) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).sendGift(giftId,toUserId,giftNum);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> trendsLike(String obj_id, String from) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).trendsLike(obj_id, from);
    }

    @Override
    public Observable<ResponseWrapBean<CommentBean>> comment(String trendId, String comment, String to, String from) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).comment(trendId,comment,to,from);
    }

    @Override
    public Observable<ResponseWrapBean<List<LoveSubjectBean>>> loveSubject(int all) {
        JsonObject jsonObject = new JsonObject();
        // The int is sent as a JSON number under the single key "all", so a call with 1 produces
        // {"all":1}.
        jsonObject.addProperty("all", all);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).loadLoveSubjects(body);
    }

    @Override
    public Observable<ResponseWrapBean<Boolean>> phonographLike(String id) {
        JsonObject jsonObject = new JsonObject();
        // Wraps the one id in a single-field JSON body rather than passing it as a plain argument
        // as trendsLike and trendsDelete do.
        jsonObject.addProperty("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).phonographLike(body);
    }

    @Override
    public Observable<ResponseWrapBean<List<String>>> phonographMusic() {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).phonographMusic();
    }

    @Override
    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String targetId) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).userBaseInfo(targetId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> trendsClickEvent(int eventType, String eventId) {
        JsonObject jsonObject = new JsonObject();
        // Both values go in one body to TrendApi.recordClickEvent; eventType is sent as a number
        // and eventId as a string.
        jsonObject.addProperty("eventType", eventType);
        jsonObject.addProperty("eventId", eventId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).recordClickEvent(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> trendsDelete(String obj_id) {
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).trendsDelete(obj_id);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> report(String from, String to, String reason, int type, int objectType, String objectId, String objectUrl, int themeType) {
        // Appends an empty string as a ninth argument that callers of report have no way to set;
        // the other eight pass through in order.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).report(from, to, reason, type, objectType, objectId, objectUrl, themeType,"");
    }

    @Override
    public Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(String text, String toLanguageText) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).onTransLanguageText(text, toLanguageText);
    }

    public Observable<ResponseWrapBean<Object>> followUser(String userId, String followId) {
        // Sends both ids to ApiService.followFeed, so the method name here and the service method
        // name differ.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).followFeed(userId, followId);
    }

    @Override
    public Observable<ResponseWrapBean<UserSignBean>> getUserSign() {
        // Takes no arguments and calls TrendApi.getSignlist.
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).getSignlist();
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<TrendsBean>>> getNearbyTrends(int page,int pageSize){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", page);
        // The parameter pageSize is sent under the key "size", the same key trendsList uses, so
        // page 2 with pageSize 20 becomes {"page":2,"size":20}.
        jsonObject.addProperty("size", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).loadNearDynamics(body);
    }

    public Observable<ResponseWrapBean<Object>> addCommonWords(String content, int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        // The int parameter named type is sent under the key "isChatUp", so the server sees it
        // only by that name.
        jsonObject.addProperty("isChatUp", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addCommonWords(body);
    }

    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret(){
        return mRepositoryManager.obtainRetrofitService(ApiService.class).tencentCosSecret();
    }
    @Override
    public void onDestroy() {
        // Runs BaseModel's own cleanup first, then drops both injected references, so any later
        // read of mGson or mApplication on this instance returns null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
