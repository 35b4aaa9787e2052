/*
 * Keeps a draggable floating live-room view above other apps while the service runs. onCreate
 * registers with EventBus, adds the view through createFloatView and attaches the touch and click
 * handlers. The view's background-click and close callbacks post enter and close under
 * EVENT_TAG_FLOAT. onStartCommand passes room details from intent extras to the view and may start
 * a stream into its texture view. EventBus subscribers handle later stream ids and time text. The
 * touch listener moves the window through the shared layoutParams and marks gestures that
 * travelled far as drags rather than clicks.
 */
package com.norvadex.needou.chat.zegoliveroomlibs;

import app.call.beautyoverlay.LiveRoomManager;
import app.audio.util.DimenUtil;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.norvadex.needou.chat.zegoliveroomlibs.module.live.LiveRoomFloatView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FloatWindowService extends Service {

    public WindowManager windowManager;
    public LiveRoomFloatView floatView;
    /**
     * Press, last-move and release positions in raw screen pixels, shared by the touch listener
     * across the events of one gesture.
     */
    public int lastTouchX;
    public int lastTouchY;

    public int lastRawX;
    public int lastRawY;
    public int downTouchX;
    public int downTouchY;
    /**
     * Reset on press and set on release when the finger travelled 10px or more; onTouch returns
     * it, so it is still false during moves.
     */
    public boolean moved;

    public WindowManager.LayoutParams layoutParams;
    /**
     * Bounds for the finger's raw position during a drag; createFloatView replaces these starting
     * values before any touch can arrive.
     */
    public int minX = 60;
    public int maxX = 500;
    public int minY = 60;
    public int maxY = 500;

    public final void createFloatView() {
        minX = DimenUtil.dpToPx(getApplicationContext(), 0);
        maxX = DimenUtil.dpToPx(getApplicationContext(), DimenUtil.getScreenWidthDp(getApplicationContext()));
        minY = DimenUtil.dpToPx(getApplicationContext(), 40);
        maxY = DimenUtil.getScreenHeight(getApplicationContext()) - DimenUtil.dpToPx(getApplicationContext(), 40);

        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // With gravity START | TOP, x and y are offsets from the top-left, so the window starts
        // 50dp left of maxX and halfway down maxY: if maxX is 1080 and 50dp is 150px, x is 930.
        layoutParams.x = maxX - DimenUtil.dpToPx(getApplicationContext(), 50);
        layoutParams.y = maxY / 2;
        floatView = new LiveRoomFloatView(getApplicationContext());
        windowManager.addView(floatView, layoutParams);
    }


    /**
     * From API 26, windows over other apps must use TYPE_APPLICATION_OVERLAY, so the type depends
     * on the SDK level; the method also stores the new object in the field.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable leaves key input with the app underneath, and not touch modal passes
        // touches outside the view to the windows behind it.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        |WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The binder has no methods, so binding yields a connection but no API.
        return new FloatBinder();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        // Registration here and unregistration in onDestroy check the same overridable flag.
        if(isEventBusEnabled()){
            EventBus.getDefault().register(this);
        }

        // createFloatView must run first because it assigns floatView, which the next lines use.
        createFloatView();
        floatView.setOnTouchListener(new FloatTouchListener());
        floatView.setLiveRoomFloatListener(new LiveRoomFloatView.LiveRoomFloatListener() {
            @Override
            public void onBackgroundClick() {
                EventBus.getDefault().post("enter", "EVENT_TAG_FLOAT");
            }

            @Override
            public void onClose() {
                EventBus.getDefault().post("close", "EVENT_TAG_FLOAT");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isEventBusEnabled()){
            EventBus.getDefault().unregister(this);
        }

        windowManager.removeView(floatView);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A null intent, as on a sticky restart from the default return value, skips the update.
        // Missing extras become unknown or none, and the avatar is passed as is.
        if (intent != null) {
            String roomType = intent.getStringExtra("roomType");
            String roomMode = intent.getStringExtra("roomMode");
            String callStatus = intent.getStringExtra("callState");
            String avatar = intent.getStringExtra("roomAvatar");
            floatView.updateRoomView(
                    roomType == null ? "unknown" : roomType,
                    roomMode == null ? "unknown" : roomMode,
                    callStatus == null ? "none" : callStatus,
                    avatar);
            String streamId = intent.getStringExtra("streamId");
            // Playback starts only for a non-empty stream id; later ids can also arrive through
            // EVENT_TAG_PLAY_STREAM.
            if (!TextUtils.isEmpty(streamId)) {
                LiveRoomManager.getInstance().startPlayingStream(streamId, "", floatView.getTextureView());
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Subscriber(tag= "EVENT_TAG_PLAY_STREAM")
    public void receivePlayStreamEvent(String streamId){
        // Registration happens before createFloatView in onCreate, so both subscribers check
        // floatView before using it.
        if (floatView != null){
            LiveRoomManager.getInstance().startPlayingStream(streamId, "", floatView.getTextureView());
        }
    }

    @Subscriber(tag = "EVENT_TAG_TIME_UPDATE")
    public void updateTimeEvent(String timeText){
        if (floatView != null){
            floatView.setTimeText(timeText);
        }
    }
    public class FloatBinder extends Binder {
    }


    public class FloatTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x;
            int y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new press clears the drag flag and seeds both the move reference and the
                    // press point.
                    moved = false;
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downTouchX = (int) event.getRawX();
                    downTouchY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    // only follow the finger while it stays inside the allowed area
                    if (x < minX || x > maxX || y < minY || y > maxY) {
                        // Skipped events leave lastRawX and lastRawY unchanged, so when the finger
                        // returns the window jumps by the whole change since the last accepted
                        // point: last x 1000, finger back at 1050 after leaving the area, window
                        // moves 50px.
                        return moved;
                    }
                    // x and y shift by the change since the
                    // last event. For example, raw y 900 after 880 moves the window down 20px.
                    layoutParams.x += (x - lastRawX);
                    layoutParams.y += (y - lastRawY);
                    windowManager.updateViewLayout(floatView, layoutParams);
                    lastRawX = x;
                    lastRawY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchX = (int) event.getRawX();
                    lastTouchY = (int) event.getRawY();
                    // A release 10px or more from the press point, in screen coordinates, counts as
                    // a drag. Returning true then consumes the up event, so it does not register
                    // as a click.
                    if (Math.abs(downTouchX - lastTouchX) >= 10 ||
                            Math.abs(downTouchY - lastTouchY) >= 10) {
                        moved = true;
                    }
                    break;
            }
            return moved;
        }
    }

    /**
     * Subclasses can override this to run without EventBus; here it is always true.
     */
    public boolean isEventBusEnabled() {
        return true;
    }
}
