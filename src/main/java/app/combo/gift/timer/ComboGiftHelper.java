/*
 * Runs a 5-second gift-combo countdown and relays its events to registered listeners. One shared
 * instance owns a single CountDownTimer, a combo count and a listener list, and forwards each
 * timer and combo event to every listener in the list. onShowComboView zeroes the count and
 * restarts the countdown, while onCombo restarts it and keeps the count. incrementCombo raises the
 * count that getComboCount reports. onDestroy zeroes the count, stops and drops the timer, and
 * empties the list.
 */
package app.combo.gift.timer;

import roomDesc.log.AppLogger;
import app.media.api.RoomStarter;

import android.os.CountDownTimer;

import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物连击辅助类，只能单例模式引用
 */
public class ComboGiftHelper implements ComboTimerListener {
    /**
     * Only incrementCombo raises this; resetCombo, called from onShowComboView and onDestroy, sets
     * it back to 0.
     */
    public int comboCount = 0; // 本次礼物连击次数
    /**
     * Created lazily by startTimer and reused across restarts; only onDestroy sets it back to
     * null.
     */
    public CountDownTimer comboTimer = null;

    public static ComboGiftHelper instance = null;
    public List<ComboTimerListener> listeners = new ArrayList<>(); // 监听器列表

    /**
     * Builds the shared instance on the first call; every later call returns that same object.
     */
    public static ComboGiftHelper getInstance() {
        if (instance == null) {
            synchronized (ComboGiftHelper.class) {
                if (instance == null) {
                    instance = new ComboGiftHelper();
                }
            }
        }
        return instance;
    }

    // 开始5秒倒计时，每100毫秒回调一次
    public void startTimer() {
        AppLogger.debug("=======Combo - startTimer");
        if (null == comboTimer) {
            // 5000 ms with a 100 ms interval gives roughly 50 onTick calls, with
            // millisUntilFinished falling from near 5000, then one onFinish.
            comboTimer = new CountDownTimer(5000, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                    ComboGiftHelper.this.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    ComboGiftHelper.this.onFinish();
                }
            };
        }
        // Starting the reused timer again runs the full 5000 ms from the beginning.
        comboTimer.start();
    }

    /**
     * 请用这个方法展示连击View
     */
    @Override
    public void onShowComboView() {
        AppLogger.debug("=======Combo - onShowComboView");
        for (ComboTimerListener listener : listeners) {
            listener.onShowComboView();
        }
        // Listeners are told to show the view before the count is zeroed and the countdown
        // restarted.
        resetCombo();
        // The running countdown is cancelled first so it stops ticking and cannot finish in the
        // middle of the new combo.
        cancelTimer();
        startTimer();
    }

    /**
     * combo数量 ++
     */
    public void incrementCombo() {
        comboCount += 1;
    }

    public void onDestroy() {
        resetCombo();
        cancelTimer();
        // Clearing the field makes the next startTimer build a fresh timer.
        comboTimer = null;
        listeners.clear();
        RoomStarter.log("ComboGiftHelper",
                "onDestroy");
    }

    public void resetCombo() {
        this.comboCount = 0;
    }

    @Override
    public void onCombo() {
        AppLogger.debug("=======Combo - onCombo");
        for (ComboTimerListener listener : listeners) {
            listener.onCombo();
        }
        // The count is kept, and the countdown is pushed back to a full 5 seconds from this latest
        // combo.
        cancelTimer();
        startTimer();
    }

    public int getComboCount() {
        return this.comboCount;
    }

    // 取消计时
    public void cancelTimer() {
        AppLogger.debug("=======Combo - cancelTimer");
        // The timer is null before the first startTimer and after onDestroy, and then there is
        // nothing to cancel.
        if (comboTimer != null) {
            comboTimer.cancel();
        }
    }

    public void addComboTimerListener(ComboTimerListener listener) {
        // Duplicates are not checked, so a listener added twice receives each event twice.
        listeners.add(listener);
        RoomStarter.log("ComboGiftHelper",
                "addComboTimerListener" + listeners.size());
    }

    @Override
    public void onFinish() {
        AppLogger.debug("=======Combo - onFinish");
        for (ComboTimerListener listener : listeners) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AppLogger.debug("=======Combo - onTick millisUntilFinished: " + millisUntilFinished);
        for (ComboTimerListener listener : listeners) {
            listener.onTick(millisUntilFinished);
        }
    }

    /**
     * 删除监听器
     *
     * @param listener
     */
    public void removeComboTimerListener(ComboTimerListener listener) {
        // Removes one occurrence of the listener, if it is present.
        listeners.remove(listener);
        RoomStarter.log("ComboGiftHelper",
                "removeComboTimerListener" + listeners.size());
    }

    @Override
    public void setComboGiftData(CustomMsgGiftData customMsgGiftData) {
        for (ComboTimerListener listener : listeners) {
            listener.setComboGiftData(customMsgGiftData);
        }
    }
}
