/*
 * Manages a live room's administrators: it lists current admins, searches users by nickname, and
 * adds or removes admin rights after a confirmation popup. Results arrive through onResult by
 * event tag. Tag 0 is a search hit, shown alone in adapter mode 1. Tag 1 is an added admin and tag
 * 2 a removed one; both update the shared admins list, which is then shown in full in adapter mode
 * 2. The admins list is shared by the adapter, the search reset and the result handlers.
 */
package com.norvadex.live.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import app.common.module.ui.call.CallActivityHelper;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import com.jess.arms.di.component.AppComponent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.LiveRoomManagerAdapter;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.base.entity.User;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;

@Route(path = "/live/live_room_manager_set")
public class LiveRoomManagerSetActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    @Autowired(name = "id")
    public String roomId;
    /**
     * May be null after injection; initData guarantees it is non-null before any other use.
     * onResult tags 1 and 2 add to and remove from this list.
     */
    @Autowired(name = "list")
    public ArrayList<RoomAdmin> admins;
    public EditText searchInput;
    public LiveRoomManagerAdapter adapter;

    @Override
    public int getLayoutResId (@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_room_manager_set;
    }

    @Override
    public void setupActivityComponent (@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().injectLiveRoomManagerSetActivity(this);
    }

    @Override
    public void initData (@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getString(R.string.live_room_admin));
        searchInput = findViewById(R.id.editText);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Later additions and removals mutate this list, so it must exist before the adapter
        // receives it.
        if (admins == null) admins = new ArrayList<>();
        // Mode 2 shows the full admin list. The same list reference is passed again after every
        // change.
        adapter = new LiveRoomManagerAdapter(2, admins);
        adapter.setOnItemClickListener((view, position, type, data) -> {
            onItemSettingClick(view, position, type, data);
        });
        recyclerView.setAdapter(adapter);
        searchInput.setOnEditorActionListener((view1, actionId, event) -> {
            return onSearchEditorAction(view1, actionId, event);
        });
    }

    private boolean onSearchEditorAction (TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed by returning true. Other actions return
        // false, so normal handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            String nickname = view.getText().toString();
            // An empty query restores the full admin list without calling the presenter.
            if (TextUtils.isEmpty(nickname)){
                adapter.updateData(2, admins);
            }else {
                if (presenter != null)
                    presenter.searchUser(0, roomId, nickname);
            }
            return true;
        }
        return false;
    }

    private void onItemSettingClick (View view, int position, int type, RoomAdmin admin) {
        // Only a tap on the item's setting button opens the popup.
        if (view.getId() == R.id.btnSetting){
            showAdminPopup(type, admin);
        }
    }

    public final void showAdminPopup (int type, RoomAdmin admin) {
        final MessagePopup popup = new MessagePopup(this);
        // Type 2 selects the cancel-admin strings, and any other type selects the add-admin
        // strings.
        popup.getTitleView().setText(type == 2 ? R.string.cancel_admin_power : R.string.add_admin);
        // MessageFormat inserts the admin's nickname into the placeholder of the chosen tip
        // string.
        popup.getMessageView().setText(MessageFormat.format(
                getString(type == 2 ? R.string.tips_cancel_admin_power : R.string.tips_add_admin), admin.getNickname()));
        popup.getCancelButton().setOnClickListener(v -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        popup.getConfirmButton().setOnClickListener(v -> {
            onPopupConfirm(popup, type, admin, v);
        });
        popup.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void onPopupConfirm (MessagePopup popup, int type, RoomAdmin admin, View view) {
        popup.dismiss();
        if (presenter != null)
            presenter.setAdmin(type == 2 ? 2 : 1, type, roomId, admin);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onResult (int eventTag, Object obj) {
        if (eventTag == 0){
            // A search hit is shown alone in mode 1 without touching the admins list.
            ArrayList<RoomAdmin> admins = new ArrayList<>();
            admins.add((RoomAdmin) obj);
            if (adapter != null)
                adapter.updateData(1, admins);
        }else if (eventTag == 1){
            // The result is cast to RoomAdmin but read only through User getters. Its id, avatar
            // and nickname are copied into a new admin entry marked as admin.
            User user = (RoomAdmin) obj;
            admins.add(new RoomAdmin().setUserId(user.getUserId()).setAvatar(user.getAvatar()).setNickname(user.getNickname()).setAdmin(true));
            // Clearing the search box and switching back to mode 2 shows the whole updated list.
            searchInput.setText("");
            adapter.updateData(2, admins);
        }else if (eventTag == 2){
            RoomAdmin admin = (RoomAdmin) obj;
            // List.remove uses RoomAdmin's equals to find the element and removes only the first
            // match.
            admins.remove(admin);
            adapter.updateData(2, admins);
        }
    }

    @Override
    public void closePage () {
        finish();
    }

    @Override
    public String getResString (int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showMessage (@NonNull String message) {
        checkNotNull(message);
        ActivityComponent.super.showMessage(message);
    }

    @Override
    public void showLoadingDialog () {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog () {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog (boolean autoClose) {
        super.showTipDialog(autoClose);
    }

    @Override
    public void registerEvents () {
        // The helper is attached here and detached in unregisterEvents, so the two calls must stay
        // paired.
        CallActivityHelper.attach(this);
    }

    @Override
    public void unregisterEvents () {
        CallActivityHelper.detach(this);
    }
}
