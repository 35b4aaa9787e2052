/*
 * Declares the video-show network calls, each returning an RxJava Observable that emits a
 * ResponseWrapBean around the typed payload. The calls cover the user's own video list with
 * paging, uploading, setting a default and deleting videos, likes, call and chat-up requests, a
 * browse list filtered by sex, age and region, user info, and Tencent COS credentials. Calls whose
 * response body carries no typed data use ResponseWrapBean<Object>.
 */
package app.videoshow.api;

import app.framework.core.mvp.BaseApiService;

import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.UserCache;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface VideoShowService extends BaseApiService {

    /**
     * pageNum and pageSize select one page of the user's own videos.
     */
    Observable<ResponseWrapBean<ArrayList<VideoSourceBean>>> videoShowMeList(int pageNum, int pageSize);


    /**
     * Takes a duration plus the video and cover values as strings; the response body is untyped.
     */
    Observable<ResponseWrapBean<Object>> uploadVideoShowAndCover(int time, String vedios, String covers);

    Observable<ResponseWrapBean<Object>> videoShowSetDefault(int videoId);


    Observable<ResponseWrapBean<Object>> deleteVideoShow(int videoId);


    Observable<ResponseWrapBean<CallChargeData>> getCallGold(String url);


    Observable<ResponseWrapBean<Object>> likeOrDisLike(String videoId, Integer status, int type, String userId, String source);


    Observable<ResponseWrapBean<Object>> callUser(String url, String userId, String rtcChannel, String rtcType, String roomId, String sign, String source);


    Observable<ResponseWrapBean<Object>> girlChatup(String url, String riskType
            , String chatupId, String chatupContent);


    /**
     * Same paging as videoShowMeList, narrowed by sex, age and region; the result is a single
     * ManVideoSourceBeans rather than a list.
     */
    Observable<ResponseWrapBean<ManVideoSourceBeans>> manVideoShowMeList(int pageNum, int pageSize, int sex, String url, String age, String region);

    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();



    Observable<ResponseWrapBean<UserCache>> getUserInfo(String url);


    /**
     * The response is a raw JsonObject rather than a typed bean, so callers read its fields
     * themselves.
     */
    Observable<ResponseWrapBean<JsonObject>> accordChatUp(String uid,
                                                          String chatupContent,
                                                          String chatWay
            ,String source
            ,String chatUserId
            ,String videoId);

}
