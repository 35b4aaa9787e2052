/*
 * Shows a full-screen, transparent dialog around a CopyText widget loaded with the given text.
 * When the widget's paste callback fires, a copy-success toast appears and the dialog closes.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.widget.CopyText;

/**
 * @description 复制弹窗
 */

public class CopyDialog extends AppCompatDialog {

    public CopyDialog(Context context, String content) {
        super(context, R.style.loading_dialog);
        // The window is made translucent before the content is set, then stretched to fill the
        // screen with a transparent background.
        QMUIStatusBarHelper.translucent(getWindow());
        setContentView(R.layout.dialog_copy);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CopyText copyText  = findViewById(R.id.text);
        copyText.setOnPasteCallback(()->showCopySuccess(context));
        // Null or empty content leaves the layout's own text in the widget.
        if (!TextUtils.isEmpty(content))
            copyText.setText(content);
    }

    private void showCopySuccess(Context context){
        Toaster.show(context.getString(R.string.success_copy));
        dismiss();
    }
}
