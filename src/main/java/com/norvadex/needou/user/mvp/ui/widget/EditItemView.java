/*
 * A fixed-height row that shows a title, a value and an arrow, inflated from view_edit_item into
 * the layout itself. Every constructor ends in the three-argument one, which sets size, background
 * and padding, reads the name and value attributes and fills the text views. Callers then change
 * the value through setValue or setValueText and toggle the arrow through setClickable.
 */
package com.norvadex.needou.user.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.user.R;

public class EditItemView extends ConstraintLayout {

    public TextView titleView;
    public TextView valueView;
    public TextView arrowView;

    public EditItemView(@NonNull Context context) {
        this(context, null);
    }

    public EditItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Height is fixed at 48dp converted to pixels, with 15dp side padding and no vertical
        // padding.
        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(48)));
        setBackgroundResource(R.drawable.shape_user_btn_edit);
        setPadding(QMUIDisplayHelper.dpToPx(15),0,QMUIDisplayHelper.dpToPx(15),0);

        LayoutInflater.from(context).inflate(R.layout.view_edit_item, this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditItemView);
        String name = array.getString(R.styleable.EditItemView_name);
        String value = array.getString(R.styleable.EditItemView_value);
        array.recycle();

        titleView = findViewById(R.id.tv_name);
        valueView = findViewById(R.id.tv_value);
        arrowView = findViewById(R.id.tv_arrow);

        // A missing or empty name or value attribute leaves whatever text the inflated layout
        // already has.
        if(!TextUtils.isEmpty(name)){
            titleView.setText(name);
        }

        if(!TextUtils.isEmpty(value)){
            valueView.setText(value);
        }

        // The arrow starts out matching the clickable state the base View constructor read from
        // the attributes, and the setClickable override keeps it in sync afterward.
        if(isClickable()){
            arrowView.setVisibility(View.VISIBLE);
        }else{
            arrowView.setVisibility(View.GONE);
        }

    }

    public String getName() {
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    public TextView getValueView() {
        return valueView;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if(clickable){
            arrowView.setVisibility(View.VISIBLE);
        }else{
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty values are ignored, so the previous text and tag remain; a non-empty value is
     * also stored as the view's tag.
     */
    public void setValue(String value) {
        if(!TextUtils.isEmpty(value)){
            valueView.setText(value);
            setTag(value);
        }
    }

    /**
     * Colors the value by comparing it with the unset string resource: an exact match gets the
     * first color, anything else the second. Unlike setValue it does not touch the tag, and empty
     * input changes nothing.
     */
    public void setValueText(String value){
        if(!TextUtils.isEmpty(value)){
            if(value.equals(getContext().getString(R.string.unset))){
                valueView.setTextColor(Color.parseColor("#7924D6"));
            }else{
                valueView.setTextColor(Color.parseColor("#333333"));
            }
            valueView.setText(value);
        }
    }

}
