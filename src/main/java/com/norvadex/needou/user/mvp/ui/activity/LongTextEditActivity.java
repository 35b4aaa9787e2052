/*
 * An activity for editing a length-limited block of text received through the launching intent,
 * with a live character count. initData reads the "size", "title" and "text" extras and then
 * builds the view, so the length filter and the count label both use the limit that was passed in.
 * The save menu item hands non-empty trimmed text to submitText. If the title matches the
 * friends_voice string, submitText sends a monologue update through the presenter and, when the
 * switch is on, also publishes a trend. For any other title it returns the text to the caller.
 * Event 8 also returns the text and closes the screen.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.user.di.component.UserComponentImpl;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kyleduo.switchbutton.SwitchButton;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.EInfo;
import com.norvadex.needou.user.di.module.entity.EditUserInfoData;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

@Route(path = "/user/long_text_edit")
public class LongTextEditActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Default limit used when the intent carries no "size" extra; it drives both the input filter
     * and the "n/limit" label.
     */
    public int maxLength = 36;
    public EditText editText;
    public TextView countView;
    public SwitchButton switchButton;
    public String title = "";
    public String text = "";
    public TextWatcher textWatcher;

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder().appComponent(appComponent).view(this).build()
                .injectLongTextEditActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle bundle) {
        return R.layout.activity_long_text_edit;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // These must be read before initView runs, because the filter, the toolbar title and the
        // initial text are all built from them.
        this.maxLength = this.getIntent().getIntExtra("size", this.maxLength);
        // Either extra may be null if it is absent; a null text is skipped in initView, and a null
        // title never matches in submitText.
        this.title = this.getIntent().getStringExtra("title");
        this.text = this.getIntent().getStringExtra("text");
        this.initView();
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void showTipDialog(boolean mode) {
        super.showTipDialog(mode);
    }

    @Override
    public void navigate() {
        ActivityNavigator.navigate(LongTextEditActivity.this);
    }

    @Override
    public void bindCall() {

    }

    @Override
    public void unbindCall() {

    }

    @Override
    public void onEvent(int event, Object data) {
        // Only event 8 is handled, by returning the current text; any other event is ignored.
        switch (event) {
            case 8:
                this.finishWithResult();
                break;
        }
    }

    public final void finishWithResult() {
        // The text is trimmed, so surrounding whitespace is never returned; -1 is
        // Activity.RESULT_OK.
        String content = editText.getText().toString().trim();
        setResult(-1, new Intent().putExtra("result", content));
        finish();
    }

    public final void initView() {
        initToolbarWithDefaultIcon(true, this.title);
        editText = findViewById(R.id.editText);
        countView = findViewById(R.id.tv_count);
        switchButton = findViewById(R.id.switch_button);
        // The filter is installed before setText, so an initial text longer than the limit is cut;
        // with limit 36, a 40-character text shows its first 36.
        InputFilter[] filters = {new InputFilter.LengthFilter(this.maxLength)};
        editText.setFilters(filters);
        if (text != null) {
            editText.setText(text);
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s.length() is the full current length, not the change; for example, 12
                // characters with the default limit shows "12/36".
                countView.setText(s.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The watcher is not attached yet, so the initial count is set here by hand; for empty
        // text the label keeps its layout value.
        if(editText.getText().toString().length()>0){
            countView.setText(editText.getText().length()+"/"+maxLength);
        }
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        menu.findItem(R.id.menu_more).setTitle(R.string.btn_save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // editText is null if initView never ran, so detaching is skipped.
        if (editText != null) {
            editText.removeTextChangedListener(textWatcher);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id_ = item.getItemId();
        if (id_ == R.id.menu_more) {
            String content = editText.getText().toString().trim();
            // Empty or whitespace-only text is silently ignored, and the menu event still goes to
            // the superclass.
            if (!content.isEmpty()) {
                submitText(content);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void submitText(String text) {
        // The title alone chooses the mode: a save to the profile or a plain return to the caller.
        if (TextUtils.equals(title, getString(R.string.friends_voice))) {
            // With no presenter nothing is saved and the screen stays open.
            if (presenter != null) {
                EditUserInfoData editUserInfoData = new EditUserInfoData();
                editUserInfoData.update(EInfo.MONOLOGUE, text);
                presenter.saveUserInfo(editUserInfoData.getChangedMap(), this);
                // The same text is first queued as the profile save, then published as a trend
                // only when the switch is checked.
                if(switchButton.isChecked()){
                    this.presenter.publishTrend(text,this);
                }
            }
        } else {
            this.finishWithResult();
        }
    }

    @Override
    public void resetDensity() {
        DensityUtil.reset(this);
    }

    @Override
    public void applyDensity(int size) {
        DensityUtil.apply(this, size);
    }
}
