/*
 * Lists the group module's backend calls, each returning an Observable of ResponseWrapBean around
 * its result type. The listing calls return lists. hotGroup and enterGroupChat take a RequestBody
 * that the caller has already built, while the other calls pass their fields one by one.
 */
package app.common.core.group.mvp.contract;

import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.group.mvp.model.entity.ForbiddenUserBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHistoryBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHotBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/** The model of the group module's MainPresenter: each request an Observable that nothing has subscribed to yet. */
public interface MainContract {

    /**
     * The whole request travels in one RequestBody, so this signature checks none of its fields.
     */
    Observable<ResponseWrapBean<List<GroupHotBean>>> hotGroup(RequestBody requestBody);

    Observable<ResponseWrapBean<List<ChatRoomBean>>> getChatRoom();

    Observable<ResponseWrapBean<GroupEnterChatBean>> enterGroupChat(RequestBody body);

    /**
     * groupId leads here, but groupForbiddenList and visitorList put keyword before groupId.
     */
    Observable<ResponseWrapBean<List<GroupMemberBean>>> groupMemberList(String groupId, String username, int page, int pageSize, String sortId);

    /**
     * reason and remark are both Strings after the int duration, so swapping them still compiles.
     */
    Observable<ResponseWrapBean<Object>> groupForbid(String groupId, String id, int duration, String reason, String remark);

    Observable<ResponseWrapBean<List<ForbiddenUserBean>>> groupForbiddenList(String keyword, String groupId, String sort, int page, int pageSize);

    Observable<ResponseWrapBean<List<GroupBean>>> groupList(String type, String sortType, int page, int pageSize);

    Observable<ResponseWrapBean<List<ChatGroupBean>>> chatSquareGroupList(String type, String sortType, int page, int pageSize);

    Observable<ResponseWrapBean<List<GroupHistoryBean>>> groupHistory();

    Observable<ResponseWrapBean<GroupBean>> selfGroupInfo();

    Observable<ResponseWrapBean<List<GroupMemberBean>>> visitorList(String keyword, String groupId, int page, int pageSize);

    Observable<ResponseWrapBean<Boolean>> voiceRoomInviteUp(String groupId, String roomId, String toUserId, int seatNum);

    /**
     * restoreLiveRoom and findRoom yield Object here, not the typed rooms of the live contract.
     */
    Observable<ResponseWrapBean<Object>> restoreLiveRoom();

    Observable<ResponseWrapBean<Object>> findRoom();

    Observable<ResponseWrapBean<List<GroupMemberBean>>> chatRoomMemberList(String chatRoomId, String filter, int count, int page, int position);
}
