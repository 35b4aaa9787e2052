/*
 * Keeps one draggable floating live-room view that can be moved between activities. init builds
 * the view, its drag listener and the layout params, attachToActivity puts the view into an
 * activity's content frame, and show and hide switch its visibility together with the window's
 * keep-screen-on flag. The shown flag and the layout params outlive any single activity, so a view
 * attached again keeps its visibility and its dragged vertical position. Most methods do nothing
 * until init has created the view.
 */
package app.call.beautyoverlay;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.audio.util.DimenUtil;

import com.norvadex.needou.chat.zegoliveroomlibs.module.live.LiveRoomFloatView;

public class LiveRoomFloater {

    public static LiveRoomFloater instance;

    public LiveRoomFloatView floatView;
    public FrameLayout.LayoutParams layoutParams;
    public int downX, downY, upX, upY;// Screen touch coordinates on press and on release
    public int lastRawX, lastRawY;// Last screen coordinates applied to the view position
    public int currentRawX, currentRawY;// Screen coordinates of the current move event
    /**
     * True once a gesture ends away from its press point; onTouch returns it, so that release is
     * consumed and the view's click does not fire.
     */
    public boolean moved;
    /**
     * Range of raw screen y in which drags are followed; init replaces these defaults with values
     * measured from the screen.
     */
    public int minMargin = 60;
    public int maxMargin = 500;
    /**
     * Kept apart from the view's visibility so attachToActivity can restore it after the view
     * moves to another activity.
     */
    public boolean shown = false;
    /**
     * Weak so the singleton does not keep a finished activity reachable.
     */
    private WeakReference<Activity> attachedActivity;

    public static LiveRoomFloater getInstance() {
        if (instance == null) {
            synchronized (LiveRoomFloater.class) {
                if (instance == null) {
                    instance = new LiveRoomFloater();
                }
            }
        }
        return instance;
    }

    public void init(Context context, LiveRoomFloatView.LiveRoomFloatListener liveRoomFloatListener) {
        floatView = new LiveRoomFloatView(context);
        floatView.setLiveRoomFloatListener(liveRoomFloatListener);
        floatView.setLongClickable(true);
        floatView.setClickable(true);
        floatView.setOnTouchListener(new DragTouchListener());

        // Set initial position
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;


        // Example: at density 3, 110 dp is 330 px, so on a 2400 px tall screen drags are followed
        // only for y between 330 and 2070.
        minMargin = DimenUtil.dp2px(context, 110.0F);
        maxMargin = DimenUtil.getScreenHeight(context) - DimenUtil.dp2px(context, 110.0F);
    }

    public void show(String userId, String secondText, String streamId, String repriseId) {
        shown = true;
        if (floatView != null)
            floatView.setVisibility(View.VISIBLE);
        // Null while the view has no parent, so the screen-on flag is only changed on a window
        // that actually holds the view.
        Activity activity = getAttachedActivity();
        if (activity != null)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (floatView != null) {
            floatView.updateRoomView(userId, secondText, streamId, repriseId);
        }
    }

    public void updateTitle(String time) {
        if (floatView != null) {
            floatView.setTimeText(time);
        }
    }

    public boolean isShown() {
        return shown;
    }

    public View getTextureView() {
        if (floatView != null)
            return floatView.getTextureView();
        else
            return null;
    }

    public void hide() {
        shown = false;
        if (floatView != null)
            floatView.setVisibility(View.GONE);
        Activity activity = getAttachedActivity();
        if (activity != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private Activity getAttachedActivity() {
        Activity activity = attachedActivity != null ? attachedActivity.get() : null;
        // After removeFromActivity the weak reference may still hold the activity, but the parent
        // check makes this return null.
        return floatView != null && floatView.getParent() != null ? activity : null;
    }

    public class DragTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the view's own touch handling run, which produces click and
            // long-click; moved stays false until release.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downX = (int) event.getRawX();// Screen x on press
                    downY = (int) event.getRawY();// Screen y on press
                    break;

                case MotionEvent.ACTION_MOVE:
                    currentRawX = (int) event.getRawX();
                    currentRawY = (int) event.getRawY();

                    // Moves outside the range are ignored and do not update lastRawY, so the next
                    // move inside the range applies the whole distance from the last applied
                    // point.
                    if (currentRawY >= minMargin && currentRawY <= maxMargin) {
                        // Move the view vertically
                        layoutParams.topMargin = (int) (layoutParams.topMargin + (currentRawY - lastRawY));

                        try {
                            v.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        lastRawX = currentRawX;
                        lastRawY = currentRawY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getRawX();
                    upY = (int) event.getRawY();
                    // Any offset between press and release counts as a drag, not a click
                    if (Math.abs(downX - upX) >= 1 || Math.abs(downY - upY) >= 1) {
                        moved = true;
                    }
                    break;
            }
            return moved;
        }
    }

    /**
     * Remove the floating view from the Activity
     */
    public void removeFromActivity(Activity activity) {
        try {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (floatView != null) {
                View decorView = activity.getWindow().getDecorView();
                FrameLayout content = getContentRoot(decorView);
                content.removeView(floatView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void attachToActivity(Activity activity) {

        if (floatView == null) {
            return;
        }
        ViewParent parent = floatView.getParent();
        // A view can have only one parent, so it is detached from the previous activity first;
        // otherwise addView would throw.
        if (parent != null) {
            ((ViewGroup) parent).removeView(floatView);
        }
        try {
            View decorView = activity.getWindow().getDecorView();
            FrameLayout content = getContentRoot(decorView);
            content.addView(floatView);
            // The activity is recorded only after addView has succeeded.
            attachedActivity = new WeakReference<>(activity);
            // The same layoutParams object is reused, so the dragged topMargin carries over into
            // the new activity.
            floatView.setLayoutParams(layoutParams);
            if (shown) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final FrameLayout getContentRoot(View decorView) {
        // android.R.id.content is the frame holding the activity's layout; the float is added to
        // it last, so it draws above the activity's own views.
        return (FrameLayout) decorView.findViewById(android.R.id.content);
    }
}
