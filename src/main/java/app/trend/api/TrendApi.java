/*
 * Declares the HTTP calls for the feed, its comments and likes, gifts, sign-in status, upload
 * credentials and the phonograph posts, as a Retrofit service interface whose implementation
 * Retrofit builds from these annotations. Every method returns an RxJava Observable of
 * ResponseWrapBean, the shared envelope around each payload type. A request takes one of three
 * shapes: a caller-built RequestBody sent as the whole body, form-encoded fields under
 * @FormUrlEncoded, or query parameters on GET calls. With Retrofit's RxJava adapter the request is
 * made when the Observable is subscribed, so callers choose threads and error handling at
 * subscription.
 */
package app.trend.api;

import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.thirty.alioss.AliOssSecret;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.model.entity.GreatListBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentBean;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentWrap;
import com.norvadex.needou.trend.mvp.model.entity.PhonographTopic;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.TrendNoticeBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TrendApi {

    /**
     * The caller builds the whole request body, including its media type; the interface fixes
     * neither content nor keys, so any parameters for the feed list must be encoded there.
     */
    @POST("/feed/list")
    Observable<ResponseWrapBean<ArrayList<TrendsBean>>> loadFeedList(@Body RequestBody requestBody);

    /**
     * Shares the ArrayList of TrendsBean payload with loadFeedList, so the same item handling can
     * render both responses; only the path and the caller-built body differ.
     */
    @POST("/spring/recommond/near_dynamic")
    Observable<ResponseWrapBean<ArrayList<TrendsBean>>> loadNearDynamics(@Body RequestBody requestBody);

    /**
     * Returns a List rather than the ArrayList the two feed calls use, so callers needing
     * ArrayList-specific methods must copy it.
     */
    @POST("/spring/friend/notice")
    Observable<ResponseWrapBean<List<TrendNoticeBean>>> loadFriendNotices(@Body RequestBody requestBody);

    /**
     * Sends no paging or filter parameters.
     */
    @GET("/feed/topics")
    Observable<ResponseWrapBean<List<TopicSubjectBean>>> loadTopics();

    /**
     * The payload stays a raw Gson JsonObject with no bean mapped onto it, so callers read its
     * members by name and must handle missing ones themselves.
     */
    @GET("/spring/backend/dynamic_rules_text")
    Observable<ResponseWrapBean<JsonObject>> loadDynamicRules();

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the slash-prefixed paths here resolve from the host root; the two agree only when the base
     * URL has no path segment.
     */
    @POST("spring/recommond/click_event")
    Observable<ResponseWrapBean<Object>> recordClickEvent(@Body RequestBody requestBody);

    /**
     * Body-based like the feed calls; the subjects arrive as a List of LoveSubjectBean inside the
     * usual wrapper.
     */
    @POST("/advert/love-subject")
    Observable<ResponseWrapBean<List<LoveSubjectBean>>> loadLoveSubjects(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/feed/info")
    Observable<ResponseWrapBean<TrendsBean>> trendsDetail(@Field("feed_id") String feed_id);

    /**
     * 点赞
     *
     * @param feed_id
     */
    @FormUrlEncoded
    @POST("/feed/likes")
    Observable<ResponseWrapBean<Object>> trendsLike(@Field("feed_id") String feed_id, @Field("r_user_id") String r_userId);

    /**
     * 动态删除
     *
     * @param feed_id
     */
    @FormUrlEncoded
    @POST("/feed/del")
    Observable<ResponseWrapBean<Object>> trendsDelete(@Field("feed_id") String feed_id);

    /**
     * 喜欢列表
     *
     * @param feedId
     * @param type
     * @param page
     * @param size
     */
    @FormUrlEncoded
    @POST("/feed/like-log")
    Observable<ResponseWrapBean<GreatListBean>> getGreatList(@Field("feedId") String feedId, @Field("type") int type, @Field("page") int page, @Field("size") int size);


    /**
     * 动态评论
     */
    @FormUrlEncoded
    @POST("/feed/comments")
    Observable<ResponseWrapBean<CommentBean>> comment(@Field("feed_id") String feed_id, @Field("content") String content,
                                                      @Field("p_id") String p_id, @Field("r_user_id") String r_user_id);

    /**
     * 动态删除评论
     *
     * @param commentId
     */
    @FormUrlEncoded
    @POST("/feed/delete-comment")
    Observable<ResponseWrapBean<Object>> commentDelete(@Field("commentID") String commentId);


    /**
     * 获取腾讯云Cos密钥
     */
    @POST("/upload/secret")
    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();


    /**
     * 动态评论列表
     *
     * @param feed_id
     * @param page
     * @param size
     */
    @FormUrlEncoded
    @POST("/feed/comments-list")
    Observable<ResponseWrapBean<List<CommentBean>>> trendsCommentList(@Field("feed_id") String feed_id, @Field("page") int page, @Field("size") int size);


    /**
     * 评论点赞
     *
     * @param feed_id
     * @param r_id
     */
    @FormUrlEncoded
    @POST("/feed/reply-likes")
    Observable<ResponseWrapBean<Object>> commentLike(@Field("feed_id") String feed_id, @Field("r_id") String r_id);


    /**
     * 发送礼物
     *
     * @param toUserId
     * @param giftId
     * @param feedId
     */
    @FormUrlEncoded
    @POST("/gift/send")
    Observable<ResponseWrapBean<JsonObject>> sendGift(@Field("toUserId") String toUserId, @Field("giftId") String giftId, @Field("feedId") String feedId);


    /**
     * Description: 批量获取用户是否签到
     */
    @GET("user/sign-in-list")
    Observable<ResponseWrapBean<UserSignBean>> getSignlist();

    /**
     * 获取阿里云上传所需参数
     */
    @POST("/spring/appconfig/secret-ali")
    Observable<ResponseWrapBean<AliOssSecret>> getAliOssSecret();

    ////////////////////////////////phonographic//////////////////////////////////////////

    /**
     * 获取密密话题
     */
    @GET("/spring/phonograph/topic")
    Observable<ResponseWrapBean<PhonographTopic>> phonographTopic();

    /**
     * 发布密密
     *
     * @param requestBody
     */
    @POST("/spring/phonograph/send")
    Observable<ResponseWrapBean<Boolean>> phonographSend(@Body RequestBody requestBody);

    /**
     * 密密点赞
     *
     * @param requestBody
     */
    @POST("/spring/phonograph/like")
    Observable<ResponseWrapBean<Boolean>> phonographLike(@Body RequestBody requestBody);

    /**
     * 密密删除
     *
     * @param requestBody
     */
    @POST("/spring/phonograph/delete")
    Observable<ResponseWrapBean<Boolean>> phonographDelete(@Body RequestBody requestBody);

    /**
     * 获取密密音乐
     */
    @GET("/spring/phonograph/music")
    Observable<ResponseWrapBean<List<String>>> phonographMusic();

    /**
     * 密密评论列表
     *
     * @param page
     * @param size
     * @param phonographId
     */
    @GET("/spring/phonograph/comments")
    Observable<ResponseWrapBean<PhonographCommentWrap>> phonographComments(@Query("page") int page, @Query("size") int size, @Query("phonographId") String phonographId);

    /**
     * 密密评论回复
     *
     * @param requestBody
     */
    @POST("/spring/phonograph/reply")
    Observable<ResponseWrapBean<PhonographCommentBean>> phonographReply(@Body RequestBody requestBody);

    /**
     * 密密详情
     *
     * @param id
     */
    /** The phonographs posted, newest first (MyTrends' phonograph page). */
    @GET("/spring/phonograph/list")
    Observable<ResponseWrapBean<List<PhonographBean>>> phonographList(@Query("page") int page, @Query("size") int size);

    @GET("/spring/phonograph/details")
    Observable<ResponseWrapBean<PhonographBean>> phonographDetails(@Query("phonographId") String id);

    /**
     * 喜欢或不喜欢
     */
    @POST("/spring/chatup/likeOrDisLike")
    Observable<ResponseWrapBean<Object>> likeOrDisLike(@Body RequestBody requestBody);
}
