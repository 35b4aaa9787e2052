/*
 * A Retrofit interface: each method is a POST to the path in its annotation and returns an
 * Observable of ResponseWrapBean holding the typed result. @FormUrlEncoded methods send their
 * @Field or @FieldMap values as form fields under the annotated names. @Body methods send a
 * RequestBody that the caller built, and methods with no parameters send only the path. The paths
 * fall under /user-group and /spring/chat-room/vp, plus one /upload path.
 */
package com.core.common.group.service;

import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.expose.model.GroupJoinLimit;
import com.norvadex.needou.group.mvp.model.entity.ForbiddenUserBean;
import com.norvadex.needou.group.mvp.model.entity.GroupExampleIconBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHistoryBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHotBean;
import com.norvadex.needou.group.mvp.model.entity.GroupInfoBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberRoomBean;
import com.norvadex.needou.group.mvp.model.entity.GroupRoomBean;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The group ("family") requests of GroupModel and MainModel. */
public interface GroupService {

    @POST("/upload/secret")
    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    /**
     * The map's keys are sent as field names exactly as given, so callers must use the server's
     * names; Retrofit throws on a null key or a null value.
     */
    @FormUrlEncoded
    @POST("/user-group/set-disturb")
    Observable<ResponseWrapBean<Object>> groupSetDisturb(@FieldMap Map<String, Object> map);

    /**
     * The body goes out as the caller built it, its content type included.
     */
    @POST("/user-group/setting")
    Observable<ResponseWrapBean<Object>> groupSetting(@Body RequestBody body);

    /**
     * The id goes out as GroupId, with a capital G, as in every group-id field here;
     * chatRoomMemberList is keyed by chatRoomId instead.
     */
    @FormUrlEncoded
    @POST("/user-group/info")
    Observable<ResponseWrapBean<GroupInfoBean>> groupInfo(@Field("GroupId") String groupId);

    /** The members pages pass the contributions' range ("day" or "all") second and a searched name last. */
    @FormUrlEncoded
    @POST("/user-group/member-list")
    Observable<ResponseWrapBean<List<GroupMemberBean>>> groupMemberList(@Field("GroupId") String groupId,
            @Field("sort") String sort, @Field("page") int page, @Field("pageSize") int pageSize,
            @Field("username") String username);

    @POST("/user-group/withdraw")
    Observable<ResponseWrapBean<Object>> groupWithdraw();

    @FormUrlEncoded
    @POST("/user-group/sign")
    Observable<ResponseWrapBean<Object>> groupSign(@Field("GroupId") String groupId);

    @POST("/user-group/edit")
    Observable<ResponseWrapBean<Object>> editGroupInfo(@Body RequestBody body);

    @POST("/user-group/example-icon")
    Observable<ResponseWrapBean<GroupExampleIconBean>> groupExampleIcon();

    @POST("/user-group/self-info")
    Observable<ResponseWrapBean<GroupBean>> selfGroupInfo();

    @FormUrlEncoded
    @POST("/user-group/destroy")
    Observable<ResponseWrapBean<Object>> destroyGroup(@Field("GroupId") String groupId);

    @POST("/user-group/update-user-info")
    Observable<ResponseWrapBean<Object>> uploadUserInfo(@Body RequestBody body);

    /**
     * The owner's nickname is sent under the field name nickname.
     */
    @FormUrlEncoded
    @POST("/user-group/create")
    Observable<ResponseWrapBean<GroupBean>> groupCreate(@Field("faceUrl") String faceUrl, @Field("name") String name,
            @Field("introduction") String introduction, @Field("nickname") String ownerNickname);

    @FormUrlEncoded
    @POST("/user-group/join-limit")
    Observable<ResponseWrapBean<GroupJoinLimit>> getGroupJoinLimit(@Field("GroupId") String groupId);

    @POST("/user-group/member-rooms")
    Observable<ResponseWrapBean<List<GroupMemberRoomBean>>> groupMemberRooms(@Body RequestBody body);

    /**
     * All the chosen users travel in one user_id_str string, so the caller joins the ids; type is
     * sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/user-group/many-pass")
    Observable<ResponseWrapBean<Object>> groupManyPass(@Field("GroupId") String groupId,
            @Field("type") int type, @Field("user_id_str") String userIds);

    /**
     * Same path and fields as chatSquareGroupList; the only difference is the class that the
     * list's JSON is parsed into.
     */
    @FormUrlEncoded
    @POST("/user-group/list")
    Observable<ResponseWrapBean<List<GroupBean>>> groupList(@Field("type") String type,
            @Field("sort_type") String sortType, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/user-group/list")
    Observable<ResponseWrapBean<List<ChatGroupBean>>> chatSquareGroupList(@Field("type") String type,
            @Field("sort_type") String sortType, @Field("page") int page, @Field("pageSize") int pageSize);

    @POST("/user-group/hot")
    Observable<ResponseWrapBean<List<GroupHotBean>>> hotGroup(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/user-group/forbid-list")
    Observable<ResponseWrapBean<List<ForbiddenUserBean>>> groupForbiddenList(@Field("GroupId") String groupId,
            @Field("forbid_type") String forbidType, @Field("type") String type, @Field("page") int page,
            @Field("pageSize") int pageSize);

    @POST("/user-group/history")
    Observable<ResponseWrapBean<List<GroupHistoryBean>>> groupHistory();

    /**
     * The search text is sent as keyword here, while groupMemberList sends its search text as
     * username.
     */
    @FormUrlEncoded
    @POST("/user-group/visitor-list")
    Observable<ResponseWrapBean<List<GroupMemberBean>>> visitorList(@Field("GroupId") String groupId,
            @Field("keyword") String keyword, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * The wrapper carries a Boolean here, not the Object returned by the other
     * /spring/chat-room/vp calls.
     */
    @POST("/spring/chat-room/vp/invite_up")
    Observable<ResponseWrapBean<Boolean>> voiceRoomInviteUp(@Body RequestBody body);

    @POST("/spring/chat-room/vp/restore")
    Observable<ResponseWrapBean<Object>> restoreLiveRoom(@Body RequestBody body);

    /**
     * Takes no parameters, and the result is read as a bare Object.
     */
    @POST("/spring/chat-room/vp/find")
    Observable<ResponseWrapBean<Object>> findRoom();

    /**
     * Unlike the group calls, this one is keyed by chatRoomId; type, page and pageSize go out as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/user-group/chatroom-members")
    Observable<ResponseWrapBean<List<GroupMemberBean>>> chatRoomMemberList(@Field("chatRoomId") String chatRoomId,
            @Field("filter") String filter, @Field("type") int type, @Field("page") int page,
            @Field("pageSize") int pageSize);

    @POST("/user-group/rooms")
    Observable<ResponseWrapBean<List<GroupRoomBean>>> groupRooms();
}
