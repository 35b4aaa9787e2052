package com.norvadex.needou.commonsdk.base;

import app.common.util.log.Logger;
import app.media.api.util.DensityUtil;
import framework.mvp.core.base.delegate.CacheRegistry;
import com.jess.arms.mvp.IPresenter;
import app.framework.base.di.component.GiftAnimHelper;
import framework.mvp.core.integration.cache.TrendDetailView;
import framework.mvp.core.integration.lifecycle.LazyLoadable;
import app.ui.voice.dialog.LoadingDialog;
import app.ui.voice.dialog.TipsDialog;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.toast.Toaster;
import org.simple.eventbus.EventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Base fragment that exposes a lifecycle subject, builds a cache on first use and tells subclasses
 * whether a resume is the first one.
 */
public abstract class YiQiBaseFragment<P extends IPresenter> extends Fragment implements CacheRegistry, LazyLoadable {

     
    /**
     * 生命周期监听
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * 内存缓存
     */
    public GiftAnimHelper<String, Object> cache;
    public LoadingDialog waitDialog;

    public TipsDialog loadingDialog;

    /**
     * 第一次获取焦点
     */
    public boolean firstResume = true;
    public boolean resumed = false;

    @Nullable
    public P presenter;

    /**
     * 弹出等待框
     */
    public void showWaitDialog(boolean cancelable) {
        // Skipped while the fragment is being removed or has no context, since the dialog needs
        // one.
        if (this.isRemoving() || getContext() == null) return;
        // The dialog is built once and then reused, so cancelable takes effect only on the call
        // that creates it.
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(getContext());
            waitDialog.setCancelable(cancelable);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void showLoadingDialog(boolean cancelable) {
        if (this.isRemoving() || getContext() == null) return;
        if (loadingDialog == null) {
            loadingDialog = new TipsDialog(getContext());
        }
        // Unlike the wait dialog, the flag is passed again on every call.
        loadingDialog.showResult(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Dismisses after 1000 ms on the calling thread's looper, so this must run on a thread
        // with a Looper; skipped if the fragment is being removed or its view is gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRemoving() && loadingDialog != null)
                    loadingDialog.dismiss();
            }
        }, 1000);
    }

    /** Shows a message to the user (a toast). */
    public void showMessage(String message) {
        Toaster.show(message);
    }

    /** The page's loading state: the wait dialog while a request runs. */
    public void showLoading() {
        showWaitDialog(true);
    }

    public void hideLoading() {
        dismissWaitDialog();
    }

    public void showDefaultWaitDialog() {
        showWaitDialog(true);
    }

    public void hideDefaultWaitDialog() {
        dismissWaitDialog();
    }

    /**
     * toast弹出
     */
    public void showToast(String message) {
        // Gravity is set through a static call on every toast, so it also applies to other Toaster
        // calls.
        Toaster.setGravity(Gravity.CENTER, 0, 0);
        Toaster.show(message);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, so injected fields are ready when initView builds
        // the view.
        inject();
    }

    /** Fills the page's routed fields (@Autowired) from its arguments. */
    public void inject() {
        ChatManagerHolder.getInstance().inject(this);
    }

    /** Whether the page is registered on the app's bus while it exists (a page may say no). */
    public boolean useEventBus() {
        return true;
    }

    /** Registers the page's @Subscriber methods on the app's bus, for a page that asks for them. */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    public void onDestroyView() {
        // Both dialogs are dismissed before the view goes away, and their references are cleared
        // either way, so a fragment that outlives its activity builds the next ones on the new one.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
        // The presenter is released after super and then dropped, so a recreated view needs a new
        // one.
        if (this.presenter != null) {
            this.presenter.onDestroy();//释放资源
        }
        this.presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Cleared before tracking so the flag already reflects the paused state.
        resumed = false;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // lazyLoad gets true only on the first resume and false on every later one; resumed
        // becomes true only after it returns.
        lazyLoad(firstResume);
        firstResume = false;
        resumed = true;
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Empty by default; subclasses override it to load data on resume.
     */
    public void lazyLoad(boolean isFirst) {

    }

    /** Told when the page is shown or hidden; subclasses override it, the base does nothing. */
    public void onVisibleChanged(boolean visible) {
    }

    /** What the page's host hands it (a filter, a mode, a command); subclasses override it. */
    public void setData(@Nullable Object data) {
    }

    /** Told when the page is shown again; subclasses override it, the base does nothing. */
    public void onVisible() {
    }

    /** Told when the page is no longer shown; subclasses override it, the base does nothing. */
    public void onInvisible() {
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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

    /**
     * 返回 LifeSubject
     *
     * @return 返回 LifeSubject
     */
    @NonNull
    @Override
    public final Subject<FragmentEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }


    @NonNull
    @Override
    public synchronized GiftAnimHelper<String, Object> getCache() {
        if (cache == null) {
            this.cache = DensityUtil.obtainAppComponent(this.getActivity()).cacheFactory().build(TrendDetailView.FRAGMENT);
        }
        return cache;
    }

    /**
     * 获取字符串资源
     */
    public String getStringById(int resId) {
        // Logs and returns an empty string when detached instead of calling getResources(), which
        // throws then.
        if (getContext() == null) {
            Logger.error("getStringById 上下文为空");
            return "";
        }
        return getResources().getString(resId);
    }

    /** The same, under the name the activities' base gives it. */
    public String getResString(int resId) {
        return getStringById(resId);
    }

    public void dismissWaitDialog() {
        // The reference is kept, so the next showWaitDialog reuses the same dialog.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
