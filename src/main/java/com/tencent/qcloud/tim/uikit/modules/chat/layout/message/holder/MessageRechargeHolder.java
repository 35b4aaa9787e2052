/*
 * Shows a recharge message through one of two ViewStubs, one for the user's own messages and one
 * for others. Each stub is inflated lazily the first time its side is needed. After the right root
 * is chosen, the same child ids fill the title, the content, an optional note, an optional image
 * and a background colour from the CustomMsgRecharge data. Own messages use getImage, and others
 * use getRightImage.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRecharge;

public class MessageRechargeHolder extends MessageContentHolder {

    /**
     * Found from itemView in initVariableViews; usable for inflation until inflate is first
     * called.
     */
    public ViewStub selfStub;

    public ViewStub otherStub;

    /**
     * Holds the inflated own-message layout; stays null until a self message is first bound.
     */
    private View selfView;

    /**
     * Holds the inflated layout for others' messages; stays null until such a message is first
     * bound.
     */
    private View otherView;

    public MessageRechargeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        // Requires non-null CustomMsgRecharge extra data; its getters are called without a null
        // check.
        CustomMsgRecharge recharge = (CustomMsgRecharge) msg.getExtraData();
        String imageUrl;
        View root;
        if (msg.isSelf()) {
            // A ViewStub loses its parent once inflated, so a non-null parent marks the first bind
            // on this side; later binds reuse the saved view, since a second inflate call throws
            // IllegalStateException.
            if (selfStub.getParent() != null) {
                selfView = selfStub.inflate();
            }
            selfView.setVisibility(View.VISIBLE);
            // After inflation, ViewStub forwards setVisibility to its inflated view, so this hides
            // the other side's layout left from an earlier bind; on a stub never inflated, GONE
            // shows nothing.
            otherStub.setVisibility(View.GONE);
            root = selfView;
            imageUrl = recharge.getImage();
        } else {
            if (otherStub.getParent() != null) {
                otherView = otherStub.inflate();
            }
            otherView.setVisibility(View.VISIBLE);
            selfStub.setVisibility(View.GONE);
            root = otherView;
            imageUrl = recharge.getRightImage();
        }
        ConstraintLayout container = root.findViewById(R.id.container);
        TextView descText = root.findViewById(R.id.tv_desc);
        TextView goldText = root.findViewById(R.id.tv_gold);
        TextView sendText = root.findViewById(R.id.tv_send);
        ImageView image = root.findViewById(R.id.image);

        int colorInt;
        // An empty bgColor uses the fixed default colour, while a non-empty string that parseColor
        // cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(recharge.getBgColor())) {
            colorInt = Color.parseColor(recharge.getBgColor());
        } else {
            colorInt = Color.parseColor("#E63359");
        }

        // Both stub layouts must give the container a GradientDrawable background, or this cast
        // throws; setColor changes the fill colour and keeps the drawable's shape.
        GradientDrawable background = (GradientDrawable) container.getBackground();
        background.setColor(colorInt);
        container.setBackground(background);

        descText.setText(recharge.getTitle());
        goldText.setText(recharge.getContent());
        // An empty note hides the send line, so it takes no space.
        if (!TextUtils.isEmpty(recharge.getNote())) {
            sendText.setVisibility(View.VISIBLE);
            sendText.setText(recharge.getNote());
        } else {
            sendText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> builder = Glide.with(image).load(imageUrl)
                    .placeholder(R.drawable.ic_default_conner);
            // Glide is asked for a 64dp square converted to pixels and shows ic_default_conner
            // until the image arrives.
            builder.override(QMUIDisplayHelper.dpToPx(64), QMUIDisplayHelper.dpToPx(64)).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

    }

    @Override
    public void initVariableViews() {
        selfStub = itemView.findViewById(R.id.viewstub_self);
        otherStub = itemView.findViewById(R.id.viewstub_other);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_recharge_default;
    }

    @Override
    public void setBubbleFontColor(String color) {

    }
}
