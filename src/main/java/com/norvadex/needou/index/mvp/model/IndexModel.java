/*
 * Turns each index-page data request into a Retrofit call. index() and api() fetch the two service
 * interfaces from the repository manager on every use. Methods with parameters first pack their
 * arguments into a JsonObject sent through json(), and every method returns the service's
 * Observable as it is. No request is sent until the caller subscribes, and errors reach that
 * subscriber as they are. mGson and mApplication are filled by IndexModel_Factory after
 * construction and set back to null in onDestroy.
 */
package com.norvadex.needou.index.mvp.model;

import android.app.Application;

import app.net.response.ApiService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.needou.commonsdk.model.CharmLevelBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.NewIndexTopBean;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.VoiceUser;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.expose.net.entity.ResponseArrayWrapBean;
import com.norvadex.needou.index.mvp.model.entity.ClipGiftBean;
import com.norvadex.needou.index.mvp.model.entity.IndexBanner;
import com.norvadex.needou.index.mvp.model.entity.NewcomerTaskBean;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.index.mvp.model.entity.VPUserBean;

import index.injection.source.IndexDataSource;
import index.net.api.IndexService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页的数据: 首页自己的接口走 IndexService, 与别的页面共用的走 ApiService。
 * 参数按调用方传入的顺序写进请求 (见 IndexContentFragment / IndexUserNearFragment 的调用)。
 */
public class IndexModel extends BaseModel implements IndexDataSource {

    /**
     * 由 IndexModel_Factory 在构造之后设置
     */
    public Gson mGson;
    /**
     * Null until the factory sets it after the constructor, and null again after onDestroy.
     */
    public Application mApplication;

    public IndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Fetched on each call, so the model holds no reference to the service.
     */
    private IndexService index() {
        return mRepositoryManager.obtainRetrofitService(IndexService.class);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * OkHttp encodes the string as UTF-8 because the media type names no charset.
     */
    private static RequestBody json(JsonObject object) {
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }

    @Override
    public Observable<ResponseWrapBean<ExclusiveGreetingSimple>> getExclusiveGreetingSimple() {
        // Methods without parameters forward straight to the service and send no body.
        return api().getExclusiveGreetingSimple();
    }

    @Override
    public Observable<ResponseWrapBean<IndexBanner>> getIndexBanner() {
        return index().getIndexBanner();
    }

    @Override
    public Observable<ResponseWrapBean<List<ClipGiftBean>>> getClipGifts() {
        return index().getClipGifts();
    }

    /**
     * 新人列表: 调用方传 (最小年龄, 最大年龄, 0, 1, 页码, 每页条数)
     */
    @Override
    public Observable<ResponseArrayWrapBean<ArrayList<UserNearBean>>> getNewUser(int minAge, int maxAge, int isVerify, int type, int page, int size) {
        // Worked example: a call (18, 30, 0, 1, 2, 20) sends min_age 18, max_age 30, is_verify 0,
        // type 1, page 2 and size 20. The keys are snake_case and must match the server exactly.
        JsonObject body = new JsonObject();
        body.addProperty("min_age", minAge);
        body.addProperty("max_age", maxAge);
        body.addProperty("is_verify", isVerify);
        body.addProperty("type", type);
        body.addProperty("page", page);
        body.addProperty("size", size);
        // The answer is typed as a ResponseArrayWrapBean, unlike most methods here, which use
        // ResponseWrapBean.
        return index().newUsers(json(body));
    }

    /**
     * 推荐列表: 调用方传 (类型, 页码, 每页条数, 经度, 纬度, 地区, 性别, 搜索的 ID, 只看认证, 翻页时间,
     * 国家码, 自选城市, 自选国家, 最小年龄, 最大年龄, 风控 token, 极验 token)
     */
    @Override
    public Observable<ResponseWrapBean<VPUserBean>> userVpRecommend(int type, int page, int size, String lng, String lat, String area, int sex, String keyword, int isVerify, String time,
                                                                    String countryCode, String customCity, String customCountry, int minAge, int maxAge, String token, String geeToken) {
        // A null String argument is added as JSON null and still appears in the body, because
        // JsonObject.toString writes nulls.
        JsonObject body = new JsonObject();
        // The seventeen arguments map one to one onto seventeen keys, which mix snake_case
        // (min_age, is_verify) with camelCase (countryCode, geeToken). Adding a parameter means
        // adding its key here and its position in every caller.
        body.addProperty("type", type);
        body.addProperty("page", page);
        body.addProperty("size", size);
        body.addProperty("lng", lng);
        body.addProperty("lat", lat);
        body.addProperty("area", area);
        body.addProperty("sex", sex);
        body.addProperty("keyword", keyword);
        body.addProperty("is_verify", isVerify);
        body.addProperty("time", time);
        body.addProperty("countryCode", countryCode);
        body.addProperty("customCity", customCity);
        body.addProperty("customCountry", customCountry);
        body.addProperty("min_age", minAge);
        body.addProperty("max_age", maxAge);
        body.addProperty("token", token);
        body.addProperty("geeToken", geeToken);
        return index().listUsersV2(json(body));
    }

    /**
     * 附近的人: 调用方传 (页码, 每页条数, 性别, 只看认证, 翻页时间, 自选省份, 自选城市, 最小年龄, 最大年龄,
     * 风控 token, 极验 token); 省份与城市用推荐列表的 customCountry / customCity 送出
     */
    @Override
    public Observable<ResponseArrayWrapBean<ArrayList<UserNearBean>>> userNear(int page, int size, int sex, int isVerify, long time, String province, String city,
                                                                         int minAge, int maxAge, String token, String geeToken) {
        // Here time is a long, while userVpRecommend takes it as a String, so it goes out as a
        // JSON number rather than as text.
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("size", size);
        body.addProperty("sex", sex);
        body.addProperty("is_verify", isVerify);
        body.addProperty("time", time);
        body.addProperty("customCountry", province);
        body.addProperty("customCity", city);
        body.addProperty("min_age", minAge);
        body.addProperty("max_age", maxAge);
        body.addProperty("token", token);
        body.addProperty("geeToken", geeToken);
        return index().nearPeople(json(body));
    }

    @Override
    public Observable<ResponseWrapBean<List<NewcomerTaskBean>>> taskDetail() {
        return index().taskDetail();
    }

    @Override
    public Observable<ResponseWrapBean<CharmLevelBean>> charmLevel() {
        return api().charmLevel();
    }

    @Override
    public Observable<ResponseWrapBean<StarLevelBean>> starLevel() {
        return api().starLevel();
    }

    @Override
    public Observable<ResponseWrapBean<UserCache>> getUserInfo(String userId) {
        return api().userBaseInfo(userId);
    }

    @Override
    public Observable<ResponseWrapBean<InvitePopupBean>> invitePopup() {
        return index().invitePopup();
    }

    @Override
    public Observable<ResponseWrapBean<UserMissionHint>> missionInfo() {
        return api().missionInfo();
    }

    @Override
    public Observable<ResponseWrapBean<List<NewIndexTopBean>>> advertHomeHeadList(int model) {
        // model and locationID go to the service as plain arguments, not inside a JSON body.
        return api().advertHomeHeadList(model);
    }

    @Override
    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int locationID) {
        return api().advertList(locationID);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> serach(String keyword) {
        // The method name serach is kept as it stands; it forwards the keyword to
        // IndexService.search.
        return index().search(keyword);
    }

    /**
     * 心动信号: status 1 开启 2 关闭, type 是开启时选的类型
     */
    @Override
    public Observable<ResponseWrapBean<Object>> setHeart(int status, String type) {
        // Worked example: setHeart(2, null) sends status 2, with type as JSON null.
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("type", type);
        return api().setHeart(json(body));
    }

    /**
     * 男用户搭讪, source 是入口 (如 "homePage")
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> accordChatUp(String userId, String source) {
        // The third argument is always an empty string here, so callers cannot set it through this
        // method.
        return api().accordChatUp(userId, source, "");
    }

    @Override
    public Observable<ResponseWrapBean<List<DatingBean>>> getDatingList(int page, int size) {
        return api().getDatingList(page, size);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> refuseVoice() {
        // Forwards to refuseLorsaFen, whose name differs from this method's name.
        return api().refuseLorsaFen();
    }

    @Override
    public Observable<ResponseWrapBean<VoiceUser>> checkLorsaFen() {
        return api().checkLorsaFen();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> likeOrDisLike(String userId, Integer action) {
        // action is boxed, so a null Integer is written as status null instead of failing here.
        JsonObject body = new JsonObject();
        body.addProperty("toUserId", userId);
        body.addProperty("status", action);
        return api().likeOrDisLike(json(body));
    }

    @Override
    public Observable<ResponseWrapBean<Object>> girlChatup(String userId) {
        return api().girlChatup(userId);
    }

    @Override
    public void onDestroy() {
        // Clears the injected references after the base class's own teardown, so any later use of
        // them sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
