/*
 * Shows a centered popup for a gift granted by the system. The constructor inflates the dialog
 * layout, looks up its views, fills them from the given IntimateGift, and wires the close and send
 * buttons. Closing is handled inside the dialog. The send action is passed entirely to the
 * caller's listener, so this code never closes the dialog after a send.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.ui.voice.OnSingleClickListener;
import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.IntimateGift;

import java.text.MessageFormat;

import razerdp.basepopup.BasePopupWindow;

/**
 * 系统赠送礼物
 */
public class FreeGiftDialog extends BasePopupWindow {
    /**
     * The view fields are public and bound once in the constructor, so callers can restyle or
     * change them after the dialog is built.
     */
    public TextView titleView;
    public ImageView giftImageView;
    public TextView quantityView;
    public Button sendButton;
    public ImageView closeButton;
    public TextView freeTextView;


    public FreeGiftDialog(Context context, IntimateGift giftInventory, OnSingleClickListener listener) {
        super(context);

        setContentView(createPopupById(R.layout.dialog_freegift));
        setPopupGravity(Gravity.CENTER);

        titleView = (TextView) findViewById(R.id.tv_title);
        giftImageView = (ImageView) findViewById(R.id.iv_gift);
        quantityView = (TextView) findViewById(R.id.tv_num);
        sendButton = (Button) findViewById(R.id.btn_send);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        freeTextView = (TextView) findViewById(R.id.tv_free);


        titleView.setText(giftInventory.getTitle());
        // Joins the gift name and count with a literal x, e.g. name "Rose" and count 3 give
        // "Rosex3". If the count is numeric, MessageFormat adds locale grouping, so 1200 becomes
        // "1,200".
        quantityView.setText(MessageFormat.format("{0}x{1}", giftInventory.getGiftTitle(), giftInventory.getCount()));
        freeTextView.setText(giftInventory.getDesc());
        GlideUtil.load(giftImageView, giftInventory.getGiftImg());


        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                FreeGiftDialog.this.dismiss();
            }
        });

        // With a null listener the send button gets no handler, so tapping it does nothing.
        if (listener != null) {
            sendButton.setOnClickListener(listener);
        }

    }



}
