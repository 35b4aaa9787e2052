/*
 * Centered tips dialog that shows a title and subtitle from a TipsCollapsibleBean and offers three
 * actions: no-pop, know and close. Each tap notifies the optional Listener through the matching
 * method and then dismisses the dialog; the click is reported to the analytics helper afterwards.
 * setupWindow runs from the base constructor, before binding is inflated.
 */
package app.ui.dialog;

import app.core.util.text.DebugPrinter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonres.R;
import com.norvadex.needou.commonres.bean.TipsCollapsibleBean;
import com.norvadex.needou.commonres.databinding.FragmentTipsCollapsibleDialogFragmentBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.media.api.util.DensityUtil;
public class TipsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * May stay null; each call site checks it before calling.
     */
    public Listener listener;
    public FragmentTipsCollapsibleDialogFragmentBinding binding;

    public TipsDialog(@NonNull Activity activity) {
        super(activity);
        binding = FragmentTipsCollapsibleDialogFragmentBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.tvNoPop.setOnClickListener(this);
        binding.btKnow.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

    }

    public interface Listener {
        void onKnow();

        void onNoPop();

        void close();
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public void bind(TipsCollapsibleBean t) {
        // A null bean leaves the current texts unchanged.
        if (t != null && binding != null) {
            binding.tvTitle.setText(DebugPrinter.safeText(t.getTitle()));
            binding.tvSubTitle.setText(DebugPrinter.safeText(t.getSubTitle()));
        }
    }

    /**
     * Uses the same 80 percent width as the base version, but measures it with the activity
     * instead of the application object. It runs inside the base constructor, so it must not touch
     * binding or listener, which are still null at that point.
     */
    @Override
    public void setupWindow() {
        Window window = getWindow();
        activity.getWindowManager();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getScreenWidth(activity) * 0.8);
        window.setAttributes(lp);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_no_pop) {
            if (listener != null) listener.onNoPop();
            dismiss();
        } else if (id == R.id.bt_know) {
            if (listener != null) listener.onKnow();
            dismiss();
        } else if (id == R.id.iv_close) {
            if (listener != null) listener.close();
            dismiss();
        }
        // Runs for every click, including views whose id matches none of the three branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
