/*
 * Loading dialog inflated from dialog_loading under the DialogStyle theme; a touch outside the
 * window does not cancel it.
 */
package app.ui.voice.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.R;

/**
 * Description:加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);

        setContentView(R.layout.dialog_loading);

        setCanceledOnTouchOutside(false);
    }
}
