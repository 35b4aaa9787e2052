/*
 * Shows a warning whose title, message, optional icon and highlighted phrases come from one JSON
 * string in the "object" extra, which Gson turns into CommonWarningData. showWarning first sets
 * the plain message. If the data carries cursor entries, it then replaces each placeholder key in
 * the message with its value and colors every replaced value with a span. Touching outside the
 * window does not finish it. The confirm button is the one view wired to close it. initView must
 * run before showWarning, because it fills the view fields.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.conversation.im.base.common.widget.text.span.GiftSendManager;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.dialog.CommonWarningData;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.qumui.QMUISpanTouchFixTextView;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/common_warning")
public class CommonWarningDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public TextView tvTitle;
    public QMUISpanTouchFixTextView tvMessage;
    public ImageView ivIcon;
    public Button btnConfirm;

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void closeDialog() {
        finish();
    }

    /**
     * Needs initView to have run first. data.message is shown unstyled first and is replaced by
     * the styled text only when cursor is non-null.
     */
    public final void showWarning(CommonWarningData data) {
        tvTitle.setText(data.title);
        tvMessage.setText(data.message);
        if (data.cursor != null) {
            String content = data.message;
            // One start per cursor entry, in the same order, so that the i-th start matches the
            // i-th entry. Skipped entries hold -1.
            List<Integer> startIndexList = new ArrayList<>();
            for (CustomCursorData info : data.cursor) {
                if (info.key != null && info.value != null) {
                    // The start is found before this key is replaced, and only its first
                    // occurrence counts. An absent key gives -1 and so no span. For example, for
                    // "Hi {a}, see {b}" with {a}→"Bob" and {b}→"X", the starts are 3 and 12 and
                    // the text becomes "Hi Bob, see X".
                    int index = content.indexOf(info.key);
                    // Earlier recorded positions move by the length change of each occurrence
                    // that lies before them.
                    CustomMsgLinkUtil.shiftStarts(startIndexList, content, info.key, info.value);
                    // String.replace swaps every occurrence of the key, not only the first.
                    content = content.replace(info.key, info.value);
                    startIndexList.add(index);
                } else {
                    startIndexList.add(-1);
                }
            }
            SpannableString spannableString = new SpannableString(content);
            // Emoji handling runs over the finished text before the color spans are added.
            FaceManager.handlerEmojiText(spannableString);
            int count = data.cursor.size();
            for (int i = 0; i < count; i++) {
                CustomCursorData info = data.cursor.get(i);
                int start = startIndexList.get(i);
                // For a negative start, end is kept equal to start, so info.value.length() is
                // never reached for skipped entries whose value is null. An empty value gives end
                // == start and so no span.
                int end = start < 0 ? start : start + info.value.length();
                if (start >= 0 && end >= 0 && end > start) {
                    // An empty or missing textColor falls back to "#FF3E3E" for both of the first
                    // two color arguments. The last two are fully transparent. Color.parseColor
                    // throws on a malformed color string.
                    GiftSendManager span = new GiftSendManager(Color.parseColor(TextUtils.isEmpty(info.textColor) ?
                            "#FF3E3E" : info.textColor), Color.parseColor(TextUtils.isEmpty(info.textColor) ?
                            "#FF3E3E" : info.textColor), Color.parseColor("#00000000"),
                            Color.parseColor("#00000000")) {
                        @Override
                        public void onSpanClick(View widget) {

                        }
                    };
                    // With the example above, the spans cover [3,6) for "Bob" and [12,13) for "X".
                    spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvMessage.setText(spannableString);
            tvMessage.setNeedForceEventToParent(true);
            tvMessage.applyMovementMethod();
        }

        // The icon is loaded only when img is non-empty. Otherwise the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(data.img)) {
            GlideUtil.load(ivIcon, data.img);
        }

        btnConfirm.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        closeDialog();
    }

    @Override
    public void showTipDialog(boolean showTipDialog) {
        super.showTipDialog(showTipDialog);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_warning;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        // Taps outside the window are ignored, so the user has to press confirm to close the
        // warning.
        setFinishOnTouchOutside(false);
        String object = getIntent().getStringExtra("object");
        // The "object" extra must hold CommonWarningData in JSON form.
        showWarning(new Gson().fromJson(object, CommonWarningData.class));
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each toast message is also sent to the error log before it is shown.
        ErrorLogger.logError(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    public final void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        ivIcon = findViewById(R.id.ivIcon);
        btnConfirm = findViewById(R.id.btnConfirm);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides both in-app notice banners each time the activity returns to the foreground.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void onResult(int type, Object params) {

    }

    @Override
    public void registerCallHelper() {
        CallActivityHelper.register(this);
    }

    @Override
    public void unregisterCallHelper() {
        CallActivityHelper.unregister(this);
    }
}
