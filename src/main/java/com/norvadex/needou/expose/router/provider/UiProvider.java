package com.norvadex.needou.expose.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app module's screens and UI hooks, for the modules that cannot name its classes
 * (implemented by com.norvadex.needou.provider.UiProviderImpl, route /app/provider_ui).
 */
public interface UiProvider extends IProvider {

    Class getMainActivity();
    Class getSetRemarkNameDialogActivity();
    Class getPxOneActivity();
    Class getSplashActivity();
    Class getLogoutConfirmActivity();
    Class getFragmentDialogActivity();
    Class getGameSameDialogActivity();
    Class getSingTopFragmentDialogActivity();
    Class getIntimacyDialogContainerActivity();
    Class getLoginActivity();
    Class getNewRealPersonActivity();
    Class getFaceBeautyActivity();
    Class getGirlUpLoadAvatorActivity();
    Class getPostNewsActivity();
    Class getMyTrendsActivity();
    Class getC2CCallRoomActivity();
    void triggerLibraryInit();
    String getCmccLoginActivityName();
    String getYdQuickLoginActivityName();
    boolean isEnabled();
    void setEnabled(boolean enable);
    Class getSettingActivity();
    void resetCallingLayout();
    Class getUnansweredConversationActivity();
    Class getVideoMatchActivity();
    Class getLogoutDialogActivity();
    Class getChatC2CActivity();
    // The call screens, by the role the call overlay and the IM task look them up for.
    Class getStandbyActivity();
    Class getCountdownActivity();
    Class getCallingActivity();
    Class getCalledActivity();
    Class getCallActivityClass();
    Class getCallWindowActivityClass();
    Class getVoiceCallClass();
    Class getCurrentCallRoom();
    Class getCallRoomClass();
    Class getCallPage();
    Class getLorsaFenClass();
    Class getIntimacyDialogActivityClass();
    Class getWebDialogActivity();
    Class getMainActivityClass();
    Class getMainPageClass();
    Class getActivityClass();
    Class topActivityClass();
    String getRouteKey();
    String getRouteName();
    boolean isInCall();
}
