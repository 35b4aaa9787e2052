/*
 * Turns the video-show screens' calls into requests on the injected ApiService, each returning the
 * API's Observable unchanged. Query-style calls pass their arguments straight through, and the url
 * argument some of them take comes from the caller. Calls that post build a Gson JsonObject whose
 * keys are the parameter names, then send it through json as an application/json body.
 */
package com.norvadex.module_video_show.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.UserCache;

import java.util.ArrayList;

import app.net.response.ApiService;
import app.videoshow.api.VideoShowService;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The video-show screens' data: each call goes to the app's backend through ApiService, the
 * posted ones with a JSON body named as the call's parameters.
 */
public class VideoShowModel implements VideoShowService {
    /**
     * The only route to the backend; every method below returns one of its Observables.
     */
    public final ApiService api;
    public Gson mGson;
    public Application mApplication;

    public VideoShowModel(ApiService api) {
        this.api = api;
    }

    /**
     * Serialises the object to text and labels it application/json, so every posted call sends the
     * same kind of body.
     */
    private static RequestBody json(JsonObject object) {
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<VideoSourceBean>>> videoShowMeList(int pageNum, int pageSize) {
        return api.videoShowMeList(pageNum, pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> uploadVideoShowAndCover(int time, String vedios, String covers) {
        // The keys must match what the backend reads, so "vedios" is kept as it stands.
        JsonObject object = new JsonObject();
        object.addProperty("time", time);
        object.addProperty("vedios", vedios);
        object.addProperty("covers", covers);
        return api.putVideoShow(json(object));
    }

    /**
     * A single videoId key in the body names which show becomes the default.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> videoShowSetDefault(int videoId) {
        JsonObject object = new JsonObject();
        object.addProperty("videoId", videoId);
        return api.setVideoShowDefault(json(object));
    }

    /**
     * The same one-key body as videoShowSetDefault, sent to the delete endpoint instead.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> deleteVideoShow(int videoId) {
        JsonObject object = new JsonObject();
        object.addProperty("videoId", videoId);
        return api.deleteVideoShow(json(object));
    }

    @Override
    public Observable<ResponseWrapBean<CallChargeData>> getCallGold(String url) {
        return api.getCallPrice(url);
    }

    /**
     * status is a boxed Integer, so a caller may pass null; Gson's addProperty stores a null
     * Number as a JSON null.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> likeOrDisLike(String videoId, Integer status, int type, String userId, String source) {
        JsonObject object = new JsonObject();
        object.addProperty("videoId", videoId);
        object.addProperty("status", status);
        object.addProperty("type", type);
        object.addProperty("userId", userId);
        object.addProperty("source", source);
        return api.likeOrDisLike(json(object));
    }

    /**
     * The body carries six keys: toUserId, callType, callMode, scenes, videoShowId and videoCover.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> callUser(String toUserId, String callType, String callMode, String scenes, String videoShowId, String videoCover, String showUserId) {
        JsonObject object = new JsonObject();
        object.addProperty("toUserId", toUserId);
        object.addProperty("callType", callType);
        object.addProperty("callMode", callMode);
        object.addProperty("scenes", scenes);
        object.addProperty("videoShowId", videoShowId);
        object.addProperty("videoCover", videoCover);
        return api.startVideoCall(json(object));
    }

    /**
     * A pass-through: the url and the chat-up fields go to the API unchanged.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> girlChatup(String url, String riskType, String chatupId, String chatupContent) {
        return api.girlChatup(url, riskType, chatupId, chatupContent);
    }

    /**
     * Paging and the sex, age and region filters all go to the API unchanged.
     */
    @Override
    public Observable<ResponseWrapBean<ManVideoSourceBeans>> manVideoShowMeList(int pageNum, int pageSize, int sex, String url, String age, String region) {
        return api.manVideoShowMeList(pageNum, pageSize, sex, url, age, region);
    }

    /**
     * Asks the backend for Tencent COS credentials and takes no arguments.
     */
    @Override
    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        return api.tencentCosSecret();
    }

    @Override
    public Observable<ResponseWrapBean<UserCache>> getUserInfo(String url) {
        return api.userBaseInfo(url);
    }

    /**
     * A pass-through whose response is a raw JsonObject, which the caller must read itself.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> accordChatUp(String uid, String chatupContent, String chatWay, String source, String chatUserId, String videoId) {
        return api.accordChatUp(uid, chatupContent, chatWay, source, chatUserId, videoId);
    }
}
