/*
 * Shows a confirmation screen for joining a temporary group chat. groupId comes from the route's
 * "group_id" extra. The confirm button opens that group's chat through RouteNavigator and then
 * finishes this screen. Message notice banners are hidden on each resume, and toasts are also
 * written to ErrorLogger.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;

import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import app.chat.linkhandler.MessageNoticeManager;
import app.chat.linkhandler.FilteredMessageNoticeManager;

@Route(path = "/message/temporary_join")
public class TemporaryJoinActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    @Override
    public void onResult(int i, Object o) {

    }
    /**
     * Registers this screen with CallActivityHelper; onDetach removes it again.
     */
    public void onAttach() {   
        CallActivityHelper.attach(this);
    }
    
    public void onDetach() {
        CallActivityHelper.detach(this);
    }
    /**
     * Passed as-is to RouteNavigator.openTemporaryGroupChat, so it may be null when the route
     * supplied no id.
     */
    @Autowired(name = "group_id")
    public String groupId;

    public Button confirmButton;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle arg0) {
        return R.layout.activity_temporary_join;
    }

    @Override
    public void initData(@Nullable Bundle arg0) {
        // Looked up in initData because the view lookup needs the inflated activity_temporary_join
        // layout.
        confirmButton = (Button)this.findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The chat is opened with this activity as the context and the "temporary" string
                // resource as the title. Only then does the screen close, so the navigation starts
                // from a live activity.
                RouteNavigator.openTemporaryGroupChat(TemporaryJoinActivity.this,groupId,getResString(R.string.temporary));
                closeActivity();
            }
        });
    }

    @Override
    public void closeActivity(){
        // Finishes directly, unlike StampActivity.closeActivity, which goes through
        // ActivityNavigator.
        finish();
    }

    @Override
    public String getResString(int resId) { return super.getResString(resId); }
    
    @Override
    public void showToast(@NonNull String message) { ErrorLogger.log(message);super.showToast(message); }
    
    @Override
    public void showTipDialog(boolean message) { super.showTipDialog(message); }
    
    @Override
    public void showLoadingDialog() { super.showLoadingDialog(); }

    @Override
    public void dismissLoadingDialog() { super.dismissLoadingDialog(); }
    
    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so message banners do not cover the confirm button.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }
}
