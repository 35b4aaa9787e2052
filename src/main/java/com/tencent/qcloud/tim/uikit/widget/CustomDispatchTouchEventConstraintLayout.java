/*
 * Intercepts each first-finger touch-down in this layout before any child sees it, and saves the
 * raw screen coordinates of that press in public fields. If the press lands on the bubble
 * description view while the bubble container is visible, the layout fires that view's click
 * itself and consumes the event. Any other event, or a press outside that area, goes through
 * normal ConstraintLayout dispatch.
 */
package com.tencent.qcloud.tim.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qcloud.tim.uikit.R;

/**
 * 自定义交互拦截器布局
 *
 */
public class CustomDispatchTouchEventConstraintLayout extends ConstraintLayout {
    //触摸点X坐标
    public float mTouchRawX;
    //触摸点Y坐标
    public float mTouchRawY;


    public CustomDispatchTouchEventConstraintLayout(Context context) {
        super(context);
    }

    public CustomDispatchTouchEventConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDispatchTouchEventConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Tests a raw screen point against the view's on-screen rectangle with inclusive edges; e.g. a
     * 50x20 view at (100,200) contains (150,220) exactly on its right and bottom edges.
     */
    public final boolean isTouchInsideView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        return x >= viewX && x <= viewX + view.getWidth()
                && y >= viewY && y <= viewY + view.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is unmasked, so only a plain first-finger down matches; that case has no
        // break and, when not intercepted, falls out of the switch to normal dispatch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取X,Y坐标
                this.mTouchRawX = ev.getRawX();
                this.mTouchRawY = ev.getRawY();
                // 获取被拦截的子View
                View TargetView = findViewById(R.id.tv_ai_bubble_desc);
                // 判断该位置是否点击在子View上
                boolean need = false;

                // Both views are looked up on every press; if either is absent the press is never
                // intercepted.
                View aiBubblLayout = findViewById(R.id.ll_ai_bubble);
                if (TargetView != null && aiBubblLayout != null) {

                    if (aiBubblLayout.getVisibility() == VISIBLE && isTouchInsideView(TargetView, mTouchRawX, mTouchRawY)) {
                        need = true;
                    }
                }

                // 向子View转发触摸事件
                if (need) {
                    // 触发点击事件
                    if (TargetView.hasOnClickListeners()) {
                        // The click fires on the press rather than on release, and only when a
                        // listener is set; the event is consumed in either case.
                        TargetView.performClick();
                    }
                    // Returning true here means no child receives this down event.
                    return true;
                }

        }
        return super.dispatchTouchEvent(ev);
    }

}
