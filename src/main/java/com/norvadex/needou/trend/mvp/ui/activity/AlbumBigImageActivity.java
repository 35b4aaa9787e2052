/*
 * Shows a full-screen, horizontally paged and snapping list of images read from the launching
 * intent: a user's photos when type is 1, and otherwise a list of ImageBean items. initData reads
 * the extras and calls initView, which binds views and listeners and then setupPager. The snap
 * helper set up in setupPager keeps currentIndex in step with the visible page and refreshes the
 * counter, like and badge views through updatePageInfo. The download, like and bar-toggle handlers
 * all read currentIndex. Likes are reported to the caller through the activity result, and
 * greeting actions go through the presenter, whose onDataResult callback can switch the greet
 * label to private chat.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import app.media.api.ErrorLogger;
import component.common.permission.PermissionHelper;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.trend.di.DaggerMainComponent;
import app.network.NetworkErrorHandler;
import app.db.dao.UserClipDao;
import app.db.dao.PickupListDao;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.popup.MessagePopup2;
import app.jsbridge.RouteNavigator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.MyImageViewPagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/*
 * 大图查看
 *
 */
@Route(path = "/trend/view_big_image")
public class AlbumBigImageActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {

    public static final Bitmap.Config defaultBitmapConfig = Bitmap.Config.ARGB_8888;

    public RecyclerView recyclerView;
    public ImageView returnImage;
    /**
     * 1 用户照片
     * 2 动态图片
     * 其他 普通图片（隐藏底部栏，单击关闭）
     */
    public int type;

    public String userId;
    public String nickname;
    public String faceUrl;
    /**
     * Index into whichever list matches type. The snap helper updates it, and the download and
     * like handlers read it.
     */
    public int currentIndex;

    public TextView accostText, likeText, countText;
    public ImageView authImage;
    public boolean isLiked = false;
    public FrameLayout likeLayout;

    public String itemId;

    /**
     * Positions liked during this visit. As a set, a repeated like on the same page is stored
     * once. Returned to the caller under "result" for every type except 2.
     */
    public Set<Integer> likedIndexes = new HashSet<>();
    public ImageView downloadImage;
    public ImageView albumImage;
    public boolean showList;
    public Toolbar toolbar;
    public ConstraintLayout bottomBar;            // 底部栏容器
    /**
     * True while the counter and bottom bar are shown. toggleBars and toggleBarsFromPager flip it,
     * and hideBars clears it.
     */
    public boolean barVisible = true;
    public Handler handler = new Handler();
    public boolean accosted=false;

    /**
     * Only the list matching type is read from the intent. The other keeps this empty default.
     */
    public ArrayList<UserPhotoBean> userPhotos = new ArrayList<>();
    public ArrayList<ImageBean> imageBeans = new ArrayList<>();

    public MyImageViewPagerAdapter pagerAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getStringExtra("user_id");
        nickname = getIntent().getStringExtra("nickname");
        faceUrl = getIntent().getStringExtra("face_url");
        showList = getIntent().getBooleanExtra("show_list", true);
        currentIndex = getIntent().getIntExtra("index", 0);
        // User photos (type 1) arrive as a Parcelable list. Every other type reads a Serializable
        // list of ImageBean.
        if (type == 1) {
            userPhotos = getIntent().getParcelableArrayListExtra("list");
            if (userPhotos.size() == 0) {
                showToast(getResString(R.string.picture_lose));
                finishPage();
            }
        } else {
            imageBeans = (ArrayList<ImageBean>) getIntent().getSerializableExtra("list");
            if (imageBeans == null || imageBeans.size() == 0) {
                showToast(getResString(R.string.picture_lose));
                finishPage();
            }
        }
        // Only trend images (type 2) carry a like flag and an item id. For other types itemId
        // stays null and is passed as null to the album route and the greeting call.
        if (type == 2) {
            isLiked = getIntent().getBooleanExtra("is_like", false);
            itemId = getIntent().getStringExtra("id");
        }
        initView();
        // Hides the greet button when the viewed images belong to the logged-in user.
        if (TextUtils.equals(LoginUserService.getInstance().getId(), userId)) {
            accostText.setVisibility(View.GONE);
        } else {
            accostText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_album_big_image;
    }

    @SuppressLint("SetTextI18n")
    public final void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        returnImage = findViewById(R.id.ivReturn);
        likeLayout = findViewById(R.id.fl_like);
        likeText = findViewById(R.id.tv_like);
        accostText = findViewById(R.id.tv_accost);
        downloadImage = findViewById(R.id.iv_download);
        countText = findViewById(R.id.tv_count);
        authImage = findViewById(R.id.tvAuth);
        toolbar = findViewById(R.id.toolbar);
        albumImage = findViewById(R.id.iv_album);
        bottomBar = findViewById(R.id.rl_bottom_bar);

        // show_list defaults to true, so the album-list icon shows unless the caller turns it off.
        if (showList) {
            albumImage.setVisibility(View.VISIBLE);
        } else {
            albumImage.setVisibility(View.GONE);
        }
        // The toolbar is stretched by the status bar height and padded so its content sits below
        // it. For example, with a 72px status bar at density 3, the height is 120 + 72 = 192px and
        // the top padding is 72 - 24 = 48px.
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIDisplayHelper.dp2px(this, 40) + statusbarHeight;
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(toolbar.getPaddingLeft(), statusbarHeight - QMUIDisplayHelper.dp2px(this, 8),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());


        // If the other user is already in either local table for the logged-in user, the button
        // reads private chat. Its click handler compares this label text to choose the action, so
        // the label carries that state.
        if (PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), userId) ||
                UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), userId)) {
            accostText.setText(getString(R.string.user_private_chat));
        } else {
            accostText.setText(getString(R.string.user_accost));
        }

        // Plain images (type 0) never show the bottom bar. INVISIBLE keeps its layout space.
        if (type == 0) {
            bottomBar.setVisibility(View.INVISIBLE);
        }
        setupPager();
        // 跳转相册列表
        albumImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openTrendsUserAlbum(AlbumBigImageActivity.this,
                        userId,
                        nickname,
                        faceUrl,
                        itemId);
                // Closes this page 500 ms after starting navigation to the album list.
                albumImage.postDelayed(() -> close(), 500);
            }

            private void close() {
                AlbumBigImageActivity.this.finish();
            }
        });
        accostText.setOnClickListener(v -> {
            accosted = true;
            if (presenter != null) {
                // The label text decides the action. Private chat opens a conversation directly.
                // Otherwise male users greet with source "dynamic" for type 2 and "homePage" for
                // the rest, and other users greet with code 100000, the same code onDataResult
                // checks.
                if (accostText.getText().toString().equals(getString(R.string.user_private_chat))) {
                    RouteNavigator.openC2cChatDefault(AlbumBigImageActivity.this, userId, nickname, faceUrl, "");
                } else {
                    if (LoginUserService.getInstance().isMale()) {
                        presenter.accordChatUp4(userId, type == 2 ? "dynamic" : "homePage", itemId);
                    } else {
                        presenter.chatUpGirl(100000, userId, "", "", 0);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        returnImage.setOnClickListener(this::onReturnClick);
        likeLayout.setOnClickListener(this::onLikeClick);
        downloadImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Takes the URL of the page currently shown, from the list that matches type.
                String url;
                if (type == 1) {
                    url = userPhotos.get(currentIndex).getUrl();
                } else {
                    url = imageBeans.get(currentIndex).getUrl();
                }
                // Without storage write permission, an explanation popup comes first. Confirming
                // requests the permission and saves only on success. A permanent denial shows a
                // toast and opens the app settings page.
                if (!PermissionUtils.checkPermission(AlbumBigImageActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The popup is built on whichever activity ActivityProvider reports as
                    // current, not on this one by reference.
                    MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getCurrentActivity());
                    popup.getTitle().setText("申请访问存储权限");
                    popup.getMessage().setText("成双需要存储权限，以便为您提供保存图片/视频。如您同意，请点击授权。");
                    popup.getConfirmButton().setText("授权");
                    popup.getCancelButton().setText("取消");
                    popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            popup.dismiss();
                        }
                    });
                    String finalUrl = url;
                    popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            PermissionHelper.request(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onRequestPermissionFailure(List<String> permissions) {
                                    Toaster.show(R.string.error_permission_external_storage);
                                }

                                @Override
                                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                    Toaster.show(R.string.error_permission_external_storage);
                                    PermissionHelper.openAppSettings(AlbumBigImageActivity.this);
                                }

                                @Override
                                public void onRequestPermissionSuccess() {
                                    if (presenter != null) {
                                        presenter.savePhotoToGallery(finalUrl);
                                    }
                                }
                            }, new RxPermissions(AlbumBigImageActivity.this), RxErrorHandler
                                    .builder()
                                    .with(AlbumBigImageActivity.this)
                                    .responseErrorListener(new NetworkErrorHandler())
                                    .build());
                            // Dismisses the popup as soon as the request is started, without
                            // waiting for its result.
                            popup.dismiss();
                        }
                    });
                    popup.show();
                } else {
                    if (presenter != null) {
                        presenter.savePhotoToGallery(url);
                    }
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    public final void setupPager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // findTargetSnapPosition runs when a fling ends. calculateDistanceToFinalSnap also catches
        // drags that settle without one, so both paths keep currentIndex current.
        new PagerSnapHelper() {
            @SuppressLint("SetTextI18n")
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                currentIndex = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                updatePageInfo();
                return currentIndex;
            }

            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
                // Also runs when a slow drag settles without a fling.
                int position = layoutManager.getPosition(targetView);
                // Skips NO_POSITION and unchanged pages, so the views refresh only when the page
                // really changes.
                if (position != RecyclerView.NO_POSITION && position != currentIndex) {
                    currentIndex = position;
                    updatePageInfo();
                }
                return super.calculateDistanceToFinalSnap(layoutManager, targetView);
            }
        }.attachToRecyclerView(recyclerView);
        // User photos toggle bars through toggleBars. Every other type passes imageBeans,
        // toggleBarsFromPager and the extra argument 2 to the adapter.
        if (type == 1) {
            pagerAdapter = new MyImageViewPagerAdapter(AlbumBigImageActivity.this, userPhotos, () -> toggleBars());
        } else {
            pagerAdapter = new MyImageViewPagerAdapter(AlbumBigImageActivity.this, imageBeans, () -> toggleBarsFromPager(),2);
        }
        // The layout manager keeps this pending position and applies it at the first layout after
        // the adapter is set, so the pager opens on the requested image.
        recyclerView.scrollToPosition(currentIndex);
        recyclerView.setAdapter(pagerAdapter);
        // 初始化显示当前页的喜欢状态
        int listSize = type == 1 ? userPhotos.size() : (imageBeans == null ? 0 : imageBeans.size());
        if (currentIndex != -1 && currentIndex < listSize) {
            if (type == 1) {
                likeText.setSelected(userPhotos.get(currentIndex).getIs_likes() == 1);
                likeText.setText("" + userPhotos.get(currentIndex).getLikes());
                // The counter is 1-based, so index 0 of 4 photos shows "1/4".
                countText.setText(currentIndex + 1 + "/" + userPhotos.size());
            } else {
                // For non-photo types the like count is hidden by setting empty text at a 1px
                // size.
                likeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1);
                likeText.setText("");
            }
            // For type 2 the like state comes from the intent flag and does not depend on the
            // page.
            if (type == 2) {
                likeText.setSelected(isLiked);
            }
            if (type == 1) {
                if (userPhotos.get(currentIndex).getIsReality() == 1) {
                    authImage.setVisibility(View.VISIBLE);
                } else {
                    authImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePageInfo() {
        if (type == 1) {
            likeText.setSelected(userPhotos.get(currentIndex).getIs_likes() == 1);
            likeText.setText("" + userPhotos.get(currentIndex).getLikes());
            countText.setText(currentIndex + 1 + "/" + userPhotos.size());
            if (userPhotos.get(currentIndex).getIsReality() == 1) {
                authImage.setVisibility(View.VISIBLE);
            } else {
                authImage.setVisibility(View.GONE);
            }
        } else {
            likeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1);
            likeText.setText("");
        }
        if (type == 2) {
            likeText.setSelected(isLiked);
        }
    }

    /**
     * For plain images (type 0) a tap closes the page. Otherwise it flips between hiding and
     * showing the counter and the bottom bar. The toolbar is left unchanged.
     */
    private void toggleBars() {
        if (type == 0) {
            finish();
            return;
        }
        if (barVisible) hideBars();
        else {
            barVisible = true;
            countText.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the same steps as toggleBars. It is the callback for the non-photo adapter.
     */
    private void toggleBarsFromPager() {
        if (type == 0) {
            finish();
            return;
        }
        if (barVisible) {
            hideBars();
        } else {
            barVisible = true;
            countText.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideBars() {
        // Once the activity is finishing, the views are left as they are.
        if (isFinishing()) {
            return;
        }

        barVisible = false;
        countText.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
    }

    @SensorsDataInstrumented
    private void onReturnClick(View v) {
        finishPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    // 点赞
    @SensorsDataInstrumented
    private void onLikeClick(View v) {
        // Liking only goes one way: the view is set selected and never cleared. For a photo with
        // likes 7 and is_likes 0, a tap stores 8 and 1. A second tap finds is_likes 1 and leaves
        // the count at 8.
        int position = currentIndex;
        likedIndexes.add(position);
        likeText.setSelected(true);
        if (type == 1) {
            int like = userPhotos.get(position).getIs_likes();
            if (like != 1) {
                int count = userPhotos.get(position).getLikes();
                userPhotos.get(position).setLikes(++count);
                userPhotos.get(position).setIs_likes(1);
                likeText.setText("" + count);
            }
        }
        if (type == 2) {
            isLiked = true;
        }
        // Updates the result for the caller. The page itself stays open.
        finishWithResult();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void finishWithResult() {
        // Type 2 returns RESULT_OK with no data. Other types return the liked positions as an
        // ArrayList<Integer> copied from the set, whose order is not defined. Each call replaces
        // the previous result, so the latest set wins.
        if (type == 2) {
            setResult(Activity.RESULT_OK);
        } else {
            ArrayList<Integer> results = new ArrayList<>(likedIndexes);
            Intent resultIntent = new Intent().putExtra("result", results);
            setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    @Override
    public void setupActivityComponent(@androidx.annotation.NonNull AppComponent appComponent) {
        // Injects the presenter through the Dagger component with this activity as the view. The
        // click handlers still check presenter for null before using it.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(AlbumBigImageActivity.this)
                .build()
                .inject(this);
    }

    @Override
    public void onDataResult(int code, Object data) {
        // Only code 100000, the one used for the chatUpGirl greeting, changes the label to private
        // chat. Other codes are ignored.
        if (code == 100000) {
            accostText.setText(getString(R.string.user_private_chat));
        }
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onCallAttach() {
        CallActivityHelper.attach(this);
    }

    @Override
    public void onCallDetach() {
        CallActivityHelper.detach(this);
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
    public void showToast(@androidx.annotation.NonNull String message) {
        // Every toast message is also passed to ErrorLogger before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
