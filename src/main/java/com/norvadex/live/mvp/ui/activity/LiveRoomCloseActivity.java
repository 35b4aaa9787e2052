/*
 * Shows the screen after a live room closes, with one of two layouts chosen by whether the routed
 * user_id belongs to the logged-in user: an owner summary with gift, member and duration counts,
 * or a viewer card with a follow button. initData finds the views, inflates the chosen stub layout
 * with placeholder values, then asks the presenter for the close detail and a page of recommended
 * rooms. The presenter answers through onDataLoaded, whose type code sends the data to the detail
 * view, the recommendation grid or the follow result. The page counter is shared between the
 * change button and onDataLoaded, and closing the page always opens the live square before
 * finishing.
 */
package com.norvadex.live.mvp.ui.activity;

import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoomCloseDetail;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.LiveRoomAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.commonsdk.widget.recylerview.GridDivItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.List;

/**
 * 直播间关闭页面
 */
@Route(path = "/live/live_room_close")
public class LiveRoomCloseActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {


    /**
     * These four routed values are filled in by the injector from the intent extras; if an extra
     * is absent, the field keeps its default of null.
     */
    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "nickname")
    public String userNickname;
    @Autowired(name = "face_url")
    public String userFaceUrl;

    /**
     * Holds the root of the inflated stub layout; showRoomCloseDetail and the follow result look
     * up their child views here, so initRoomCloseView must run before any presenter reply arrives.
     */
    public View contentView;
    public ImageView closeButton;
    public TextView titleView;
    public TextView tipsView;
    public Button changeButton;
    public RecyclerView recyclerView;

    public LiveRoomAdapter adapter;

    /**
     * Counts non-empty recommendation replies; the change button asks for one page past it, and an
     * empty reply resets it to 0.
     */
    public int page = 0;
    public int pageSize = 10;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLiveRoomCloseActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_room_close;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initViews must run first because it assigns titleView, which initRoomCloseView sets; the
        // loads come last so their replies find every view in place.
        initViews();
        initRoomCloseView();
        // Without a presenter, nothing is requested, and the placeholder values and empty grid
        // stay as they are.
        if (presenter != null) {
            //获取房间关闭详情
            presenter.loadCloseRoomDetail(1, roomId);
            //获取推荐的直播间
            presenter.loadRooms(0, true, "", page, pageSize);
        }
    }

    public final void initViews() {
        closeButton = findViewById(R.id.ivClose);
        titleView = findViewById(R.id.tvTitle);
        tipsView = findViewById(R.id.tvTips);
        changeButton = findViewById(R.id.btnChange);
        recyclerView = findViewById(R.id.recyclerView);

        closeButton.setOnClickListener(this::onCloseClick);
        changeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null) {
                    // The reply comes back as onDataLoaded type 0, which replaces the grid
                    // contents rather than appending to them.
                    presenter.loadRooms(0, true, "", page + 1, pageSize);
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The same 20dp gap, converted to pixels for this screen, is used for all four spacings of
        // the two-column divider.
        int spacing = DensityUtil.dp2px(this, 20.0F);
        recyclerView.addItemDecoration(new GridDivItemDecoration(2, spacing, spacing, spacing, spacing));
        adapter = new LiveRoomAdapter(true);
        // Tapping a recommended room opens it through enterRoom.
        adapter.setOnItemClickListener(this::enterRoom);
        recyclerView.setAdapter(adapter);

    }

    public final void initRoomCloseView() {
        ViewStub viewStub = findViewById(R.id.viewStub);

        // 自己关闭房间,或者是封号
        LoginUserService loginUserService = LoginUserService.getInstance();
        // The same isSelf check is repeated in showRoomCloseDetail, so both methods must agree on
        // which layout was inflated.
        if (loginUserService.isSelf(userId)) {
            titleView.setText(R.string.tips_room_close_owner);

            viewStub.setLayoutResource(R.layout.include_room_close_to_owner);
            // Giving the inflated view the stub's own id means R.id.viewStub finds the inflated
            // root afterwards.
            viewStub.setInflatedId(R.id.viewStub);
            contentView = viewStub.inflate();

            ImageView ivRoomAvatar = contentView.findViewById(R.id.ivRoomAvatar);
            TextView tvRoomNickname = contentView.findViewById(R.id.tvRoomNickname);
            TextView tvGiftNum = contentView.findViewById(R.id.tvGiftNum);
            TextView tvRoomNum = contentView.findViewById(R.id.tvRoomNum);
            TextView tvRoomDuration = contentView.findViewById(R.id.tvRoomDuration);

            bindUserInfo(tvRoomNickname, ivRoomAvatar);

            // Each count shows "-" at size 24 with its unit at size 10 until the close detail
            // replaces it with the real number.
            SDKTextUtils.setTextSize(tvGiftNum, "-", 24, getResString(R.string.unit_gift_num), 10);
            SDKTextUtils.setTextSize(tvRoomNum, "-", 24, getResString(R.string.unit_member), 10);
            SDKTextUtils.setTextSize(tvRoomDuration, "-", 24, getResString(R.string.unit_duration), 10);

        } else {
            titleView.setText(R.string.tips_room_close_other);
            viewStub.setLayoutResource(R.layout.include_room_close_to_other);
            viewStub.setInflatedId(R.id.viewStub);
            contentView = viewStub.inflate();

            ImageView ivRoomAvatar = contentView.findViewById(R.id.ivRoomAvatar);
            TextView tvRoomNickname = contentView.findViewById(R.id.tvRoomNickname);
            bindUserInfo(tvRoomNickname, ivRoomAvatar);

            // The follow button exists only in the viewer layout, so follow requests can start
            // only from here.
            View btnFollow = contentView.findViewById(R.id.btnFollow);
            btnFollow.setOnClickListener(this::onFollowClick);
        }
    }

    public final void bindUserInfo(TextView tvRoomNickname, ImageView ivRoomAvatar) {
        tvRoomNickname.setText(userNickname);
        GlideUtil.loadCircleImage(userFaceUrl, ivRoomAvatar);
    }

    public final void showRoomCloseDetail(LiveRoomCloseDetail detail) {
        LoginUserService loginUserService = LoginUserService.getInstance();
        if (loginUserService.isSelf(userId)) {
            ImageView ivRoomAvatar = contentView.findViewById(R.id.ivRoomAvatar);
            TextView tvRoomNickname = contentView.findViewById(R.id.tvRoomNickname);
            TextView tvGiftNum = contentView.findViewById(R.id.tvGiftNum);
            TextView tvRoomNum = contentView.findViewById(R.id.tvRoomNum);
            TextView tvRoomDuration = contentView.findViewById(R.id.tvRoomDuration);

            // A non-empty block message marks a banned room: the title falls back to the room_ban
            // string, the avatar becomes a warning icon, and the nickname line shows the message.
            if (!TextUtils.isEmpty(detail.getBlockMessage())) {
                titleView.setText(TextUtils.isEmpty(detail.getBlockTitle()) ? getResString(R.string.room_ban) : detail.getBlockTitle());
                ivRoomAvatar.setImageResource(R.drawable.ic_live_warning);
                tvRoomNickname.setText(detail.getBlockMessage());
            } else {
                // Without a block message, a supplied block title still overrides the default
                // owner title.
                titleView.setText(TextUtils.isEmpty(detail.getBlockTitle()) ? getResString(R.string.tips_room_close_owner) : detail.getBlockTitle());
                tvRoomNickname.setText(detail.getOwnerName());
                GlideUtil.loadCircleImage(detail.getOwnerAvatar(), ivRoomAvatar);
            }

            // These calls repeat the number-then-unit sizing of the placeholders, now with the
            // real counts.
            SDKTextUtils.setTextSize(tvGiftNum, String.valueOf(detail.getGiftNum()), 24, getResString(R.string.unit_gift_num), 10);
            SDKTextUtils.setTextSize(tvRoomNum, String.valueOf(detail.getJoinCnt()), 24, getResString(R.string.unit_member), 10);
            SDKTextUtils.setTextSize(tvRoomDuration, String.valueOf(detail.getDuration()), 24, getResString(R.string.unit_duration), 10);

        } else {

            TextView tvRoomNum = contentView.findViewById(R.id.tvRoomNum);
            // The viewer layout shows only the join count, formatted with MessageFormat into the
            // room_participants_num string.
            tvRoomNum.setText(MessageFormat.format(getResString(R.string.room_participants_num), detail.getJoinCnt()));
            ImageView ivRoomAvatar = contentView.findViewById(R.id.ivRoomAvatar);
            TextView tvRoomNickname = contentView.findViewById(R.id.tvRoomNickname);
            tvRoomNickname.setText(detail.getOwnerName());
            GlideUtil.loadCircleImage(detail.getOwnerAvatar(), ivRoomAvatar);

            View btnFollow = contentView.findViewById(R.id.btnFollow);
            // The follow button stays visible only when the viewer does not already follow the
            // owner.
            btnFollow.setVisibility(detail.isFollowed() ? View.GONE : View.VISIBLE);
        }

    }


    private void enterRoom(LiveRoom room) {
        // The room is opened using the owner id and avatar carried by the tapped list item.
        RouteNavigator.openLiveRoom(LiveRoomCloseActivity.this, 1, room.getRoomId(), "", room.getOwnerId(), room.getAvatar());
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFollowClick(View v) {
        if (presenter != null) {
            // The follow request is tagged with type 2; its success returns as onDataLoaded type
            // 2.
            presenter.follow(2, userId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 0: 推荐直播间, 1: 房间关闭详情, 2: 关注成功
    @Override
    public void onDataLoaded(int type, Object data) {
        // The type codes match the ones passed to the presenter: 0 from loadRooms, 1 from
        // loadCloseRoomDetail, 2 from follow.
        if (type == 0) {
            List<LiveRoom> liveRooms = (List<LiveRoom>) data;
            // A non-empty page advances the counter and replaces the grid with the new rooms.
            if (liveRooms.size() > 0) {
                page++;
                adapter.replaceRooms(liveRooms);
            } else {
                // An empty first page means there are no recommendations at all, so the tips text
                // and change button are hidden. An empty later page keeps them and resets the
                // counter, so the next change request asks for page 1.
                if (page == 0) {
                    tipsView.setVisibility(View.GONE);
                    changeButton.setVisibility(View.GONE);
                }
                page = 0;
            }

        } else if (type == 1) {
            LiveRoomCloseDetail detail = (LiveRoomCloseDetail) data;
            showRoomCloseDetail(detail);

        } else if (type == 2) {
            showTipDialog(true);
            // This lookup relies on the viewer layout, the only layout with a follow button and
            // therefore the only source of follow requests.
            View btnFollow = contentView.findViewById(R.id.btnFollow);
            btnFollow.setVisibility(View.GONE);
        }
    }

    // 结束当前页
    @Override
    public void closePage() {
        // Opening the live square before finish() means the user lands on the square rather than
        // on whatever came before this screen.
        RouteNavigator.openLiveSquare(this);
        finish();
    }

    @Override
    public void showProgressDialog() {
        // The progress dialog is routed through CallActivityHelper instead of the base class's
        // loading dialog.
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideProgressDialog() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        // The message is passed to ErrorLogger before the base class shows it as a toast.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showTipDialog(boolean isFollow) {
        super.showTipDialog(isFollow);
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }
}
