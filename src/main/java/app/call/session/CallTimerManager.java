/*
 * Runs the single set of call and match timers, together with the incoming-call ring and
 * vibration. Every start or stop method first calls cancelTimers, so at most one Timer and task
 * exist and the tick counter restarts at zero. The scheduled task only posts a message, and the
 * handler turns its what code into work on its own thread: the call timeout, per-second call or
 * match-wait ticks, a match request to the server each period, and room login once a match is
 * found. A successful match login stops matching, replaces notifications and opens the call room,
 * and any LiveRoomEvent on EventBus stops the call timer.
 */
package app.call.session;

import roomDesc.log.AppLogger;
import app.framework.core.mvp.ActivityNavigator;
import app.network.ApiConfig;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.LoginListener2;
import app.jsbridge.RouteNavigator;
import app.tracking.events.ErrorReporter;
import app.framework.core.integration.ActivityProvider;
import app.conversation.ImSdkFacade;

import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LiveRoomEvent;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.message.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class CallTimerManager {
    public static volatile CallTimerManager instance = null;
    /**
     * Built once from the raw call resource and reused for every later ring.
     */
    public Ringtone ringtone;
    public Vibrator vibrator;
    public Timer timer;
    /**
     * Ticks of whichever timer runs now. Reset to 0 by cancelTimers, so it holds call seconds
     * during a call and match-wait seconds while waiting.
     */
    public int elapsedSeconds = 0;
    /**
     * Set only by startMatchCycle and cleared by cancelTimers, so getCallDuration gives 0 once the
     * cycle stops or any other timer starts.
     */
    public long startTime = 0;
    /**
     * Timer type codes for scheduleTimer. The task maps them to handler what codes: call timeout
     * to 0, match request to 2, match wait to 4 or 5, and call timer to 1.
     */
    private final static int TIMEOUT_STOP = 200;
    private final static int TIMEOUT_MATCH = 100;
    private final static int TIMER_CALL = 201;
    private final static int TIMER_MATCH = 101;
    /**
     * In ms: the call wait lasts 60 s, while DELAY_MATCH_TIME is both the 30 s match request
     * period and, in seconds, the tick count that ends the match wait.
     */
    private final static int DELAY_CALL_TIME = 60 * 1000;
    private final static int DELAY_MATCH_TIME = 30 * 1000;
    public TimerTask timerTask;
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Timers, ring and vibration stop before the room manager hears of the timeout.
            if (msg.what == 0) {
                AppLogger.log("ZegoLive - 呼叫超时");
                stopCallWaitTimer();
                LiveRoomManager.getInstance().onCallTimeout();
            } else if (msg.what == 1) {
                AppLogger.log("ZegoLive - 通话计时 - " + elapsedSeconds + "s");
                LiveRoomManager.getInstance().postTimeUpdate(elapsedSeconds, formatDuration(elapsedSeconds));
            } else if (msg.what == 2) {
                AppLogger.log("ZegoLive - 匹配周期");
                // The server gets ImWindows only when matching began with scene c2cChatMatchPop;
                // otherwise it gets HomeBanner.
                String scene = "HomeBanner";
                if (msg.obj != null && !TextUtils.isEmpty((String) msg.obj) && TextUtils.equals((String) msg.obj, "c2cChatMatchPop")) {
                    scene = "ImWindows";
                }
                JsonObject json = new JsonObject();
                json.addProperty("callType", LiveRoomManager.getInstance().getRoomType());
                json.addProperty("callMode", LiveRoomManager.getInstance().getRoomMode());
                json.addProperty("scenes", scene);
                String url = ApiConfig.BASE_URL + "/spring/video/videoMatch";
                OkHttpUtils.getInstance().postData(url, json.toString(), new OkHttpUtils.CallBackData() {

                    @Override
                    public void onResponse(String requestUrl, final String content) {
                        // Acts only when the callback's URL equals this request's URL.
                        if (!TextUtils.equals(url, requestUrl)) {
                            return;
                        }
                        // A user whose sex value is 2 never acts on a match result.
                        if (LoginUserService.getInstance().getSex() == 2) {
                            return;
                        }
                        ResponseWrapBean<CallRoomInfo> res = new Gson().fromJson(content, new TypeToken<ResponseWrapBean<CallRoomInfo>>() {
                        }.getType());
                        // Only code 0 with data counts as a match. The room info goes back through
                        // the handler as what 3 so that login runs on the handler's thread.
                        if (res.getCode() == 0 && res.getData() != null) {
                            // 匹配成功
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = res.getData();
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(String err) {

                    }
                });
            } else if (msg.what == 3) {
                AppLogger.log("ZegoLive - 匹配成功");
                // Must run before stopMatchCycle, because cancelTimers clears startTime and the
                // reported duration would then read 0.
                ErrorReporter.reportMatchSuccess(ActivityNavigator.getContext(), getCallDuration(), true);
                //停止匹配并开始登录
                stopMatchCycle();
                final CallRoomInfo roomInfo = (CallRoomInfo) msg.obj;
                LoginParams loginParams = new LoginParams(
                        roomInfo.getRoomId(),
                        roomInfo.getRoomToken(),
                        roomInfo.getCallType(),
                        roomInfo.getCallMode(),
                        LoginUserService.getInstance().getId(),
                        LoginUserService.getInstance().getNickname());
                // On success, the match page is closed and old notifications are cleared before
                // the waiting notification is shown. The room state is set to waiting before the
                // call room opens. A failed login only shows the message, and matching stays
                // stopped.
                LiveRoomManager.getInstance().loginRoom(loginParams, roomInfo.isAnswer(), new LoginListener2() {
                    @Override
                    public void loginSuccess(String sessionId) {
                        stopMatchCycle();
                        ActivityProvider.getInstance().finishActivities("com.norvadex.live.mvp.ui.activity.c2c.VideoMatchActivity");
                        CallNotifier callNotifier = new CallNotifier(ImSdkFacade.getContext());
                        callNotifier.cancelAll();
                        callNotifier.showCallNotification(roomInfo.getCallType(), roomInfo.getCallMode(), "waiting", roomInfo);
                        LiveRoomManager.getInstance().setRoomInfo(sessionId, roomInfo.getCallType(), roomInfo.getCallMode(), "waiting", "", roomInfo);
                        RouteNavigator.openCallRoom(ImSdkFacade.getContext(), "waiting", "videoMatch", roomInfo);
                    }

                    @Override
                    public void loginFailed(int code, String message) {
                        Toaster.show(message);
                    }
                });
            } else if (msg.what == 5) {
                //触发匹配结束
                stopMatchWaitTimer();
            } else if (msg.what == 4) {
                //触发通话计时动作
                LiveRoomManager.getInstance().postTimeUpdate(elapsedSeconds, formatDuration(elapsedSeconds));
            }
        }
    };

    /**
     * Registering with EventBus is what lets receiveLiveRoomEvent be called on this singleton.
     */
    public CallTimerManager() {
        EventBus.getDefault().register(this);
    }

    public static CallTimerManager getInstance() {
        if (instance == null) {
            synchronized (CallTimerManager.class) {
                if (instance == null) {
                    instance = new CallTimerManager();
                }
            }
        }
        return instance;
    }

    //格式化秒为 hh:mm:ss 格式
    public static String formatDuration(long duration) {
        // Example: 3725 s gives hour 1, minute 125/60 = 2 and second 5, which is 1:02:05. 65 s
        // gives 01:05 with no hour part. Hours are never zero-padded.
        long hour = duration / 60 / 60;
        long minute = (duration % 3600) / 60;
        long second = (duration) % 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour).append(":");
        }
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute).append(":");
        if (second < 10) {
            builder.append("0");
        }
        builder.append(second);
        return builder.toString();
    }

    public final boolean isRinging() {
        return ringtone != null && ringtone.isPlaying();
    }

    /**
     * On Android 9 and later the ringtone loops; before that it plays once. Vibration needs a
     * device vibrator, the app's vibration setting and ring-or-vibrate mode, and sound needs the
     * beep setting. Any exception is printed and swallowed.
     */
    public void startRinging(Context context) {
        try {
            if (ringtone == null) {
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.call);
                ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone.setLooping(true);
                }
            }

            // A repeated start stops the current ring and vibration first, so both begin again
            // from the start.
            if (isRinging()) {
                stopRingAndVibrate();
            }

            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            long[] vibratePattern = new long[]{1000, 1000, 1000, 1000}; // 振动模式，每秒震动1秒停止1秒

            if (vibrator.hasVibrator() && ConfigService.isOpenVibration(BaseApplication.application) && MediaPlayerHelper.getInstance().isRingVibrateMode(BaseApplication.application)) {
                // Repeat index 0 loops the whole pattern, including its first 1 s delay, until
                // stopRingAndVibrate cancels it.
                vibrator.vibrate(vibratePattern, 0); // 开始震动
            }
            if (ConfigService.isOpenBeep(BaseApplication.application)) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRingAndVibrate() {
        // 停止播放铃声
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            // 停止震动
            vibrator.cancel();
        }
    }

    /**
     * Timer.schedule runs the task on the Timer's own thread with fixed-delay repeats, and delay
     * and interval are in ms. The lock shared with the task means a task replaced while it was
     * waiting sees timerTask != this and posts nothing.
     */
    public final synchronized void scheduleTimer(final int type, final String scene, long delay, long interval) {
        cancelTimers();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (CallTimerManager.this) {
                    if (timerTask != this) {
                        return;
                    }
                    Message msg = Message.obtain();
                    if (type == TIMEOUT_STOP) {
                        msg.what = 0;
                    } else if (type == TIMEOUT_MATCH) {
                        //匹配
                        msg.what = 2;
                        msg.obj = scene;
                    } else if (type == TIMER_MATCH) {
                        elapsedSeconds++;
                        // With a 1000 ms interval, message 5 ends the wait once the counter equals
                        // DELAY_MATCH_TIME in seconds. Every other tick refreshes the displayed duration.
                        if (elapsedSeconds == DELAY_MATCH_TIME / 1000) {
                            msg.what = 5;
                        } else {
                            msg.what = 4;
                        }
                    } else if (type == TIMER_CALL) {
                        //通话计时
                        elapsedSeconds++;
                        msg.what = 1;
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        timer.schedule(timerTask, delay, interval);
    }

    /**
     * Also drops every message already queued on the handler, such as a pending tick or a what 3
     * match result, so nothing from the old timer arrives after a new one starts.
     */
    public synchronized void cancelTimers() {
        elapsedSeconds = 0;
        startTime = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void startCallWaitTimer() {
        AppLogger.log("ZegoLive - 开始呼叫计时");
        cancelTimers();
        // The timer repeats every 60 s, but the first timeout's handler calls stopCallWaitTimer,
        // so the timeout is delivered once.
        scheduleTimer(TIMEOUT_STOP, "", DELAY_CALL_TIME, DELAY_CALL_TIME);
    }

    public void stopCallWaitTimer() {
        AppLogger.log("ZegoLive - 停止呼叫计时");
        cancelTimers(); // 取消所有任务
        stopRingAndVibrate(); //停止震动或铃声
    }


    public void startMatchCycle(String scene) {
        AppLogger.log("ZegoLive - 开始匹配周期");
        cancelTimers();
        // Delay 0 sends the first match request at once and then every 30 s. startTime is set
        // after scheduling because scheduleTimer's cancelTimers would reset it.
        scheduleTimer(TIMEOUT_MATCH, scene, 0, DELAY_MATCH_TIME);
        //记录开始匹配时间
        startTime = System.currentTimeMillis();
    }

    public void stopMatchCycle() {
        AppLogger.log("ZegoLive - 停止匹配周期");
        cancelTimers(); // 取消所有任务
    }

    public void startMatchWaitTimer() {
        AppLogger.log("ZegoLive - 开始匹配等待接通计时");
        cancelTimers();
        // First tick after 1 s; at the 30th tick message 5 stops the wait, the ring and the
        // vibration.
        scheduleTimer(TIMER_MATCH, "", 1000, 1000);
    }

    public void stopMatchWaitTimer() {
        AppLogger.log("ZegoLive - 停止匹配等待接通计时");
        cancelTimers();
        stopRingAndVibrate(); //停止震动或铃声
    }

    public void startCallTimer() {
        AppLogger.log("ZegoLive - 开始通话计时");
        cancelTimers();
        stopRingAndVibrate(); //停止震动或铃声
        // The ring stops as the call starts. Ticks begin 1 s later, so the first update reports 1
        // s.
        scheduleTimer(TIMER_CALL, "", 1000, 1000);
    }

    public void stopCallTimer() {
        AppLogger.log("ZegoLive - 停止通话计时");
        cancelTimers(); // 取消所有任务
        stopRingAndVibrate(); //停止震动或铃声
    }

    /** The call connected: its timer starts (and the ring stops). */
    public void start() {
        startCallTimer();
    }

    /**
     * The call ended (hung up, or its room closed): the timer stops. The room is left by whoever
     * ends it (LiveRoomManager.endCall, the room's logout, the page going), never from here: the
     * room's logout tells the page, whose close ends up here.
     */
    public void hangUp() {
        stopCallTimer();
    }

    /** An incoming call (or a match's call) was refused: its wait and ring stop. */
    public void rejectCall() {
        stopCallWaitTimer();
    }

    public void rejectMatch() {
        stopMatchWaitTimer();
    }

    public void stopRinging() {
        stopRingAndVibrate();
    }

    /** The call under way (its CallRoomInfo), or null. */
    public Object getCallInfo() {
        return LiveRoomManager.getInstance().getRoomData();
    }

    /** Seconds left of a trial call's free time (its experience time less the time talked); 0 for none. */
    public long getRemainingTime() {
        Object info = getCallInfo();
        if (!(info instanceof CallRoomInfo)) {
            return 0;
        }
        // Example: an experience time of 60 with 45 ticks gives 15, and past 60 it stays at 0. The
        // tick count is that of whichever timer last ran.
        return Math.max(0, ((CallRoomInfo) info).getExperienceTime() - elapsedSeconds);
    }

    public static String formatTime(long seconds) {
        return formatDuration(seconds);
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * 获取自开始匹配以来的时长
     *
     * @return 单位秒
     */
    public long getCallDuration() {
        long duration = 0;
        // 0 when no match cycle is running. Integer division drops part seconds, so 45 900 ms
        // gives 45.
        if (startTime != 0) {
            // 结束匹配时的系统时间
            long endTime = System.currentTimeMillis();
            duration = (endTime - startTime) / 1000;
        }
        return duration;
    }

    /**
     * Any LiveRoomEvent, whatever it holds, stops the call timer, ring and vibration on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLiveRoomEvent(LiveRoomEvent event) {
        stopCallTimer();
    }
}
