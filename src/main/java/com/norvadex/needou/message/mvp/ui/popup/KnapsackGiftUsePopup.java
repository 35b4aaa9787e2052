/*
 * Confirmation popup that shows a title, a message naming a user, that user's avatar and name, an
 * intimacy line, and use and cancel buttons. The constructor inflates popup_knapsack_gift_use,
 * binds its views into public fields and hands the use button to the caller's listener. Cancel
 * only closes the popup. Callers fill the content through showGiftInfo, and setIntimacy can later
 * replace only the intimacy line.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.media.api.util.DensityUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

import razerdp.basepopup.BasePopupWindow;

/**
 * 使用背包礼物弹窗
 */
public class KnapsackGiftUsePopup extends BasePopupWindow {

    public ImageView avatarView;
    public TextView titleView;
    public Button useButton;
    public Button cancelButton;
    public TextView intimacyView;
    public TextView userNameView;
    public TextView messageView;

    public KnapsackGiftUsePopup(Context context, View.OnClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.popup_knapsack_gift_use));
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        avatarView = findViewById(R.id.ivUserAvatar);
        userNameView = findViewById(R.id.tvUserName);
        intimacyView = findViewById(R.id.tvIntimacy);
        useButton = findViewById(R.id.btnUse);
        cancelButton = findViewById(R.id.btnCancel);
        titleView.getPaint().setFakeBoldText(true);
        userNameView.getPaint().setFakeBoldText(true);
        // The use button goes straight to the caller's listener, so any follow-up after use,
        // dismissing included, is the caller's job.
        useButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(v -> {
            onCancelClick(v);
        });
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Formats the number through the intimacy_value template with MessageFormat, so its look
     * depends on that template's placeholder and the default locale. showGiftInfo passes a ready
     * string to the same template instead.
     */
    public void setIntimacy(double intimacy) {
        intimacyView.setText(MessageFormat.format(getContext().getString(R.string.intimacy_value), intimacy));
    }

    public void showGiftInfo(String title, String userName, String avatarUrl, String intimacy) {
        titleView.setText(title);
        // With a null or empty name the message view keeps its previous text, while the name view
        // below is still set.
        if (!TextUtils.isEmpty(userName)) {
            String message = MessageFormat.format(getContext().getString(R.string.dialog_msg_knapsack_gift_use), userName);
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            int colorPrimary = Color.parseColor("#333333");
            TextAppearanceSpan span1 = new TextAppearanceSpan(null, Typeface.BOLD, DensityUtil.spToPx(getContext(), 14.0F), ColorStateList.valueOf(colorPrimary), null);
            // The bold 14sp dark span covers the first match of the name in the formatted text.
            // Exclusive-inclusive means text later inserted at its end would take the style too.
            int index = message.indexOf(userName);
            builder.setSpan(span1, index, index + userName.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            messageView.setText(builder);
        }
        userNameView.setText(userName);
        // The corner value is 12dp converted to pixels for the current screen density.
        GlideUtil.loadRoundImage(avatarUrl, avatarView, DensityUtil.dpToPx(getContext(), 12.0F));
        intimacyView.setText(MessageFormat.format(getContext().getString(R.string.intimacy_value), intimacy));
    }
}
