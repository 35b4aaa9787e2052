/*
 * Exposes group-related network calls as RxJava Observables. Each request method asks the
 * repository manager for a Retrofit service interface, GroupService or ApiService depending on the
 * call, and forwards its arguments to the same-named method there. Only groupMemberRooms does work
 * of its own, packing the group id into a JSON request body first. A Gson and an Application are
 * set into public fields after construction and cleared in onDestroy, so they are null before
 * injection and after teardown.
 */
package com.norvadex.needou.group.mvp.model;

import app.common.sdk.group.mvp.contract.GroupContract;
import com.core.common.group.service.GroupService;
import app.net.response.ApiService;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Inherits mRepositoryManager from BaseModel, which is the only source of service instances for
 * every request below. Nothing here caches a service or a response, so each call builds a fresh
 * Observable.
 */
public class GroupModel extends BaseModel implements GroupContract {
    /**
     * Set by GroupModel_MembersInjector after the constructor returns, and null before that and
     * after onDestroy; mApplication below follows the same lifecycle.
     */
    public Gson mGson;
    public Application mApplication;

    public GroupModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        // Retrofit's RxJava adapter returns a cold Observable, so no request is sent until a
        // subscriber attaches, and each subscription sends its own request.
        return mRepositoryManager.obtainRetrofitService(GroupService.class).tencentCosSecret();
    }

    public Observable<ResponseWrapBean<Object>> groupSetDisturb(Map<String, Object> map) {
        // Passes the map straight through; the GroupService declaration decides which keys are
        // sent, and nothing is checked here.
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupSetDisturb(map);
    }

    /**
     * groupSetting, editGroupInfo and uploadUserInfo take a ready-made RequestBody, so the caller
     * owns its encoding and content type.
     */
    public Observable<ResponseWrapBean<Object>> groupSetting(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupSetting(body);
    }

    @Override
    public Observable<ResponseWrapBean<GroupInfoBean>> groupInfo(String groupId) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupInfo(groupId);
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupMemberBean>>> groupMemberList(String groupId, String username, int page, int pageSize, String sortId) {
        // page and pageSize are forwarded unvalidated, so a zero or negative value reaches the
        // service as given.
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupMemberList(groupId, username, page, pageSize, sortId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> groupWithdraw() {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupWithdraw();
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupApplyMemberBean>>> groupApplyList(String groupId) {
        // This call goes through ApiService, as do setGroupIndentity, groupForbid,
        // deleteGroupMember, enterGroupChat and applyIntoGroup; every other request here uses
        // GroupService.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).groupApplyList(groupId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> setGroupIndentity(String groupId, String userId, String authority) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).setGroupIndentity(groupId, userId, authority);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> groupForbid(String groupId, String id, int duration, String reason, String remark) {
        // duration is passed as a bare int; its unit and allowed range are not decided or checked
        // here.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).groupForbid(groupId, id, duration, reason, remark);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> groupSign(String groupId) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupSign(groupId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> deleteGroupMember(String groupId, String userId) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteGroupMember(groupId, userId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> editGroupInfo(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).editGroupInfo(body);
    }

    @Override
    public Observable<ResponseWrapBean<GroupExampleIconBean>> groupExampleIcon() {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupExampleIcon();
    }

    @Override
    public Observable<ResponseWrapBean<GroupBean>> selfGroupInfo() {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).selfGroupInfo();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> destroyGroup(String groupId) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).destroyGroup(groupId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> uploadUserInfo(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).uploadUserInfo(body);
    }

    @Override
    public Observable<ResponseWrapBean<GroupBean>> groupCreate(String name, String desc, String icon, String isOpen) {
        // isOpen is a String rather than a boolean, so the caller chooses its exact text form.
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupCreate(name, desc, icon, isOpen);
    }

    @Override
    public Observable<ResponseWrapBean<GroupEnterChatBean>> enterGroupChat(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).enterGroupChat(body);
    }

    @Override
    public Observable<ResponseWrapBean<GroupJoinLimit>> getGroupJoinLimit(String groupId) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).getGroupJoinLimit(groupId);
    }

    @Override
    public Observable<ResponseWrapBean<List<GroupMemberRoomBean>>> groupMemberRooms(String groupId) {
        // Builds the body by hand instead of taking one; for groupId "g7", the JSON text is
        // {"groupId":"g7"}.
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("groupId", groupId);
        // OkHttp's create, given a media type without a charset, encodes the string as UTF-8 and
        // sends "application/json; charset=utf-8".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupMemberRooms(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> applyIntoGroup(String groupId, String userId, String password) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).applyIntoGroup(groupId, userId, password);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> groupManyPass(String title, int groupNumber, String content) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).groupManyPass(title, groupNumber, content);
    }

    @Override
    public Observable<ResponseWrapBean<List<ChatGroupBean>>> chatSquareGroupList(String type, String sortType, int page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(GroupService.class).chatSquareGroupList(type, sortType, page, pageSize);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then drops the injected Gson and Application so this model
        // no longer keeps them reachable.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
