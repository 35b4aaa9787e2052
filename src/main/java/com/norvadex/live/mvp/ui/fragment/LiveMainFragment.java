package com.norvadex.live.mvp.ui.fragment;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

import app.live.di.component.DaggerLiveMainComponent;

/** The live module's main page: the recommended voice rooms (a room list with no theme). */
public class LiveMainFragment extends LiveRoomListFragment {

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLiveMainComponent.builder().appComponent(appComponent).view(this).build().injectLiveMainFragment(this);
    }
}
