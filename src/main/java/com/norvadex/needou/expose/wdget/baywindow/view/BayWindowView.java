/*
 * Shows one gift banner: a background, the sender and receiver with avatars and names, and the
 * gift image, name with count, and gold total. The constructor calls initViews once to inflate the
 * layout into this LinearLayout. setData then reads a BayWindowBean and routes each field to a
 * setter. Whether the logged-in user is the sender or the receiver decides between real names with
 * clear avatars and a generic user label with blurred avatars.
 */
package com.norvadex.needou.expose.wdget.baywindow.view;

import app.core.util.text.DebugPrinter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.model.BayWindowBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

public class BayWindowView extends LinearLayout {

    public ImageView fromAvatarView;

    public ImageView backgroundView;

    public ImageView toAvatarView;

    public ImageView giftImageView;

    public TextView fromNameView;

    public TextView toNameView;

    public TextView giftNameView;

    public TextView goldView;

    public BayWindowView(@NonNull Context context) {
        // Both shorter constructors delegate to the three-argument one, so initViews runs exactly
        // once on every creation path.
        this(context, null);
    }

    public BayWindowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BayWindowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setData(BayWindowBean bayWindowBean) {
        if (bayWindowBean == null) {
            return;
        }
        // The background is applied before the data check, so a bean with no data still updates
        // it.
        setBackground(bayWindowBean.getBackground());
        BayWindowBean.DataBean dataBean = bayWindowBean.getData();
        if (dataBean == null){
            return;
        }
        // True when the logged-in user's id matches either the sender id or the receiver id.
        boolean isChat = TextUtils.equals(dataBean.getFromUserId(), LoginUserService.getInstance().getId()) || TextUtils.equals(dataBean.getToUserId(), LoginUserService.getInstance().getId());

        setFromNickName(dataBean.getFromUserNickName(), isChat);
        loadFromAvatar(dataBean.getFromUserAvatar(), isChat);
        setToNickName(dataBean.getToUserNickName(), isChat);
        loadToAvatar(dataBean.getToUserAvatar(), isChat);
        setGiftImg(dataBean.getGiftUrl());
        // A gift name of Rose with a count of 3 gives Rose*3.
        setGiftName(dataBean.getGiftName() + "*" + dataBean.getGiftNum());
        // String concatenation turns the gold total into text.
        setGiftGold("" + dataBean.getGiftTotalGold());
    }

    public final void setFromNickName(String fromNickName, boolean isChat) {
       // Users outside the exchange see the generic user string instead of the nickname.
       if (!isChat){
           fromNameView.setText(fromNameView.getResources().getString(R.string.user));
       }else {
           fromNameView.setText(DebugPrinter.normalize(fromNickName));
       }
    }

    public final void setToNickName(String toNickName, boolean isChat) {
        if (!isChat){
            toNameView.setText(toNameView.getResources().getString(R.string.user));
        }else {
            toNameView.setText(DebugPrinter.normalize(toNickName));
        }
    }

    private void setGiftImg(String giftImg) {
        // The private setters return early if their view was not found in the layout.
        if (giftImageView == null) {
            return;
        }
        GlideUtil.loadCircleImage(DebugPrinter.normalize(giftImg), giftImageView);
    }

    private void setGiftName(String giftName) {
        if (giftNameView == null) {
            return;
        }
        giftNameView.setText(DebugPrinter.normalize(giftName));
    }

    private void setGiftGold(String gift_gold) {
        if (goldView == null) {
            return;
        }
        goldView.setText(DebugPrinter.normalize(gift_gold));
    }

    private void setBackground(String background) {
        if (backgroundView == null) {
            return;
        }
        GlideUtil.load(backgroundView, DebugPrinter.normalize(background));
    }

    /***
     * 头像
     * @param fromAvatar
     * @param isChat
     */
    public final void loadFromAvatar(String fromAvatar, boolean isChat) {
        if (!isChat){
            // Avatars are blurred for users outside the exchange and shown clear when the current
            // user is the sender or the receiver.
            GlideUtil.loadCircleImageBlur(DebugPrinter.normalize(fromAvatar), fromAvatarView);
        }else {
            GlideUtil.loadCircleImage(DebugPrinter.normalize(fromAvatar), fromAvatarView);
        }
    }

    /***
     * 头像
     * @param toAvatar
     * @param isChat
     */
    public final void loadToAvatar(String toAvatar,boolean isChat) {
        if (!isChat){
            GlideUtil.loadCircleImageBlur(DebugPrinter.normalize(toAvatar), toAvatarView);
        }else {
            GlideUtil.loadCircleImage(DebugPrinter.normalize(toAvatar), toAvatarView);
        }
    }

    public final void initViews(Context context) {
        // Passing this as the root attaches the layout's views to this view and returns this, so
        // view.findViewById and findViewById search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bay_window, this);
        fromAvatarView = view.findViewById(R.id.iv_head1);
        backgroundView = view.findViewById(R.id.iv_bg);
        toAvatarView = view.findViewById(R.id.iv_head2);
        fromNameView = findViewById(R.id.tv_name1);
        toNameView = findViewById(R.id.tv_name2);
        giftNameView = findViewById(R.id.tv_gift_name);
        goldView = findViewById(R.id.tv_gold);
        giftImageView = findViewById(R.id.iv_gift);
    }
}
