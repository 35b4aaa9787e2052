/*
 * Manages one draggable overlay view holding a camera preview; it is added to the current
 * Activity's content frame and drives an on/off mode from face detection. createOverlay must run
 * first, because attachOverlay, toggleSeconds and the timers all use floatView, and it builds the
 * CameraRenderer whose frame callback reads detection counts and forwards each change to
 * onDetectStateChanged on the UI thread. toggleSeconds starts a wait countdown; when it ends the
 * mode becomes active, and a missing face schedules a delayed auto-close countdown that switches
 * it off again. The Activity callbacks move the view between screens, and attachOverlay re-applies
 * the UI for the shared state isActive, faceDetected and the two timers.
 */
package app.call.beautyoverlay;

import app.render.core.detect.DetectStateProvider;
import app.render.RenderEventListener;
import app.storage.prefs.core.PreferenceHelper;
import app.jsbridge.RouteNavigator;
import app.framework.core.integration.ActivityProvider;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.renderer.CameraRenderer;
import com.norvadex.needou.chat.zegoliveroomlibs.module.live.SecondsFloatView;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.zegoliveroomlibs.R;
import com.norvadex.xiangxinbeauty.bean.FaceBeautySource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 美颜悬浮窗管理器（全局单例）
 * <p>
 * 悬浮窗挂在当前 Activity 的内容区域之上，
 * 待命界面根据当前 Activity 自行显示/隐藏悬浮窗。
 */
public class CallBeautyOverlay {

    /**
     * Created on first getInstance; being public, it can also be assigned directly.
     */
    public static CallBeautyOverlay instance;
    public DetectStateProvider detectState = DetectStateProvider.getInstance();
    public FURenderKit renderKit = FURenderKit.getInstance();

    /**
     * Last count read for the selected processor type; starting at 1 means a first frame with
     * count 0 is a change and is dispatched, while a first count of 1 is not.
     */
    public int lastDetectState = 1; //上一次的检测数量
    /**
     * Remembered intent, so attachOverlay can restore visibility after the view is re-added to a
     * new Activity.
     */
    public boolean isOverlayVisible = false; // 标志位，控制是否应该显示
    public SecondsFloatView floatView;
    public FrameLayout.LayoutParams layoutParams;
    public CameraRenderer cameraRenderer;
    public boolean isReady = false; // 标志是否准备就绪
    /**
     * Becomes true only when the wait countdown finishes; toggling off and the auto-close finish
     * set it back to false.
     */
    public boolean isActive = false; // 当前是否已经开启秒聊
    // 人脸是否检测到

    public boolean faceDetected=false;
    /**
     * Non-null while the start countdown runs; its onFinish and hideOverlay clear it, and
     * attachOverlay treats null as "not counting, show the off state".
     */
    public CountDownTimer waitTimer;
    public CountDownTimer autoCloseTimer;
    public OverlayListener listener;

    /**
     * Posted by scheduleAutoClose; starts the visible auto-close countdown only if the mode is
     * still active when it fires. The preference holds seconds, so 5 becomes 5000 ms.
     */
    public Runnable startCountdownTask = new Runnable() {
        public void run() {
            if (isActive) {
                startAutoCloseCountdown(PreferenceHelper.getInstance().getInt("flash_chat_wait_time") * 1000);
            }
        }
    };

    /**
     * In the shown code onModeChanged receives 0 or 1, and requestPermission is sent from the
     * switch click.
     */
    public interface OverlayListener {
        void onModeChanged(int mode);
        void requestPermission();
    }

    public static CallBeautyOverlay getInstance() {
        if (instance == null) {
            synchronized (CallBeautyOverlay.class) {
                if (instance == null) {
                    instance = new CallBeautyOverlay();
                }
            }
        }
        return instance;
    }

    public void setListener(OverlayListener l) {
        this.listener = l;
    }

    // ===================== 悬浮窗创建/绑定 =====================

    public void createOverlay(Context context) {
        // The view is wrap-content and pinned to the right edge at vertical center; the drag
        // listener later moves it with setX/setY.
        floatView = new SecondsFloatView(context);
        floatView.setLongClickable(true);
        floatView.setClickable(true);
        floatView.setOnTouchListener(new DragTouchListener());
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        floatView.setLayoutParams(layoutParams);
        // Puts the GL preview surface in the media-overlay layer so it composes above other
        // surface views in the window.
        floatView.getGlSurfaceView().setZOrderMediaOverlay(true);


        // The switch click only asks the listener for permission; toggling the mode happens
        // elsewhere.
        floatView.getIvSecondsSwitch().setOnClickListener(this::onSwitchClick);


        // Must follow view creation because the renderer binds to the view's GL surface.
        createCameraRenderer();

    }

    @SensorsDataInstrumented
    private void onSwitchClick(View v) {
        if(listener != null){
            listener.requestPermission();
        }
        // Reports the click to the analytics helper after the listener call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void createCameraRenderer() {
        // renderCallback links each drawn frame to detection dispatch.
        cameraRenderer = new CameraRenderer(
                floatView.getGlSurfaceView(),
                createCameraConfig(),
                renderCallback);
    }

    /**
     * 创建相机配置，子类可覆盖。
     */
    public FUCameraConfig createCameraConfig() {
        // Default camera settings; a subclass can override this to change them.
        return new FUCameraConfig();
    }

    public void showOverlay() {
        // The flag is set even while floatView is null, so a later attachOverlay still shows the
        // view.
        isOverlayVisible =true;
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A view can have only one parent, and addView throws if it is still attached elsewhere, so it
     * is detached first.
     */
    public void attachOverlay(Activity activity) {
        // 1. 先确保悬浮窗从之前的父容器中移除
        if (floatView.getParent() != null) {
            ViewGroup parent = (ViewGroup) floatView.getParent();
            parent.removeView(floatView);
        }
        // 2. 获取当前Activity的内容视图并添加悬浮窗
        try {
            // 注意：我们需要从正确的Activity实例获取它的window！
            FrameLayout rootView = findContentFrame(activity.getWindow().getDecorView());
            // The content frame is the android.R.id.content container of this Activity's decor
            // view.
            rootView.addView(floatView);

            floatView.setLayoutParams(layoutParams);
            if (isOverlayVisible) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
            // The posted task runs one second later on the caller thread's looper. It re-applies
            // visibility only when the standby screen is on top, then restarts rendering: pause,
            // release the kit, set the default beauty again, resume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityProvider.getInstance().isTopActivity(RouteNavigator.getUiProvider().getStandbyActivity().getName())) {
                        if (!(LoginUserService.getInstance().isMale())) {
                            showOverlay();
                        } else {

                            hideOverlay();
                        }
                    }

                    // Drops any pending auto-close start so the no-face branch below can post a
                    // fresh one.
                    ThreadUtils.INSTANCE.removeCallbacks(startCountdownTask);
                    if (cameraRenderer != null) {
                        cameraRenderer.onPause();
                        renderKit.release();
                    }
                    applyDefaultBeauty();
                    if (cameraRenderer != null) {
                        cameraRenderer.onResume();
                    }
                    if (isActive) {
                        // Reads the current count directly instead of waiting for a change
                        // callback, which would not fire if the count is unchanged.
                        faceDetected = isDetected();
                        floatView.getGlSurfaceView().setVisibility(View.VISIBLE);
                        floatView.getIvSecondsSwitch().setVisibility(View.VISIBLE);
                        floatView.getTvTips().setVisibility(View.GONE);
                        floatView.getPbSeconds().setVisibility(View.GONE);
                        floatView.getIvSecondsSwitch().setImageResource(R.drawable.ic_seconds_open);
                        if (faceDetected) {
                            floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_auto_answer);
                        } else {
                            floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_face_lose);
                            scheduleAutoClose();
                        }

                    } else {
                        // Shows the off state only when inactive and no wait countdown is running;
                        // during a countdown its progress UI is left alone.
                        if (waitTimer == null) {
                            floatView.getIvSecondsSwitch().setVisibility(View.VISIBLE);
                            floatView.getPbSeconds().setVisibility(View.GONE);
                            floatView.getTvTips().setVisibility(View.GONE);
                            floatView.getIvSecondsSwitch().setImageResource(R.drawable.ic_seconds_not_turned_on);
                            floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_more_testimonials);
                            floatView.getGlSurfaceView().setVisibility(View.GONE);

                        }

                    }


                }
            }, 1000);

        } catch (Exception e) {
            // Any failure, such as no content frame being found, is printed and swallowed, leaving
            // the view detached.
            e.printStackTrace();

        }
    }

    public void hideOverlay() {
        // Clearing the flag keeps the view hidden on the next attachOverlay.
        isOverlayVisible = false; // 更新标志位
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }

        // The wait timer is also set to null, so attachOverlay shows the off state afterwards; the
        // auto-close timer is only cancelled.
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
        }
        ThreadUtils.INSTANCE.removeCallbacks(startCountdownTask);

    }

    // ===================== FaceUnity 事件监听 =====================

    public final RenderEventListener renderCallback = new RenderEventListener() {
        @Override
        public void onFrameDrawn() {
            // Called after each frame is drawn; dispatchDetectState touches the UI only when the
            // count has changed.
            dispatchDetectState();
        }

        @Override
        public void onSurfaceCreated() {
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
        }

        @Override
        public void onRenderAfter(@NonNull FURenderOutputData outputData, FURenderFrameData frameData) {
        }

        @Override
        public void onRenderBefore(FURenderInputData frameData) {
        }

        @Override
        public void onSurfaceDestroy() {
        }
    };

    /**
     * Parent size, last raw touch point and drag flag are shared by DragTouchListener and
     * checkViewAtEdge.
     */
    public int parentHeight = 0;   //parent高度
    public int parentWidth = 0;    //parent宽度
    public int lastRawX = 0, lastRawY = 0; //最后一次触摸点
    public boolean isDragging = false; //是否是拖动

    /**
     * Moves the view with the finger, keeps it inside the parent, and on release slides it to the
     * nearer side.
     */
    public class DragTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int rawX = (int) event.getRawX();   //每次触摸获取触摸的原始坐标
            int rawY = (int) event.getRawY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:   //按下事件
                    v.setPressed(true);   //设置按下状态
                    isDragging = false; //初始化为不拖动
                    //请求不拦截事件，否则会触发焦点事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    lastRawX = rawX;    //记录当前触摸点
                    lastRawY = rawY;
                    if (v.getParent() != null) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        parentHeight = parent.getHeight();
                        parentWidth = parent.getWidth();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:   //拖动事件
                    // A parent that is not measured yet gives zero bounds, so the move is not
                    // counted as a drag.
                    if (parentHeight <= 0 || (parentWidth) == 0) {    //parent尚未初始化完成时不算拖动
                        isDragging = false;
                    } else {
                        isDragging = true;
                    }
                    float dx = rawX - lastRawX;   //触摸点x轴移动
                    float dy = rawY - lastRawY;
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);  //两次触摸距离
                    // No net movement since the last event, for example the same raw point
                    // reported twice, so nothing is moved.
                    if (distance == 0) {
                        isDragging = false;
                        break;  //不做处理
                    }
                    // New position is the current one plus the delta: x 100 with dx 20 gives 120.
                    // It is clamped to the range 0 to parentWidth minus view width, for example
                    // 1080 - 200 = 880.
                    float x = v.getX() + dx;    //v.getX() 为正常情况下获取的坐标，加上偏移量为当前位置（在不拦截事件的情况下是这样的）
                    float y = v.getY() + dy;

                    if (x < 0) {    //下面这些就是边界检测，防止布局超出可视界面之外
                        x = 0;
                    } else if (x > (parentWidth) - v.getWidth()) {
                        x = parentWidth - v.getWidth();
                    }

                    // The vertical check uses the new position from this move. Once the view would
                    // be outside, y is pinned to 0 or to parentHeight minus its height.
                    if (y < 0) {
                        y = 0;
                    } else if (y + v.getHeight() > parentHeight) {
                        y = parentHeight - v.getHeight();
                    }
                    v.setX(x);
                    v.setY(y);
                    // Updated only after moving, so the next delta is measured from this event.
                    lastRawX = rawX;
                    lastRawY = rawY;
                    String dragLog = "isDrag=" + isDragging + "getX=" + v.getX() + ";getY=" + v.getY() + ";parentWidth=" + parentWidth;
                    break;
                case MotionEvent.ACTION_UP: //抬起事件,这里就不考虑长按的特殊情况了
                    v.setPressed(false);
                    // 判断触摸点的位置，决定更近左边还是右边
                    int screenWidth = parentWidth;
                    // The release point picks the side. With a 1080 px parent, releasing at rawX
                    // 600 goes right, and xBy(1080 - 200 - x) animates by the exact distance to
                    // the right edge; below 540 the view animates to x 0. Both take 500 ms.
                    if (rawX >= screenWidth / 2) {
                        // 动画：移动到右边
                        ViewPropertyAnimator vp = v.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                                .xBy(parentWidth - v.getWidth() - v.getX());// 增量动画;
                        vp.start();
                    } else {
                        // 动画：移动到左边
                        ObjectAnimator a1 = ObjectAnimator.ofFloat(v, "x", v.getX(), 0f);
                        a1.setInterpolator(new DecelerateInterpolator());
                        a1.setDuration(500);
                        a1.start();
                    }
                    break;
            }
            // Runs for every event; while dragging it always reports false.
            checkViewAtEdge(v);
            // Consuming every event keeps the gesture with this view from down to up.
            return true;    //返回true为不往下执行逻辑
        }

    }

    public void applyDefaultBeauty() {
        // Sets the default face beauty on the shared render kit; callers run this after a release
        // and before resuming the renderer.
        FaceBeauty faceBeauty = FaceBeautySource.getDefaultFaceBeauty();
        FURenderKit.getInstance().setFaceBeauty(faceBeauty);
    }

    // ===================== 秒聊开关逻辑 =====================

    public void toggleSeconds() {
        // Timers, renderer and pending auto-close start are all stopped before either branch. So
        // toggling during the wait countdown, while isActive is still false, cancels it and starts
        // a new one.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
        }
        if (cameraRenderer != null) {
            cameraRenderer.onPause();
            renderKit.release();
        }
        ThreadUtils.INSTANCE.removeCallbacks(startCountdownTask);

        if (!isActive) {
            applyDefaultBeauty();
            if (cameraRenderer != null) {
                cameraRenderer.onResume();
            }
            floatView.getPbSeconds().setVisibility(View.VISIBLE);
            floatView.getIvSecondsSwitch().setVisibility(View.GONE);
            floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_nomarl);
            floatView.getGlSurfaceView().setVisibility(View.VISIBLE);
            floatView.getTvTips().setVisibility(View.VISIBLE);
            // The mode turns active only when this countdown finishes, not here.
            startWaitCountdown(PreferenceHelper.getInstance().getInt("flash_chat_wait_time") * 1000);
        } else {
            // This path calls the listener without a null check, so setListener must have run
            // before the mode is turned off.
            listener.onModeChanged(0);
            isActive = false;
            floatView.getPbSeconds().setVisibility(View.GONE);
            floatView.getTvTips().setVisibility(View.GONE);
            floatView.getIvSecondsSwitch().setImageResource(R.drawable.ic_seconds_not_turned_on);
            floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_more_testimonials);
            floatView.getGlSurfaceView().setVisibility(View.GONE);
            if (cameraRenderer != null) {
                cameraRenderer.onPause();
                renderKit.release();
            }
        }
    }

    public void startWaitCountdown(long millisInFuture) {
        // Ticks every second. The shown number is remaining/1000 + 1, so 4999 ms shows 5 and the
        // last tick shows 1, not 0.
        waitTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000 + 1;
                floatView.getTvTips().setText(seconds + "s后开启");
            }

            public void onFinish() {
                // Reached from toggleSeconds only while inactive, so this flips the mode to
                // active.
                isActive = !isActive;
                faceDetected =isDetected();
                waitTimer = null;
                floatView.getIvSecondsSwitch().setVisibility(View.VISIBLE);
                floatView.getTvTips().setVisibility(View.GONE);
                floatView.getPbSeconds().setVisibility(View.GONE);
                floatView.getIvSecondsSwitch().setImageResource(R.drawable.ic_seconds_open);


                // Face present: reports mode 1 and clears any pending auto-close start. No face:
                // reports 0 and schedules the auto-close path.
                if (faceDetected) {
                    if(listener != null){ listener.onModeChanged(1);
                    }
                    // 人脸检测到，立即开启通话,并且显示识别到人脸
                    ThreadUtils.INSTANCE.removeCallbacks(startCountdownTask);
                    floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_auto_answer);

                } else {
                    if (listener != null) {
                        listener.onModeChanged(0);
                    }
                    //没有识别到人脸
                    floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_face_lose);

                    //没有识别到人脸，继续等待
                    scheduleAutoClose();

                }
            }
        };
        waitTimer.start();
    }

    public void scheduleAutoClose() {
        // Posts startCountdownTask on the UI thread after the preference delay. With a value of 5,
        // the countdown starts after 5 s and ends the mode 5 s later unless a face appears first.
        ThreadUtils.INSTANCE.runOnUiThread(startCountdownTask, PreferenceHelper.getInstance().getInt("flash_chat_wait_time") * 1000);

    }

    /**
     * Shows the countdown text, and on finish returns everything to the off state, as toggling off
     * does, and also hides the close-camera icon.
     */
    public void startAutoCloseCountdown(long millisInFuture) {
        floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_nomarl);
        floatView.getTvTips().setVisibility(View.VISIBLE);
        autoCloseTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000 + 1;
                floatView.getTvTips().setText(seconds + "s自动关闭");
            }

            public void onFinish() {
                isActive = false;
                faceDetected =false;
                floatView.getIvSecondsSwitch().setVisibility(View.VISIBLE);
                floatView.getTvTips().setVisibility(View.GONE);
                floatView.getPbSeconds().setVisibility(View.GONE);
                floatView.getIvSecondsSwitch().setImageResource(R.drawable.ic_seconds_not_turned_on);
                floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_more_testimonials);
                if (cameraRenderer != null) {
                    cameraRenderer.onPause();
                    renderKit.release();
                }
                floatView.getIvCloseCamera().setVisibility(View.GONE);
                floatView.getGlSurfaceView().setVisibility(View.GONE);
                if(listener != null){
                    listener.onModeChanged(0);
                }

            }
        };
        autoCloseTimer.start();
    }



    // ===================== 检测状态回调 =====================

    public void onDetectStateChanged(FUAIProcessorEnum type, int count) {
        // Only FACE_PROCESSOR changes state; human and hand-gesture counts are accepted but do
        // nothing. Changes matter only while active: a face cancels the pending start and the
        // running auto-close, and losing it shows the face-lost UI and schedules auto-close.
        if (count > 0) {
            if (type == FUAIProcessorEnum.FACE_PROCESSOR) {
                faceDetected = true;
                if (isActive) {
                    // Called without a null check, so a listener must be set before detection runs
                    // while active.
                    listener.onModeChanged(1);
                    //一旦检测到人脸立刻去掉定时关闭的主意和自动关闭消息
                    ThreadUtils.INSTANCE.removeCallbacks(startCountdownTask);
                    if (autoCloseTimer != null) {
                        autoCloseTimer.cancel();
                    }
                    floatView.getPbSeconds().setVisibility(View.GONE);
                    floatView.getTvTips().setVisibility(View.GONE);
                    floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_auto_answer);
                    floatView.getIvSecondsSwitch().setVisibility(View.VISIBLE);
                    floatView.getIvSecondsSwitch().setImageResource(R.drawable.ic_seconds_open);
                }
            } else if (type == FUAIProcessorEnum.HUMAN_PROCESSOR) {
            } else if (type == FUAIProcessorEnum.HAND_GESTURE_PROCESSOR) {
            }
        } else {
            if (type == FUAIProcessorEnum.FACE_PROCESSOR) {
                faceDetected = false;
                if (isActive) {
                    floatView.getTvTips().setVisibility(View.GONE);
                    floatView.getPbSeconds().setVisibility(View.GONE);
                    floatView.getClSecond().setBackgroundResource(R.drawable.ic_seconds_face_lose);
                    floatView.getIvSecondsSwitch().setVisibility(View.VISIBLE);
                    floatView.getIvSecondsSwitch().setImageResource(R.drawable.ic_seconds_open);


                    // Stops a wait countdown that is still pending before scheduling auto-close.
                    if (waitTimer != null) {
                        waitTimer.cancel();
                    }
                    //一旦没有检测到人脸，告诉用户，并且进入倒计时
                    scheduleAutoClose();
                    listener.onModeChanged(1);
                }
            } else if (type == FUAIProcessorEnum.HUMAN_PROCESSOR) {

            } else if (type == FUAIProcessorEnum.HAND_GESTURE_PROCESSOR) {

            }
        }
    }

    // ===================== 检测类型（子类可覆盖） =====================

    public FUAIProcessorEnum getProcessorType() {
        // Picks which count dispatchDetectState and isDetected read; a subclass can return the
        // hand-gesture or human processor instead.
        return FUAIProcessorEnum.FACE_PROCESSOR;
    }

    /**
     * Reads the count for the selected type and acts only when it differs from lastDetectState.
     * Frames going 1, 0, 0, 1 dispatch two changes. The work is posted to the top Activity's UI
     * thread, so a top Activity must exist.
     */
    public final void dispatchDetectState() {
        FUAIProcessorEnum processorType = getProcessorType();
        int detectState = (processorType == FUAIProcessorEnum.HAND_GESTURE_PROCESSOR ? this.detectState.getHandGestureCount()/**手势**/ :
                (processorType == FUAIProcessorEnum.HUMAN_PROCESSOR ? this.detectState.getHumanCount() /**人体**/ : this.detectState.getFaceCount())/**人脸**/);
        if (!(lastDetectState == detectState)) {
            lastDetectState = detectState;
            int finalDetectState = lastDetectState;
            ActivityProvider.getInstance().getTopActivity().runOnUiThread(() -> {
                applyDetectState(processorType, finalDetectState);
            });
        }
    }

    /**
     * Also stores the count in lastDetectState, so the next frame does not dispatch the same
     * change again; any count above zero counts as detected.
     */
    public final boolean isDetected() {
        boolean detected = false;
        FUAIProcessorEnum processorType = getProcessorType();
        int detectState = (processorType == FUAIProcessorEnum.HAND_GESTURE_PROCESSOR ? this.detectState.getHandGestureCount()/**手势**/ :
                (processorType == FUAIProcessorEnum.HUMAN_PROCESSOR ? this.detectState.getHumanCount() /**人体**/ : this.detectState.getFaceCount())/**人脸**/);
        if (!(lastDetectState == detectState)) {
            lastDetectState = detectState;
        }
        if (detectState > 0) {
            detected = true;
        }
        return detected;


    }


    // ===================== Activity 生命周期联动 =====================

    private void applyDetectState(FUAIProcessorEnum processorType, int detectState) {
       // Runs on the UI thread, as posted by dispatchDetectState.
       onDetectStateChanged(processorType,detectState);


    }

    public void onActivityResumed(Activity activity) {
        // The countdown screen always stops the camera and releases the kit, before the other
        // checks that may return early.
        if(activity.getClass().getCanonicalName().equals(RouteNavigator.getUiProvider().getCountdownActivity().getName())){
            //倒计时界面关闭相机和美颜
            if(CallBeautyOverlay.getInstance().cameraRenderer!=null){
                CallBeautyOverlay.getInstance().cameraRenderer.onPause();
            }
            FURenderKit.getInstance().release();
        }

        if(LoginUserService.getInstance().isMale()){
            return;
        }
         // While the call state is calling or waiting, the overlay is hidden and not attached.
         if(LiveRoomManager.getInstance().getCallState().equals("calling") ||LiveRoomManager.getInstance().getCallState().equals("waiting")){
            //通话中或等待中时隐藏悬浮窗
            CallBeautyOverlay.getInstance().hideOverlay();
            return;
        }
        if(floatView==null){

            return;
        }
        // Attaches only when the mode is active or the standby screen is shown, and never on the
        // calling or called screens.
        if(!(isActive || activity.getClass().getCanonicalName().equals(RouteNavigator.getUiProvider().getStandbyActivity().getName()))){
            return;
        }
        if(activity.getClass().getCanonicalName().equals(RouteNavigator.getUiProvider().getCallingActivity().getName())){
            return;
        }

        if(activity.getClass().getCanonicalName().equals(RouteNavigator.getUiProvider().getCalledActivity().getName())){
            return;
        }

        attachOverlay(activity);

    }

    public void onActivityPaused(Activity activity) {
        try {


            if(LoginUserService.getInstance().isMale()){
                return;
            }

            if(floatView==null){
                return;
            }

            // Detaches from the pausing Activity so the next resumed one can add the view;
            // failures are printed and ignored.
            findContentFrame(activity.getWindow().getDecorView()).removeView(floatView);


        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public final FrameLayout findContentFrame(View rootView) {
        return rootView.findViewById(android.R.id.content);
    }

    /**
     * True only when not dragging and x is exactly 0 or exactly parentWidth minus view width, for
     * example 880 for a 1080 px parent and 200 px view.
     */
    public final boolean checkViewAtEdge(View v) {
        if (isDragging) return false;

        return v.getX() == 0 ||
                v.getX() == parentWidth - v.getWidth();
    }

}
