/*
 * Keeps one shared floating call widget for a voice match: it is built once, moved into each
 * activity's content layout, dragged vertically by touch, and shown or hidden with the call state.
 * While waiting for a match it polls a call endpoint every 15 seconds through timeoutHandler; once
 * a call starts, a Timer counts seconds, formats them as mm:ss and hands the text to timeHandler
 * on the main thread, which writes it into the view. EventBus close events stop the timer, hide
 * the view and leave the room. initFloatView must run before attachToActivity, startCallTimer or
 * the close events, since they use floatView without a null check.
 */
package app.chat.messaging;

import roomDesc.log.AppLogger;
import app.media.api.util.DensityUtil;
import app.network.ApiConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.LorsaFenManager;
import com.norvadex.needou.chat.zegoliveroomlibs.module.voiceroom.layout.LorsaFenFloatView;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.lorsafen.CustomMsgLorsaFen;
import com.norvadex.needou.message.R;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LorsaFenFloatHelper {
    //浮窗显示
    public boolean visible = false;
    public CustomMsgLorsaFen lorsaFenData;
    /**
     * Last type passed to updateCallState; isWaitingForMatch checks it against
     * LorsaFenFloatView.TYPE_VOICE_WAITING.
     */
    public int callType = 0;
    public String durationText;

    public LorsaFenFloatView floatView;
    //Y轴方向最小偏移量
    public int minTop = 60;
    //Y轴方向最大偏移量
    public int maxTop = 500;
    //宽高布局参数
    public FrameLayout.LayoutParams layoutParams;
    //X轴方向的手指落点
    public int lastTouchX;
    //Y轴方向的手指落点
    public int lastTouchY;
    //手指按下时X轴方向的位置
    public int downTouchX;
    //手指抬起时Y轴方向的位置
    public int downRawY;
    //手指移动时X轴方向的位置
    public int touchRawX;
    //手指移动时Y轴方向的位置
    public int touchRawY;
    //上次X轴方向的位置
    public int lastRawY;
    //手指按下时Y轴方向的位置
    public int touchY;
    /**
     * Reset to false on each down and set on up once the finger has moved, so it tells a drag from
     * a tap.
     */
    public boolean dragging;
    /**
     * Held weakly so the static instance does not keep a finished activity reachable; set on each
     * attach.
     */
    private WeakReference<Activity> attachedActivity;


    public static LorsaFenFloatHelper instance;


    /**
     * Creates the instance lazily, checking again under the class lock so two threads racing here
     * construct only one.
     */
    public static LorsaFenFloatHelper getInstance() {
        if (instance == null) {
            synchronized (LorsaFenFloatHelper.class) {
                if (instance == null) {
                    instance = new LorsaFenFloatHelper();
                }
            }
        }
        return instance;
    }


    public CustomMsgLorsaFen getLorsaFenData() {
        return lorsaFenData;
    }


    @SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
    public void initFloatView(Context context, LorsaFenFloatView.OnVoiceRoomFloatListener listener) {
        // Each call builds a new view and new layout params, so topMargin restarts at 0, that is,
        // vertically centred.
        floatView = new LorsaFenFloatView(context);
        floatView.setOnVoiceRoomFloatListener(listener);
        floatView.setOnTouchListener(new FloatTouchListener());
        // The view hugs the right edge, and topMargin shifts it from the
        // vertical centre.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The drag bounds replace the field defaults: minTop becomes 60 dp and maxTop the screen
        // height less 40 dp, both compared with the finger's raw Y rather than the view's
        // position.
        minTop = DensityUtil.dp2px(context, 60);
        maxTop = DensityUtil.getScreenHeight(context) - DensityUtil.dp2px(context, 40);

        // A Handler built without a looper binds to the current thread's looper, so it is built on
        // the UI thread; until that runnable runs, timeHandler stays null.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeHandler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        // Only what 1 carries a duration; it is sent by updateTimeText from the
                        // Timer thread, so the view is updated here on the main thread.
                        if (msg.what == 1) {
                            durationText = msg.getData().getString("time");
                            updateRoomData(durationText);
                        }
                    }
                };
            }
        });

    }

    public boolean isWaitingForMatch() {
        return visible && callType == LorsaFenFloatView.TYPE_VOICE_WAITING;
    }


    public class FloatTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    lastRawY = (int) event.getRawX();
                    lastTouchY = (int) event.getRawY();
                    downTouchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchRawX = (int) event.getRawX();
                    touchRawY = (int) event.getRawY();

                    // The view moves by the finger's vertical step only while the finger is inside
                    // minTop..maxTop; e.g. lastTouchY 300 and a move to 320 add 20 px to
                    // topMargin. Outside the range lastTouchY is not updated, so re-entering
                    // applies the whole step since the last in-range point.
                    if (touchRawY >= minTop && touchRawY <= maxTop) {
                        //浮窗拖动
                        layoutParams.topMargin = layoutParams.topMargin + touchRawY - lastTouchY;
                        try {
                            floatView.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lastRawY = touchRawX;
                        lastTouchY = touchRawY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    // A shift of 1 px or more in screen coordinates between down and up counts
                    // as a drag.
                    if (Math.abs(downTouchX - lastTouchX) >= 1 || Math.abs(touchY - downRawY) >= 1) {
                        dragging = true;
                    }
                    break;
            }
            // Down and move always return false and reach the view; an up after a drag returns
            // true, so the view's own click handling never sees it and a drag does not trigger a
            // click.
            return dragging;
        }
    }


    public String getDurationText() {
        return durationText;
    }

    //接通计时timer相关
    public Handler timeHandler;
    /**
     * Counts call seconds on its own thread; created in startCallTimer, cancelled and nulled in
     * resetCallState.
     */
    public Timer callTimer;
    public TimerTask timerTask;
    public int elapsedSeconds = 0;

    /**
     * Records the state even with no view; with a view it shows or hides it, keeps the screen on
     * only while visible and attached, and starts or stops the match polling.
     */
    public void updateCallState(boolean visible, int type) {
        this.visible = visible;
        this.callType = type;
        try {
            if (floatView != null) {
                floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
                Activity activity = attachedActivity != null && floatView.getParent() != null ? attachedActivity.get() : null;
                if (activity != null && visible) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else if (activity != null) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                if (visible) {
                    floatView.setType(type);
                    if (type == LorsaFenFloatView.TYPE_VOICE_WAITING) {
                        // Pending polls are cleared first so a repeated waiting state does not
                        // start a second 15 s cycle.
                        timeoutHandler.removeCallbacksAndMessages(null);
                        timeoutHandler.sendEmptyMessage(0); // 立即开始轮询
                    }
                } else {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新通话时长
    public final void updateTimeText() {
        // E.g. 125 seconds gives minutes 2 and seconds 5, each below 10 padded with a leading 0,
        // so "02:05".
        int seconds = elapsedSeconds % 60;
        int minutes = elapsedSeconds / 60;
        String timeText = MessageFormat.format("{0}:{1}", minutes > 9 ? minutes : "0" + minutes, seconds > 9 ? seconds : "0" + seconds);
        // Ticks arriving before initFloatView's UI-thread runnable has built timeHandler are
        // dropped.
        if (timeHandler != null) {
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("time", timeText);
            message.setData(bundle);
            timeHandler.sendMessage(message);
        }
    }


    /**
     * Each message polls once and queues the next in 15 s, so polling goes on until
     * updateCallState hides the view or removeTimeoutCallbacks clears the queue.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            requestLorsaFenCall();
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.sendEmptyMessageDelayed(0, 15000); // 每15秒轮询一次
        }
    };


    public void removeTimeoutCallbacks() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }


    public final void requestLorsaFenCall() {
        // Posts an empty JSON object, "{}", as the body.
        String url = ApiConfig.BASE_URL + "/spring/lorsafen/call";
        JsonObject json = new JsonObject();
        OkHttpUtils.getInstance().postData(url, json.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String data, String code) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

     public void resetCallState(){
        if(timeHandler != null){
            timeHandler.removeCallbacksAndMessages(null);
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        elapsedSeconds = 0;
    }

     /**
      * A task and timer are built only when none exist, so repeated calls do not count twice; a
      * cancelled TimerTask cannot be scheduled again, which is why resetCallState nulls both
      * before a new call.
      */
     public void startCallTimer(){
        //开始通话计时
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    elapsedSeconds ++;
                    updateTimeText();
                    EventBus.getDefault().post(elapsedSeconds, "voice_match_call_time");
                }
            };
        }
        if (callTimer == null) {
            callTimer = new Timer();
            // Zero delay: the first tick runs at once, so the view shows "00:01" right after the
            // start and advances each second.
            callTimer.schedule(timerTask, 0, 1000);
        }
        //清空本地缓存
        Context context = floatView.getContext().getApplicationContext();
        SPHelper.removeSF(context, "sp_income");
        SPHelper.removeSF(context, "sp_self_checked");
        SPHelper.removeSF(context, "sp_other_checked");
    }

    public void attachToActivity(Activity activity) {
        AppLogger.d("========onAttachedToWindow");
        // Registers for the close events; each attach must be paired with detachFromActivity,
        // which unregisters.
        EventBus.getDefault().register(this);
        ViewGroup parent = (ViewGroup) floatView.getParent();
        // A view can have only one parent; adding it while still inside the previous activity's
        // layout would throw.
        if (parent != null) parent.removeView(floatView);
        try {
            //添加到页面的content布局中
            findContentLayout(activity.getWindow().getDecorView()).addView(floatView);
            attachedActivity = new WeakReference<>(activity);
            //layoutParams位置信息赋给FloatView
            floatView.setLayoutParams(layoutParams);
            if (visible) {
                //开启屏幕常亮
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void detachFromActivity(Activity activity) {
        AppLogger.d("==========onDetachedFromWindow");
        EventBus.getDefault().unregister(this);
        try {
            //清除常亮flag
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            findContentLayout(activity.getWindow().getDecorView()).removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * android.R.id.content is the window's FrameLayout holding the activity's own layout, so the
     * widget floats above the page.
     */
    public final FrameLayout findContentLayout(View decorView) {
        return decorView.findViewById(android.R.id.content);
    }

    public void updateRoomData(String duration) {
        floatView.setVoiceRoomData(duration);
    }

    /**
     * Posted under "finish_call": stops the timer, hides the view and stops polling, tells the
     * user the call closed, then leaves the room.
     */
    @Subscriber(tag = "finish_call")
    public void onCloseEvent(Object data) {
        resetCallState();
        updateCallState(false, 0);
        Toaster.show(floatView.getContext().getString(R.string.call_close));

        //退出房间
        LorsaFenManager.getInstance().logoutRoom();
    }

    /**
     * Same teardown for "voice_match_close"; the two overloads differ by parameter type, and this
     * toast uses the gold_inadequate string.
     */
    @Subscriber(tag = "voice_match_close")
    public void onCloseEvent(String data) {
        resetCallState();
        updateCallState(false, 0);
        Toaster.show(floatView.getContext().getString(R.string.gold_inadequate));

        //退出房间
        LorsaFenManager.getInstance().logoutRoom();
    }

}
