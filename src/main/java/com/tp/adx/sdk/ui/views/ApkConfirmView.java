// The SDK's app-download confirm panel, which the vendored UI names but the tree lacks: a plain
// stand-in (the TP ADX SDK is not served) that shows the app's name and four plain controls, and
// keeps the state its click listeners read, under their (scrambled) names.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.download.task.ApkConfirmClickListener;
import ad.download.task.ApkConfirmClickListener2;
import ad.download.task.ApkConfirmClickListener3;
import ad.download.task.ApkDownloadManager;
import ad.download.task.PermissionClickListener;
import ad.download.ui.widget.creative.AdCreativeHolder;

import com.tp.ads.AdContent;
import com.tp.adx.sdk.bean.TPPayloadInfo;

public class ApkConfirmView extends AdContent {
    /** The dialog's action listener. */
    public AdCreativeHolder.ActionListener actionListener;
    /** The app to download (its privacy and permission pages). */
    public TPPayloadInfo.SeatBid.BidCn.Downloadapp downloadApp = new TPPayloadInfo.SeatBid.BidCn.Downloadapp();
    public ApkDownloadManager.ApkAdOptions downloadListener;
    public InteractionListener interactionListener;
    private TextView nameView;

    /** Told when the download is confirmed. */
    public interface InteractionListener {
        void onConfirmClick();
    }

    public ApkConfirmView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        panel.addView(nameView);
        panel.addView(button("隐私协议", new ApkConfirmClickListener(this)));
        panel.addView(button("权限列表", new PermissionClickListener(this)));
        panel.addView(button("立即下载", new ApkConfirmClickListener2(this)));
        panel.addView(button("关闭", new ApkConfirmClickListener3(this)));
        addView(panel);
    }

    private Button button(String text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Takes the bid, the dialog's listener and the download's listener. */
    public void bind(TPPayloadInfo.SeatBid.BidCn bidCn, AdCreativeHolder.ActionListener listener,
                           ApkDownloadManager.ApkAdOptions options) {
        this.bidCn = bidCn;
        this.actionListener = listener;
        this.downloadListener = options;
        if (bidCn != null && bidCn.getDownloadapp() != null) {
            downloadApp = bidCn.getDownloadapp();
        }
        nameView.setText(downloadApp.getApp_name());
    }
}
