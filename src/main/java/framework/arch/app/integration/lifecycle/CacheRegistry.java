package framework.arch.app.integration.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;

import framework.arch.app.base.cache.GiftAnimHelper;

/** What a dialog fragment of the app offers its base class: its view, data, injection and cache. */
public interface CacheRegistry {

    @NonNull
    GiftAnimHelper<String, Object> getCache();

    default View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return null;
    }

    default void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Builds the page's component and injects the page (its presenter). */
    default void injectComponent(@NonNull AppComponent appComponent) {
    }

    default boolean isInteractive() {
        return true;
    }
}
