/*
 * Base dialog fragment that shows as a bottom sheet: onCreateDialog uses the BottomDialog style,
 * and onStart makes the window full width, undimmed and bottom-aligned. The attached context from
 * onAttach builds the dialog and the lazily created loading and tip dialogs, which are cleaned up
 * in onDestroy. Opener data passes through setData to three overridable hooks, in a fixed order.
 * Lifecycle callbacks are forwarded to SensorsData tracking after the framework call.
 */
package com.norvadex.needou.commonsdk.base;

import app.media.api.util.DensityUtil;
import framework.arch.app.integration.lifecycle.CacheRegistry;
import com.jess.arms.mvp.IPresenter;
import framework.arch.app.base.cache.TrendDetailView;
import framework.arch.app.base.delegate.RefreshLayout;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.ui.voice.dialog.LoadingDialog;
import app.ui.voice.dialog.TipsDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * @desc 项目里DialogFragment基类
 */
public abstract class YiQiBaseDialogFragment<P extends IPresenter> extends DialogFragment implements CacheRegistry, RefreshLayout {
    public LoadingDialog loadingDialog;
    public TipsDialog tipDialog;
    /**
     * Set only between onAttach and onDetach, so the dialog-creating methods need the fragment to
     * be attached.
     */
    public Context context;
    public boolean isReady;
    public framework.arch.app.base.cache.GiftAnimHelper<String, Object> cache;
    @Nullable
    public P presenter;
    /**
     * Handed out by getLifecycleSubject; as a BehaviorSubject it gives each new subscriber the
     * latest event pushed into it.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public boolean isHandled = false;
    public interface DismissListener {
        void onDismiss();
    }
    public DismissListener dismissListener;

    private void dismissTipDialog(){
        // Runs from the delayed task in showTipDialog, which assigned tipDialog, and skips the
        // dismiss once the fragment is being removed.
        if (!isRemoving()) {
            tipDialog.dismiss();
        }
    }
    public void dismissLoadingDialog() {
        if (isRemoving()) {
            return;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @NonNull
    @Override
    public synchronized framework.arch.app.base.cache.GiftAnimHelper<String, Object> getCache() {
        if (cache == null) {
            // Built from the host activity's component, so this needs the fragment to be attached.
            cache = DensityUtil.getAppComponent(getActivity()).cacheFactory().build(TrendDetailView.FRAGMENT_CACHE);
        }
        return cache;
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    @NonNull
    @Override
    public final Subject<FragmentEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    public void showTipDialog(final boolean isSuccess) {
        if (isRemoving()) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new TipsDialog(context);
        }
        tipDialog.showResult(isSuccess);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        // Closes the tip after 1000 ms on the calling thread's looper; each call schedules its own
        // close.
        new Handler().postDelayed(() -> dismissTipDialog(), 1000);
    }

    public void showToast(String message) {
        // Gravity is set to center before every message. Unlike the activity version, there is no
        // empty-message check here.
        Toaster.setGravity(Gravity.CENTER, 0, 0);
        Toaster.show(message);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatManagerHolder.getInstance().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 设置全局Dialog样式
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // Back键处理
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses supply the view through initView (or createContentView).
        View view = initView(inflater, container, savedInstanceState);
        // initView comes first; if it returns null, createContentView is used, and that also
        // returns null unless a subclass overrides it.
        return view != null ? view : createContentView(inflater, container, savedInstanceState);
    }

    /** The dialog's view, for a dialog that makes it under this name (CompleteInfoTipsPop). */
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy; loadingDialog is cleared only if it
        // was showing, and tipDialog is kept.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        this.presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // There is one listener slot, and setDismissListener replaces it; it runs after the
        // framework has handled the dismiss.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public YiQiBaseDialogFragment<P> setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        // Returns this so the call can be chained after creating the fragment.
        return this;
    }

    /** Told when the dialog is shown or hidden; subclasses override it, the base does nothing. */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so its window exists here, and these settings are
        // reapplied on every start.
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // A dim of 0 leaves the screen behind the sheet undimmed.
                window.setDimAmount(0);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Full width and content height, with the BOTTOM gravity set above, keeps the
                // sheet at the bottom edge.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

    public boolean isReady() {
        return isReady;
    }

    /** The opener's data (an Intent) for the dialog: handed to the hooks the dialogs implement. */
    public void setData(@Nullable Object data) {
        // The same object goes to all three hooks in this order, and each hook does nothing unless
        // a subclass overrides it.
        readIntentParams(data);
        setPageParams(data);
        handleData(data);
    }

    public void setIntentData(@Nullable android.content.Intent intent) {
        // Passes the Intent through setData as a plain Object, so the hooks receive it unchanged.
        setData(intent);
    }

    /** A dialog that takes the opener's data reads it here. */
    public void readIntentParams(@Nullable Object params) {
    }

    public void setPageParams(@Nullable Object params) {
    }

    public void handleData(@Nullable Object data) {
    }

    /** Destroyed dialogs are not shown again: the opener fetches a new one. */
    public boolean isReleased() {
        // True only once the fragment's lifecycle has reached DESTROYED.
        return getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED;
    }

    /** The loading dialog, which the back key may or may not close (as the page bases have it). */
    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog();
        // The null check covers a fragment being removed, where showLoadingDialog returned without
        // creating the dialog.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public void showLoadingDialog() {
        // Nothing is created or shown while the fragment is being removed. Otherwise one dialog is
        // created lazily and shown only if not already showing.
        if (isRemoving()) {
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking override calls the framework method first and then reports the same event
        // to FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /** The dialog's page hook: reload its data (nothing by default). */
    public void refreshPage() {
    }
}
