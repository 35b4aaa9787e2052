/*
 * Shows a vertically paged feed of users' video intros in which one item plays at a time, and lets
 * the viewer start a paid video call from an item. initData seeds the list with the user passed in
 * the launch intent and asks the presenter for pages. Every presenter reply comes back through
 * onResult, keyed by the serId passed with the request: 0 user detail, 1 list page, 2 call room, 4
 * user cache, 5 call charge. A PagerSnapHelper updates currentPosition, and playVideo binds the
 * shared MediaPlayerController primary player to that item's texture view. loadState holds back
 * autoplay until both the first page and the viewer's chat-VIP state are known.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.media.api.ErrorLogger;
import component.common.permission.PermissionHelper;
import app.tracking.events.ErrorReporter;
import app.call.session.CallTimerManager;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.svga.player.SvgaParserUtils;
import app.call.beautyoverlay.LiveRoomManager;
import app.call.beautyoverlay.MediaPlayerController;
import app.live.listener.LoginListener2;
import app.runtime.config.SpKeys;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.svga.drawable.SvgaDrawable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.c2c.LiveUserCallInfo;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.VideoShowAdapter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Route(path = "/live/video_show")
public class VideoShowActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    /**
     * Kept across showPayDialog calls and rebuilt only when null or when isReady() returns true.
     */
    public YiQiBaseDialogFragment<?> dialogFragment;
    public VideoShowAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SmartRefreshLayout refreshLayout;
    public String pageFrom;
    /**
     * Set in the permission-success callback of a call tap and read when the charge reply (serId
     * 5) arrives, to pick which user to call.
     */
    public DatingBean selectedBean;
    /**
     * Blocks overlapping page requests. Set before loadDatingList and cleared only in hideLoading.
     */
    public boolean isRequesting = false;
    /**
     * True when load-more came from the refresh layout's load-more gesture, so the next page
     * scrolls to its first new item. loadPage clears it, so scroll-end loads do not jump.
     */
    public boolean refreshTriggered = false;
    /**
     * Starts at 1 and advances only when a page reply adds at least one unseen item, so an empty
     * or all-duplicate page is requested again with the same index.
     */
    public int pageIndex = 1;
    /**
     * Adapter index of the item whose video is bound to the primary player. It starts at 0, the
     * intent-seeded item, and changes only in the snap helper callbacks.
     */
    public int currentPosition = 0;
    /**
     * Last URL given to the player. onResume replays it, so before any swipe it is the URL from
     * the launch intent.
     */
    public String videoUrl = "";
    /**
     * Read from ConfigService in initView. It decides whether the swipe-guide animation plays and
     * is cleared later by the scroll listener.
     */
    public boolean showGuide = true;
    // 0: nothing loaded yet, 1: video list or VIP state loaded, 2: ready to auto-play
    public int loadState = 0;
    /**
     * -1 means not yet known. Otherwise it holds the UserCache chat-VIP flag, or 1 when the local
     * login info already says chat VIP. Only the value 1 turns on adapter autoplay.
     */
    public int chatVipStatus = -1;

    /**
     * Runs 100 ms after a list page leaves loadState at 2. refreshCover is true, so the current
     * item's user info is also requested again.
     */
    private void autoPlayFirst() {
        playVideo(true);
    }

    /**
     * Load-more listener. It flags refreshTriggered even when a request is already pending, so the
     * pending reply will still scroll to its new items.
     */
    private void refreshData(RefreshLayout layout) {
        refreshTriggered = true;
        if (!isRequesting && presenter != null) {
            isRequesting = true;
            presenter.loadDatingList(1, pageIndex);
        }
    }

    /**
     * Runs 100 ms after the VIP state arrives second. Same playback path as autoPlayFirst.
     */
    private void autoPlaySecond() {
        playVideo(true);
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean cancelable) {
        super.showTipDialog(cancelable);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    /**
     * Dispatches presenter replies by the serId given at request time. Each branch casts object to
     * the type its request returns.
     */
    @Override
    public void onResult(int serId, Object object) {
        // Reply to loadVideoCallUserInfo(0, …). It copies the full user detail into a fresh bean,
        // and the adapter swaps it into the list.
        if (serId == 0) {
            LiveUserCallInfo data = (LiveUserCallInfo) object;
            DatingBean datingBean = new DatingBean();
            datingBean.setUserId(data.getToUserId());
            datingBean.setLabelText(data.getLabelText());
            datingBean.setVideoCover(data.getVideoCover());
            datingBean.setVideo(data.getVideoUrl());
            datingBean.setPrice(data.getPrice());
            datingBean.setOnline(data.isOnline());
            datingBean.setAge(data.getAge());
            datingBean.setCity(data.getCity());
            datingBean.setNickname(data.getNickname());
            datingBean.setNewUserPrice(data.getNewUserPrice());
            datingBean.setFlashChatStatus(data.getFlashChatStatus());

            // This local holds the index of the item just updated and shadows the field. The
            // comparison below checks it against the item that is playing.
            int currentPosition = adapter.updateVideoShow(datingBean);
            if (this.currentPosition == currentPosition) {
                // Replays only if the updated item is on screen. It waits 100 ms so the rebound
                // view exists, and passes false so a bean that now has a price does not request
                // its info again.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVideo(false);
                    }
                }, 100);
            }
        } else if (serId == 1) {
            // List page reply. Beans already in the adapter are dropped using DatingBean equality.
            // For example, a list [A] and a page [A,B,C] gives [B,C] with oldSize 1, so a
            // gesture-triggered load scrolls to position 1.
            List<DatingBean> videoShows = (List<DatingBean>) object;
            List<DatingBean> newVideoShows = new ArrayList<>();
            List<DatingBean> currentVideoShows = adapter.getVideoShows();
            for (DatingBean videoShow : videoShows) {
                if (!(currentVideoShows.contains(videoShow))) {
                    newVideoShows.add(videoShow);
                }
            }
            // An empty or all-duplicate page leaves pageIndex, loadState and playback unchanged.
            if (newVideoShows.isEmpty()) return;
            pageIndex++;
            int oldSize = currentVideoShows.size();
            // Applies a known VIP state before adding items, so the new rows bind with the right
            // autoplay flag.
            if(chatVipStatus != -1) {
                adapter.setAutoPlay(chatVipStatus == 1);
            }
            adapter.addVideoShows(newVideoShows);
            if (refreshTriggered) {
                recyclerView.smoothScrollToPosition(oldSize);
            }
            // The first of list or VIP state to arrive moves 0 to 1, and the second moves to 2.
            // initData may set 2 up front, and later pages keep it at 2, so every page that adds
            // items also replays the current item.
            loadState = (loadState == 0)?1:2;
            if(loadState == 2) {
                // The delay lets the RecyclerView lay out the added rows before playVideo looks up
                // the current item's view.
                recyclerView.postDelayed(() -> autoPlayFirst(), 100);
            }
        } else if (serId == 5) {
            // Charge check for selectedBean. fromTag maps "ImWindowsDating" to "ImWindows" and
            // "ImMsgInvite" to "Invite"; any other pageFrom gives "Dating".
            CallChargeData data = (CallChargeData) object;
            String fromTag = pageFrom.equals("ImWindowsDating")  ? "ImWindows" :
                    (pageFrom.equals("ImMsgInvite") ? "Invite" : "Dating");

            if (data.isCanFreeVideoCall() || data.isCanVideoCall()) {
                if (selectedBean == null) return;
                // Its reply comes back as serId 2 and opens the call room.
                presenter.callUser(2, 3, selectedBean.getUserId(), "video", "c2c_call",fromTag);
            } else if (LoginUserService.getInstance().isMale()) {
                if (DataTimeUtils.isSameDay(SPHelper.getLongSF(BaseApplication.appContext, SpKeys.buyVideoCardExitTimeCallRoomKey()), System.currentTimeMillis(), TimeZone.getDefault())
                        || LoginUserService.getInstance().getLoginUerInfo().beVideoVip()
                ) {
                    showPayDialog(102, "","");
                } else {
                    // Closes any web dialog activity that is already open before opening a new one
                    // over the top activity.
                    ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getWebDialogActivity());
                    Intent bundle = new Intent();
                    bundle.putExtra("url", ApiConfig.AgreementLinks.VIDEO_CARD_PAGE);
                    bundle.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    bundle.putExtra("btnBack", false);
                    bundle.putExtra("btnClose", false);
                    bundle.putExtra("closeOnClickOverlay", true);
                    bundle.putExtra("height", 65);
                    bundle.putExtra("isLoadFinishAlpha", true);
                    RouteNavigator.openSignTopDialog(ActivityProvider.getInstance().getTopActivity(),"/app/web_dialog",bundle);
                    Toaster.show("金币/视频卡数量不足");
                }
            }else {
                // Any viewer not matched above, that is non-male without call balance, only gets
                // the insufficient-gold toast.
                showToast(getResString(R.string.other_gold_insufficient));
            }

        } else if (serId == 2) {
            // Call room reply. It logs into the room with the returned id and token as the local
            // user. On success it records the "waiting" state, starts the wait timer and ringtone,
            // opens the call page and finishes this activity.
            CallRoomInfo info = (CallRoomInfo) object;
            LoginParams loginParams = new LoginParams(info.getRoomId(), info.getRoomToken(), "video", "c2c_call",
                    LoginUserService.getInstance().getId(),
                    LoginUserService.getInstance().getNickname());
            LiveRoomManager.getInstance().loginRoom(loginParams,info.isAnswer(), new LoginListener2() {
                @Override
                public void loginFailed(int code, String information) {
                    // The failure text also goes to ErrorLogger through the showToast override.
                    showToast(information);
                }

                @SuppressLint("WrongConstant")
                @Override
                public void loginSuccess(String userID) {
                    LiveRoomManager.getInstance().setRoomInfo(userID, info.getCallType(), info.getCallMode(), "waiting", "", info);
                    CallTimerManager.getInstance().startCallWaitTimer();
                    CallTimerManager.getInstance().startRinging(getApplicationContext());
                    RouteNavigator.openC2cCallRoomSimple(VideoShowActivity.this, "waiting", pageFrom, info);
                    closePage();
                }
            });
        } else if(serId == 4) {
            // Reply to loadUserBaseInfo(4, …) from initData, which is only made for male users who
            // are not chat VIP by local info.
            if(object instanceof UserCache){
                UserCache userCache = (UserCache)object;
                chatVipStatus = userCache.getIsChatVip();
                if(adapter != null) {
                    adapter.setAutoPlay(chatVipStatus == 1);
                }
                // Item 0 is redrawn so it picks up the new autoplay flag.
                adapter.notifyItemChanged(0);
                loadState = (loadState == 0)?1:2;
                if(loadState == 2) {
                    recyclerView.postDelayed(() -> autoPlaySecond(), 100);
                }
            }
        }
    }

    /**
     * Shows the fast pay dialog under the tag "payDialog". Any earlier instance is dismissed and
     * any fragment with that tag is removed first, so only one copy is ever attached.
     * executePendingTransactions makes the show take effect before returning. dialogFrom goes in
     * as the "pageFrom" extra.
     */
    public final void showPayDialog(int dialogFrom, String avatar, String age) {
        if (dialogFragment == null || dialogFragment.isReady()) {
            dialogFragment = RouteNavigator.getFastPayDialogWithEntrance(this,age);
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("payDialog");
        if (fragment != null) {
            this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        Intent intent = new Intent().putExtra("pageFrom", dialogFrom).putExtra("other_avatar", avatar);
        dialogFragment.setIntentData(intent);
        dialogFragment.show(this.getSupportFragmentManager(), "payDialog");
        this.getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_show;
    }

    /**
     * Loads the next page for the scroll-end trigger and for initData. It returns quietly while a
     * request is pending and never scrolls to the new items.
     */
    public final void loadPage() {
        if (isRequesting) return;
        isRequesting = true;
        refreshTriggered = false;
        if (presenter != null) {
            presenter.loadDatingList(1, pageIndex);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initView();
        MediaPlayerController.getInstance().enablePrimaryLoop(-1);
        Intent intent = this.getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String userId = bundle.getString("user_id");
            String nickname = bundle.getString("nickname");
            String coverUrl = bundle.getString("showCover");
            String age = bundle.getString("age");
            String city = bundle.getString("city");
            String videoUrl = bundle.getString("videoShow");
            String price = bundle.getString("price");
            String labelText = bundle.getString("labelText");
            int flashStatus = bundle.getInt("flashChatStatus");
            boolean online = intent.getBooleanExtra("online", false);
            pageFrom = bundle.getString("pageFrom");
            // Kept so onResume can start the launch video before any snap has happened.
            this.videoUrl = videoUrl;
            DatingBean bean = new DatingBean();
            bean.setNickname(nickname);
            bean.setAge(age);
            bean.setCity(city);
            bean.setOnline(online);
            bean.setPrice(price);
            bean.setUserId(userId);
            bean.setVideo(videoUrl);
            bean.setVideoCover(coverUrl);
            bean.setLabelText(labelText);
            bean.setFlashChatStatus(flashStatus);
            VideoShowAdapter videoShowAdapter = adapter;
            // The seeded bean becomes item 0, which matches currentPosition's start value.
            videoShowAdapter.getVideoShows().add(bean);
            loadPage();
            // A male user already known as chat VIP, and any non-male user, start at loadState 2,
            // so the first page reply alone triggers autoplay. Other male users wait for the serId
            // 4 reply.
            if(LoginUserService.getInstance().isMale()) {
                if(LoginUserService.getInstance().getLoginUerInfo().isChatVip()) {
                    loadState = 2;
                    chatVipStatus = 1;
                }else {
                    if(presenter != null) {
                        presenter.loadUserBaseInfo(4, LoginUserService.getInstance().getId());
                    }
                }
            }else {
                loadState = 2;
            }
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast shown through this activity is also logged.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        isRequesting = false;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Finds the views, sets up the optional guide animation, load-more, paging and scroll
     * listeners, then creates and attaches the adapter.
     */
    public final void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        SVGAImageView svgaImageView = findViewById(R.id.svgaImageView);
        showGuide = ConfigService.isShowVideoShowGuid(this);
        if (showGuide) {
            // The guide is decoded from the bundled asset and starts once parsing completes. A
            // parse error leaves it blank.
            svgaImageView.setLoops(0);
            svgaImageView.setClearsAfterDetached(true);
            SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SvgaDrawable drawable = new SvgaDrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            };
            SvgaParserUtils.getInstance().decodeFromAssets("video_show_guide.svga", completion);
        }
        // Pull-down refresh is off. Only the bottom load-more gesture calls refreshData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> refreshData(refreshLayout));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work happens only when scrolling stops. Reaching any item past 0 hides the guide
                // for good, and stopping on the last item loads the next page. For example, with 5
                // items, landing fully on position 4 calls loadPage.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int position = layoutManager.findLastCompletelyVisibleItemPosition();
                        if(position > 0) {
                            if(showGuide) {
                                ConfigService.hideVideoShowGuid(VideoShowActivity.this);
                                svgaImageView.stopAnimation(true);
                            }
                        }
                        int count = layoutManager.getItemCount();
                        if (position == count - 1)
                            loadPage();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Snaps one item per page. The two overrides catch flings and slow drags, and each plays
        // only when the target differs from currentPosition, so a settle on the same item does not
        // restart it.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (currentPosition != targetPos) {
                    currentPosition = targetPos;
                    playVideo(true);
                }
                return targetPos;
            }

            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
                // Also runs when a slow drag settles without a fling.
                int targetPos = layoutManager.getPosition(targetView);
                if (targetPos != RecyclerView.NO_POSITION && currentPosition != targetPos) {
                    currentPosition = targetPos;
                    playVideo(true);
                }
                return super.calculateDistanceToFinalSnap(layoutManager, targetView);
            }
        };
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        // Routes item clicks by the clicked view's id.
        adapter = new VideoShowAdapter();
        adapter.setOnItemViewClickListener((v, itemPosition, viewPosition, entity) -> {
            handleItemClick(v, itemPosition, viewPosition, entity);
        });
        recyclerView.setAdapter(adapter);
    }

    private void handleItemClick(View view, int itemPosition, int viewPosition, DatingBean bean) {
        // Call button: your own item opens video upload, a busy live room shows a toast, and
        // otherwise camera and mic permissions are requested. Only after they are granted is the
        // charge check (serId 5) sent.
        if (view.getId() == R.id.btnCall) {
            if(LoginUserService.getInstance().isSelf(bean.getUserId())) {
                RouteNavigator.openVideoShowUpload(this, null);
                return;
            }

            if (ProviderRouter.getLiveRoomProvider(this).isBusy()) {
                Toaster.show(com.norvadex.needou.expose.R.string.error_live_room_busy_line);
                return;
            }

            if (presenter != null) {
                presenter.requestRecordAudioAndCamera(this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        if (presenter != null) {
                            selectedBean = bean;
                            presenter.getCallGold(5, -1, bean.getUserId());
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        VideoShowActivity.this.showToast(getResString(R.string.error_permission_video));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        VideoShowActivity.this.showToast(getResString(R.string.error_permission_video));
                    }
                });
            }
        } else if (view.getId() == R.id.ivClose) {
            closePage();
        } else if (view.getId() == R.id.tv_chatvip) {
            // Opens the chat-VIP page in a popup, with isDialog=1 added to the link.
            new WebPopup(this, ApiConfig.AgreementLinks.CHAT_VIP_PAGE + "?isDialog=1", 0.6f).showPopupWindow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layoutManager = null;
        MediaPlayerController.getInstance().releaseAllPlayers();
        MediaPlayerController.getInstance().setPrimaryEventListener(null);
        MediaPlayerController.getInstance().setPrimaryStateListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerController.getInstance().stopPrimaryPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(videoUrl)) {
            MediaPlayerController.getInstance().setPrimaryVolume(200);
            if (!TextUtils.isEmpty(videoUrl)) {
                MediaPlayerController.getInstance().loadAndPlayPrimary(videoUrl);
            }
        }
    }

    /**
     * Plays the item at currentPosition. It does nothing if the layout manager is gone or that row
     * is not laid out yet.
     */
    public final void playVideo(boolean refreshCover) {
        if (layoutManager == null) return;
        View view = layoutManager.findViewByPosition(currentPosition);
        if (view == null) return;
        View texture = view.findViewById(R.id.textureView);
        View progress = view.findViewById(R.id.loading_progress);
        DatingBean bean = adapter.getVideoShow(currentPosition);
        ErrorReporter.report(this, bean.getUserId(), pageFrom);
        // A bean without a price, such as one seeded from an intent that lacked it, only requests
        // full info here. The serId 0 reply then calls back with refreshCover false and plays it.
        if (TextUtils.isEmpty(bean.getPrice())) {
            if(presenter != null) {
                presenter.loadVideoCallUserInfo(0, bean.getUserId());
            }
            return;
        }
        // refreshCover true also refreshes the user detail while the video starts.
        if (presenter != null && refreshCover) {
            presenter.loadVideoCallUserInfo(0, bean.getUserId());
        }
        videoUrl = bean.getVideo();
        // The previous video is stopped before the player is rebound to this row's texture, and
        // the listeners are replaced so spinner updates go to this row only.
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        MediaPlayerController.getInstance().bindPrimaryView(texture);
        MediaPlayerController.getInstance().setPrimaryVolume(200);
        MediaPlayerController.getInstance().bindPrimaryViewWithInit(texture);
        MediaPlayerController.getInstance().setPrimaryStateListener(new MediaPlayerController.PlaybackStateListener() {
            @Override
            public void onResume() {
                // The loading spinner shows on stall and hides on resume or first frame.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onStall() {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
        MediaPlayerController.getInstance().setPrimaryEventListener(new MediaPlayerController.PlaybackEventListener() {
            @Override
            public void onFirstFrame() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onStall() {

            }

            @Override
            public void onError() {

            }
        });
        // An empty URL hides the spinner and plays nothing, while videoUrl still records the empty
        // value.
        if (!TextUtils.isEmpty(videoUrl)) {
            progress.setVisibility(View.VISIBLE);
            MediaPlayerController.getInstance().loadAndPlayPrimary(videoUrl);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    public void initCallHelper() {
        CallActivityHelper.init(this);
    }
}
