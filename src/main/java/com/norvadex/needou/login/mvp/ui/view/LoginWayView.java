/*
 * A FrameLayout that fills itself with the view_login_way layout when built, since the one- and
 * two-argument constructors both chain into the three-argument one.
 */
package com.norvadex.needou.login.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.needou.login.R;

public class LoginWayView extends FrameLayout {

    public LoginWayView(@NonNull Context context) {
        this(context, null);
    }

    public LoginWayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginWayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView is final, so this call from the constructor always reaches the body below;
        // inflating with this as root makes the layout's views children of this frame.
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_login_way,this);
    }

}
