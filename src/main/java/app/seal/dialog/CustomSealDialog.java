/*
 * Shows a seal offer with an editable text field whose content replaces the seal title as the user
 * types. The constructor stores the bean; onCreate inflates the layout, then bindViews fills the
 * view fields and bindSealInfo fills them from the bean. A confirm listener given through
 * setOnSealClick is attached only if it is set before the dialog is first created. The text
 * watcher is registered in bindSealInfo and again in onStart (remove first, then add), and removed
 * on dismiss, so it is active exactly once while the dialog is showing. getCustomTextOrEmpty
 * returns the last text the watcher recorded.
 */
package app.seal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

/**
 * @ 该功能描述: 封印
 */
public class CustomSealDialog extends Dialog {

    public EditText customTextInput;
    public ImageView cancelButton, logoImage, sealBgImage;
    public TextView timeText, priceText, titleText;
    public Button confirmButton;

    public SealRealTimeInfoBean sealInfo;
    public View.OnClickListener sealClickListener;
    /**
     * Written only by the text watcher, so it stays null until the user first edits the field.
     */
    public String customText;

    public CustomSealDialog(Context context, SealRealTimeInfoBean sealInfo) {
        super(context);
        this.sealInfo = sealInfo;
    }

    public final void bindViews(){
        customTextInput = findViewById(R.id.et_custom_text);
        cancelButton = findViewById(R.id.ivCancel);
        titleText = findViewById(R.id.tvSealTitle);
        logoImage = findViewById(R.id.ivSealLogo);
        sealBgImage = findViewById(R.id.ivSealBg);
        timeText = findViewById(R.id.tvSealTime);
        priceText = findViewById(R.id.tvSealPrice);
        confirmButton = findViewById(R.id.btnSeal);
    }

    /**
     * Requires bindViews to have run first; otherwise the view fields are null and the first
     * setter throws.
     */
    public final void bindSealInfo(SealRealTimeInfoBean sealItem){
        GlideUtil.loadCenterImage(sealBgImage, sealItem.getBgImg());
        GlideUtil.loadCenterImage(logoImage, sealItem.getLogo());
        titleText.setText(sealItem.getSealName());
        titleText.getPaint().setFakeBoldText(true);
        String textColor = sealItem.getTextColor();
        // A null or empty color falls back to white; a non-empty string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (TextUtils.isEmpty(textColor)) {
            textColor = "#FFFFFF";
        }
        titleText.setTextColor(Color.parseColor(textColor));
        timeText.setText(sealItem.getDisplayDuration());
        // Price and currency word are joined with no separator; if the price is numeric,
        // MessageFormat applies locale grouping, so 1200 could appear as "1,200" followed by the
        // currency text.
        priceText.setText(MessageFormat.format("{0}{1}", sealItem.getRealtimePrice(), getContext().getString(R.string.gold)));
        // Dialog.show runs onCreate before onStart, and onStart removes the watcher before adding
        // it, so this first registration is not doubled.
        customTextInput.addTextChangedListener(textWatcher);

        cancelButton.setOnClickListener(this::onCancelClick);

        if(null != sealClickListener){
            confirmButton.setOnClickListener(sealClickListener);
        }
        // A later setOnDismissListener call replaces this listener, and the watcher would then no
        // longer be removed on dismiss.
        setOnDismissListener(this::onDialogDismiss);
    }

    /**
     * The watcher is removed on dismiss and added again in onStart, so a dialog shown again
     * after dismiss still mirrors typed text.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (customTextInput != null) {
            customTextInput.removeTextChangedListener(textWatcher);
        }
    }

    // Mirrors the typed text into the seal title, falling back to the hint text
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than the callback argument; both hold the same text at this
            // point.
            customText = customTextInput.getText().toString();
            if (!TextUtils.isEmpty(customText)) {
                titleText.setText(customText);
            } else {
                // When the field is cleared, every full-width colon is stripped from the tip
                // string before it is shown as the title.
                String replace = getContext().getString(R.string.custom_tips).replace("：", "");
                titleText.setText(replace);
            }
        }
        @Override public void afterTextChanged(Editable s) {}
    };

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_seal_custom);
        bindViews();
        bindSealInfo(sealInfo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first keeps the watcher registered once, whether or not dismiss already removed
        // it.
        if (customTextInput != null) {
            customTextInput.removeTextChangedListener(textWatcher);
            customTextInput.addTextChangedListener(textWatcher);
        }
    }

    /**
     * The listener is read only in bindSealInfo, so calling this after the first show has no
     * effect on the button.
     */
    public void setOnSealClick(View.OnClickListener listener){
        sealClickListener = listener;
    }

    /**
     * Returns "" both before any typing (field still null) and after the field has been cleared.
     */
    public String getCustomTextOrEmpty() {
        if (!TextUtils.isEmpty(customText)) {
            return customText;
        }
        return "";
    }
}
