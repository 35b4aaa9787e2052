/*
 * Holds the views and the top-up option for a recharge popup and restyles them when a coupon is
 * applied. applyCoupon needs both the coupon and topUp to be set; if either is missing it returns
 * without touching any view. It colors the description and price label from the coupon, falling
 * back to a fixed color when the coupon has none. It then writes the discounted price into payText
 * and shows the struck-through original price only when the coupon takes money off.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;

import razerdp.basepopup.BasePopupWindow;

public class OtherRechargePopup extends BasePopupWindow {

    public TextView originalPriceText;
    public TextView descText;
    public TextView priceLabel;
    public TextView payText;
    public RechargeData.CommonTopUp topUp;
    public OnChildListener childListener;

    protected OtherRechargePopup() {
        super((Dialog) null);
    }


    @SuppressLint("SetTextI18n")
    public void applyCoupon(CouponBean couponBean) {
        if (couponBean == null) {
            return;
        }
        if (topUp == null) {
            return;
        }
        // A coupon with an empty gold id restyles any option. One with a gold id restyles only
        // when it equals the option's id as text, for example goldId 12 with topUp id 12. A coupon
        // matching neither branch still changes the price below.
        if (TextUtils.isEmpty(couponBean.getGoldId()) || topUp == null) {
            descText.setText(couponBean.getDesc());
            if (!TextUtils.isEmpty(couponBean.getColor())) {
                priceLabel.setTextColor(Color.parseColor(couponBean.getColor()));
                descText.setTextColor(Color.parseColor(couponBean.getColor()));
            } else {
                priceLabel.setTextColor(Color.parseColor("#9600FF"));
                descText.setTextColor(Color.parseColor("#9600FF"));
            }

        } else if (TextUtils.equals(couponBean.getGoldId(), topUp.getId() + "")) {
            descText.setText(couponBean.getDesc());
            if (!TextUtils.isEmpty(couponBean.getColor())) {
                priceLabel.setTextColor(Color.parseColor(couponBean.getColor()));
                descText.setTextColor(Color.parseColor(couponBean.getColor()));
            } else {
                priceLabel.setTextColor(Color.parseColor("#9600FF"));
                descText.setTextColor(Color.parseColor("#9600FF"));
            }
        }
        // The price is computed in BigDecimal as the option's price string minus lessMoney: a
        // price of 68 with lessMoney 10 shows ￥58.0, since BigDecimal.valueOf on a double keeps
        // one decimal place.
        SpanUtils.with(payText)
                .append("￥")
                .setFontSize(22, true)
                .append(BigDecimal.valueOf(Double.parseDouble(topUp.getPrice()))
                        .subtract(new BigDecimal(String.valueOf(couponBean.getLessMoney()))).toPlainString())
                .setFontSize(22, true)
                .create();
        if (couponBean.getLessMoney() > 0) {
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText("￥" + topUp.getPrice());
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            originalPriceText.setVisibility(View.GONE);
        }
    }

    public void setOnChildListener(OnChildListener listener) {
        this.childListener = listener;
    }

    public interface OnChildListener {
    }
}
