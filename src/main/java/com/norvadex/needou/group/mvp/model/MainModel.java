/*
 * Exposes a set of group, chat room and home requests as RxJava Observables. Each request method
 * gets GroupService or ApiService from the repository manager and forwards to the same-named
 * method there. homeTab, voiceRoomInviteUp and restoreLiveRoom first build a JSON body from their
 * arguments or from a fixed value, while hotGroup and enterGroupChat take a body the caller has
 * built. A Gson and an Application are injected into public fields after construction and cleared
 * in onDestroy.
 */
package com.norvadex.needou.group.mvp.model;

import app.common.core.group.mvp.contract.MainContract;
import com.core.common.group.service.GroupService;
import app.net.response.ApiService;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.group.mvp.model.entity.ForbiddenUserBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHistoryBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHotBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.model.entity.GroupRoomBean;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * enterGroupChat, groupMemberList, groupForbid, chatSquareGroupList and selfGroupInfo delegate to
 * the same service methods as in GroupModel, so a change to one of those service signatures
 * affects both models.
 */
public class MainModel extends BaseModel implements MainContract {
    /**
     * Injected after construction by MainModel_MembersInjector; it is null before that and again
     * after onDestroy.
     */
    public Gson mGson;
    public Application mApplication;

    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<ResponseWrapBean<StarLevelBean>> starLevel() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).starLevel();
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupHotBean>>> hotGroup(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).hotGroup(requestBody);
    }

    public Observable<ResponseWrapBean<List<IndexTopBean>>> homeTab(int module) {
        // For module 2, the body text is {"module":2}; the value is written as a JSON number
        // because addProperty receives an int.
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("module", module);
        // Without a charset in the media type, OkHttp encodes the text as UTF-8 and sends
        // "application/json; charset=utf-8".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestBody.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).homeTab(body);
    }

    @Override
    public Observable<ResponseWrapBean<List<ChatRoomBean>>> getChatRoom() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getChatRoom();
    }

    @Override
    public Observable<ResponseWrapBean<GroupEnterChatBean>> enterGroupChat(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).enterGroupChat(body);
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupMemberBean>>> groupMemberList(String groupId, String username, int page, int pageSize, String sortId) {
        // Same delegation as in GroupModel; page and pageSize pass through unchecked.
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupMemberList(groupId, username, page, pageSize, sortId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> groupForbid(String groupId, String id, int duration, String reason, String remark) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).groupForbid(groupId, id, duration, reason, remark);
    }

    @Override
    public Observable<ResponseWrapBean<List<ForbiddenUserBean>>> groupForbiddenList(String keyword, String groupId,
                                                                                    String sort, int page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupForbiddenList(keyword, groupId, sort, page, pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupBean>>> groupList(String type, String sortType, int page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupList(type, sortType, page, pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<List<ChatGroupBean>>> chatSquareGroupList(String type, String sortType, int page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).chatSquareGroupList(type, sortType, page, pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupHistoryBean>>> groupHistory() {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupHistory();
    }

    @Override
    public Observable<ResponseWrapBean<GroupBean>> selfGroupInfo() {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).selfGroupInfo();
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupMemberBean>>> visitorList(String keyword, String groupId, int page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).visitorList(keyword, groupId, page, pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<Boolean>> voiceRoomInviteUp(String groupId, String roomId, String toUserId, int seatNum) {
        // Gson keeps properties in insertion order. For group "g1", room "r1", user "u1" and seat
        // 3, the body is {"groupId":"g1","roomId":"r1","toUserId":"u1","seatNum":3}, with seatNum
        // a number and the rest strings.
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("groupId", groupId);
        requestBody.addProperty("roomId", roomId);
        requestBody.addProperty("toUserId", toUserId);
        requestBody.addProperty("seatNum", seatNum);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        return mRepositoryManager.obtainRetrofitService(GroupService.class).voiceRoomInviteUp(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> restoreLiveRoom() {
        JsonObject requestBody = new JsonObject();
        // Every call sends the same fixed body {"version":2}; no argument changes it.
        requestBody.addProperty("version", 2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        return mRepositoryManager.obtainRetrofitService(GroupService.class).restoreLiveRoom(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> findRoom() {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).findRoom();
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupMemberBean>>> chatRoomMemberList(String chatRoomId, String filter, int count, int page, int position) {
        // count and position are forwarded alongside page, with no check on their range or on how
        // they combine.
        return mRepositoryManager.obtainRetrofitService(GroupService.class).chatRoomMemberList(chatRoomId, filter, count, page, position);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; then the injected Gson and Application are dropped.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    public Observable<ResponseWrapBean<List<GroupRoomBean>>> groupRooms() {
        // Takes no arguments, so the request carries nothing from this side beyond what the
        // GroupService declaration adds.
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupRooms();
    }

    public Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(String langueType, String sourceText) {
        // Both strings go straight to ApiService, and langueType is not checked against any list
        // of languages here.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).onTransLanguageText(langueType, sourceText);
    }
}
