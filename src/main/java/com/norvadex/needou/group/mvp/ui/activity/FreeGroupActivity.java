/*
 * Lists chat rooms read from AppPrefs and joins the one the user taps through the IM provider from
 * ProviderRouter. initViews builds the list once with load-more turned off and wires taps to
 * enterChatRoom, which passes the room's id, name and face URL to joinChatRoom. joinChatRoom shows
 * a loading dialog. The join callback switches back to the UI thread to dismiss the dialog and, on
 * failure, to show a toast.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.group.di.DaggerGroupComponent2;
import app.common.sdk.group.mvp.contract.ActivityModule;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.ProviderRouter;
import app.callback.listener.CompletionCallback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.FreeChatAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@Route(path = "/group/free_chat_room")
public class FreeGroupActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FreeChatAdapter adapter;

    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Both load-more switches are off, so the list shows only the set of rooms taken from
        // preferences.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        adapter = new FreeChatAdapter(this);
        // Rooms are read from preferences only here; onResume redraws the adapter but does not
        // read them again.
        adapter.updateChatRooms(AppPrefs.getChatRooms(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setClickListener(this::enterChatRoom);
    }

    private void enterChatRoom(ChatRoomBean chatRoom) {
        joinChatRoom(chatRoom.getGroupID(), chatRoom.getGroupName(), chatRoom.getFaceUrl());
    }

    /**
     * Both callback paths dismiss the loading dialog opened here.
     */
    public final void joinChatRoom(String groupId, String groupName, String faceUrl) {
        showLoadingDialog();
        ProviderRouter.getImProvider(this).joinGroup(groupId, groupName, faceUrl, new CompletionCallback() {
                    @Override
                    public void onError(final int errorCode) {
                        runOnUiThread(() -> {
                            // Error 10038 gets the chat_room_hot message. Any other code is
                            // appended to the error_join_chat_room text, so a code of 5 shows that
                            // text followed by 5.
                            if (errorCode == 10038) {
                                showToast(getResString(R.string.chat_room_hot));
                            } else {
                                showToast(getResString(R.string.error_join_chat_room) + errorCode);
                            }
                            dismissLoadingDialog();
                        });

                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(() -> {
                            // On success the dialog is closed and nothing else changes here; the
                            // adapter is left as it is.
                            dismissLoadingDialog();
                        });
                    }
                }
        );
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder()
                .appComponent(appComponent)
                .activityModule(this)
                .build().injectFreeGroup(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_free_group;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.free_chat_room));
        initViews();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also passed to ErrorLogger first.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check guards against the adapter not having been created yet.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(int code, Object data) {
    }

    @Override
    public void showLoading() {
        CallActivityHelper.open(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.close(this);
    }
}
