/*
 * Edits a live room's notice text. initData puts the "text" extra into the edit box, and the clear
 * button empties it. The Save menu item sends the trimmed text to the presenter's editNotice with
 * event tag 1. When the presenter reports tag 1, onResult returns the text to the caller under
 * "text" with RESULT_OK and finishes the page.
 */
package com.norvadex.live.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import app.common.module.ui.call.CallActivityHelper;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import com.jess.arms.di.component.AppComponent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/live/live_room_notice_edit")
public class LiveRoomNoticeEditActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "text")
    public String notice;
    public EditText noticeEdit;
    public TextView clearButton;

    @Override
    public int getLayoutResId (@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_room_notice_edit;
    }

    @Override
    public void setupActivityComponent (@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().injectLiveRoomNoticeEditActivity(this);
    }

    @Override
    public void initData (@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.room_notice_edit));
        noticeEdit = findViewById(R.id.editText);
        // A null notice leaves the box empty, because TextView treats null text as empty.
        noticeEdit.setText(notice);
        clearButton = findViewById(R.id.tvClear);
        clearButton.setOnClickListener(v -> onClearClick(v));
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // The shared menu_more item is reused and retitled as Save; the title check in
        // onOptionsItemSelected depends on this.
        menu.findItem(R.id.menu_more).setTitle(R.string.btn_save);
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected (@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            // The item's title is compared with the resolved save string, which is the title set
            // in onCreateOptionsMenu.
            if (item.getTitle().equals(getResString(R.string.btn_save))){
                // The text is trimmed first, and an empty notice is still sent to the presenter.
                String text = noticeEdit.getText().toString().trim();
                if (presenter != null)
                    presenter.editNotice(1, roomId, text);
            }
        }
        // Every item, including Save, still reaches the superclass, and its return value is the
        // one reported.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @SensorsDataInstrumented
    private void onClearClick (View view) {
        noticeEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onResult (int eventTag, Object obj) {
        if (eventTag == 1){
            // The caller receives the text reported by the presenter, not the edit box contents
            // read directly.
            String text = (String) obj;
            Intent result = new Intent();
            result.putExtra("text", text);
            // The result is set before finish so that the caller receives it.
            setResult(Activity.RESULT_OK, result);
            closePage();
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
