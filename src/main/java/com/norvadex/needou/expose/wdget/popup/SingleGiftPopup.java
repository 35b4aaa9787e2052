/*
 * Lets the user pick how many of one gift to send and shows the resulting cost. setGiftPrice and a
 * pick in the quantity list both store a value and call updateDisplay. updateDisplay recomputes
 * the gold total and the intimacy figure from giftPrice and quantity. The send button closes the
 * popup and hands the chosen quantity and unit price to a registered listener.
 */
package com.norvadex.needou.expose.wdget.popup;

import app.update.download.DecimalUtilsKt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.expose.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SingleGiftPopup extends BasePopupWindow {

    public TextView goldView;
    public TextView intimacyView;
    public ImageView giftImageView;

    /**
     * Starts at 1 and changes only through a pick in the quantity list. The price starts as the
     * string "0" and changes only through setGiftPrice.
     */
    public int quantity = 1;
    /**
     * Derived value, overwritten on every updateDisplay call. It is not kept in step with price or
     * quantity between calls.
     */
    public String totalGold = "0";
    public String giftPrice = "0";
    public TextView quantityView;

    public interface OnGiftSendListener {
        void onSend(SingleGiftPopup popup, int quantity, String giftPrice);
    }

    public OnGiftSendListener sendListener;

    /**
     * Nothing is computed here. The gold, intimacy and quantity texts stay as the layout sets them
     * until setGiftPrice is called or a quantity is picked.
     */
    public SingleGiftPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_single_gift);
        goldView = findViewById(R.id.tv_gold);
        intimacyView = findViewById(R.id.tv_intimacy);
        giftImageView = findViewById(R.id.iv_gift);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        quantityView = findViewById(R.id.tv_quantity);
        quantityView.setOnClickListener(this::onQuantityClick);
        findViewById(R.id.tv_send_gift).setOnClickListener(this::onSendClick);
    }

    @SensorsDataInstrumented
    private void onSendClick(View view) {
        // The popup is dismissed before the listener runs. The listener receives the popup itself
        // so it can still use it.
        dismiss();
        if (sendListener != null) {
            sendListener.onSend(this, quantity, giftPrice);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onQuantitySelected(Map item) {
        this.quantity = (int) item.get("quantity");
        updateDisplay();
    }

    @SensorsDataInstrumented
    private void onQuantityClick(View view) {
        showQuantityPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each setter returns this, so the calls can be chained after construction.
     */
    public SingleGiftPopup setOnGiftSendListener(OnGiftSendListener sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    public SingleGiftPopup setGiftName(String giftName) {
        TextView giftNameView = findViewById(R.id.tv_gift_name);
        giftNameView.setText(giftName);
        return this;
    }

    public ImageView getGiftImageView() {
        return giftImageView;
    }

    public SingleGiftPopup setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
        updateDisplay();
        return this;
    }

    public final void showQuantityPopup() {
        // A new list popup is built on every tap. It is offset by minus the quantity view's
        // height, and its pick feeds onQuantitySelected.
        GiftQuantityPopup popup = new GiftQuantityPopup(getContext(), 2);
        popup.showAtView(getContext(), quantityView, 0, -quantityView.getHeight());
        popup.setOnItemClickListener(item -> onQuantitySelected(item));
    }

    public final void updateDisplay() {
        // Prices are kept as decimal strings and multiplied through DecimalUtilsKt. For example,
        // price "20" and quantity 3 give a total of 60, and the intimacy figure is one tenth of
        // that, 6.
        totalGold = DecimalUtilsKt.multiplyByInt(giftPrice, quantity);
        String ks = DecimalUtilsKt.toPlainNumber(DecimalUtilsKt.multiplyByFloat(totalGold, 0.1f));

        // gold_count goes through MessageFormat, so it needs {0}-style placeholders. The other two
        // strings go through String.format.
        goldView.setText(MessageFormat.format(getContext().getString(R.string.gold_count), totalGold ));
        intimacyView.setText(String.format(getContext().getString(R.string.intimacy_count_add_2), ks));
        quantityView.setText(String.format(getContext().getString(R.string.quantity_), this.quantity));
    }
}
