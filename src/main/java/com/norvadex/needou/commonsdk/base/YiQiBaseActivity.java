/*
 * Base activity for the app's screens. onCreate sets a translucent light status bar, injects the
 * activity, registers events, inflates the layout from getLayoutResId and then calls initData. It
 * shares a lazily built loading dialog and tip dialog with subclasses, which reach them under
 * several method names, and it sets up a toolbar found by view name. onDestroy dismisses the
 * dialogs before the framework teardown, then unregisters events and releases the presenter.
 */
package com.norvadex.needou.commonsdk.base;

import framework.arch.app.integration.lifecycle.OnRefreshListener;
import com.jess.arms.mvp.IPresenter;
import app.framework.base.di.component.GiftAnimHelper;
import framework.arch.app.base.cache.TrendDetailView;
import framework.arch.app.base.delegate.IActivity;
import app.media.api.util.DensityUtil;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.ui.voice.dialog.LoadingDialog;
import app.ui.voice.dialog.TipsDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.utils.RxBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * @desc 项目里Activity基类
 */
public abstract class YiQiBaseActivity<P extends IPresenter> extends AppCompatActivity implements OnRefreshListener, IActivity {
    /**
     * Created on the first show and reused afterwards; onDestroy nulls it only if it was showing
     * at that time.
     */
    public LoadingDialog loadingDialog;
    public TipsDialog tipDialog;
    public GiftAnimHelper<String, Object> cache;
    /**
     * Set true in onResume and false in onPause, so it tracks whether the activity is in the
     * foreground.
     */
    public boolean isResumed;
    @Nullable
    public P presenter;

    /**
     * Handed out by getLifecycleSubject; as a BehaviorSubject it gives each new subscriber the
     * latest event pushed into it.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    public void dismissLoadingDialog() {
        // Once the activity is finishing or destroyed this does nothing, and onDestroy handles the
        // dialog instead.
        if (isDestroyed() || isFinishing()) return;
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The same, under the name the call pages call it. */
    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    @NonNull
    public synchronized GiftAnimHelper<String, Object> getCache() {
        // The method is synchronized, so concurrent callers build the cache only once and then
        // share the same instance.
        if (cache == null) {
            cache = DensityUtil.getAppComponent(this).cacheFactory().build(TrendDetailView.ACTIVITY_CACHE);
        }
        return cache;
    }

    @Nullable
    public P getPresenter() {
        return presenter;
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public void initToolbar(boolean isHomeAsUp, String title, int resId) {
        // The toolbar is looked up by the view name "toolbar"; if there is none, only the title
        // step below runs.
        Toolbar toolbar = (Toolbar) DensityUtil.findViewByName(this, this, "toolbar");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // The built-in title is hidden because the title goes into the separate
                // "toolbarTitle" view.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUp);
            }
            // A resId of 0 falls back to the ic_return icon.
            if (resId != 0) {
                toolbar.setNavigationIcon(resId);
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_return);
            }

            // The navigation icon acts as back, and the click is then reported to SensorsData.
            toolbar.setNavigationOnClickListener(v -> {
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Runs even when no toolbar was found, because setToolbarTitle looks up its own view.
        setToolbarTitle(title);
    }

    @Override
    @NonNull
    public final Subject<ActivityEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    public void setToolbarTitle(String title) {
        // A null or empty title leaves whatever text the view already has.
        if(!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) DensityUtil.findViewByName(this, this, "toolbarTitle");
            if(titleView != null) {
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(),titleView.getPaddingBottom());
                titleView.setText(title);
            }
        }
    }
    /**
     * Same as initToolbar with resId 0: the navigation icon is always ic_return.
     */
    public void initToolbarWithDefaultIcon(boolean isHomeAsUp, String title) {
        Toolbar toolbar = (Toolbar) DensityUtil.findViewByName(this, this, "toolbar");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUp);
            }

            toolbar.setNavigationIcon(R.drawable.ic_return);
            toolbar.setNavigationOnClickListener(v -> {
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        setToolbarTitle(title);
    }
    public TextView getToolbarTitle() {
        return  (TextView) DensityUtil.findViewByName(this, this, "toolbarTitle");
    }

    public void showTipDialog(final boolean isSuccess) {
        if (isFinishing()) {
            return;
        }
        // One TipsDialog is reused for every call; showResult switches its content before it is
        // shown.
        if (tipDialog == null) {
            tipDialog = new TipsDialog(this);
        }
        tipDialog.showResult(isSuccess);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        // Each call schedules its own close after 1000 ms on the calling thread's looper. If two
        // calls come 800 ms apart, the first timer closes the second result after only 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        }, 1000);
    }

    public void showToast(String message) {
        // Null or empty messages are dropped without showing a toast.
        if(TextUtils.isEmpty(message)) {
            return;
        }

        Toaster.show(message);
    }

    public void setNavigationBarColor2(int navigationBarColor) {
        // Window.setNavigationBarColor exists only from API 21, so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(navigationBarColor);
        }
    }

    @Override
    public Resources getResources() { //还原字体大小
        // Each call pushes a fresh default Configuration (fontScale 1) into the shared Resources
        // before returning it. Every resource lookup through this activity, including
        // getResString, therefore ignores the system font size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // canRequestPackageInstalls exists only from API 26, which is why the version check comes
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (requestCode == 1000000000) {
                boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (haveInstallPermission) {
                    // The "EVENT_INSTALL_APK" event goes out only when this request code returns
                    // and the install permission is now granted.
                    RxBus.getInstance().send("EVENT_INSTALL_APK");
                }
            }
        }
    }

    @IdRes
    public int getToolbarId() {
        // Subclasses override this; the base returns 0, meaning no id.
        return 0;
    }

    public boolean isStatusBarEnabled() {
        // onCreate checks this before setting the translucent light status bar; subclasses return
        // false to keep the default bar.
        return true;
    }

    @Override
    public boolean isSlidingEnabled() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarEnabled()) {
            QMUIStatusBarHelper.translucent(this);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        // Injection runs before the layout is set, so injected fields are ready when initData
        // runs.
        ChatManagerHolder.getInstance().inject(this);
        registerEvents();
        // A layout id of 0 means the subclass sets its own content. InflateException is rethrown,
        // while any other exception is only printed, and initData still runs.
        try {
            int layoutResId = getLayoutResId(savedInstanceState);
            if (0 != layoutResId) {
                setContentView(layoutResId);
            }
        } catch (Exception e) {
            if (e instanceof InflateException) throw e;
            e.printStackTrace();
        }
        initData(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // The dialogs are dismissed before super.onDestroy, while their window is still attached.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
        // unregisterEvents runs after super.onDestroy, and the presenter's onDestroy runs after
        // that; the reference is then cleared so it can't be used again.
        unregisterEvents();
        if (presenter != null) {
            presenter.onDestroy();
        }
        this.presenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void showLoadingDialog() {
        // Once the activity is finishing or destroyed, no dialog is created. Otherwise the single
        // instance is created lazily and shown only if not already showing, so repeated calls
        // don't stack dialogs.
        if (isDestroyed() || isFinishing()) return;
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** The loading dialog, which the back key may or may not close. */
    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog();
        // The null check covers a finishing activity, where showLoadingDialog returned without
        // creating the dialog.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * The screen's bar with its title, as the screens call it with their title (the voice party
     * square, the gold details): initToolbarWithDefaultIcon, whose bar holds the screen's menu.
     */
    public void showLoadingDialog(boolean isHomeAsUp, String title) {
        initToolbarWithDefaultIcon(isHomeAsUp, title);
    }

    /**
     * Maps true to showLoadingDialog and false to dismissLoadingDialog, with the same finishing
     * and destroyed checks.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    public void showToast(int resId) {
        // The id is resolved through getResString, so the default-font Resources above apply, and
        // an empty string is dropped.
        showToast(getResString(resId));
    }

    /** The loading dialog, under the name the live pages call it. */
    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    /** Whether back (or a tap outside) may close the loading dialog. */
    public void setProgressCancelable(boolean cancelable) {
        // This may create the dialog without showing it; the setting then applies to the next
        // show.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
    }
}
