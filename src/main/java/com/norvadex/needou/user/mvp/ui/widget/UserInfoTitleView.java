/*
 * A title row with an enter icon, a reward label and a tap area. The constructor inflates
 * view_user_info_title, sets the title from the title attribute and picks the gold or money
 * receive text by the current user's gender. setTaskComplete hides the icon and label and records
 * the flag that setOnClick checks before attaching a listener.
 */
package com.norvadex.needou.user.mvp.ui.widget;

import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.user.R;

public class UserInfoTitleView extends ConstraintLayout {

    public TextView goldView;
    public boolean taskComplete;
    public ImageView enterIcon;
    public View clickArea;
    public TextView titleView;

    public UserInfoTitleView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));

        LayoutInflater.from(context).inflate(R.layout.view_user_info_title, this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserInfoTitleView);
        String title = array.getString(R.styleable.UserInfoTitleView_title);
        array.recycle();

        enterIcon = findViewById(R.id.iv_enter);
        titleView = findViewById(R.id.tv_title);
        goldView = findViewById(R.id.tv_gold);
        clickArea = findViewById(R.id.view);

        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        if(LoginUserService.getInstance().isMale()){
            goldView.setText(context.getString(R.string.gold_receive));
        }else{
            goldView.setText(context.getString(R.string.money_receive));
        }
    }

    /**
     * Call setTaskComplete first: when the flag is already true no listener is attached, but a
     * listener attached earlier stays on the tap area after the flag turns true.
     */
    public void setOnClick(final OnClickListener clickListener){

        if(taskComplete){
            return;
        }

        // Clicks go through SingleClickListener and are forwarded to the caller with the tap area
        // as the clicked view; a null listener makes taps do nothing.
        clickArea.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if(clickListener != null){
                    clickListener.onClick(clickArea);
                }
            }
        });
    }

    /**
     * Only the flag and the two views' visibility change here; any listener already on the tap
     * area is kept.
     */
    public void setTaskComplete(boolean taskComplete) {
        this.taskComplete = taskComplete;
        if(taskComplete){
            enterIcon.setVisibility(GONE);
            goldView.setVisibility(GONE);
        }else{
            enterIcon.setVisibility(VISIBLE);
            goldView.setVisibility(VISIBLE);
        }
    }
}
