/*
 * Screen that shows a user's photo album in a four-column grid, with a button to contact that
 * user. After the views are set up, it asks the presenter for the album. The photos return through
 * onEvent, which splits them into URL and flag lists for the adapter and keeps the full list for
 * previews. Tapping a photo opens the large-image viewer at that position. The accost button
 * either sends a chat-up request through the presenter or opens a chat, depending on the signed-in
 * user's gender.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import com.jess.arms.di.component.AppComponent;
import app.media.api.util.DensityUtil;
import app.jsbridge.RouteNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.recylerview.GridDivItemDecoration;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/trends_user_album")
public class AlbumActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public RecyclerView recyclerView;
    public PersonalAlbumAdapter adapter;
    public ImageView backButton;
    public TextView accostView;
    /**
     * Filled from the launching intent by the router's injector. userId decides whose album is
     * loaded and whether the accost button shows.
     */
    @Autowired(name = "userId") public String userId;
    @Autowired(name = "nickname") public String nickname;
    @Autowired(name = "avatar") public String avatarUrl;
    @Autowired(name = "trendId") public String trendId;
    /**
     * Set only when event 98 arrives, so it is null before then. The whole list is passed to the
     * image viewer.
     */
    public ArrayList<UserPhotoBean> photos;

    @Override 
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectAlbumActivity(this);
    }

    @Override 
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_album;
    }

    @Override 
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        // The presenter comes from injection, so the load is skipped when it is absent. initView
        // runs first so the adapter exists before any result is delivered.
        if(presenter != null){
            presenter.loadPhotoAlbum(userId,100);
        }
    }

    @Override public void onEvent(int what, Object obj) {
        // Only event 98 is handled, and other codes are ignored. A null payload returns early and
        // leaves the grid unchanged.
        if(what == 98){
            photos  = (ArrayList<UserPhotoBean>) obj;
            if(photos == null) return;
            // Both lists are built in the same order as photos, so index i in each refers to the
            // same photo. For example, three photos give three URLs and three flags.
            List<String> images = new ArrayList<>();
            for (UserPhotoBean bean:photos) {
                images.add(bean.getUrl());
            }
            List<Integer> isRealityList = new ArrayList<>();
            for (UserPhotoBean bean:photos) {
                isRealityList.add(bean.getIsReality());
            }
            adapter.setAlbumData(0, images,isRealityList);
        }
    }

    public final void initView(){
        recyclerView = findViewById(R.id.recyclerView);
        accostView = findViewById(R.id.tv_accost);
        backButton = findViewById(R.id.iv_back);
        // The button is hidden when viewing one's own album. TextUtils.equals treats two nulls as
        // equal, so a null userId and a null current id also hide it.
        if (TextUtils.equals(userId, LoginUserService.getInstance().getId())){
            accostView.setVisibility(View.GONE);
        }else {
            accostView.setVisibility(View.VISIBLE);
        }
        // The label depends only on the signed-in user's gender, not on the user being viewed.
        if (LoginUserService.getInstance().isMale()){
            accostView.setText(getString(R.string.user_accost));
        }else {
            accostView.setText(getString(R.string.heart_beat));
        }
        recyclerView.setHasFixedSize(true);
        // The grid has four vertical columns and is not reversed. The decoration's spacing values
        // are dp converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));

        recyclerView.addItemDecoration(new GridDivItemDecoration(4,
                DensityUtil.dp2px(this, 0f),
                DensityUtil.dp2px(this, 0f),
                DensityUtil.dp2px(this, 1f), DensityUtil.dp2px(this, 1f)));

        adapter = new PersonalAlbumAdapter(this,
                false, false);
        adapter.setOnItemClickListener(new PersonalAlbumAdapter.OnAlbumActionListener() {
            @Override
            public void onPreviewClick(List<String> images, int position) {
                // Passes the full bean list kept by onEvent and the tapped position, rather than
                // the URL list received here.
                RouteNavigator.openBigImageList(false, AlbumActivity.this, 1,
                        1, userId,nickname,avatarUrl,photos,position);
            }

            @Override
            public void onAddClick(int nextIndex) {

            }

        });
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(new SingleClickListener() {
            @Override public void onSingleClick() {
                finish();
            }
        });
        accostView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Returns early when there is no presenter. Male users send a chat-up request with
                // homePage and trendId; other users open a direct chat using the viewed user's
                // name and avatar.
                if(presenter==null) return;
                if(LoginUserService.getInstance().isMale()){
                    presenter.sendAccordChatUp(200, userId, "homePage", trendId, "", "");
                }else {
                    RouteNavigator.openC2cChatDefault(AlbumActivity.this,userId,nickname,avatarUrl,"");
                }
            }
        });
    }

    /**
     * The remaining view callbacks are handed to shared helpers, which receive this activity.
     */
    @Override public void onLoginRequired() {
        UserInfoViewDefaults.onLoginRequired(this);
    }

    @Override public void onNetworkError() {
        UserInfoViewDefaults.onNetworkError(this);
    }

    @Override public void onErrorCode(int code) {
        UserInfoViewDefaults.onErrorCode(this, code);
    }

    @Override public void onSessionExpired() {
        CallActivityHelper.onSessionExpired(this);
    }

    @Override public void onRefreshRequired() {
        CallActivityHelper.onRefreshRequired(this);
    }
}
