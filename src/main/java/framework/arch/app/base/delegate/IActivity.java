package framework.arch.app.base.delegate;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;

import app.framework.base.di.component.GiftAnimHelper;

/**
 * What an activity of the app offers its base class: its layout, its data set-up, its injection
 * from the app component, its cache and whether it may be swiped away.
 */
public interface IActivity {

    GiftAnimHelper<String, Object> getCache();

    /** The layout to set, or 0 when the page sets its own content. */
    default int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return getLayoutId(savedInstanceState);
    }

    /** The same, under the name some pages give it. */
    default int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    default void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Builds the page's component and injects the page (its presenter). */
    default void setupActivityComponent(AppComponent appComponent) {
    }

    default void setupComponent(AppComponent appComponent) {
        injectComponent(appComponent);
    }

    /** The same hook, under the name some pages give it. */
    default void injectComponent(AppComponent appComponent) {
    }

    /** Registers the page for the events it receives while it exists (its base calls it on create). */
    default void registerEvents() {
    }

    /** Ends what registerEvents registered (its base calls it on destroy). */
    default void unregisterEvents() {
    }

    default boolean isSlidingEnabled() {
        return true;
    }

    default boolean isSwipeEnabled() {
        return true;
    }
}
