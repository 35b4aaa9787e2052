package framework.mvp.core.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.framework.base.di.component.GiftAnimHelper;
import io.reactivex.subjects.Subject;

/**
 * What a fragment of the app offers its base class: its view, data, injection, cache and published
 * lifecycle events.
 */
public interface CacheRegistry {

    @NonNull
    GiftAnimHelper<String, Object> getCache();

    @NonNull
    Subject<FragmentEvent> getLifecycleSubject();

    default View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return null;
    }

    default void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Builds the page's component and injects the page (its presenter). */
    default void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }
}
