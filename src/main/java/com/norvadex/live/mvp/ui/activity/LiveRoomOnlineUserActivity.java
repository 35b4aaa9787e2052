/*
 * Lists the users online in a live room page by page, and either shows a user card for a tapped
 * user or returns that user to the calling screen. The route extras "id" and "action" set roomId
 * and actionType. Refresh and load-more call MainPresenter.loadOnlineUsers with type 0 or 1, and
 * the results come back through onDataLoaded, which replaces or appends the adapter list. When
 * actionType is 0, a tap opens UserInfoCardPopup from the row and the local card cache, then asks
 * for type 2 data, which updateUserInfoCard saves and merges into the open card. Other actionType
 * values, and the card's gift action, finish with RESULT_OK carrying user_id, name, face_url and
 * action.
 */
package com.norvadex.live.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.db.dao.UserInfoCardDao;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import app.ui.voice.common.listener.callback.ItemClickCallback;
import app.ui.model.TextOption;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.media.api.ErrorLogger;
import app.jsbridge.RouteNavigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.OnlineUserAdapter;
import com.norvadex.needou.commonres.popup.UserInfoCardPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.UserInfoCardEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.norvadex.uikit.chat.base.entity.OnlineUser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/live/live_room_online_user")
public class LiveRoomOnlineUserActivity extends YiQiBaseActivity<MainPresenter>
        implements ActivityComponent {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public OnlineUserAdapter onlineUserAdapter;

    /**
     * Sent with every presenter request; stays null when the route carries no "id" extra.
     */
    @Autowired(name = "id")
    public String roomId;
    /**
     * Index of the last page loaded. Load-more asks for page + 1, and onDataLoaded advances it
     * only for a non-empty page. For example, after a refresh page is 0, load-more requests 1, and
     * 20 returned users make page 1. An empty reply leaves page at 0, so the next load-more asks
     * for 1 again.
     */
    public int page = 0;
    public int pageSize = 20;

    // 0 查看资料
    @Autowired(name = "action")
    public int actionType;

    /**
     * Created on the first card request and reused for every later tap.
     */
    public UserInfoCardPopup userInfoCardPopup;

    // User whose card is currently shown; the popup listener is created only once
    private OnlineUser cardUser;

    /**
     * Builds the Dagger activity component from the app component and this activity, then injects
     * this activity's fields through it.
     */
    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectLiveRoomOnlineUserActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_room_online_user;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        initToolbarWithDefaultIcon(true, getResString(R.string.online_users));

        refreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // With no presenter the request is skipped, and nothing here finishes the
                        // layout's loading indicator.
                        if (presenter != null) {
                            ((MainPresenter) presenter).loadOnlineUsers(
                                    1, roomId, page + 1, pageSize, true);
                        }
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        if (presenter != null) {
                            // Reset before the request so a refresh always fetches page 0, and the
                            // next load-more asks for page 1.
                            page = 0;
                            ((MainPresenter) presenter).loadOnlineUsers(
                                    0, roomId, page, pageSize, true);
                        }
                    }
                });
        // Starts the first load through onRefresh, so the listener has to be registered before
        // this call.
        refreshLayout.autoRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        onlineUserAdapter = new OnlineUserAdapter();
        onlineUserAdapter.setOnItemClickListener(
                new ItemClickCallback<OnlineUser>() {
                    @Override
                    public void onItemClick(OnlineUser data) {
                        // Action 0 shows the user card. Any other value hands the tapped user back
                        // to the caller and closes the page.
                        if (actionType == 0) {
                            showUserInfoCard(data);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("user_id", data.getUserId());
                            intent.putExtra("name", data.getNickname());
                            intent.putExtra("face_url", data.getAvatar());
                            // The caller's action value is echoed back so the receiving screen can
                            // tell which request this result answers.
                            intent.putExtra("action", actionType);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
        recyclerView.setAdapter(onlineUserAdapter);
    }

    /**
     * Fills a card first from the list row, then from the locally cached entity if one exists. It
     * shows the card at once and asks the presenter for fresh data, which updateUserInfoCard
     * merges into the card later.
     */
    public final void showUserInfoCard(@NonNull OnlineUser data) {
        // Kept in a field because the popup listener is built only once. sendGift reads this
        // field, so it always refers to the most recently tapped user.
        cardUser = data;
        UserInfoCardPopup.CardInfo cardInfo = new UserInfoCardPopup.CardInfo();
        cardInfo.setUserId(data.getUserId())
                .setNickname(data.getNickname())
                .setGender(data.getSex())
                .setAge(String.valueOf(data.getAge()))
                .setAvatar(data.getAvatar());
        UserInfoCardEntity entity =
                UserInfoCardDao.getInstance().findByUserId(data.getUserId());

        if (entity != null) {
            // Cached values override the row's gender and age. The seal level is always set to 0,
            // false here.
            cardInfo.setFromCache(true)
                    .setAvatarFrame(entity.avatarFrame)
                    .setNameColor(entity.nameColor)
                    .setBackgroundUrl(entity.cardBgUrl)
                    .setVerified(entity.isAvatarAuth)
                    .setAnchor(entity.isAnchor)
                    .setAge(entity.age)
                    .setVip(entity.isVip)
                    .setGender(entity.gender)
                    .setMedalIcon(entity.medialIcon)
                    .setSealTitle(entity.sealFrom)
                    .setSealBgImage(entity.sealBgImg)
                    .setSealImage(entity.sealImg)
                    .setSealName(entity.sealName)
                    .setSealLevel(0, false)
                    .setSealTextColor(entity.sealTextColor)
                    .setRichLevelIcon(entity.richLevelIcon)
                    .setCharmLevelIcon(entity.charmLevelIcon)
                    .setNobleLevelIcon(entity.nobleLevelIcon);

            // The gold star value is copied only when the logged-in user's sex value is 2. The
            // same rule is applied in updateUserInfoCard.
            int gender = LoginUserService.getInstance().getSex();
            if (gender == 2) {
                cardInfo.setGoldStar(entity.goldStar);
            }
        }
        if (userInfoCardPopup == null) {
            userInfoCardPopup = new UserInfoCardPopup(this);
            userInfoCardPopup.setListener(
                    new UserInfoCardPopup.OnUserInfoCardListener() {
                        @Override
                        public void onUserInfo( String userId, String nickname, String avatar ) {
                            // Opens the tapped user's profile with an empty third argument and the
                            // "groupUserInfoCard" tag.
                            RouteNavigator.openSimpleUserInfo( LiveRoomOnlineUserActivity.this, userId, avatar ,"" ,"groupUserInfoCard" );
                        }

                        // Text options, avatar and name clicks, medal and badge clicks, and report
                        // do nothing on this screen.
                        @Override
                        public void onTextOptions( String userId, String nickname, int gender, List< TextOption > textOptions ) {

                        }

                        @Override
                        public void onAvatarClick( String userId, String avatar ) {

                        }

                        @Override
                        public void onNameClick( String userId, String nickname ) {

                        }

                        @Override
                        public void onChat(String userId, String nickname, String avatar) {
                            RouteNavigator.openC2cChatDefault(LiveRoomOnlineUserActivity.this, userId, avatar, nickname, "liveRoomChat");
                        }

                        @Override
                        public void onMedalClick(String userId, int id) {
                        }

                        @Override
                        public void onBadgeClick(String userId, int id) {
                        }

                        @Override
                        public void sendGift(String userId, String nickname, String avatar) {
                            Intent intent = new Intent();
                            intent.putExtra("user_id", cardUser.getUserId());
                            intent.putExtra("name", cardUser.getNickname());
                            intent.putExtra("face_url", cardUser.getAvatar());
                            intent.putExtra("action", actionType);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onReport(String userId, String nickname) {
                        }
                    });
        }
        // Type 2 routes the reply to updateUserInfoCard through onDataLoaded. The roomId is passed
        // along with the user id.
        if ( presenter != null) {
            (( MainPresenter ) presenter).loadSampleUserInfo( 2, data.getUserId(),roomId );
        }
        // The card is shown immediately with row and cache data and is updated again when the type
        // 2 reply arrives.
        userInfoCardPopup.setCardInfo( cardInfo );
        userInfoCardPopup.showPopupWindow();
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
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String toastStr) {
        // Every toast message is also passed to ErrorLogger before it is shown.
        ErrorLogger.log(toastStr);
        super.showToast(toastStr);
    }

    @Override
    public void showTipDialog(boolean cancel) {
        super.showTipDialog(cancel);
    }

    @Override
    public void finishRefresh() {
        // A null check covers calls that arrive before initData has looked up the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Type 0 replaces the list, type 1 appends a page, and type 2 carries a SampleUserInfoBean for
     * the card. Other types are ignored. The casts are unchecked, so the presenter must send the
     * matching object type.
     */
    @Override
    public void onDataLoaded(int type, Object list) {
        if (type == 0) {
            List<OnlineUser> users = (List<OnlineUser>) list;
            onlineUserAdapter.setUsers(users);
        } else if (type == 1) {
            List<OnlineUser> users = (List<OnlineUser>) list;
            // An empty page neither advances page nor changes the adapter.
            if (!users.isEmpty()) {
                page += 1;
                onlineUserAdapter.appendUsers(users);
            }

        } else if ( type == 2 ) {
            updateUserInfoCard((SampleUserInfoBean)list);
        }
    }
    /**
     * Always refreshes the cache for the returned user. It edits the visible card only when the
     * popup is showing that same user.
     */
    public final void updateUserInfoCard(  SampleUserInfoBean data ) {

        if (data == null || TextUtils.isEmpty( data.getUserId() ) ) {
            return;
        }
        UserInfoCardEntity userInfoCardEntity = UserInfoCardDao.getInstance().findByUserId( data.getUserId() );
        // The server data is merged into the cached entity, which may be null, and the merged
        // result is saved before any popup check. A closed card still updates the cache used by
        // later taps.
        userInfoCardEntity = data.updateUserDetailPopEntity( userInfoCardEntity );
        UserInfoCardDao.getInstance().save(userInfoCardEntity);
        if ( userInfoCardPopup == null || !userInfoCardPopup.isShowing() ) {
            return;
        }

        UserInfoCardPopup.CardInfo cardInfo = userInfoCardPopup.getCardInfo();
        // Stops here if the visible card now belongs to another user, for example after a second
        // tap before this reply arrived.
        if ( cardInfo == null || !TextUtils.equals( cardInfo.getUserId(), data.getUserId() ) ) {
            return;
        }
        cardInfo.setUserId( data.getUserId() )
                .setNickname( data.getNick() )
                .setAvatar( data.getAvatar() )
                .setVerified( data.getVerifyStatus() == 3 )
                .setAnchor( data.isAnchor() )
                .setAge( String.valueOf( data.getAge() ) )
                .setGender( data.getGender() )
                .setVip( data.isVip() )
                .setMedalIcon( data.getMedalIcon() )
                .setBackgroundUrl( data.getBackgroundUrl() )
                .setRichLevelIcon( data.getRichImg() )
                .setCharmLevelIcon( data.getMeiliImg() )
                .setNobleLevelIcon( data.getNobleImg() )
                .setDayRichRanking( data.getDayRichRanking() )
                .setDayCharmRanking( data.getDayMeiliRanking() );

        int gender = LoginUserService.getInstance().getSex();
        if ( gender == 2 ) {
            cardInfo.setGoldStar( data.getGoldStar() );
        }
        if ( data.getAdornment() != null ) {
            cardInfo.setNameColor( data.getAdornment().getNameColor() )
                    .setAvatarFrame( data.getAdornment().getAvatarFrameUrl() );

            // The adornment's info panel URL replaces the background only when it is non-empty.
            // Otherwise the getBackgroundUrl value set above stays in place.
            if ( !TextUtils.isEmpty( data.getAdornment().getInfoPanelUrl() ) ) {
                cardInfo.setBackgroundUrl( data.getAdornment().getInfoPanelUrl() );
            }
        }
        // Seal fields are replaced only when a seal is present. Otherwise the values taken from
        // the cache are left unchanged.
        if ( data.getUserSeal() != null ) {
            SampleUserInfoBean.UserSealBean sealBean = data.getUserSeal();
            cardInfo.setSealTitle( sealBean.getTitle() )
                    .setSealName( sealBean.getSealName() )
                    .setSealImage( sealBean.getLogo() )
                    .setSealBgImage( sealBean.getBgImg() )
                    .setSealTextColor( sealBean.getTextColor() );
        }
        // The CardInfo was edited in place, and it is passed back through setCardInfo, the same
        // call showUserInfoCard makes before showing.
        userInfoCardPopup.setCardInfo( cardInfo );
    }
}
