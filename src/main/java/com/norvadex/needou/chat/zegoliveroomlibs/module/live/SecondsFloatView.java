/*
 * Inflates a fixed layout that holds a GLSurfaceView, a camera-off button, a switch button, a tips
 * text, a progress bar and an inner ConstraintLayout. Each of these is handed out through a public
 * field and a getter. The view attaches no listeners and keeps no state beyond these references,
 * so all behaviour comes from the code that uses it.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.module.live;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.zegoliveroomlibs.R;

public class SecondsFloatView extends ConstraintLayout {

    public ConstraintLayout secondLayout;
    public GLSurfaceView glSurfaceView;
    public ImageView closeCameraButton;
    public ImageView switchButton;
    public TextView tipsText;
    public ProgressBar progressBar;

    public SecondsFloatView(@NonNull Context context) {
        this(context, null);
    }

    public SecondsFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondsFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SecondsFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs once, from the four-argument constructor that every other constructor reaches. Fields
     * and getters are null for any id missing from the layout.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_float_seconds_view, this);
        glSurfaceView = findViewById(R.id.gl_surface);
        closeCameraButton = findViewById(R.id.iv_close_camera);
        switchButton = findViewById(R.id.iv_seconds_switch);
        tipsText = findViewById(R.id.tv_tips);
        progressBar = findViewById(R.id.pb_seconds);
        secondLayout = findViewById(R.id.cl_second);
    }

    /**
     * Getter names follow the layout ids rather than the field names; for example, getClSecond
     * returns secondLayout and getTvTips returns tipsText.
     */
    public ConstraintLayout getClSecond() {
        return secondLayout;
    }

    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    public ImageView getIvCloseCamera() {
        return closeCameraButton;
    }

    public ImageView getIvSecondsSwitch() {
        return switchButton;
    }

    public ProgressBar getPbSeconds() {
        return progressBar;
    }

    public TextView getTvTips() {
        return tipsText;
    }

    /**
     * Only replaces the cached reference. The inflated surface stays in the view hierarchy and the
     * new view is not added, so getGlSurfaceView then returns a view that may not be on screen.
     */
    public void setGlSurfaceView(GLSurfaceView view) {
        this.glSurfaceView = view;
    }
}
