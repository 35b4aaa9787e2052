/*
 * Declares the group requests GroupPresenter makes: reads of a group's info, members, pending
 * applications, member rooms, join limit and the square's group lists, and writes that change
 * roles, mute or remove members, edit, create, join or destroy a group. Each method returns an
 * Observable of a ResponseWrapBean holding the reply's payload, with Object where no typed payload
 * is read.
 */
package app.common.sdk.group.mvp.contract;

import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.expose.model.GroupJoinLimit;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.group.mvp.model.entity.GroupExampleIconBean;
import com.norvadex.needou.group.mvp.model.entity.GroupInfoBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberRoomBean;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/** The model of GroupPresenter: the group requests, each an Observable that nothing has subscribed to yet. */
public interface GroupContract {

    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    Observable<ResponseWrapBean<GroupInfoBean>> groupInfo(String groupId);

    /**
     * Paged list: page and pageSize select the slice; username and sortId are passed through as
     * given.
     */
    Observable<ResponseWrapBean<List<GroupMemberBean>>> groupMemberList(String groupId, String username, int page, int pageSize, String sortId);

    Observable<ResponseWrapBean<Object>> groupWithdraw();

    Observable<ResponseWrapBean<List<GroupApplyMemberBean>>> groupApplyList(String groupId);

    /**
     * authority is a String, passed through as given.
     */
    Observable<ResponseWrapBean<Object>> setGroupIndentity(String groupId, String userId, String authority);

    Observable<ResponseWrapBean<Object>> groupForbid(String groupId, String id, int duration, String reason, String remark);

    Observable<ResponseWrapBean<Object>> groupSign(String groupId);

    Observable<ResponseWrapBean<Object>> deleteGroupMember(String groupId, String userId);

    /**
     * The caller builds the whole request body, as it also does for uploadUserInfo and
     * enterGroupChat.
     */
    Observable<ResponseWrapBean<Object>> editGroupInfo(RequestBody body);

    Observable<ResponseWrapBean<GroupExampleIconBean>> groupExampleIcon();

    Observable<ResponseWrapBean<GroupBean>> selfGroupInfo();

    Observable<ResponseWrapBean<Object>> destroyGroup(String groupId);

    Observable<ResponseWrapBean<Object>> uploadUserInfo(RequestBody body);

    /**
     * isOpen is typed as a String, so callers pass its text form.
     */
    Observable<ResponseWrapBean<GroupBean>> groupCreate(String name, String desc, String icon, String isOpen);

    Observable<ResponseWrapBean<GroupEnterChatBean>> enterGroupChat(RequestBody body);

    Observable<ResponseWrapBean<GroupJoinLimit>> getGroupJoinLimit(String groupId);

    Observable<ResponseWrapBean<List<GroupMemberRoomBean>>> groupMemberRooms(String groupId);

    Observable<ResponseWrapBean<Object>> applyIntoGroup(String groupId, String userId, String password);

    Observable<ResponseWrapBean<Object>> groupManyPass(String title, int groupNumber, String content);

    /**
     * Paged like groupMemberList; type and sortType are strings passed through as given.
     */
    Observable<ResponseWrapBean<List<ChatGroupBean>>> chatSquareGroupList(String type, String sortType, int page, int pageSize);
}
