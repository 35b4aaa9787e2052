/*
 * Shows an ApkConfirmView as a dialog anchored to the bottom of the screen and stretched to the
 * full display width. The constructor creates and binds the view. onCreate then wraps it in a
 * bottom-centred LinearLayout, drops the title bar and sizes the window.
 */
package ad.download.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import ad.download.ui.widget.creative.AdCreativeHolder;
import ad.download.task.ApkDownloadManager.ApkAdOptions;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.ui.views.ApkConfirmView;
import com.tp.adx.sdk.util.PxUtils;

public class ApkConfirmDialog extends Dialog {
    public Context        context;
    public ApkConfirmView confirmView;

    public ApkConfirmDialog(Context context, TPPayloadInfo.SeatBid.BidCn bidCn, AdCreativeHolder.ActionListener actionListener, ApkAdOptions adOptions) {
        super(context);
        this.context = context;
        ApkConfirmView view = new ApkConfirmView(context);
        this.confirmView = view;
        // Binding happens in the constructor, before show() triggers onCreate, so the view already
        // holds the bid, listener and options when onCreate adds it to the layout.
        view.bind(bidCn, actionListener, adOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(confirmView);
        setContentView(linearLayout);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The width comes from the current activity's default display when GlobalInner holds an
        // activity. Otherwise it comes from PxUtils with the global context.
        Activity activity = GlobalInner.getInstance().getActivity();
        int deviceWidth;
        if (activity == null) {
            deviceWidth = PxUtils.getDeviceWidthInPixel(GlobalInner.getInstance().getContext());
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            deviceWidth = displayMetrics.widthPixels;
        }
        // The measured pixel width replaces the MATCH_PARENT width set just above, so the dialog
        // spans the display even where the default dialog width is narrower.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = deviceWidth;
        getWindow().setAttributes(attributes);
    }
}
