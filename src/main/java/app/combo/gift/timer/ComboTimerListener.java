/*
 * Callbacks that ComboGiftHelper forwards: countdown ticks and finish, showing the combo view,
 * each combo increment, and gift data.
 */
package app.combo.gift.timer;

import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

public interface ComboTimerListener {
    void onFinish();

    void onTick(long millisUntilFinished);

    //展示礼物连击View
    void onShowComboView();

    // 本次礼物 + 1
    void onCombo();

    void setComboGiftData(CustomMsgGiftData customMsgGiftData);
}
