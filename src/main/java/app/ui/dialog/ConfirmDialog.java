/*
 * Shows the chat confirmation layout in a centered base dialog that closes only through a tap on
 * tvKnow.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonres.databinding.DialogChatConfirLayoutBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmDialog extends BaseDialog {


    public DialogChatConfirLayoutBinding binding;

    public ConfirmDialog(@NonNull Activity activity) {
        super(activity);
        binding = DialogChatConfirLayoutBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.tvKnow.setOnClickListener(this::dismissOnClick);
        // Not cancelable, so the back key and touches outside the dialog leave it open.
        setCancelable(false);
    }

    @SensorsDataInstrumented
    private void dismissOnClick(View v) {
        dismiss();
        // Each tap is reported to the analytics helper after the dialog has been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
