/*
 * Shows a dialog-styled activity built from a JSON payload in the "object" intent extra, with a
 * title, message, one image or an image carousel, a main button and an optional secondary text
 * action. initData finds the views first, then parses the JSON into CommonWithImageData and hands
 * it to bindData, which fills the views and attaches the click handlers. Each button either saves
 * every image after a storage permission check, opens a web page, or dispatches an in-app scheme.
 * Every path except saving then finishes the activity through closeDialog.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;
import lib.app.common.floating.window.FloatViewManager;
import lib.app.common.floating.window.FloatWindowManager;
import app.jsbridge.SchemeDispatcher;
import app.jsbridge.RouteNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.network.NetworkErrorHandler;
import app.core.util.text.DebugPrinter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import component.common.permission.display.DisplayUtils;
import app.util.common.log.LogUtils;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.youth.banner.Transformer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.TimeBean;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.dialog.CommonWithImageData;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ARouter registers this activity under this path, so other modules can open it by path without
 * referencing the class.
 */
@Route(path = "/message/common_dialog_with_image")
public class CommonWithImageDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * The view fields stay null until initView runs, so any code that touches them must run after
     * initView.
     */
    public TextView tvTitle;
    public TextView tvMessage;
    public Banner banner;
    public Button  btnConfirm;
    public TextView tvCancel;//副标题
    public ImageView ivCancel;
    public ImageView iv_img;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection fills the inherited presenter field, which the alarm call and the photo
        // saving use later.
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_with_image;
    }

    @Override
    public void onResult(int eventType, Object data) {

    }

    /**
     * These call callbacks hand the call enter and exit handling for this activity to
     * CallActivityHelper.
     */
    @Override
    public void onEnterCall() {
        CallActivityHelper.enterCall(this);
    }

    @Override
    public void onExitCall() {
        CallActivityHelper.exitCall(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must come before bindData because bindData writes to the view fields initView
        // assigns.
        initView();
        Intent intent = getIntent();
        String object = intent.getStringExtra("object");

        Gson gson = new Gson();
        // Gson returns null for a null or missing extra, and bindData then returns at once,
        // leaving only the close icon working.
        final CommonWithImageData dialogData = gson.fromJson(object, CommonWithImageData.class);
        bindData(dialogData);
    }

    public final void bindData(final CommonWithImageData dialogData) {
        if (dialogData == null) {
            return;
        }
        // Only a true flag changes behaviour here, and a false one leaves the window's default
        // outside-touch handling as it is.
        if(dialogData.isTouchOutsideNoClose()) {
        setFinishOnTouchOutside(false);
        }
        tvTitle.setText(dialogData.getTitle());
        tvMessage.setText(dialogData.getSubTitle());
        banner.update(dialogData.getUrls());
        btnConfirm.setText(dialogData.getBtnTitle());
        // An empty or null button subtitle hides the secondary text, so its click handler set
        // below cannot be reached.
        if (TextUtils.isEmpty(dialogData.getBtnSubtitle())) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(dialogData.getBtnSubtitle());
            tvCancel.setVisibility(View.VISIBLE);
        }
        //少于两张图片，隐藏轮播图
        if (dialogData.getUrls() == null || dialogData.getUrls().size() <= 1) {
            // Traced cases: with no URLs the banner and single image are both hidden. With one URL
            // the banner is hidden and iv_img shows that image. With two or more URLs neither
            // branch runs, so the banner keeps its layout visibility and iv_img is not touched.
            banner.setVisibility(View.GONE);
        }

        //一张图片时显示单图
        if (dialogData.getUrls() != null && dialogData.getUrls().size() == 1) {
            // The URL passes through DebugPrinter.format, which is the same transform used when
            // saving photos.
            GlideUtil.load(iv_img, DebugPrinter.format(dialogData.getUrls().get(0)));
            iv_img.setVisibility(View.VISIBLE);
        }

        //没有图片，则都隐藏
        if (dialogData.getUrls() == null || dialogData.getUrls().size() <= 0) {
            banner.setVisibility(View.GONE);
            iv_img.setVisibility(View.GONE);
        }

        //副标题点击事件
        tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The save branch returns before closeDialog, so the dialog stays open while the
                // permission request and saving run.
                if (TextUtils.equals(dialogData.getAction(), "saveImg")) {
                    saveImagesWithPermission(dialogData);
                    return;
                } else {
                    // The secondary action reads type2 and action2. A value of 1 opens a web page,
                    // 2 dispatches an in-app scheme, and any other value only closes the dialog.
                    if (dialogData.getType2() == 1) {
                        //网页跳转
                        if (dialogData.getIsFullScreen() == 1) {
                            RouteNavigator.openWebNoActionBar(CommonWithImageDialogActivity.this, dialogData.getAction2(), true);
                        } else {
                            RouteNavigator.openWebImmersive(
                                    CommonWithImageDialogActivity.this,
                                    dialogData.getAction2(),
                                    dialogData.getImmersion() == 1, dialogData.getTitleColor() == 0);
                        }
                    } else if (dialogData.getType2() == 2) {
                        //应用内跳转
                        SchemeDispatcher.dispatch(CommonWithImageDialogActivity.this, dialogData.getAction2(), dialogData.getActionParameter(), "other");
                    }
                }
               // The dialog closes after navigation has started, so the new screen opens on top of
               // the finishing dialog.
               closeDialog();
            }

        });
        //主按钮点击
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The main button applies the same rules as the secondary text, but reads type and
                // action instead of type2 and action2.
                if (TextUtils.equals(dialogData.getAction(), "saveImg")) {
                    saveImagesWithPermission(dialogData);
                    return;
                } else {
                    if (dialogData.getType() == 1) {
                        if (dialogData.getIsFullScreen() == 1) {
                            //网页跳转
                            RouteNavigator.openWebNoActionBar(CommonWithImageDialogActivity.this, dialogData.getAction(), true);
                        } else {
                            RouteNavigator.openWebImmersive(
                                    CommonWithImageDialogActivity.this,
                                    dialogData.getAction(),
                                    dialogData.getImmersion() == 1, dialogData.getTitleColor() == 0);
                        }
                    } else if (dialogData.getType() == 2) {
                        //应用内跳转
                        try {
                            // actionParameter is tried as TimeBean JSON. When its action is
                            // "alarm_clock_no_dialog", the presenter's openAlarmClock2(1) runs
                            // before the scheme dispatch.
                            if (null != dialogData && !TextUtils.isEmpty(dialogData.getActionParameter())) {
                                TimeBean bean = new Gson().fromJson(dialogData.getActionParameter(), TimeBean.class);
                                if (null != bean && !TextUtils.isEmpty(bean.getAction()) && bean.action.equals("alarm_clock_no_dialog")) {
                                    presenter.openAlarmClock2(1);
                                }
                            }
                        }catch (Exception e){
                            // A JSON parse failure is only printed, so the dispatch below still
                            // runs for malformed parameters.
                            e.printStackTrace();
                        }
                        // Unlike the secondary handler, the dispatch uses the clicked view's
                        // context instead of the activity reference.
                        SchemeDispatcher.dispatch(v.getContext(), dialogData.getAction(), dialogData.getActionParameter(), "other");
                    }
                }
                closeDialog();

            }

        });
    }

    /**
     * 保存图片
     */
    public final void saveImagesWithPermission(final CommonWithImageData dialogData) {
        // PermissionUtils drives the request through RxPermissions bound to this activity, and
        // errors go to an RxErrorHandler built with NetworkErrorHandler.
        PermissionUtils.requestPermissions(new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Both a plain denial and a permanent denial show the same storage-permission
                // toast and save nothing.
                Toaster.show(R.string.error_permission_external_storage);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String>
                                                                            permissions) {
                Toaster.show(R.string.error_permission_external_storage);
            }

            @Override
            public void onRequestPermissionSuccess() {
                // Saving needs both an injected presenter and a non-null URL list. Each URL is
                // formatted and passed to savePhoto on its own, so three URLs give three savePhoto
                // calls.
                if (getPresenterForPermission(CommonWithImageDialogActivity.this) != null && dialogData.getUrls() != null) {
                    for (int i = 0; i < dialogData.getUrls().size(); i++) {
                        ((MessagePresenter) getPresenterForImages(CommonWithImageDialogActivity.this))
                                .savePhoto(DebugPrinter.format(dialogData.getUrls().get(i)));
                    }
                }
            }
        }, new RxPermissions(this), RxErrorHandler
                .builder()
                .with(this)
                .responseErrorListener(new NetworkErrorHandler())
                .build());
    }

    public final void initView() {
        ivCancel = findViewById(R.id.ivCancel);
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        banner = findViewById(R.id.banner);
        btnConfirm = findViewById(R.id.btnConfirm);
        tvCancel = findViewById(R.id.tvCancel);
        iv_img = findViewById(R.id.iv_img);
        // The close icon is wired here, so it works even when bindData returns early because of
        // missing data.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        // The banner delegates loading to Glide, rounding each image's corners by 6dp converted to
        // pixels for the view's display.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //Glide 加载图片简单用法
                GlideUtil.loadRoundImage(path,imageView,DisplayUtils.INSTANCE.dpToPx(imageView.getContext(),6.0F));
            }
        });
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * closeDialog is the single exit used by the close icon and both actions, and it simply
     * finishes the activity.
     */
    @Override
    public void closeDialog() {
        finish();
    }

    /**
     * The floating windows are hidden on every resume, not only the first, so they stay hidden
     * when returning from a page opened by a button.
     */
    @Override
    public void onResume() {
        super.onResume();
        FloatWindowManager.getInstance().hide();
        FloatViewManager.getInstance().hide();
    }

    @Override
    public void showToast(@NonNull String message) {
        // The message is logged before the base class shows the toast.
        LogUtils.log(message);
        super.showToast(message);
    }

    /**
     * These static helpers return the same injected presenter field under different names. The
     * permission callback uses one for its null check and another for the cast to
     * MessagePresenter.
     */
    public static IPresenter getPresenterForPermission(CommonWithImageDialogActivity activity){
        return activity.presenter;
    }

    /**
     * Starts the same permission-gated save flow as the buttons for a given activity and data.
     */
    public static void startSaveImage(CommonWithImageDialogActivity activity,CommonWithImageData dialogData){
        activity.saveImagesWithPermission(dialogData);
    }

    public  static  IPresenter getPresenterForAlarm(CommonWithImageDialogActivity activity){
        return activity.presenter;

    }

    public  static IPresenter getPresenterForImages(CommonWithImageDialogActivity activity){
        return activity.presenter;
    }
}
