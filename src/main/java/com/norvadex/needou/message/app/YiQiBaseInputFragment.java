/*
 * Abstract base for chat input panels built on BaseInputFragment, adding a lazily built cache, an
 * RxJava lifecycle subject, loading and result dialogs and toasts. ChatManagerHolder injects the
 * fragment in onCreate and registers it in onCreateView, before the subclass builds its view. Menu
 * visibility is tracked, and if the page was visible when its state was saved, onVisibilityChanged
 * hears true once on the next resume. The context is held only from onAttach to onDetach, and the
 * presenter is destroyed and dropped in onDestroy.
 */
package com.norvadex.needou.message.app;

import app.media.api.util.DensityUtil;
import framework.mvp.core.base.delegate.CacheRegistry;
import com.jess.arms.mvp.IPresenter;
import app.framework.base.di.component.GiftAnimHelper;
import framework.mvp.core.integration.cache.TrendDetailView;
import framework.arch.app.base.delegate.RefreshLayout;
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

import com.hjq.toast.Toaster;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.simple.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class YiQiBaseInputFragment<P extends IPresenter> extends BaseInputFragment implements CacheRegistry,
        RefreshLayout {
    public boolean menuVisible = false;
    /**
     * Final and made at construction, so getLifecycleSubject always hands out the same subject,
     * which replays its latest event to each new subscriber.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set only by onSaveInstanceState while the page is visible.
     */
    public boolean pendingVisible = false;

    /**
     * Null before onAttach and after onDetach; both dialogs are built from it, so they must first
     * be shown while attached.
     */
    public Context context;

    @Nullable
    public P presenter;

    public LoadingDialog loadingDialog;
    public TipsDialog progressDialog;

    /**
     * 获取缓存对象
     */
    @NonNull
    @Override
    public synchronized GiftAnimHelper<String, Object> getCache() {
        // Synchronized so that concurrent first calls build the cache once; the first call needs
        // an attached activity, and later calls reuse the stored cache.
        if (dataStore == null) {
            dataStore = DensityUtil.obtainAppComponent(getActivity()).cacheFactory().build(TrendDetailView.FRAGMENT);
        }
        return dataStore;
    }

    public GiftAnimHelper<String, Object> dataStore;

    /** The tab the panel opens on and its parameters, as the page that shows it set them. */
    public int tabIndex;
    public String[] params;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatManagerHolder.getInstance().inject(this);
    }

    /** The page's data once its view stands: its arguments. */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        readArguments(getArguments());
    }

    /** Reads the page's arguments once its view is built. */
    public void readArguments(@Nullable Bundle arguments) {
    }

    /** Sets the tab to open and its parameters (for example a member to send to). */
    public void setArguments(int tabIndex, String... param) {
        // Being varargs, setArguments(2) leaves params as an empty array, not null.
        this.tabIndex = tabIndex;
        this.params = param;
    }

    /** The gift to select when the list shows. */
    public void setSelGiftId(String giftId) {
    }

    /** Clears what was typed or picked in the input. */
    public void resetInput() {
    }

    public boolean isInputEnabled() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, mostly with false; after a save while visible it passes true once,
        // and the reset keeps later resumes from repeating it.
        onVisibilityChanged(pendingVisible);
        pendingVisible = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存状态时若页面可见，恢复时再通知一次
        if (menuVisible) {
            pendingVisible = true;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers before the subclass builds its view through initView; onDestroyView unregisters.
        ChatManagerHolder.getInstance().register(this);
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public final Subject<FragmentEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers panels whose presenter was never set; nulling it after destroy drops
        // the reference.
        if (presenter != null) presenter.onDestroy();
        this.presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    public void showLoading() {
        if (isRemoving()) return;
        // Built once and reused, and show is skipped when the dialog is already up, so repeated
        // calls never open a second dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (isRemoving()) return;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /** The request's end as the presenters tell it (their views' hideLoading): the loading goes. */
    public void hideLoading() {
        dismissLoading();
    }

    public String getResString(int tip) {

        return getResources().getString(tip);
    }

    public void showToast(String message) {
        // Gravity is set on the static Toaster before each show, so the message appears centred.
        Toaster.setGravity(Gravity.CENTER, 0, 0);
        Toaster.show(message);
    }

    public void showProgress(boolean isSuccess) {
        if (isRemoving()) return;
        if (progressDialog == null) {
            progressDialog = new TipsDialog(context);
        }
        // The result is set before show, so a reused dialog switches to the new success or failure
        // state in place.
        progressDialog.showResult(isSuccess);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // 一秒后自动关闭提示框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment may be leaving by then; each call posts its
                // own timer, so after calls at 0 s and 0.6 s the first timer closes the dialog at
                // 1 s.
                if (isRemoving()) return;
                progressDialog.dismiss();
            }
        }, 1000);
    }
}
