/*
 * Turns view requests into model calls and routes the results back to the view. Each method takes
 * an Observable from mModel and applies an OnSingleClickListener transformer chosen per call. It
 * then applies ResponseHandler.dataOnly bound to the current activity and subscribes with an
 * ErrorHandleSubscriber built on rxErrorHandler. Most results reach the view through onDataLoaded
 * along with the caller's requestCode, which lets one view tell apart replies to different calls.
 * Every request reads appManager and rxErrorHandler, so both must be assigned before the first
 * call and must not be used after onDestroy clears them.
 */
package com.norvadex.needou.group.mvp.presenter;

import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.common.core.group.mvp.contract.MainContract;
import app.common.core.group.mvp.contract.AppService;
import app.net.response.ResponseHandler;
import app.jsbridge.RouteNavigator;
import app.ui.listener.OnSingleClickListener;
import android.app.Application;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.ForbiddenUserBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHistoryBean;
import com.norvadex.needou.group.mvp.model.entity.GroupHotBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainContract, AppService> {
    /**
     * Assigned from outside this class: nothing here writes these fields except onDestroy, which
     * sets all four to null.
     */
    public Application application;
    public ImageLoader2 imageLoader;
    public ActivityProvider appManager;
    public RxErrorHandler rxErrorHandler;

    /**
     * The MainContract argument becomes mModel and the AppService argument becomes mRootView,
     * matching BasePresenter's type parameters.
     */
    public MainPresenter(MainContract model, AppService rootView) {
        super(model, rootView);
    }

    /**
     * Loads one page of chat room members filtered by keyword and group; showLoading goes to the
     * transformer, and the list is delivered unchanged under requestCode.
     */
    public void fetchChatRoomMembers(final int requestCode, boolean showLoading, String roomId, String keyword, int groupId, int currPage, int pageSize) {
        // appManager.getActivity() is evaluated here, when the chain is built, not when the
        // response arrives.
        mModel.chatRoomMemberList(roomId, keyword, groupId, currPage, pageSize)
                .compose(OnSingleClickListener.withLoading(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupMemberBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<GroupMemberBean> data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Fetches the room result as an untyped Object and hands it to the view as is, so callers must
     * cast it themselves.
     */
    public void fetchRoom(final int requestCode) {
        mModel.findRoom()
                .compose(OnSingleClickListener.withDefault(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Pages through the group's forbidden users; memberState and keyword are passed to the model
     * without checks.
     */
    public void requestForbiddenList(final int requestCode, boolean showLoading, String groupId, String
            keyword, String memberState, int currPage, int pageSize) {
        mModel.groupForbiddenList(groupId, keyword, memberState, currPage, pageSize)
                .compose(OnSingleClickListener.withLoading(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ForbiddenUserBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<ForbiddenUserBean> data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Uses the error-tip transformer with no loading flag and forwards the untyped result under
     * requestCode.
     */
    public void restoreLiveRoom2(final int requestCode) {
        mModel.restoreLiveRoom()
                .compose(OnSingleClickListener.withErrorTip(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Pages through visitors, passing searchName and sortType to the model unchanged.
     */
    public void fetchVisitorList(final int requestCode, boolean showLoading, String searchName, String sortType, int currPage, int pageSize) {
        mModel.visitorList(searchName, sortType, currPage, pageSize)
                .compose(OnSingleClickListener.withLoading(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupMemberBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<GroupMemberBean> data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Sends an invite for targetId into roomId; resultCode goes to the model rather than back to
     * the view.
     */
    public void inviteToVoiceRoom(String roomId, String type, String targetId, int resultCode) {
        mModel.voiceRoomInviteUp(roomId, type, targetId, resultCode)
                .compose(OnSingleClickListener.withErrorTip(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Boolean>(rxErrorHandler) {
                    // The emitted Boolean is not inspected: any value shows the success tip and
                    // then closes the invite dialog.
                    @Override
                    public void onNext(Boolean data) {
                        mRootView.showTip(mRootView.getString(R.string.tips_success));
                        mRootView.closeInviteDialog();
                    }
                });
    }

    /**
     * Pages through groups; pin and searchName are forwarded as given.
     */
    public void fetchGroupList(final int requestCode, boolean showLoading, String pin, String searchName
            , int currPage, int pageSize) {
        mModel.groupList(pin, searchName, currPage, pageSize)
                .compose(OnSingleClickListener.withLoading(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<GroupBean> groupsBeans) {
                        mRootView.onDataLoaded(requestCode, groupsBeans);
                    }
                });
    }

    /**
     * Posts the paging values as a JSON body rather than as separate parameters, so currPage 2 and
     * pageSize 20 become {"currPage":2,"pageSize":20}.
     */
    public void loadHotGroups(final int requestCode, boolean showLoading, int currPage, int pageSize) {
        JsonObject object = new JsonObject();
        object.addProperty("currPage", currPage);
        object.addProperty("pageSize", pageSize);
        // OkHttp encodes the String as UTF-8 because the media type carries no charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        mModel.hotGroup(body)
                .compose(OnSingleClickListener.withLoading(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupHotBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<GroupHotBean> data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Loads the group history with no paging arguments.
     */
    public void loadGroupHistory(final int requestCode, boolean showLoading) {
        mModel.groupHistory()
                .compose(OnSingleClickListener.withLoading(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupHistoryBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<GroupHistoryBean> groupHistoryBeans) {
                        mRootView.onDataLoaded(requestCode, groupHistoryBeans);
                    }
                });
    }

    /**
     * Always asks for the first page of 10 with an empty second argument, so only searchName
     * varies between calls.
     */
    public void fetchChatSquareGroups(final int requestCode, String searchName) {
        mModel.chatSquareGroupList(searchName, "", 1, 10)
                .compose(OnSingleClickListener.withErrorTip(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ChatGroupBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<ChatGroupBean> data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * ChatRoomBean here is the expose.model class imported above, not the ranking entity of the
     * same name.
     */
    public void fetchChatRoom(final int requestCode) {
        mModel.getChatRoom()
                .compose(OnSingleClickListener.withDefault(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ChatRoomBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<ChatRoomBean> data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Applies a forbid option to one member; the view learns only that the call finished, not what
     * the server returned.
     */
    public void updateForbiddenUsers(final int requestCode, String groupId, String memberId, int option, String
                forbiddenReason,
                            String forbiddenDay) {
        mModel.groupForbid(groupId, memberId, option, forbiddenReason, forbiddenDay)
                .compose(OnSingleClickListener.withErrorTip(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    // Emitted data is ignored; completion alone drives the view callback below.
                    @Override
                    public void onNext(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs only on success, since an Rx stream ends with either onComplete or
                        // onError; the view then receives null as the payload.
                        mRootView.onDataLoaded(requestCode, null);
                    }
                });
    }

    /**
     * Loads selfGroupInfo as a GroupBean and forwards it under requestCode.
     */
    public void fetchSelfGroupInfo(final int requestCode) {
        mModel.selfGroupInfo()
                .compose(OnSingleClickListener.withDefault(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupBean>(rxErrorHandler) {
                    @Override
                    public void onNext(GroupBean data) {
                        mRootView.onDataLoaded(requestCode, data);
                    }

                    // Overriding onError without calling super means a failure reaches neither
                    // rxErrorHandler nor the view, which simply gets no onDataLoaded.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Enters group chat gid and, on success, opens the chat screen with the given name and icon
     * instead of calling onDataLoaded.
     */
    public void enterGroupChat2(String gid, String groupName, String icon) {
        // The server receives only the group id, as {"groupId": gid}; groupName and icon stay
        // local for navigation.
        JsonObject object = new JsonObject();
        object.addProperty("groupId", gid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        mModel.enterGroupChat(body)
                .compose(OnSingleClickListener.withErrorTip(mRootView))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupEnterChatBean>(rxErrorHandler) {
                    @Override
                    public void onNext(GroupEnterChatBean data) {
                        // getActivity() is read again here at response time. The flag is true when
                        // either counter is positive: atMsgNums 0 and privateMsgNums 3 give true,
                        // and both 0 give false.
                        RouteNavigator.openGroupChatWithFlag(appManager.getActivity(), gid, groupName, icon,
                                data.getAtMsgNums() > 0 || data.getPrivateMsgNums() > 0);
                    }
                });
    }

    /**
     * Pages through group members; the argument order puts groupId last, unlike
     * fetchChatRoomMembers.
     */
    public void fetchGroupMembers(final int requestCode, boolean showLoading, String keyword, String memberState, int currPage, int pageSize, String groupId) {
        mModel.groupMemberList(keyword, memberState, currPage, pageSize, groupId)
                .compose(OnSingleClickListener.withLoading(mRootView, showLoading))
                .compose(ResponseHandler.dataOnly(appManager.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupMemberBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<GroupMemberBean> data) {
                        // Unlike the other list fetchers, a null list is dropped here and the view
                        // gets no callback.
                        if (data == null)
                            return;
                        mRootView.onDataLoaded(requestCode, data);
                    }
                });
    }

    /**
     * Clears the public references after the base cleanup, so request methods must not run after
     * this point, because each one dereferences appManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
