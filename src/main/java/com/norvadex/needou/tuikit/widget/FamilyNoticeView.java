/*
 * A banner that announces a successful family join and can be swiped away sideways. initView
 * inflates the layout, wires the button to open the group chat and builds a ViewDragHelper that
 * moves the inflated child. bind fills the views from JoinFamilyParams and schedules an automatic
 * hide. The touch overrides feed every event to that helper, and computeScroll advances its settle
 * animation frame by frame, so bind and touch handling rely on the fields initView assigns.
 */
package com.norvadex.needou.tuikit.widget;

import roomDesc.log.AppLogger;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.JoinFamilyParams;

import java.text.MessageFormat;

public class FamilyNoticeView extends MessageNoticeView {

    public ImageView headImage;
    public TextView familyNameText;
    public TextView contentText;
    public Button seeButton;
    public ImageView redBagIcon;
    public JoinFamilyParams joinParams;
    public ViewDragHelper dragHelper;

    public FamilyNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public FamilyNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void hide() {
        setVisibility(GONE);
    }

    /**
     * A null join leaves visibility unchanged but still schedules the hide; each call posts its
     * own hide without cancelling earlier ones.
     */
    public void bind(JoinFamilyParams join) {
        joinParams = join;
        if (joinParams != null) {
            setVisibility(VISIBLE);
            GlideUtil.loadRoundImage(joinParams.getGroupImg(),headImage, QMUIDisplayHelper.dpToPx(8));
            familyNameText.setText(MessageFormat.format(getContext().getString(R.string.join_success),joinParams.getGroupName()));
            contentText.setText(join.getContent());
            // Status 1 gets the "go to see" label; every other status, including unknown ones,
            // gets the "go to receive" label.
            if (joinParams.getTaskStatus()==1){
                seeButton.setText(getContext().getString(R.string.go_to_see));
            }else {
                seeButton.setText(getContext().getString(R.string.go_to_receive));
            }
        }
        // Hides the banner 5 seconds after binding, whether or not the user touched it.
        postDelayed(() -> hide(),5000);
    }


    @Override
    public void initView(Context context) {
        // Starts hidden so nothing shows until bind supplies data.
        setVisibility(GONE);
        inflate(context, R.layout.layout_family_notice,this);
        contentText = findViewById(R.id.tv_content);
        headImage = findViewById(R.id.iv_head);
        familyNameText = findViewById(R.id.tv_family_name);
        redBagIcon = findViewById(R.id.iv_redbag);
        seeButton = findViewById(R.id.btn_see);
        seeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (joinParams!=null){
                    RouteNavigator.openGroupChatWithFlag(FamilyNoticeView.this.getContext(),joinParams.getGroupId(),joinParams.getGroupName(),"",false);
                }
                // The short delay keeps the banner up briefly while navigation starts; it also
                // hides when joinParams is null.
                postDelayed(() -> hideSelf(), 500);

            }

            private void hideSelf() {
                setVisibility(GONE);
            }
        });
        // The callback fields carry drag state between callbacks: the child's position when
        // grabbed and the last horizontal position the helper proposed.
        dragHelper = ViewDragHelper.create(this, 1.0f,new ViewDragHelper.Callback(){
            public int currentLeft;
            public int capturedLeft;
            public int capturedTop;
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Any child under the pointer may be dragged.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Records the latest left for onViewReleased and allows unlimited horizontal
                // movement.
                currentLeft = left;
                AppLogger.log("=============clampViewPositionHorizontal left：" + currentLeft);
                return left;
            }

            /**
             * 下面两个方法是要告诉ViewDragHelper 如果我们去触发移动。必须要加上，不然拖动不了
             * (左右滑动的距离)
             */
            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return child.getMeasuredHeight();
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                // Saves the start position so a short drag can snap back to it.
                capturedLeft = capturedChild.getLeft();
                capturedTop = capturedChild.getTop();
                AppLogger.log("=============onViewCaptured left：" + capturedLeft + " top：" + capturedTop);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // The swipe counts once the child moved at least a third of its width. Example:
                // width 900 gives 300; a drag from 0 to -350 settles at -900, off the left edge,
                // while a drag to 200 returns to 0.
                if (Math.abs(currentLeft - capturedLeft) >= releasedChild.getMeasuredWidth() / 3) {
                    dragHelper.settleCapturedViewAt(currentLeft > 0 ? releasedChild.getMeasuredWidth() : -releasedChild.getMeasuredWidth(), capturedTop);
                } else {
                    dragHelper.settleCapturedViewAt(capturedLeft, capturedTop);
                }
                // Invalidating triggers computeScroll, which runs the settle animation.
                invalidate();
            }
        });

    }

    @Override
    public void computeScroll() {
        // While the helper is still settling, request another animation frame; once it finishes,
        // fall back to the default behaviour.
        if(dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            super.computeScroll();
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take the gesture away from the button once a drag starts.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

}
