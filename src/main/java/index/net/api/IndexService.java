/*
 * Declares the Retrofit endpoints of the index module. Each method maps to one POST path and
 * returns an RxJava Observable that performs the request when subscribed. Four calls send a
 * caller-built RequestBody, two send form fields, and five send an empty POST.
 */
package index.net.api;

import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.net.entity.ResponseArrayWrapBean;
import com.norvadex.needou.index.mvp.model.entity.ClipGiftBean;
import com.norvadex.needou.index.mvp.model.entity.HeadBeat;
import com.norvadex.needou.index.mvp.model.entity.IndexBanner;
import com.norvadex.needou.index.mvp.model.entity.NewcomerTaskBean;
import com.norvadex.needou.index.mvp.model.entity.UserInfoBean;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.index.mvp.model.entity.VPUserBean;
import com.norvadex.needou.index.mvp.model.entity.VoiceEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IndexService {

    /**
     * The public modifier changes nothing, because interface methods are public anyway. This call
     * sends an empty POST.
     */
    @POST("/gift/hand-gift")
    public Observable<ResponseWrapBean<List<ClipGiftBean>>> getClipGifts();


    @POST("/user/list-banner")
    Observable<ResponseWrapBean<IndexBanner>> getIndexBanner();

    /**
     * Retrofit sends the given RequestBody as is, so the caller decides both the payload and its
     * media type.
     */
    @POST("/spring/recommond/new_users")
    Observable<ResponseArrayWrapBean<ArrayList<UserNearBean>>> newUsers(@Body RequestBody request);

    @POST("/user/list-v2")
    Observable<ResponseWrapBean<VPUserBean>> listUsersV2(@Body RequestBody request);

    @FormUrlEncoded
    @POST("/user/list")
    Observable<ResponseWrapBean<ArrayList<UserInfoBean>>> userList(
            @Field("type") int type,
            @Field("page") int page,
            @Field("size") int size,
            @Field("lng") String lng,
            @Field("lat") String lat,
            @Field("area") String area,
            @Field("sex") int sex,
            @Field("user_id") String user_id,
            @Field("is_verify") int is_verify,
            @Field("time") String time,
            @Field("countryCode") String countryCode,
            @Field("customCity") String customCity,
            @Field("customCountry") String customCountry);

    /**
     * Takes the same kind of caller-built RequestBody as newUsers and returns the same
     * array-wrapped list of UserNearBean.
     */
    @POST("/spring/recommond/near-people")
    Observable<ResponseArrayWrapBean<ArrayList<UserNearBean>>> nearPeople(@Body RequestBody request);

    @POST("/spring/user/heartbeat/v2")
    Observable<ResponseWrapBean<HeadBeat>> heartbeat(@Body RequestBody request);

    @POST("/user/task-detail")
    Observable<ResponseWrapBean<List<NewcomerTaskBean>>> taskDetail();

    //语音匹配检查
    @POST("/voice-match/check-match")
    Observable<ResponseWrapBean<VoiceEntity>> checkLorsaFen();

    /**
     * 邀请弹框
     */
    @POST("spring/friend/invite_popups")
    Observable<ResponseWrapBean<InvitePopupBean>> invitePopup();

    /**
     * 按 ID 搜索用户
     */
    @FormUrlEncoded
    @POST("/user/search")
    Observable<ResponseWrapBean<Object>> search(@Field("keyword") String keyword);
}
