/*
 * Shows a centered popup that cannot be closed by tapping outside it, with a scam-warning title,
 * text, a carousel of rounded images and a confirm button held behind a countdown. The constructor
 * fills every view from one ScamTips object. It then posts a main-thread Runnable every second
 * that decrements countdown and rewrites the button, and the button just dismisses the popup.
 * Example with getSecond() of 3: the button shows the title with 3, then with 2 and 1 while
 * disabled, and after the third tick it is enabled with the bare title and rescheduling stops.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import roomDesc.log.AppLogger;

import app.ui.voice.SingleClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.ScamTips;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;

/**
 * @description 防骗宝典
 */

public class AntiFraudDialog extends BasePopupWindow {
    /**
     * Seconds left before the confirm button unlocks; it starts from ScamTips.getSecond() and only
     * the posted Runnable decrements it.
     */
    public int countdown;
    /**
     * Bound to the main looper so the ticks can update the button directly.
     */
    public Handler  handler = new Handler(Looper.getMainLooper());
    public Button confirmButton;
    public Banner banner;
    public TextView titleView;
    public TextView contentView;
    @SuppressLint("SetTextI18n")
    public AntiFraudDialog(Context context, ScamTips scamTips) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_antifraud));
        setPopupGravity(Gravity.CENTER);
        // Taps outside the popup do not close it, so the confirm button is the way out.
        setOutSideDismiss(false);
        confirmButton = findViewById(R.id.btn_confirm);
        banner = findViewById(R.id.banner);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(3000);
        this.countdown = scamTips.getSecond();
        titleView.setText(scamTips.getTitle());
        contentView.setText(scamTips.getContent());
        confirmButton.setText(scamTips.getBtnTitle()+"（"+countdown+"）");
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
         });
        // Each carousel entry is loaded through Glide with 16dp rounded corners.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
               GlideUtil.loadRoundImage(path, imageView, QMUIDisplayHelper.dpToPx(16));
            }
        });
        banner.update(Arrays.asList( scamTips.getUrls()));
        handler.postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // The decrement comes before the check, so the first tick, one second in, already
                // shows one less than the starting value.
                countdown--;
                AppLogger.log("time-------%s",countdown);
                if (countdown>0){
                    confirmButton.setText(scamTips.getBtnTitle()+"（"+countdown+"）");
                    confirmButton.setEnabled(false);
                }else {
                    confirmButton.setEnabled(true);
                    confirmButton.setText(scamTips.getBtnTitle());
                }
                // Rescheduling stops once countdown reaches zero, which ends the chain of posts.
                if(countdown>0){
                    handler.postDelayed(this, 1000);
                }

            }
        },1000);
    }


}
