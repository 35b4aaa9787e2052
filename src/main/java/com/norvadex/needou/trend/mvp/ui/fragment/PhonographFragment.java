/*
 * Shows a vertically snapping list of voice posts that plays each post's audio while a randomly
 * picked background music track plays on a second channel. When the list comes to rest, snapToPlay
 * passes the centred row to playAt, and a finished post scrolls the next row to the centre, which
 * settles and plays in turn. Holding the record image opens a recording popup that sends a voice
 * reply into a chat. Presenter results arrive in showResult, keyed by an integer flag. The
 * resumed2 field gates every playback callback, so nothing restarts while the fragment is paused.
 */
package com.norvadex.needou.trend.mvp.ui.fragment;

import roomDesc.log.AppLogger;
import com.liulishuo.filedownloader.FileDownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.db.dao.TrendsLikeDao;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import app.call.beautyoverlay.MediaPlayerController;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.AppPrefs;
import app.trend.di.DaggerTrendComponent;
import app.trend.mvp.contract.TrendView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.widget.recylerview.DivItemDecoration;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.PhonographAdapter;
import com.norvadex.needou.trend.mvp.ui.popup.LeaveMessagePopup;
import com.norvadex.needou.trend.mvp.ui.widget.CustomLinearSnapHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import razerdp.basepopup.BasePopupWindow;

/**
 * 留声机
 */
@Route(path = "/trend/phonograph")
public class PhonographFragment extends YiQiBaseFragment<TrendPresenter> implements TrendView {

    private RecyclerView recyclerView;

    private PhonographAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    private ImageView recordImage;
    private String userId;
    private List<PhonographBean> dataList;
    private LeaveMessagePopup leaveMessagePopup;
    /**
     * Gap in pixels used by the adapter to centre rows: half of the list height minus 260dp. With
     * a 1000px list at density 3 (780px), it is 110.
     */
    private int offset;
    /**
     * Reset to 1 on pull-to-refresh and raised only when a flag 2 result brings a non-empty page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Index of the last row handed to playAt; -1 until then. handleRecordTouch replies to this
     * row's author.
     */
    private int currentPosition = -1;
    /**
     * Background music URLs from the presenter (flag 3). playNext picks one at random, and an
     * empty list makes onResume request them again.
     */
    private List<String> voiceUrls = new ArrayList<>();
    private Random random;

    /**
     * True from the moment the list leaves the idle state until it settles again. While it is set,
     * a finished post does not auto-scroll to the next row, so the user's own scroll wins.
     */
    private boolean scrolling;

    private CustomLinearSnapHelper snapHelper;
    /**
     * Set in onResume and cleared in onPause. Player callbacks that arrive while it is false
     * return early, or stop the player on its first frame.
     */
    private boolean resumed2 = false;

    /**
     * Row whose reply button was last tapped, so that a flag 11 result can refresh that row only.
     */
    private int clickedPosition = -1;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phonograph, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recordImage = view.findViewById(R.id.ivRecord);
        return view;
    }

    /**
     * Must run after layout; before measuring, getHeight is 0 and the offset would come out
     * negative.
     */
    private void updateOffset() {
        int height = recyclerView.getHeight();
        offset = (height - ArmsUtils.dip2px(getContext(), 260)) / 2;
    }

    /**
     * Height is only known after the first layout pass, so updateOffset is posted rather than
     * called directly.
     */
    private void setupRecyclerView() {
        recyclerView.post(() -> {
            updateOffset();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper decides which row counts as centred, for snapToPlay and for the distance
        // of the auto-advance scroll.
        snapHelper = new CustomLinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new DivItemDecoration(ArmsUtils.dip2px(getContext(), 60), true));
        adapter = new PhonographAdapter();
        recyclerView.setAdapter(adapter);
        if (dataList != null) {
            // Posted after updateOffset, so the offset passed here is the measured one.
            recyclerView.post(() -> adapter.setData(offset, dataList));
        }
        // Over-scroll and auto load-more are off; loading more is started by hand from the second
        // scroll listener.
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * Needs the adapter and views created in setupRecyclerView, so initData calls it second.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the page count and asks the presenter for flag 3 music; the posts
                // list itself is not requested here.
                page = 1;
                if (presenter != null) {
                    presenter.loadMusic(3);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // When scrolling stops, the row the snap helper centred starts playing. Any other state
        // marks the list as scrolling, which suppresses auto-advance.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapToPlay(recyclerView);
                    scrolling = false;
                } else {
                    scrolling = true;
                }
            }
        });

        adapter.setOnItemClickListener(new PhonographAdapter.OnPhonographClickListener() {
            @Override
            public void onLikeClick(PhonographBean item, int position) {
                if (presenter != null) {
                    presenter.likePhonograph(4, item);
                }
            }

            @Override
            public void onReplyClick(PhonographBean item, int position) {
                // Remembered before the request so that the flag 11 result can find this row's
                // view holder.
                clickedPosition = position;
                if (presenter != null) {
                    // Male users go through the presenter with the "dynamic" source and the post's
                    // id; everyone else opens a one-to-one chat directly.
                    if (LoginUserService.getInstance().isMale()) {
                        presenter.chatUpGirl(item.getUserId(), "dynamic", item.getId(),
                                item.getAvarar(), item.getName());
                    } else {
                        RouteNavigator.openC2cChatDefault(requireActivity(), item.getUserId(), item.getName(), item.getAvarar(), "");
                    }
                }
            }

            @Override
            public void onItemClick(PhonographBean item, int position) {
                // 若点击正在播放的item, 则停止播放
                if (position == adapter.getPlayingPosition()) {
                    if (MediaPlayerController.isSupported()) {
                        MediaPlayerController.getInstance().stopPrimaryPlayer();
                    }
                    adapter.stopPlaying();
                } else {
                    // Any other row starts at once without scrolling; playAt also moves the
                    // playing marker and currentPosition to it.
                    playAt(position);
                }
            }
        });

        // Returning true consumes every touch on the record image, so the popup receives the whole
        // down, move and up sequence.
        recordImage.setOnTouchListener((v, event) -> {
            handleRecordTouch(event);
            return true;
        });

        // A second scroll listener, kept apart from the snapping one, that watches only for the
        // list settling at its end.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linear = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linear == null) {
                        return;
                    }
                    int totalItemCount = linear.getItemCount();
                    int lastVisibleItem = linear.findLastVisibleItemPosition();
                    // Fires when the last laid-out row is the last adapter item and no load is
                    // already running, e.g. 20 items with row 19 visible.
                    if (refreshLayout != null && !refreshLayout.isLoading()
                            && (lastVisibleItem == totalItemCount - 1)) {
                        // 滑动到底部
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Out-of-range or unset currentPosition means there is no row to reply to, so the touch is
     * dropped.
     */
    private void handleRecordTouch(MotionEvent event) {
        if (currentPosition < 0 || currentPosition >= adapter.getDataCount()) {
            return;
        }
        PhonographBean bean = adapter.getItem(currentPosition);
        // Every event is rejected for the user's own post, and an error is shown on the initial press.
        if (TextUtils.equals(bean.getUserId(), LoginUserService.getInstance().getId())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showMessage(getStringById(R.string.error_audio_reply));
            }
            return;
        }
        // Pull gestures are turned off for the recording and turned back on in the popup's dismiss
        // listener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Both the post audio and the background music are stopped so they are not playing during
        // the recording.
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            MediaPlayerController.getInstance().stopSecondaryPlayer();
        } else {
            MediaPlayerHelper.getInstance().stopPlay();
        }
        if (adapter != null) {
            adapter.stopPlaying();
        }
        // The popup and its callbacks are created once, on the first touch, and reused. The
        // recipient is updated on each press through setIds.
        if (leaveMessagePopup == null) {
            leaveMessagePopup = new LeaveMessagePopup(getContext());
            leaveMessagePopup.setRecordCallback(new LeaveMessagePopup.RecordCallback() {
                @Override
                public void onRecordFinished(String userId, String userName, String userImage, String fileName, int duration) {
                    // Navigation uses the user id, name and image the popup hands back, together
                    // with the recorded file and duration, as chat action 4.
                    if (bean != null) {
                        ARouter.getInstance().build("/message/c2c_chat")
                                .withString("user_id", userId)
                                .withString("name", userName)
                                .withString("face_url", userImage)
                                .withInt("action", 4)
                                .withString("filePath", fileName)
                                .withString("pageFrom", "Phonograph")
                                .withInt("duration", duration)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation(getContext());
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // Error code 1102 gets the short-recording message; any other code gets the
                    // generic failure message.
                    if (errorCode == 1102) {
                        showMessage(getStringById(R.string.error_audio_record_short));
                    } else {
                        showMessage(getStringById(R.string.error_audio_record_failed));
                    }
                }
            });
            // On dismiss, pull gestures come back, the centred row plays again and a new
            // background track starts.
            leaveMessagePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                    }
                    snapToPlay(recyclerView);
                    playNext();
                }
            });
        }
        // Every event goes to the popup, but only ACTION_DOWN shows it and sets the recipient from
        // the current row.
        leaveMessagePopup.handleTouch(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            leaveMessagePopup.showPopupWindow();
            leaveMessagePopup.setIds(bean.getUserId(), bean.getName(), bean.getAvarar());
        }
    }

    /**
     * Picks a random URL, starts a cached download of it to its local music path and, when
     * resumed, plays it on the secondary channel.
     */
    private void playNext() {
        if (voiceUrls.isEmpty()) {
            return;
        }
        if (random == null || voiceUrls.size() != 0) {
            random = new Random();
        }
        // The index lies in 0..size-1; an empty list has already returned above, where nextInt
        // would throw.
        int idx = random.nextInt(voiceUrls.size());
        String path = voiceUrls.get(idx);
        // Download and playback share this path. A later call for the same URL plays the file once
        // it exists locally, instead of streaming it.
        String localPath = StoragePaths.musicLocalPath(getContext(), path);
        FileDownloader downloader = FileDownloader.getImpl();
        FileDownloader.enableAvoidDropFrame();
        // setForceReDownload(false) lets an already complete file be reused, with up to three
        // automatic retries. The URL is the tag.
        downloader.create(path).setPath(localPath)
                .setForceReDownload(false)
                .setAutoRetryTimes(3)
                .setTag(path)
                .start();

        // The download still starts while paused; only playback is held back until the fragment is
        // resumed.
        if (!resumed2) return;
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().setSecondaryEventListener(playerListener);
            MediaPlayerController.getInstance().setSecondaryVolume(200);
            if (FileUtils.pathExists(localPath)) {
                MediaPlayerController.getInstance().loadAndPlaySecondary(localPath);
            } else {
                MediaPlayerController.getInstance().loadAndPlaySecondary(path);
            }
        } else {
            if (FileUtils.pathExists(localPath)) {
                MediaPlayerHelper.getInstance().startPlay(localPath, completeListener);
            } else {
                MediaPlayerHelper.getInstance().startPlay(path, completeListener);
            }
        }
    }

    // 右侧播放器状态监听, 播放结束或出错时继续播放下一首
    private final MediaPlayerController.PlaybackEventListener playerListener = new MediaPlayerController.PlaybackEventListener() {
        // A stall or error on the music channel moves on to another random track, but only while
        // resumed.
        @Override
        public void onStall() {
            if (!resumed2) {
                return;
            }
            playNext();
        }

        @Override
        public void onError() {
            if (!resumed2) {
                return;
            }
            playNext();
        }

        // If a track begins while the fragment is not resumed, the secondary player is stopped on
        // its first frame.
        @Override
        public void onFirstFrame() {
            if (resumed2) {
                return;
            }
            MediaPlayerController.getInstance().stopSecondaryPlayer();
        }

        @Override
        public void onResume() {

        }
    };

    /**
     * Fallback-player counterpart of playerListener: completion or error chains to the next random
     * track while resumed.
     */
    private final MediaPlayerHelper.OnPlayCompleteListener completeListener = new MediaPlayerHelper.OnPlayCompleteListener() {
        @Override
        public void onComplete() {
            if (!resumed2) {
                return;
            }
            playNext();
        }

        @Override
        public void onError() {
            if (!resumed2) {
                return;
            }
            playNext();
        }
    };

    /**
     * Resolves the row the snap helper considers centred into an adapter position and plays it.
     * With no layout manager or snap view, nothing happens.
     */
    private void snapToPlay(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        // May be -1 for a view that is being removed; playAt rejects it through its range check.
        int position = recyclerView.getChildAdapterPosition(view);
        playAt(position);
    }

    /**
     * Plays one post's audio and marks its row as playing. Its completion listener drives
     * auto-advance by scrolling the next row to the centre.
     */
    private void playAt(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        PhonographBean item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Recorded before playback starts, so the record button replies to this row even if
        // loading fails.
        currentPosition = position;
        if (adapter != null) {
            adapter.setPlayingPosition(position);
        }
        AppLogger.d("======Player autoPlayVideo index：" + position);
        // The capability-checked controller uses its primary channel for post audio, with a
        // listener bound to this position. Otherwise the plain media helper plays it.
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            // A new listener on every call captures this call's position, so auto-advance always
            // targets the row after the one that was started here.
            MediaPlayerController.getInstance().setPrimaryEventListener(new MediaPlayerController.PlaybackEventListener() {
                @Override
                public void onStall() {
                    if (!resumed2) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    adapter.stopPlaying();
                    // A scroll the user already started decides the next row, so no automatic
                    // scroll is added on top of it.
                    if (scrolling) {
                        return;
                    }
                    // Nothing follows the last row; for the row at index 5 of 6, 6 < 6 fails and
                    // playback simply ends.
                    if (position + 1 < adapter.getItemCount()) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        // Returns null when the next row is not laid out, and auto-advance then
                        // stops.
                        View snapView = layoutManager.findViewByPosition(position + 1);
                        if (snapView == null) {
                            return;
                        }
                        OrientationHelper orientationHelper = snapHelper.getOrientationHelper(layoutManager);
                        if (orientationHelper == null) {
                            return;
                        }
                        // The smooth scroll ends in an idle state, so the snapping scroll listener
                        // calls snapToPlay and the next row plays.
                        int distance = snapHelper.distanceToCenter(snapView, orientationHelper);
                        AppLogger.d("======Player startPlay Complete distance：" + distance);
                        recyclerView.smoothScrollBy(0, distance);
                    }
                }

                @Override
                public void onError() {
                    if (!resumed2) {
                        return;
                    }
                    showMessage(getStringById(R.string.error_audio_play_internet));
                    if (adapter != null) {
                        adapter.stopPlaying();
                    }
                }

                // Stops a post that reaches its first frame after the fragment has paused.
                @Override
                public void onFirstFrame() {
                    if (resumed2) {
                        return;
                    }
                    MediaPlayerController.getInstance().stopPrimaryPlayer();
                }

                @Override
                public void onResume() {
                    // Not Used
                }
            });
            // Primary volume is set to 200 on every play, replacing the 140 applied when the music
            // list arrived.
            MediaPlayerController.getInstance().setPrimaryVolume(200);

            MediaPlayerController.getInstance().loadAndPlayPrimary(item.getVoiceUrl());
        } else {
            // Same auto-advance and error handling as the primary listener, driven by the helper's
            // completion callback.
            MediaPlayerHelper.getInstance().startPlay(item.getVoiceUrl(), new MediaPlayerHelper.OnPlayCompleteListener() {
                @Override
                public void onComplete() {
                    if (!resumed2) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    adapter.stopPlaying();
                    if (scrolling) {
                        return;
                    }
                    if (position + 1 < adapter.getItemCount()) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        View snapView = layoutManager.findViewByPosition(position + 1);
                        if (snapView == null) {
                            return;
                        }
                        OrientationHelper orientationHelper = snapHelper.getOrientationHelper(layoutManager);
                        if (orientationHelper == null) {
                            return;
                        }
                        int distance = snapHelper.distanceToCenter(snapView, orientationHelper);
                        AppLogger.d("======Player startPlay Complete distance：" + distance);
                        recyclerView.smoothScrollBy(0, distance);
                    }
                }

                @Override
                public void onError() {
                    if (!resumed2) {
                        return;
                    }
                    showMessage(getStringById(R.string.error_audio_play_internet));
                    if (adapter != null) {
                        adapter.stopPlaying();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail page answers action 1 when the phonograph was deleted: it leaves the list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int action = data.getIntExtra("action", 0);
                PhonographBean bean = (PhonographBean) data.getSerializableExtra("object");
                if (adapter != null && bean != null) {
                    if (action == 1) {
                        adapter.removeItem(bean);
                    }
                }
            }
        }
    }

    /**
     * Releases both controller players when the fragment is destroyed. The fallback helper is only
     * stopped in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().releaseAllPlayers();
        }
    }

    /**
     * Clearing resumed2 first makes callbacks fired by the stops below return early instead of
     * chaining to the next track.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
        // 生命周期变化, 左右播放资源全部停止
        if (MediaPlayerController.isSupported()) {
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            MediaPlayerController.getInstance().stopSecondaryPlayer();
        }
        // Called whether or not the controller is supported, so the fallback helper is stopped in
        // both cases.
        MediaPlayerHelper.getInstance().stopPlay();
        if (adapter != null) {
            adapter.stopPlaying();
        }
    }

    /**
     * The first resume without music asks the presenter for it, and flag 3 starts playback. Later
     * resumes restart the centred post and pick a new background track.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
        if (voiceUrls.size() == 0) {
            if (presenter != null) {
                presenter.loadMusic(3);
            }
        } else {
            snapToPlay(recyclerView);
            playNext();
        }
    }

    /**
     * Jumps without animation to the first row and starts a refresh, which runs onRefresh.
     */
    public void scrollToTop() {
        if (recyclerView != null && refreshLayout != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@androidx.annotation.NonNull AppComponent appComponent) {
        // Dependency injection that supplies the presenter used throughout; it uses the
        // phonograph-specific inject method.
        DaggerTrendComponent.builder().appComponent(appComponent).view(this).build().injectPhonographFragmentOverride(this);
    }

    /**
     * Optional arguments supply a user id and a preloaded list. Setup must come before the
     * listeners because setupListeners uses the adapter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            dataList = getArguments().getParcelableArrayList("data");
        }
        setupRecyclerView();
        setupListeners();
    }

    /**
     * Flags: 1 is a fresh list, 2 an extra page, 3 the music URLs, 4 a successful like, 11 a reply
     * result for clickedPosition.
     */
    @Override
    public void showResult(int flag, Object object) {
        // Stores the refresh time, then replaces the list. An empty list leaves the current rows
        // and playback unchanged.
        if (flag == 1) {
            AppPrefs.savePhonographRefreshTime(getContext(), System.currentTimeMillis());
            List<PhonographBean> list = (List<PhonographBean>) object;
            if (list.size() > 0) {
                adapter.setData(offset, list);
                // Starts the second row (index 1) at once; playAt ignores it when the list holds a
                // single item.
                playAt(1);
            }
        } else if (flag == 2) {
            List<PhonographBean> list = (List<PhonographBean>) object;
            if (list.size() > 0) {
                // A non-empty page advances the counter; an empty page marks the footer as having
                // no more data.
                page++;
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (flag == 3) {
            // The URL list is replaced, not appended, so duplicates from repeated loads do not
            // pile up.
            List<String> list = (List<String>) object;
            voiceUrls.clear();
            voiceUrls.addAll(list);
            if (voiceUrls.size() > 0) {
                // playNext runs before the volumes, so the 80 set here replaces the 200 it just
                // applied for this first track. Later tracks started from playerListener are set
                // to 200 again.
                playNext();
                if (MediaPlayerController.isSupported()) {
                    MediaPlayerController.getInstance().setPrimaryVolume(140);
                    MediaPlayerController.getInstance().setSecondaryVolume(80);
                } else {
                    MediaPlayerHelper.getInstance().setMediaPlayerVolume(getContext(), 0.7f);
                }
            }
        } else if (flag == 4) {
            // The like count is raised locally without refetching, and the like is stored under
            // the current user, the post id and its author.
            PhonographBean bean = (PhonographBean) object;
            bean.setLikes(bean.getLikes() + 1);
            TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(),
                    bean.getId(), bean.getUserId(), true));
            showLoadingDialog(true);
            adapter.notifyDataSetChanged();
        } else if (flag == 11) {
            // Null when that row is off-screen, in which case only an on-screen holder would have
            // needed refreshing.
            PhonographAdapter.ViewHolder holder = (PhonographAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(clickedPosition);
            if (holder != null) {
                holder.refresh();
            }
        }
    }

    @Override
    public void showLoadingDialog(boolean isUserControl) {
        super.showLoadingDialog(isUserControl);
    }

    @Override
    public void showMessage(@androidx.annotation.NonNull String message) {
        // A null message throws here instead of reaching the toast.
        Preconditions.checkNotNull(message);
        showToast(message);
    }

    @Override
    public void showDefaultWaitDialog() {
        super.showDefaultWaitDialog();
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }

    /**
     * Guarded because the presenter may answer after the views are gone or before they exist.
     */
    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public String getStringById(int id) {
        return super.getStringById(id);
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }
}
