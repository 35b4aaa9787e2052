/*
 * Shows a paged, pull-to-refresh list of call records, marks unseen records as unread for a badge,
 * and lets the user start a free or paid video call from a row. Requests go out through
 * MainPresenter tagged with a request code, and results come back into onResult, which branches on
 * that code: 256 for list pages, 105 for adverts, 512 for call charge data and 104 for call room
 * info. The page field is shared by the loaders and onResult, so each result is read against the
 * page last requested. Tapping a row's video button stores targetUserId and targetAvatar, which
 * the charge popup, pay dialog and call steps read later.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.LoginListener2;
import app.lorsafen.contract.DataModule;
import app.message.di.DaggerMessageComponent2;
import app.call.session.CallRecordCache;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import common.app.module.sdk.config.AppConstants;
import lib.app.common.widget.loading.LoadingHelper;
import core.app.report.ReportHelper;
import com.jess.arms.di.component.AppComponent;
import app.framework.base.mvp.IView;
import app.media.api.ScreenUtils;
import component.common.permission.PermissionHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.adapter.CallRecordAdapter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.wdget.popup.CallChargePopup;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.CallRecord;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Registered with the router under this path; the type argument is injected by the generated
 * syringe class.
 */
@Route(path = "/message/call_records")
public class CallRecordsFragment extends YiQiBaseFragment<MainPresenter> implements DataModule {
    public RecyclerView recyclerView;
    public CallRecordAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Shown in place of recyclerView when the first page has no rows to display, or when the first
     * load returns no list.
     */
    public TextView noDataView;

    /**
     * Selects filtering in onResult: when 1, records with intimacy below 0.1 are dropped; any
     * other value keeps every record.
     */
    @Autowired(name = "type")
    public byte callType;

    /**
     * Tag sent with every loadCallRecords call; onResult matches the literal 256, so the two
     * values must stay equal.
     */
    public final int listRequestCode = 256;
    public final String callRecordTimeKey = "sp_call_record_time";


    /**
     * Set on each video button tap and read by the invitation, charge popup and pay dialog, so it
     * always refers to the most recently tapped row.
     */
    public String targetUserId;
    public String targetAvatar;
    /**
     * Adverts from the 105 result, handed to the call charge popup; null until that result
     * arrives.
     */
    public List<AdvertBean> adverts;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_records, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.tv_no_data);
        return view;
    }

    /**
     * Uses the views assigned in initView, so those fields must already be set when this runs.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new CallRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // onResult reads page to choose append over replace, so it must be advanced
                    // before the request goes out.
                    page++;
                    ((MainPresenter) presenter).loadCallRecords(listRequestCode, page, pageSize);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadCallRecords();
            }
        });
        // Handles two child views of a row: the video button starts the charge lookup, and the
        // container opens the user's profile and marks the record read.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.tv_video) {
                CallRecord record = (CallRecord) adapter.getData().get(position);
                targetUserId = record.getUserId();
                targetAvatar = record.getAvatar();
                // The codes 105 and 512 match onResult's advert and charge branches; the popup
                // shown for 512 uses the adverts field as it stands at that moment.
                if (presenter != null) {
                    ((MainPresenter) presenter).loadAdvertCharge(105, 512, record.getUserId(), "c2cChatContent", 18);
                }
            } else if (view.getId() == R.id.container) {
                // 进入个人详情
                CallRecord record = (CallRecord) adapter.getData().get(position);
                // Male users go to the user info page, all others to the user home page.
                if (LoginUserService.getInstance().isMale()) {
                    RouteNavigator.openUserInfo(requireActivity(), record.getUserId(), record.getAvatar(), "-", record.getNickName(), CallRecordsFragment.class.getSimpleName());
                } else {
                    RouteNavigator.openUserHome(requireActivity(), record.getUserId(), record.getAvatar(),"", CallRecordsFragment.class.getSimpleName());
                }
                // 设置已读
                if (!record.isRead()) {
                    // Only an unread record is changed, so repeated taps do not re-cache it or
                    // refresh the badge again; caching it lets the hasRecord check in onResult
                    // keep it read after a reload.
                    record.setRead(true);
                    adapter.notifyItemChanged(position);
                    // 记录已读
                    CallRecordCache.getInstance().addRecord(record);
                    //刷新计数
                    ((MessageTopFrgment)getParentFragment().getParentFragment()).refreshCallBadge();
                }
            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the message module and injects this
        // fragment's dependencies.
        DaggerMessageComponent2.builder()
                .appComponent(appComponent)
                .messageModule(this)
                .build()
                .injectCallRecords(this);
    }

    /**
     * Current page, starting at 1; reloadCallRecords resets it and onLoadMore advances it.
     * onResult treats page 1 as a replacement of the list and any higher page as an append.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * Restarts paging from page 1; nothing is requested while the presenter is null.
     */
    public void reloadCallRecords() {
        if (presenter != null) {
            page = 1;
            ((MainPresenter) presenter).loadCallRecords(listRequestCode, page, pageSize);
        }
    }

    @Override
    public void lazyLoad(boolean isFirstVisible) {
        super.lazyLoad(isFirstVisible);
        //未读红点
        if(isFirstVisible || CallRecordCache.getInstance().getPendingCount() >0){
            reloadCallRecords();
        }
    }

    /**
     * Both the refresh and load-more spinners are stopped first, since either gesture may have
     * started the list request.
     */
    @Override
    public void onResult(int requestCode, Object data) {
        if (requestCode == 256) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            //请求成功
            if (data instanceof List) {
                List<CallRecord> records = (List<CallRecord>) data;
                // Size before filtering, used to tell an empty server page apart from a page
                // emptied by the filter.
                int rawSize = records.size();
                //重置未读数
                if (page == 1) {
                    CallRecordCache.getInstance().setPendingCount(0);
                }
                //数据过滤
                if (callType == 1) {
                    List<CallRecord> tempRecords = new ArrayList<>();
                    for (int i = 0; i < records.size(); i++) {
                        CallRecord record = records.get(i);
                        if (record.getIntimacyNumber() >= 0.1) {
                            tempRecords.add(record);
                        }
                    }
                    records = tempRecords;
                }
                // Example: 20 records all below 0.1 give a size of 0 here but rawSize 20, so
                // load-more stays enabled and only a first page swaps to the empty view.
                if (records.size() == 0) {
                    if (page == 1) {
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (rawSize == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    noDataView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    //计算未读消息数
                    for (CallRecord record : records) {
                        // A record counts as unread only when a last call time is set above 0, the
                        // record is newer than it, and the cache has no entry for this user and
                        // time; each such record adds 1 to the pending count.
                        if (CallRecordCache.getInstance().getLastCallTime() >0
                                && record.getTime() > CallRecordCache.getInstance().getLastCallTime()
                                && !CallRecordCache.getInstance().hasRecord(record.getUserId(), record.getTime())) {
                            //未读
                            record.setRead(false);
                            CallRecordCache.getInstance().setPendingCount(CallRecordCache.getInstance().getPendingCount() + 1);
                        }
                    }
                    //刷新badge
                    ((MessageTopFrgment)getParentFragment().getParentFragment()).refreshCallBadge();
                    // Page 1 replaces the adapter data and later pages append to it.
                    if (page == 1) {
                        if (callType == 1) {
                            List<CallRecord> tempRecords = new ArrayList<>();
                            for (int i = 0; i < records.size(); i++) {
                                CallRecord record = records.get(i);
                                if (record.getIntimacyNumber() >= 0.1) {
                                    tempRecords.add(record);
                                }
                            }
                            adapter.setNewData(tempRecords);
                        } else {
                            adapter.setNewData(records);
                        }
                    } else {
                        if (callType == 1) {
                            List<CallRecord> tempRecords = new ArrayList<>();
                            for (int i = 0; i < records.size(); i++) {
                                CallRecord record = records.get(i);
                                if (record.getIntimacyNumber() >= 0.1) {
                                    tempRecords.add(record);
                                }
                            }
                            adapter.addData(tempRecords);
                        } else {
                            adapter.addData(records);
                        }
                    }
                }
            } else {
                // A result that is not a list ends load-more on a later page, keeping the current
                // rows, and shows the empty view on the first page.
                if (page > 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 512) {
            // Passes 3 as the popup's from value along with the charge data from the 512 request.
            showCallChargePopup(3, (CallChargeData) data);
        } else if(requestCode == 105 ){
            //保存广告数据
            if(data == null)
                return;
            // A null result returns early and leaves any earlier adverts in place.
            adverts = (List<AdvertBean>) data;
        } else if (104 == requestCode) {
            // Result of callUser with code 104: logs into the call room as the current user and
            // opens the room page on success.
            CallRoomInfo info = (CallRoomInfo) data;
            LoginParams loginParams = new LoginParams(
                    info.getRoomId(),    // 房间 ID
                    info.getRoomToken(),// 房间口令
                    info.getCallType(),  // 语音或视频通话
                    info.getCallMode(),  // 呼入/呼出
                    LoginUserService.getInstance().getId(),
                    LoginUserService.getInstance().getNickname());     // 登录 ZEGO 房间 userName, 一般是当前登录用户自己的 name
            LiveRoomManager.getInstance().loginRoom(loginParams, info.isAnswer(), new LoginListener2() {
                @Override
                public void loginFailed(int errorCode, String errorMsg) {
                    // On failure only a toast appears and no room page opens.
                    showToast(errorMsg);
                }

                @SuppressLint("WrongConstant")
                @Override
                public void loginSuccess(String message) {
                    // Room state is stored as waiting before the page opens; the call source falls
                    // back to c2cChat when info has no from value.
                    LiveRoomManager.getInstance().setRoomInfo(message, info.getCallType(), info.getCallMode(), "waiting", "", info);
                    RouteNavigator.openC2cCallRoom(requireActivity(), "waiting", TextUtils.isEmpty(info.getFrom()) ? "c2cChat" : info.getFrom(), info);
                }
            });

        }

    }

    /**
     * Reused between shows and rebuilt only when it is null or isReady() returns true.
     */
    public YiQiBaseDialogFragment<?> payDialog;
    public QuickPopup matchPrivilegePopup;
    /**
     * Read only when a new pay dialog is built, so an existing dialog keeps the label it was
     * created with.
     */
    public String callLabel = "视频呼叫";

    /**
     * Male users get the pay dialog with entry 102 and the target's avatar; all others see an
     * insufficient-gold toast.
     */
    public final void checkGoldAndPay() {
        if (LoginUserService.getInstance().isMale()) {
            showPayDialog(102, targetAvatar);
        } else {
            showToast(getStringById(R.string.other_gold_insufficient));
        }
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.hideLoading(this);
    }

    @Override
    public void updateView(@Nullable Object data) {}

    @Override
    public void finishView() {
        IView.finishView(this);
    }

    public final void showPayDialog(int triggerFrom, String avatar) {
        //设置弹框
        if (payDialog == null || payDialog.isReady()) {
            payDialog = RouteNavigator.getFastPayDialogWithEntrance(requireActivity(), callLabel);
        }
        // An added dialog is dismissed and any fragment left under the same tag is removed, so the
        // show below does not add a second copy.
        if (payDialog.isAdded()) {
            payDialog.dismiss();
        }
        Fragment prev = getChildFragmentManager().findFragmentByTag("payDialog");
        if (prev != null) {
            getChildFragmentManager().beginTransaction().remove(prev).commit();
        }
        // The entry point and avatar reach the dialog only through this intent.
        Intent putExtra = new Intent()
                .putExtra("pageFrom", triggerFrom)
                .putExtra("other_avatar", avatar);
        payDialog.setIntentData(putExtra);
        payDialog.show(getChildFragmentManager(), "payDialog");
    }

    /**
     * Builds the charge popup for the last tapped target; both call callbacks first require the
     * live room to be ready and idle.
     */
    public final void showCallChargePopup(int from, CallChargeData data) {
        CallChargePopup popup = new CallChargePopup(requireActivity(), from, data, adverts);
        popup.setOnClickCallListener(new CallChargePopup.CallChargeListener() {
            @Override
            public void onChatVipClick() {
                WebPopup webPopup = new WebPopup(requireActivity(), AppConstants.UrlConstants.YOUNG + "?isDialog=1", 0.6f);
                webPopup.showPopupWindow();
            }

            @Override
            public void onVoiceCall(boolean isCallValid) {
                callLabel = "语音呼叫";
                popup.dismiss();
                // When the live room SDK is not ready, the library matching the device's 32- or
                // 64-bit build is requested and this tap ends without calling.
                if (!LiveRoomManager.getInstance().isReady()) {
                    showToast(getStringById(R.string.error_init_live_room));
                    String soUrl;
                    boolean is64 = ScreenUtils.is64Bit();
                    if (is64) {
                        soUrl = "https://cdn.appfiles.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so";
                    } else {
                        soUrl = "https://cdn.appfiles.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
                    }
                    LiveRoomManager.getInstance().initSDK(soUrl);
                    return;
                }
                // A call already in progress blocks a new one.
                if (LiveRoomManager.getInstance().isInRoom()) {
                    showToast(getStringById(R.string.error_live_room_busy_line));
                    return;
                }
            }

            @Override
            public void onVideoCall(boolean isMatchNew, boolean isInstantCall, boolean isMatchReconnect) {
                callLabel = "视频呼叫";
                popup.dismiss();
                if (!LiveRoomManager.getInstance().isReady()) {
                    showToast(getStringById(R.string.error_init_live_room));
                    String soUrl;
                    boolean is64 = ScreenUtils.is64Bit();
                    if (is64) {
                        soUrl = "https://cdn.appfiles.example/app/zego/libzegoliveroom_220511-v6.10.0-64.so";
                    } else {
                        soUrl = "https://cdn.appfiles.example/app/zego/libzegoliveroom_220511-v6.10.0-32.so";
                    }
                    LiveRoomManager.getInstance().initSDK(soUrl);
                    return;
                }
                if (LiveRoomManager.getInstance().isInRoom()) {
                    showToast(getStringById(R.string.error_live_room_busy_line));
                    return;
                }
                // A reconnect goes straight to the permission check; users whose sex is 2 take the
                // free, privilege or invite path below; everyone else skips payment only for a new
                // match or an instant call.
                if(isMatchReconnect){
                    requestCallPermission(data.getFrom());
                }else if (LoginUserService.getInstance().getSex() == 2) {
                    // 女性用户
                    if (isMatchNew && LoginService.isTodayFistShowVideoCallFreeTips(requireActivity())) {
                        // 首次免费视频
                        LoginService.updateVideoCallFreeTips(requireActivity());
                        // The free-call tip state has already been updated at this point, so it
                        // stays updated even if the user cancels.
                        MessagePopup popup = new MessagePopup(requireActivity());
                        popup.getTitleView().setText(R.string.dialog_title_free_video_call);
                        popup.getMessageView().setText(R.string.dialog_desc_free_video_call);
                        popup.getConfirmButton().setText(R.string.dialog_btn_confirm_call);
                        popup.getCancelButton().setText(R.string.btn_cancel);
                        // Confirm dismisses the popup, records the reception time for the target
                        // and sends a video invitation.
                        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                            @Override
                            public void onSingleClick() {
                                popup.dismiss();
                                // 真人接待时间
                                ReportHelper.saveRealCallTime(getContext().getApplicationContext(), targetUserId, "c2cChat");
                                if (presenter != null) {
                                    ((MainPresenter) presenter).inviteUserCall(targetUserId, "video");
                                }
                            }
                        });
                        popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                            @Override
                            public void onSingleClick() {
                                popup.dismiss();
                            }
                        });
                        popup.showPopupWindow();
                    } else  if (LoginUserService.getInstance().getLoginUerInfo() != null && LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) {
                        showMatchPrivilegePopup();
                    }else {
                        // 真人接待时间
                        ReportHelper.saveRealCallTime(getContext().getApplicationContext(), targetUserId, "c2cChat");
                        if (presenter != null) {
                            ((MainPresenter) presenter).inviteUserCall(targetUserId, "video");
                        }
                    }
                } else {
                    // Without a new match or an instant call, payment is required, so gold is
                    // checked and the pay dialog may show.
                    if ((isMatchNew) || (isInstantCall)) {
                        requestCallPermission(data.getFrom());
                    } else {
                        checkGoldAndPay();
                    }
                }
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Opens the video-show upload page, then reports the click to analytics.
     */
    @SensorsDataInstrumented
    private void onBtnViewDetailClick(View view) {
        RouteNavigator.openVideoShowUpload(getContext(), null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Built once and reused; outside taps and back press do not close it, the detail button leaves
     * it open and the close button dismisses it.
     */
    public final void showMatchPrivilegePopup() {
        if (matchPrivilegePopup == null) {
            matchPrivilegePopup = QuickPopupBuilder.with(this)
                    .contentView(R.layout.popup_live_video_match_privilege)
                    .config(new QuickPopupConfig()
                            .outSideDismiss(false)
                            .backpressEnable(false)
                            .withClick(R.id.btnViewDetail,view -> onBtnViewDetailClick(view),false)
                            .withClick(R.id.btnClose, view -> SensorsDataAutoTrackHelper.trackViewOnClick(view), true)
                    ).build();
        }
        // Prevents showing the same popup twice.
        if (!matchPrivilegePopup.isShowing()) {
            matchPrivilegePopup.showPopupWindow();
        }
    }

    /**
     * 申请视频权限
     */
    public final void requestCallPermission(String from) {
        // Asks for call permissions through the presenter; only on success is callUser sent with
        // code 104, whose result onResult uses to join the room. Both failure cases show the same
        // toast.
        if (presenter != null) {
            ((MainPresenter) presenter).checkCallPermissions(requireActivity(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    showToast(getStringById(R.string.error_permission_video));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    showToast(getStringById(R.string.error_permission_video));
                }

                @Override
                public void onRequestPermissionSuccess() {
                    //申请视频通话
                    if (presenter != null) {
                        ((MainPresenter) presenter).callUser(104, targetUserId, "video", "c2c_call", from,"ImChat");
                    }
                }
            });
        }
    }

}
