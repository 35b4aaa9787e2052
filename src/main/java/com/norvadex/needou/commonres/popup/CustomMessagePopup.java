/*
 * Shows a general message dialog whose title, icon, content, hint and two buttons are driven by a
 * MessageOptions object. Callers build the options with its chained setters and pass them to
 * applyOptions, which sets each view's visibility and text from them. The constructor only
 * inflates the layout and attaches one shared click listener to both buttons. That listener
 * forwards to the ConfirmCallback when one is set and otherwise just dismisses, so a caller that
 * sets a callback must dismiss the popup itself.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvadex.needou.commonres.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用消息弹框类
 */
public class CustomMessagePopup extends BasePopupWindow {


    /**
     * 消息配置信息
     */
    public static class MessageOptions {
        // 是否允许点击外部关闭
        public boolean outsideDismiss;
        // 标题
        public String title;
        // 内容
        public String content;
        //确认按钮文字
        public String confirmText;
        //弹框下方提示文字
        public String hintText;
        //弹框下方提示文字对齐样式
        public int gravity;

        /**
         * Both button flags default to false, so each button stays hidden unless its setter is
         * called with true.
         */
        public boolean showCancel;

        public boolean showConfirm;
        //标题图片
        public int iconRes;
        //标题图片（网络）
        public String iconUrl;

        /**
         * Each setter returns this so options can be chained; iconUrl has no setter and is
         * assigned directly.
         */
        public MessageOptions setOutsideDismiss(boolean outsideDismiss) {
            this.outsideDismiss = outsideDismiss;
            return this;
        }

        public MessageOptions setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageOptions setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public MessageOptions setContent(String content) {
            this.content = content;
            return this;
        }

        public MessageOptions setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public MessageOptions setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public MessageOptions setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public MessageOptions setShowConfirm(boolean showConfirm) {
            this.showConfirm = showConfirm;
            return this;
        }

        public MessageOptions setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }

    public MessageOptions options;

    public TextView titleText;
    public ImageView iconImage;
    public TextView contentText;
    public TextView hintText;
    public Button confirmButton;
    public ImageView cancelImage;


    public ConfirmCallback callback;

    /**
     * Created by the field initializer, which runs before the constructor body, so it exists when
     * the buttons are wired below.
     */
    public View.OnClickListener clickListener = new ButtonClickListener();

    public CustomMessagePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_custom_message));
        titleText = findViewById(R.id.tvTitle);
        iconImage = findViewById(R.id.iv_image);
        contentText = findViewById(R.id.tv_content);
        hintText = findViewById(R.id.tv_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelImage = findViewById(R.id.iv_cancel);
        if (options != null) {
            applyOptions(options);
        }
        confirmButton.setOnClickListener(clickListener);
        cancelImage.setOnClickListener(clickListener);

    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * 应用消息配置
     */
    public void applyOptions(MessageOptions options) {
        this.options = options;
        // A null is still stored above, but the views keep whatever the last options set.
        if (options == null) return;
        setOutSideDismiss(options.outsideDismiss);
        titleText.setVisibility(TextUtils.isEmpty(options.title) ? View.GONE : View.VISIBLE);
        titleText.setText(options.title);
        // A zero iconRes means no resource; when both are given, the resource wins and the URL is
        // ignored.
        if (options.iconRes == 0 && TextUtils.isEmpty(options.iconUrl)) {
            iconImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            if (options.iconRes != 0) {
                iconImage.setImageResource(options.iconRes);
            } else if (!TextUtils.isEmpty(options.iconUrl)) {
                Glide.with(titleText.getContext())
                        .load(options.iconUrl)
                        .into(iconImage);
            }


        }

        contentText.setVisibility(TextUtils.isEmpty(options.content) ? View.GONE : View.VISIBLE);
        // Scrolling movement lets content and hint text scroll when they are longer than the view
        // shows.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentText.setText(options.content);

        hintText.setVisibility(TextUtils.isEmpty(options.hintText) ? View.GONE : View.VISIBLE);
        hintText.setMovementMethod(ScrollingMovementMethod.getInstance());
        hintText.setGravity(options.gravity);
        hintText.setText(options.hintText);

        confirmButton.setVisibility(options.showConfirm ? View.VISIBLE : View.GONE);
        // An empty or null confirmText falls back to the btn_confirm string resource, so a reused
        // popup does not keep an earlier custom label.
        if (!TextUtils.isEmpty(options.confirmText)) {
            confirmButton.setText(options.confirmText);
        } else {
            confirmButton.setText(R.string.btn_confirm);
        }
        cancelImage.setVisibility(options.showCancel ? View.VISIBLE : View.GONE);

    }

    /**
     * Dispatches on view id; clicks from any other view do nothing.
     */
    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_confirm) {
                if (callback != null) {
                    callback.onConfirm();
                } else {
                    dismiss();
                }
            } else if (v.getId() == R.id.iv_cancel) {
                if (callback != null) {
                    callback.onCancel();
                } else {
                    dismiss();
                }
            }
        }
    }

    /**
     * Implementations own dismissal, since the listener does not dismiss when a callback exists.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
