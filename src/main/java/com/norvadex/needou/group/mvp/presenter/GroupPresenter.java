/*
 * Presenter for the group screens: each public method sends one request through mModel and reports
 * the outcome to mRootView by calling onResult with the caller's viewId, so a single view callback
 * can tell requests apart. Most requests share one chain: the observable is bound to the view's
 * lifecycle, passed through ResponseHandler.dataOnly with the current activity, and subscribed
 * with an ErrorHandleSubscriber, whose errors go to errorHandler unless onError is overridden.
 * Quitting and destroying also remove the local IM conversation and clear the stored group id.
 * Uploading a group image chains two steps: it fetches temporary COS credentials, then uploads
 * through CosUploader. The fields must be set before any method runs, and onDestroy clears them.
 */
package com.norvadex.needou.group.mvp.presenter;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import component.common.permission.PermissionHelper;
import core.module.common.data.net.rx.RxLifecycleTransformers;
import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.file.storage.CosUploader;
import app.file.storage.StoragePaths;
import app.common.sdk.utils.rx.transformer.RxTransformerUtils;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.common.sdk.group.mvp.contract.GroupContract;
import app.net.response.ResponseHandler;
import app.jsbridge.RouteNavigator;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.lifecycle.api.impl.FileCompressor;
import core.app.common.picture.OnRefreshListener;
import app.lifecycle.api.impl.ImageListCompressor;
import lib.picture.selector.core.engine.GlideEngineFactory;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.expose.model.GroupJoinLimit;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupExampleIconBean;
import com.norvadex.needou.group.mvp.model.entity.GroupInfoBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberRoomBean;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description : 群组 Presenter。
 */
public class GroupPresenter extends BasePresenter<GroupContract, ActivityModule> {

    /**
     * Shared by every subscriber here; errors that a subscriber does not catch in its own onError
     * are passed to it.
     */
    public RxErrorHandler errorHandler;
    /**
     * Supplies the current activity to ResponseHandler, navigation, the picture selector and the
     * permission request; it is read on each call, so it must not be null until onDestroy.
     */
    public ActivityProvider backIcon;
    public ImageLoader2 chatLayout;
    /**
     * Only used as the context argument for the COS upload.
     */
    public Application application;

    /**
     * Passed to the base presenter in the order of its type parameters, so the GroupContract
     * argument becomes mModel and the ActivityModule argument becomes mRootView.
     */
    public GroupPresenter(GroupContract backToolbar, ActivityModule rootView) {
        super(backToolbar, rootView);
    }

    /**
     * 获取群信息。
     */
    public void loadGroupInfo(final int viewId, String groupId) {
        // The group info payload is passed to the view unchanged; any failure goes only to
        // errorHandler, and the view gets no callback.
        mModel.groupInfo(groupId)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupInfoBean>(errorHandler) {
                    @Override
                    public void onNext(GroupInfoBean groupInfoBean) {
                        // The view receives the payload under the caller's viewId, so one onResult
                        // implementation can serve several requests.
                        mRootView.onResult(viewId, groupInfoBean);
                    }
                });
    }

    /**
     * 获取加群限制，失败时把错误信息回传给 failViewId。
     */
    public void requestJoinLimit(final int viewId, final int failViewId, String groupId) {
        // Reports success and failure under two separate ids, so the view can show the limit or
        // the reason it could not be loaded.
        mModel.getGroupJoinLimit(groupId)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupJoinLimit>(errorHandler) {
                    @Override
                    public void onNext(GroupJoinLimit limit) {
                        mRootView.onResult(viewId, limit);
                    }

                    // Overrides onError without calling super, so errorHandler never sees these
                    // errors; an ApiException's message goes to failViewId, and any other error
                    // produces no callback at all.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (t instanceof ApiException) {
                            mRootView.onResult(failViewId, t.getMessage());
                        }
                    }
                });
    }

    /**
     * 申请加入群组。
     */
    public void applyJoinGroup(final int viewId, final String groupId, final String realName, final String inputMessage) {
        // The apply request carries only the data; the subscriber reacts to completion and to two
        // specific error codes.
        mModel.applyIntoGroup(groupId, realName, inputMessage)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    // An error can still report viewId with a null result before the error is
                    // handed to errorHandler.
                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            int code = ((ApiException) t).getCode();
                            // Only for these two codes does the view get the same null result as
                            // on success, so it can close the apply flow; any other code reaches
                            // errorHandler alone.
                            if (code == 1409 || code == 222000) {
                                mRootView.onResult(viewId, null);
                            }
                        }
                        // Always runs, including for the two codes above, so errorHandler still
                        // shows those errors alongside the view callback.
                        super.onError(t);
                    }

                    // Success is signalled by completion, not by a payload: the view gets a null
                    // result for viewId first, then the success toast.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(viewId, null);
                        mRootView.showToast(mRootView.getString(R.string.success_group_apply_join));
                    }

                    // Left empty because the response body is not used; the outcome depends only
                    // on completion or error.
                    @Override
                    public void onNext(Object bean) {

                    }
                });
    }

    /**
     * 创建群组。
     */
    public void createGroup(final int viewId, String groupDesc, String groupFaceUrl, String groupName) {
        // The group name, description and face URL come from the caller, and the current user's
        // nickname from LoginUserService is added as the fourth argument.
        mModel.groupCreate(groupDesc, groupFaceUrl, groupName, LoginUserService.getInstance().getNickname())
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupBean>(errorHandler) {

                    @Override
                    public void onNext(GroupBean groupBean) {
                        mRootView.onResult(viewId, groupBean);
                    }
                });
    }

    /**
     * 获取我所在的群信息。
     */
    public void loadMyGroupInfo(final int viewId) {
        // Unlike most methods here, every outcome reaches the view: either the group or null.
        mModel.selfGroupInfo()
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupBean>(errorHandler) {

                    @Override
                    public void onNext(GroupBean groupBean) {
                        mRootView.onResult(viewId, groupBean);
                    }

                    // Overrides onError without calling super, so errorHandler stays silent; a
                    // null result under the same viewId means the group could not be loaded.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.onResult(viewId, null);
                    }
                });
    }

    /**
     * 进入群聊。
     */
    public void openChat(final int viewId, final String groupId, final String imUserId, final String password) {
        // The enter-chat request takes a JSON body containing only groupId; imUserId and password
        // are used only after the response arrives.
        JsonObject json = new JsonObject();
        json.addProperty("groupId", groupId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                json.toString());
        mModel.enterGroupChat(body)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupEnterChatBean>(errorHandler) {

                    // On success the view is told first, under viewId with the IM user id, and
                    // then the group chat opens.
                    @Override
                    public void onNext(GroupEnterChatBean groupBean) {
                        mRootView.onResult(viewId, imUserId);
                        // The flag is true when either counter is positive: for example, atMsgNums
                        // 0 and privateMsgNums 2 give true, and 0 and 0 give false.
                        RouteNavigator.openGroupChatWithFlag(backIcon.getActivity(), groupId, imUserId, password, groupBean.getAtMsgNums() > 0 || groupBean.getPrivateMsgNums() > 0);
                    }
                });
    }

    /**
     * 签到。
     */
    public void signIn(final int viewId, String groupId) {
        // Only completion matters; the view gets a null result for viewId once the sign-in request
        // finishes without error.
        mModel.groupSign(groupId)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(viewId, null);
                    }
                });
    }

    /**
     * 加载聊天广场群列表。
     */
    public void searchGroup(final int viewId, final String key) {
        // Always asks for the first page of 10 results, with an empty string as the second filter,
        // so only key narrows the list.
        mModel.chatSquareGroupList(key, "", 1, 10)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ChatGroupBean>>(errorHandler) {
                    @Override
                    public void onNext(List<ChatGroupBean> groupBeans) {
                        // A null list is dropped without calling the view; an empty list is still
                        // delivered.
                        if (null == groupBeans) {
                            return;
                        }
                        mRootView.onResult(viewId, groupBeans);
                    }
                });
    }

    /**
     * 申请相机权限后打开图片选择器。
     */
    public void openAlbum() {
        // The activity from backIcon is cast to FragmentActivity for RxPermissions, so the cast
        // throws ClassCastException for any other activity type; errorHandler handles errors
        // during the request.
        PermissionHelper.requestCameraPermission(new PermissionHelper.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Both denial paths show the same camera-permission toast and do not open the
                // picker.
                mRootView.showToast(mRootView.getString(R.string.error_permission_camera));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showToast(mRootView.getString(R.string.error_permission_camera));
            }

            @Override
            public void onRequestPermissionSuccess() {
                // Opens the image gallery for a single image, with a camera entry, cropping,
                // compression and sandbox-copy engines and no original-size toggle; the selection
                // returns to the activity's result callback with request code 188.
                PictureSelector.create(backIcon.getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngineFactory.createGlideEngine())
                        .isDisplayCamera(true)
                        .setCropEngine(new OnRefreshListener())
                        .setMaxSelectNum(1)
                        .setCompressEngine(new ImageListCompressor())
                        .setSandboxFileEngine(new FileCompressor())
                        .isOriginalControl(false)
                        .setPermissionDeniedListener(new PermissionDeniedHandler())
                        .forResult(188);
            }
        }, new RxPermissions((FragmentActivity) backIcon.getActivity()), errorHandler);
    }

    /**
     * 加载群成员信息。
     */
    public void loadGroupMembers(final int viewId, boolean showLoading, String groupId, String name, int page, int size, String orderField) {
        // Same request as searchGroupMembers; the only difference is the lifecycle transformer,
        // which takes showLoading so the caller decides whether a loading indicator appears.
        mModel.groupMemberList(groupId, name, page, size, orderField)
                .compose(RxTransformerUtils.lifecycle(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupMemberBean>>(errorHandler) {
                    @Override
                    public void onNext(List<GroupMemberBean> groupMemberBeans) {
                        // A null list skips the view callback; errors go to errorHandler.
                        if (null == groupMemberBeans) {
                            return;
                        }
                        mRootView.onResult(viewId, groupMemberBeans);
                    }
                });
    }

    /**
     * 加载群成员列表。
     */
    public void searchGroupMembers(final int viewId, String groupId, String name, int page, int size, String orderField) {
        // Uses the plain lifecycle binding, so no loading flag is passed; null lists are dropped
        // in the same way.
        mModel.groupMemberList(groupId, name, page, size, orderField)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupMemberBean>>(errorHandler) {
                    @Override
                    public void onNext(List<GroupMemberBean> groupMemberBeans) {
                        if (null == groupMemberBeans) {
                            return;
                        }
                        mRootView.onResult(viewId, groupMemberBeans);
                    }
                });
    }

    /**
     * 获取示例群头像列表。
     */
    public void loadExampleIcon(final int viewId) {
        // Delivers the example icon payload unchanged; failures only reach errorHandler.
        mModel.groupExampleIcon()
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupExampleIconBean>(errorHandler) {
                    @Override
                    public void onNext(GroupExampleIconBean exampleIconBean) {
                        mRootView.onResult(viewId, exampleIconBean);
                    }
                });
    }

    /**
     * 获取群成员房间列表。
     */
    public void loadRooms(final int viewId, String groupId) {
        // Delivers the room list as received, including null, since no null check is made here.
        mModel.groupMemberRooms(groupId)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupMemberRoomBean>>(errorHandler) {
                    @Override
                    public void onNext(List<GroupMemberRoomBean> groupInfoBean) {
                        mRootView.onResult(viewId, groupInfoBean);
                    }
                });
    }

    /**
     * 编辑群信息。
     */
    public void updateGroupInfo(final int viewId, String groupId, String faceUrl,
                              String name, String introduction, String notification,
                              String markType, String markTextMan, String markTextWoman) {
        // All eight fields from the arguments are written into one JSON body, so the caller must
        // pass every value, not only the edited ones.
        JsonObject json = new JsonObject();
        json.addProperty("groupId", groupId);
        json.addProperty("name", name);
        json.addProperty("faceUrl", faceUrl);
        json.addProperty("introduction", introduction);
        json.addProperty("notification", notification);
        json.addProperty("markType", markType);
        json.addProperty("markTextMan", markTextMan);
        json.addProperty("markTextWoman", markTextWoman);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                json.toString());
        // The response body is not used; completion alone triggers a null result for viewId.
        mModel.editGroupInfo(body)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(viewId, null);
                    }
                });
    }

    /**
     * 修改昵称。
     */
    public void updateNickname(String nickname) {
        // The body holds only the nickname.
        JsonObject json = new JsonObject();
        json.addProperty("nickname", nickname);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                json.toString());
        mModel.uploadUserInfo(body)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Reports under the fixed id 1 instead of a caller-supplied viewId, so the
                        // view must handle id 1 as the nickname update.
                        mRootView.onResult(1, null);
                    }
                });
    }

    /**
     * 修改群成员身份。
     */
    public void appointMember(final int viewId, String groupId, String role, final GroupMemberBean bean) {
        // The member is identified by the bean's user id; the same bean is later updated and
        // returned to the view.
        mModel.setGroupIndentity(groupId, role, bean.getUser_id())
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The view may be gone by completion, so both the toast and the result are
                        // skipped when mRootView is null.
                        if (mRootView != null) {
                            // Picks the toast from the role string: VicePatriarch and Elder each
                            // have their own message, and any other role string, including null,
                            // shows the member message.
                            if (TextUtils.equals(role, "VicePatriarch")) {
                                mRootView.showToast(mRootView.getString(R.string.group_role_vice_patriarch));
                            } else if (TextUtils.equals(role, "Elder")) {
                                mRootView.showToast(mRootView.getString(R.string.group_role_elder));
                            } else {
                                mRootView.showToast(mRootView.getString(R.string.group_role_member));
                            }
                            // Mutates the caller's bean so its type matches the new role before it
                            // is returned, letting the view refresh that member in place.
                            bean.setType(role);
                            mRootView.onResult(viewId, bean);
                        }
                    }
                });
    }

    /**
     * 获取入群申请列表。
     */
    public void queryApplyList(final int viewId, String groupId) {
        // Always uses the loading-enabled lifecycle transformer with true, and passes the list
        // through unchanged.
        mModel.groupApplyList(groupId)
                .compose(RxTransformerUtils.lifecycle(mRootView, true))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupApplyMemberBean>>(errorHandler) {
                    @Override
                    public void onNext(List<GroupApplyMemberBean> memberBeans) {
                        mRootView.onResult(viewId, memberBeans);
                    }
                });
    }

    /**
     * 禁言群成员。
     */
    public void punishGroupMembers(final int viewId, String groupId, String memberIdStr,
                             int forBidTime, String userIdOther, String imGroupId) {
        // All five arguments go to the forbid request as given; forBidTime is not checked here.
        mModel.groupForbid(groupId, memberIdStr, forBidTime, userIdOther, imGroupId)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        // The success toast comes before the null result, so the view can close or
                        // refresh after the message is shown.
                        super.onComplete();
                        mRootView.showToast(mRootView.getString(R.string.success_forbidden));
                        mRootView.onResult(viewId, null);
                    }
                });
    }

    /**
     * 退出群组。
     */
    public void quitGroup(final int viewId, final String imGroupId) {
        // The withdraw request takes no group id; imGroupId is used only to clean up local state
        // after success.
        mModel.groupWithdraw()
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // On completion, in order: the local IM conversation is deleted, the
                        // stored group id is cleared, the view gets a null result, and then
                        // onGroupQuit runs.
                        ConversationManager.getInstance().deleteConversation2(imGroupId, true);
                        LoginUserService.getInstance().setGroupId("");
                        mRootView.onResult(viewId, null);
                        mRootView.onGroupQuit();
                    }
                });
    }

    /**
     * 删除群组成员。
     */
    public void kickGroupMembers(final int viewId, String groupId, String memberIdStr) {
        // memberIdStr is passed as one string to the delete request.
        mModel.deleteGroupMember(groupId, memberIdStr)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The view is checked for null before the toast and the result, since it
                        // may already be detached.
                        if (mRootView != null) {
                            mRootView.showToast(mRootView.getString(R.string.tips_success));
                            mRootView.onResult(viewId, null);
                        }
                    }
                });
    }

    /**
     * 解散群组。
     */
    public void destroyGroup(final int viewId, final String imGroupId) {
        // The same imGroupId is sent to the server and used to delete the local conversation.
        mModel.destroyGroup(imGroupId)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Unlike quitGroup, the view gets its result before the conversation is
                        // deleted and the group id cleared; onGroupQuit still runs last.
                        mRootView.onResult(viewId, null);
                        ConversationManager.getInstance().deleteConversation2(imGroupId, true);
                        LoginUserService.getInstance().setGroupId("");
                        mRootView.onGroupQuit();
                    }
                });
    }

    /**
     * 获取 COS 临时密钥后上传图片，返回上传结果。
     */
    public void uploadFile(final int viewId, String url) {
        // Does not use ResponseHandler.dataOnly: the raw credential response is checked in
        // handleSecret, and the chain emits the uploaded file's URL, which reaches the view under
        // viewId.
        mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(response -> handleSecret(url, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String s) {
                        mRootView.onResult(viewId, s);
                    }
                });
    }

    /**
     * Declared as throwing Exception so it fits the doOnSubscribe lambda; the disposable argument
     * is not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Declared as throwing Exception to fit the doFinally lambda.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Turns the credential response into the upload stream: code 0 means success, and the object
     * key is built from the local file path.
     */
    private ObservableSource<String> handleSecret(String filePath, ResponseWrapBean<TencentCosSecretBean> response) throws Exception {
        if (response.getCode() == 0) {
            String objectKey = StoragePaths.groupObjectKey(filePath);
            return uploadIcon(objectKey, filePath, response.getData());
        } else {
            // Any non-zero code becomes an ApiException carrying the server's message and code,
            // which ends the chain in errorHandler.
            return Observable.error(new ApiException(response.getMessage(), response.getCode()));
        }
    }

    /**
     * Bridges the callback-based uploader to the Rx emitter: a failure is emitted as an error
     * carrying the uploader's code and description, and a success emits the URL once and then
     * completes.
     */
    private void uploadToCos(String objectKey, String filepath, TencentCosSecretBean tencentCosSecretBean, final ObservableEmitter<String> emitter) throws Exception {
        CosUploader.getInstance().upload2(
                application,
                "YOUR_COS_BUCKET",
                objectKey,
                filepath,
                null,
                tencentCosSecretBean.getTmpSecretId(),
                tencentCosSecretBean.getTmpSecretKey(),
                tencentCosSecretBean.getSessionToken(),
                new CosUploader.UploadCallback() {
                    @Override
                    public void onFail2(int errorcode, String description) {
                        emitter.onError(new ApiException(description, errorcode));
                    }

                    @Override
                    public void onSuccess2(String url) {
                        // onNext must come before onComplete, or the URL would be lost.
                        emitter.onNext(url);
                        emitter.onComplete();
                    }
                });
    }

    /**
     * The upload starts only when the returned observable is subscribed, and a new upload starts
     * for each subscription.
     */
    public final ObservableSource<String> uploadIcon(final String objectKey, final String filepath, final TencentCosSecretBean tencentCosSecretBean) {
        return Observable.create(emitter -> uploadToCos(objectKey, filepath, tencentCosSecretBean, emitter));
    }

    /**
     * Runs the base cleanup first, then drops the references this presenter holds, so any method
     * called after this will fail on the null fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.backIcon = null;
        this.chatLayout = null;
        this.application = null;
    }

    /**
     * 批量处理入群申请。
     */
    public void operateApply(final int viewId, String groupId, int type, String userIdOther) {
        // type is passed through as given to choose the action on the listed applicants;
        // completion alone gives the view a null result for viewId.
        mModel.groupManyPass(groupId, type, userIdOther)
                .compose(RxTransformerUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(backIcon.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(viewId, null);
                    }
                });
    }
}
