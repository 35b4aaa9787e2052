/*
 * A centred popup whose content is built in code, with no layout file. It stacks an optional
 * picture, a title, a subtitle and two pill buttons in a white card with rounded corners. Both
 * buttons share one click handler that closes the popup and then passes the tapped view to the
 * caller's listener.
 */
package com.norvadex.needou.expose.wdget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.expose.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks a user who is leaving the VIP page to stay: a picture, a title, a text and two buttons,
 * "buy" (id btn_buy) and "give up" (id tv_giveup). Either button closes it and is handed to the
 * listener, which tells them apart by id. The buy button is drawn; a button picture (buttonUrl) is
 * not needed for it.
 */
public class CloseVipDialog extends BasePopupWindow {

    public CloseVipDialog(Context context, View.OnClickListener listener) {
        // Uses fixed Chinese title and subtitle text and passes no image, so the picture row is
        // left out.
        this(context, "确定放弃会员特权吗？", "开通会员，畅享更多特权", null, null, listener);
    }

    public CloseVipDialog(Context context, String title, String subTitle, String imageUrl, String buttonUrl,
                          View.OnClickListener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp of padding around the card, e.g. 60px at density 3.0.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        content.setBackground(background);

        // The picture is added only when a URL is given. It is 240×120dp and loaded by Glide, so
        // the card's height depends on whether it is there.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView image = new ImageView(context);
            content.addView(image, new LinearLayout.LayoutParams((int) (240 * density), (int) (120 * density)));
            Glide.with(context).load(imageUrl).into(image);
        }
        // Title at 18sp in dark grey and subtitle at 14sp in light grey. A null string shows as
        // empty text.
        content.addView(text(context, title, 18, "#333333"));
        content.addView(text(context, subTitle, 14, "#999999"));

        TextView buy = button(context, R.id.btn_buy, "立即开通", "#FF5C8D", Color.WHITE);
        TextView giveUp = button(context, R.id.tv_giveup, "残忍放弃", "#F2F2F2", Color.parseColor("#666666"));
        // Closes first, then calls the listener, so the listener runs with the popup already
        // closed. It tells the buttons apart by v.getId(), which is why each button is given its
        // resource id.
        View.OnClickListener click = v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        };
        buy.setOnClickListener(click);
        giveUp.setOnClickListener(click);
        content.addView(buy);
        content.addView(giveUp);
        setContentView(content);
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Builds a centred label with 8dp of top padding, so stacked rows are evenly spaced.
     */
    private static TextView text(Context context, String value, int sizeSp, String color) {
        TextView text = new TextView(context);
        text.setText(value == null ? "" : value);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(Color.parseColor(color));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, (int) (8 * context.getResources().getDisplayMetrics().density), 0, 0);
        return text;
    }

    private static TextView button(Context context, int id, String label, String fill, int textColor) {
        float density = context.getResources().getDisplayMetrics().density;
        // Starts from the shared label style. The white colour passed here is replaced at once by
        // textColor, so the give-up button gets dark text on its light fill.
        TextView button = text(context, label, 16, "#FFFFFF");
        button.setId(id);
        button.setTextColor(textColor);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(fill));
        shape.setCornerRadius(22 * density);
        button.setBackground(shape);
        // Fixed 220×44dp with a 22dp corner radius, which is half the height, so each end is a
        // full semicircle. Each button sits 14dp below the row above it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (220 * density), (int) (44 * density));
        params.topMargin = (int) (14 * density);
        button.setLayoutParams(params);
        return button;
    }
}
