/*
 * Shows a web page in a bottom-anchored dialog whose height, buttons and overlay behavior come
 * from mIntent, which onCreate fills by injection before initView runs. initView binds the views,
 * applies the Intent extras, sizes the content area and loads the URL built from the Intent. It
 * passes a WebPopCallback that holds the fragment weakly, so page events can update the progress,
 * error and back-button views, start capture or uploads through the presenter, or close the
 * dialog. Upload results return through onResult, which hands them to the page's uploadPhoto
 * script. After the fragment has been stopped once, each onResume notifies the page by script.
 */
package com.norvadex.needou.mvp.ui.fragment;

import app.injection.DaggerViewInjector;
import app.main.mvp.presentation.contract.ViewModule;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.dialog.loading.LoadingDialogHelper;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.ui.voice.SingleClickListener;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.expose.wdget.BaseWebView;
import com.norvadex.needou.mvp.presenter.MainPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/web_dialog")
public class WebPopFragment extends YiQiBaseDialogFragment<MainPresenter> implements ViewModule {

    public ConstraintLayout mWebContent;
    public BaseWebView mWebView;
    public ProgressBar mProgressBar;
    public RelativeLayout mErrorLayout;
    public Button mBtnRetry;
    /**
     * Full-screen root behind the content; clicks on it are treated as overlay clicks.
     */
    public ViewGroup mFlRoot;

    public ImageButton mIbClose;
    public ImageButton mIbBack;
    /**
     * Set by WebPopCallback.uploadFile and compared with the type passed to onResult; holds 0
     * until the page starts an upload.
     */
    public int uploadRequestCode;

    /**
     * Stays null when the fragment was created without this argument; initView then wires the
     * listeners but loads nothing.
     */
    @Autowired(name = "object")
    public Intent mIntent;

    /**
     * Shared exit for the close button, the overlay, the page's finish call and handleBackPress;
     * it goes through the overridden dismiss, so the cleanup there runs.
     */
    @Override
    public void close() {
        dismiss();
    }

    /**
     * Goes back in page history only when both the page has history and the Intent enabled
     * "btnBack". Example: btnBack true with two pages in history goes back one page; btnBack false
     * closes the dialog even with history.
     */
    public void handleBackPress() {
        if (mWebView.canGoBack() && mIntent.getBooleanExtra("btnBack", false)) {
            mWebView.goBack();
        } else {
            close();
        }
    }

    /**
     * Receives page events from BaseWebView. It holds the fragment through a WeakReference, so
     * each handler first checks the fragment is still reachable and returns quietly otherwise;
     * empty handlers ignore those events in this dialog.
     */
    public static class WebPopCallback implements BaseWebView.BaseWebViewCallBack {
        public WeakReference<WebPopFragment> fragmentWeakReference;

        public WebPopCallback(WeakReference<WebPopFragment> fragmentWeakReference) {
            this.fragmentWeakReference = fragmentWeakReference;
        }

        /**
         * Asks the presenter to open capture with the host activity; does nothing while the
         * presenter is not injected.
         */
        @Override
        public void startCapture() {
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                return;
            }
            WebPopFragment mHomeFragment = fragmentWeakReference.get();
            if (mHomeFragment.presenter != null) {
                mHomeFragment.presenter.openAuthPhotoIfPermitted(mHomeFragment.getActivity());
            }
        }

        @Override
        public void uploadFile(String objectKey, String fileKey, int idx, boolean preprocess) {
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                return;
            }
            WebPopFragment mHomeFragment = fragmentWeakReference.get();
            // Only the latest idx is kept, and onResult matches results against it. A second
            // upload started before the first returns makes the first result be ignored.
            mHomeFragment.uploadRequestCode = idx;
            if (mHomeFragment.presenter != null) {
                mHomeFragment.presenter.uploadFile("example-bucket-0000000000", objectKey, fileKey, idx, preprocess);
            }
        }

        @Override
        public void pageBottom(boolean whether) {

        }

        /**
         * Lets the page close the dialog by the same path as the close button.
         */
        @Override
        public void finish() {
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                return;
            }
            WebPopFragment mHomeFragment = fragmentWeakReference.get();
            mHomeFragment.close();
        }

        @Override
        public void setRightTitleData(BaseWebView.RightTitleData rightTitleData) {

        }

        /**
         * Toggles only the back button; the close button keeps the visibility set from "btnClose".
         */
        @Override
        public void setTopBar(boolean whether) {
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                return;
            }
            WebPopFragment mHomeFragment = fragmentWeakReference.get();
            mHomeFragment.mIbBack.setVisibility(whether ? View.VISIBLE : View.GONE);
        }


        /**
         * Swaps the web view for the error layout; the progress bar stays hidden until the next
         * setProgress call below 100.
         */
        @Override
        public void showError() {
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                return;
            }
            WebPopFragment mHomeFragment = fragmentWeakReference.get();
            // Skip when the views are not available
            if (mHomeFragment.mProgressBar == null) {
                return;
            }
            mHomeFragment.mProgressBar.setVisibility(View.GONE);
            mHomeFragment.mErrorLayout.setVisibility(View.VISIBLE);
            mHomeFragment.mWebView.setVisibility(View.GONE);
            // Replaced on each reported error, so repeated errors leave a single retry action:
            // reload, hide the error layout, show the web view.
            mHomeFragment.mBtnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHomeFragment.mWebView.reload();
                    mHomeFragment.mErrorLayout.setVisibility(View.GONE);
                    mHomeFragment.mWebView.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Example: 40 shows the bar at 40; 100 hides it and, when "isLoadFinishAlpha" was set,
         * makes both the web view color and its background drawable fully transparent.
         */
        @Override
        public void setProgress(int newProgress) {
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                return;
            }
            WebPopFragment mHomeFragment = fragmentWeakReference.get();
            if (newProgress == 100) {
                mHomeFragment.mProgressBar.setVisibility(View.GONE);
                if (mHomeFragment.isTransparentOnFinish) {
                    mHomeFragment.mWebView.setBackgroundColor(Color.TRANSPARENT);
                    mHomeFragment.mWebView.getBackground().setAlpha(0);
                }
            } else {
                mHomeFragment.mProgressBar.setVisibility(View.VISIBLE);
                mHomeFragment.mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void setTitle(String title) {

        }

        @Override
        public void loadUrl(String url) {

        }
    }

    /**
     * Set from the "isLoadFinishAlpha" extra in initView and read by setProgress when loading
     * reaches 100.
     */
    public boolean isTransparentOnFinish = false;//当加载结束是否背景充满透明颜色
    /**
     * Set from the "closeIsShowRecharge" extra and copied into mWebView.fullScreen.
     */
    public boolean showRechargeOnClose = false;//用户点击关闭是否显示是否充值提示


    /**
     * Listeners are attached before the early returns, so a missing Intent or an empty URL still
     * leaves the close, back, overlay and key handling in place with no page loaded.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_popup_web, container, false);
        mLayoutInflater = inflater;
        mErrorLayout = root.findViewById(R.id.rl_error);
        mWebView = root.findViewById(R.id.webView);
        mWebContent = root.findViewById(R.id.cl_web);
        mProgressBar = root.findViewById(R.id.progressBar);
        mBtnRetry = root.findViewById(R.id.btn_retry);
        mIbClose = root.findViewById(R.id.ib_close);
        mIbBack = root.findViewById(R.id.ib_back);
        mFlRoot = root.findViewById(R.id.fl_root);
        // Slides the whole content up from one screen height below to its resting place over 500
        // ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(root, "translationY", (float) ScreenUtils.getScreenHeight(getContext()), 0f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        mIbClose.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                close();
            }
        });
        mIbBack.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                handleBackPress();
            }
        });
        // Touches on the content area that no child handles are consumed here, so they never reach
        // mFlRoot's click listener and do not count as overlay clicks.
        mWebContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        // Taps outside the content close the dialog only when "closeOnClickOverlay" is true; the
        // click is tracked either way.
        mFlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mIntent != null && mIntent.getBooleanExtra("closeOnClickOverlay", false)) {
                    close();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Consuming the back release routes back through handleBackPress instead of the dialog's
        // own cancel; other keys return false.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // 打断 原生Back 抬起事件
                    handleBackPress();
                    return true;
                }
                return false;
            }
        });
        if (mIntent == null) {
            return root;
        }
        // Each extra defaults to false, so with a bare Intent both buttons are hidden and both
        // flags stay off.
        mIbBack.setVisibility(mIntent.getBooleanExtra("btnBack", false) ? View.VISIBLE : View.GONE);
        mIbClose.setVisibility(mIntent.getBooleanExtra("btnClose", false) ? View.VISIBLE : View.GONE);
        isTransparentOnFinish = mIntent.getBooleanExtra("isLoadFinishAlpha", false);
        showRechargeOnClose = mIntent.getBooleanExtra("closeIsShowRecharge", false);
        mWebView.fullScreen = showRechargeOnClose;
        String x5Info = "x5 hasLoad:" + mWebView.getX5WebViewExtension() + "  version:" + QbSdk.getTbsSdkVersion();
        // Set before buildUrlWithParams so the URL built from this Intent can include it.
        mIntent.putExtra("isDialog", true);
        String intentUrl = mWebView.buildUrlWithParams(mIntent);
        if (TextUtils.isEmpty(intentUrl)) {
            return root;
        }
        // A page on the unclosable link locks the dialog: cancel is off, every back key event is
        // consumed without reaching handleBackPress, and the overlay listener does nothing. The
        // close button listener is left as is.
        if (intentUrl.contains(ApiConfig.AgreementLinks.UNCLOSABLE_PAGE) && getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK);
            mFlRoot.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                }
            });
        }
        // Height is a percentage of screen height, default 80 and capped at 100. Example on a 2000
        // px screen: extra 120 gives min(120, 100) = 100, so 2000 px; no extra gives 2000 * 80 /
        // 100 = 1600 px.
        int height = mIntent.getIntExtra("height", 80);
        height = Math.min(height, 100);
        ViewGroup.LayoutParams layoutParams = mWebContent.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getContext()) * height / 100f));
        } else {
            layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * height / 100f);
        }
        mWebContent.setLayoutParams(layoutParams);
        // The callback is attached before the URL is loaded.
        WebPopCallback webPopCallback = new WebPopCallback(new WeakReference<>(this));
        mWebView.initWebView(getActivity(), webPopCallback);
        mWebView.loadUrl(intentUrl);
        // Each URL or script loaded into the view is also reported to
        // SensorsDataAutoTrackHelper.loadUrl2 with the same string.
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, intentUrl);
        return root;
    }

    public LayoutInflater mLayoutInflater;


    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view module and injects this
        // fragment through it.
        DaggerViewInjector.builder().appComponent(appComponent).viewModule(this).build().injectWebPop(this);
    }


    /**
     * Example: after uploadFile with idx 3, a result of type 3 dismisses the loading dialog and
     * runs uploadPhoto('3', obj.toString()); other types and null results are ignored.
     */
    @Override
    public void onResult(int type, Object obj) {
        if (type == uploadRequestCode && obj != null) {
            LoadingDialogHelper.dismissLoading(getContext());
            String script = "javascript:uploadPhoto('" + uploadRequestCode + "','" + obj.toString() + "')";
            mWebView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(mWebView, script);
        }
    }

    @Override
    public void showToast(@NonNull String obj) {
        super.showToast(obj);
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
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void showTipDialog(boolean result) {
        throw null;
    }

    /**
     * Destroys the web view and notifies dismissListener only when a listener is set; otherwise
     * the web view is released later by onDestroyView.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            if (mWebView != null) {
                mWebView.destroy();
            }
            dismissListener.onDismiss();
        }
    }

    /**
     * Forwards each activity result to UMShareAPI and then to the web view's own handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
        mWebView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before initView reads mIntent.
        ChatManagerHolder.getInstance().inject(this);
        // Set in onCreate so the style applies when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public void onDestroy() {
        // Nulling mWebView after destroy here and in onDestroyView makes whichever of the two runs
        // second skip the destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Set in onStop and never cleared, so after the first stop every later onResume sends a script
     * to the page.
     */
    public boolean stopped = false;

    @Override
    public void onResume() {
        super.onResume();
        // On a resume after a stop, a page on the payment host gets noticeH5('queryAli'); any
        // other page, or an empty URL, gets nativeGoBackH5().
        if (mWebView != null && stopped) {
            String currentUrl = mWebView.getUrl();
            if (TextUtils.isEmpty(currentUrl) || !BaseWebView.matchesH5Host(currentUrl, ApiConfig.AgreementLinks.PAYMENT_PAGE)) {
                mWebView.loadUrl("javascript:nativeGoBackH5()");
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, "javascript:nativeGoBackH5()");
            } else {
                mWebView.loadUrl("javascript:noticeH5('queryAli')");
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, "javascript:noticeH5('queryAli')");
            }
        }
    }

    /**
     * Window settings are applied here, once the dialog window exists: full-screen size, bottom
     * gravity, no dimming and a color resource as the window background.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setDimAmount(0.0f);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.AlphaDialog_Animation);
                dialogWindow.setBackgroundDrawableResource(R.color.color_66000000);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }


    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void isHandled(@Nullable Object handleRet) {

    }

    @Override
    public void onUnbind() {
        CallActivityHelper.unbind(this);
    }

    @Override
    public void onBind() {
        CallActivityHelper.bind(this);
    }


    /**
     * Calls super first, then marks the fragment so the next onResume sends a script to the page.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }
}
