/*
 * Non-cancelable dialog that shows download progress with a bar and a two-colour text line. It can
 * also show a close button that dismisses it. The views are looked up in onCreate, so setProgress
 * and showStyledText work only after the dialog has been shown. hideClose is fixed at construction
 * and decides whether the close button, its description and the divider appear.
 */
package app.update.download;

import app.common.text.TextFormatter;
import app.ui.voice.SingleClickListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.expose.R;

public final class DownloadProgressDialog extends Dialog {

    public boolean hideClose;
    public ProgressBar progressBar;
    public TextView progressText;
    public Button closeButton;
    public TextView closeDesc;
    public View divider;

    public DownloadProgressDialog(@NonNull Context context, boolean hideClose) {
        super(context);
        this.hideClose = hideClose;
    }

    public final void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Replaces the text with two formatted segments: the download label in color_primary, then the
     * progress text in color_666666.
     */
    public final void showStyledText(String downloadString, String progressString) {
        SpanUtils.with(progressText)
                .append(TextFormatter.format(downloadString)).setForegroundColor(
                        ContextCompat.getColor(
                                BaseApplication.appContext, R.color.color_primary))
                .append(TextFormatter.format(progressString)).setForegroundColor(
                        ContextCompat.getColor(
                                BaseApplication.appContext, R.color.color_666666))
                .create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_download_progress, null, false));
        // Back presses and outside touches can't close it; only the close button, when shown, or
        // code calling dismiss() can.
        setCancelable(false);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.tv_progress);
        closeButton = findViewById(R.id.bt_close);
        closeDesc = findViewById(R.id.tv_close_desc);
        divider = findViewById(R.id.v_line);
        if (hideClose) {
            closeButton.setVisibility(View.GONE);
            closeDesc.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    dismiss();
                }
            });
            closeButton.setVisibility(View.VISIBLE);
            closeDesc.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A default ColorDrawable is transparent, so only the layout's own background shows
            // instead of the platform dialog frame.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
