/*
 * Shows a payment-result dialog filled from a JSON object: title, subtitle, button label and an
 * optional cover image taken from the first entry of "urls". Both the close control and the main
 * button only dismiss it. The data field must be set before onCreate runs, because onCreate reads
 * it directly.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import app.ui.voice.SingleClickListener;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.user.databinding.DialogPayResultBinding;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayResultDialog extends AppCompatDialog {
    public DialogPayResultBinding binding;
    public JSONObject data;
    public Activity activity;

    /**
     * Sets the window width to 280 dp converted to pixels and keeps the other layout attributes
     * unchanged.
     */
    private void setDialogWidth() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = QMUIDisplayHelper.dpToPx(280);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPayResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        binding.tvTitle.setText(data.optString("title"));
        // optJSONArray gives null for a missing key, and optString(0) gives an empty string for an
        // empty array, so in both cases url stays empty.
        JSONArray urls = data.optJSONArray("urls");
        String url = "";
        if (urls != null) {
            url = urls.optString(0);
        }
        // The image loads only when there is a non-empty url and an activity; otherwise the cover
        // keeps its layout default.
        if (!TextUtils.isEmpty(url) && activity != null) {
            GlideUtil.load(activity, url, binding.ivCover);
        }
        binding.tvSubTitle.setText(data.optString("subTitle"));
        binding.tvButton.setText(data.optString("btnTitle"));
        binding.btnClose.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        binding.tvButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        // View.post defers the width change until the close button is attached and the UI thread
        // reaches it.
        binding.btnClose.post(() -> setDialogWidth());
    }

    protected PayResultDialog() {
        super(null);
    }
}
