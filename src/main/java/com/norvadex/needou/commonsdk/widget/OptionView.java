/*
 * A horizontal row of a left icon, left label, right text and right icon, filled from OptionView
 * XML attributes. initView adds the four children first, then reads each attribute and applies a
 * fallback when one is absent. It also gives layout weight to one of the two texts so that text
 * takes the free space. The getters hand out the child views so callers can change them in code
 * after inflation.
 */
package com.norvadex.needou.commonsdk.widget;

import app.media.api.util.DensityUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.R;

public class OptionView extends LinearLayout {

    public ImageView leftImage;

    public TextView leftTextView;

    public ImageView rightImage;

    public TextView rightText;

    public OptionView(Context context) {
        super(context);
        // Passes null attributes, so no values are read from a layout tag.
        initView(context, null);
    }

    public OptionView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public OptionView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftImage = new ImageView(context);
        leftTextView = new TextView(context);
        rightText = new TextView(context);
        rightImage = new ImageView(context);
        leftTextView.setLines(1);
        rightText.setLines(1);
        // The order of these calls is the left-to-right order on screen. Adding the children also
        // gives each one the default LinearLayout.LayoutParams that the casts below rely on.
        addView(leftImage);
        addView(leftTextView);
        addView(rightText);
        addView(rightImage);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OptionView);
        // -1 marks an absent resource id, here and for both icons.
        final int background = typedArray.getResourceId(R.styleable.OptionView_background, -1);
        if (background != -1) {
            setBackgroundResource(background);
        }
        final int leftIconDrawable = typedArray.getResourceId(R.styleable.OptionView_left_icon_drawable, -1);

        if (leftIconDrawable != -1) {
            leftImage.setImageResource(leftIconDrawable);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dpToPx(context, 4f);
            leftImage.setLayoutParams(layoutParams);
        }
        // The left_icon_marginLeft value is applied as the left text's left margin, in pixels, and
        // only when it is positive.
        final float leftTextMarginLeft = typedArray.getDimension(R.styleable.OptionView_left_icon_marginLeft, -1f);

        if (leftTextMarginLeft > 0f) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) leftTextView.getLayoutParams();
            layoutParams.leftMargin = (int) leftTextMarginLeft;
            leftTextView.setLayoutParams(layoutParams);
        }
        final String leftText = typedArray.getString(R.styleable.OptionView_left_text);
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        // Without an explicit colour the left text falls back to the default.
        int leftTextColor = typedArray.getColor(R.styleable.OptionView_left_text_color, Color.parseColor("#333333"));
        leftTextView.setTextColor(leftTextColor);
        // Dimensions arrive in pixels and are set as pixels; without one the label uses 14sp.
        final float leftTextSize = typedArray.getDimension(R.styleable.OptionView_left_text_size, -1f);
        if (leftTextSize > 0f) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        } else {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        if (typedArray.getBoolean(R.styleable.OptionView_left_text_bold, false)) {
            leftTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        final int rightIconDrawable = typedArray.getResourceId(R.styleable.OptionView_right_icon_drawable, -1);
        if (rightIconDrawable != -1) {
            rightImage.setImageResource(rightIconDrawable);
        }
        final String rightHintText = typedArray.getString(R.styleable.OptionView_right_hint_text);
        if (!TextUtils.isEmpty(rightHintText)) {
            rightText.setHint(rightHintText);
        }

        // -1 stands for unset, so an explicit colour equal to -1, which is opaque white, also gets
        // the fallback.
        int rightHintTextColor = typedArray.getColor(R.styleable.OptionView_right_hint_text_color, -1);
        rightText.setHintTextColor(rightHintTextColor == -1 ? Color.parseColor("#4872FF") : rightHintTextColor);
        // This local shadows the field, which is why the field is reached through this.rightText
        // from here on.
        final String rightText = typedArray.getString(R.styleable.OptionView_right_text);
        if (!TextUtils.isEmpty(rightText)) {
            this.rightText.setText(rightText);
        }
        int rightTextColor = typedArray.getColor(R.styleable.OptionView_right_text_color, -1);
        this.rightText.setTextColor(rightTextColor == -1 ? Color.parseColor("#666666") : rightTextColor);
        // As with the left text, the size is in pixels when given and 12sp otherwise.
        final float rightTextSize = typedArray.getDimension(R.styleable.OptionView_right_text_size, -1f);
        if (rightTextSize > 0f) {
            this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        } else {
            this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        if (typedArray.getBoolean(R.styleable.OptionView_right_text_bold, false)) {
            this.rightText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Any value other than Gravity.START, including an absent one, takes the else branch
        // below.
        final int rightTextGravity = typedArray.getLayoutDimension(R.styleable.OptionView_right_text_gravity, -1);
        LinearLayout.LayoutParams leftTextLayoutParams = (LinearLayout.LayoutParams) leftTextView.getLayoutParams();
        LinearLayout.LayoutParams rightTextLayoutParams = (LinearLayout.LayoutParams) this.rightText.getLayoutParams();
        rightTextLayoutParams.leftMargin = DensityUtil.dpToPx(context, 4f);
        rightTextLayoutParams.rightMargin = DensityUtil.dpToPx(context, 4f);
        // The text with weight 1 takes the free width. START makes the right text fill and align
        // left; otherwise the left label fills and pushes the right text and icon to the end.
        if (rightTextGravity == Gravity.START) {
            rightTextLayoutParams.weight = 1;
            this.rightText.setGravity(Gravity.START);
        } else {
            leftTextLayoutParams.weight = 1;
            this.rightText.setGravity(Gravity.END);
        }
        leftTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        rightTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        leftTextView.setLayoutParams(leftTextLayoutParams);
        this.rightText.setLayoutParams(rightTextLayoutParams);
        // Recycled only after the last read, since reading a recycled TypedArray fails.
        typedArray.recycle();
    }

    /**
     * The getters return the same children built in initView, so changes made through them show up
     * in this row.
     */
    public ImageView getLeftImage() {
        return leftImage;
    }


    public TextView getLeftTextView() {
        return leftTextView;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public TextView getRightText() {
        return rightText;
    }
}
