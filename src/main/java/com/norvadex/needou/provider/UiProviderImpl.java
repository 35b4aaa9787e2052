/*
 * Maps the app's UI roles to concrete activity classes for code that asks through UiProvider, and
 * is registered with ARouter under "/app/provider_ui". Most methods return a fixed Class or
 * string, and several roles share one class: MainActivity, C2CCallRoomActivity,
 * VideoMatchActivity, VideoMatchInviteActivity and LogoutDialogActivity each answer more than one
 * getter. The only state held here is the enabled flag. The rest reads singletons
 * (InviteCallHelper, ActivityProvider, LiveRoomManager) or writes CallingLayout's static fields at
 * the moment of the call.
 */
package com.norvadex.needou.provider;

import app.call.beautyoverlay.LiveRoomManager;
import app.chat.linkhandler.InviteCallHelper;
import app.framework.core.integration.ActivityProvider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.mvp.ui.activity.c2c.BeforeVideoMatchActivity;
import com.norvadex.live.mvp.ui.activity.c2c.C2CCallRoomActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoMatchInviteActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoMatchActivity;
import com.norvadex.needou.expose.router.provider.UiProvider;
import com.norvadex.needou.login.mvp.ui.activity.GirlUpLoadAvatorActivity;
import com.norvadex.needou.login.mvp.ui.activity.LoginActivity;
import com.norvadex.needou.login.mvp.ui.activity.NewRealPersonActivity;
import com.norvadex.needou.login.mvp.ui.activity.PxOneActivity;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.norvadex.needou.message.mvp.ui.activity.GameSameDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.LogoutDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.SetRemarkNameDialogActivity;
import com.norvadex.needou.message.mvp.ui.activity.UnansweredConversationActivity;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.norvadex.needou.mvp.ui.activity.SplashActivity;
import com.norvadex.needou.trend.mvp.ui.activity.PostNewsActivity;
import com.norvadex.needou.user.mvp.ui.activity.FragmentDialogActivity;
import com.norvadex.needou.user.mvp.ui.activity.IntimacyDialogContainerActivity;
import com.norvadex.needou.user.mvp.ui.activity.MyTrendsActivity;
import com.norvadex.needou.user.mvp.ui.activity.SingTopFragmentDialogActivity;
import com.norvadex.needou.user.mvp.ui.activity.setting.SettingActivity;
import com.norvadex.uikit.call.CallingLayout;
import com.norvadex.live.mvp.ui.activity.c2c.VideoBeautySetActivity;

@Route(path = "/app/provider_ui")
public class UiProviderImpl implements UiProvider {

    /**
     * No setup is done here: the Context is ignored and enabled keeps its default of false.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Class getMainActivity(){
        return MainActivity.class;
    }
    @Override
    public Class getSetRemarkNameDialogActivity(){
        return SetRemarkNameDialogActivity.class;
    }
    @Override
    public Class getPxOneActivity(){
        return PxOneActivity.class;
    }
    @Override
    public Class getSplashActivity(){
        return SplashActivity.class;
    }
    /**
     * This returns the same class as getLogoutDialogActivity, so both roles open one logout
     * dialog.
     */
    @Override
    public Class getLogoutConfirmActivity(){
        return LogoutDialogActivity.class;
    }
    @Override
    public Class getFragmentDialogActivity(){
        return FragmentDialogActivity.class;
    }

    @Override
    public Class getGameSameDialogActivity(){
        return GameSameDialogActivity.class;
    }

    @Override
    public Class getSingTopFragmentDialogActivity(){
        return SingTopFragmentDialogActivity.class;
    }

    @Override
    public Class getIntimacyDialogContainerActivity(){
        return IntimacyDialogContainerActivity.class;
    }

    @Override
    public Class getLoginActivity(){
        return LoginActivity.class;
    }

    @Override
    public Class getNewRealPersonActivity(){
        return NewRealPersonActivity.class;
    }

    /**
     * The face-beauty role is served by VideoBeautySetActivity from the live module.
     */
    @Override
    public Class getFaceBeautyActivity(){
        return VideoBeautySetActivity.class;
    }

    @Override
    public Class getGirlUpLoadAvatorActivity() {
        return GirlUpLoadAvatorActivity.class;
    }

    /**
     * This is the provider's only mutable state, read by isEnabled and written by setEnabled.
     * Because the field is public, code can also set it directly without going through setEnabled.
     * It starts false.
     */
    public boolean enabled = false;

    @Override
    public Class getPostNewsActivity(){
        return PostNewsActivity.class;
    }

    @Override
    public Class getMyTrendsActivity(){
        return MyTrendsActivity.class;
    }

    @Override
    public Class getC2CCallRoomActivity(){
        return C2CCallRoomActivity.class;
    }

    /**
     * This only calls show() on the InviteCallHelper singleton and sets up nothing else here;
     * anything show() throws reaches the caller.
     */
    @Override
    public void triggerLibraryInit() {
        InviteCallHelper.getInstance().show();
    }

    /**
     * The activity is given as a class-name string rather than a Class, so nothing here refers to
     * it at compile time. A caller can compare it with a running activity's getClass().getName().
     */
    @Override
    public String getCmccLoginActivityName() {
        return "com.netease.nis.quicklogin.ui.CmccLoginActivity";
    }

    /**
     * This string is compared the same way as getCmccLoginActivityName's, so it must match the
     * fully qualified name exactly.
     */
    @Override
    public String getYdQuickLoginActivityName() {
        return "com.netease.nis.quicklogin.ui.YDQuickLoginActivity";
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The value is stored as given, so setting the same value again changes nothing.
     */
    @Override
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public Class getSettingActivity() {
        return SettingActivity.class;
    }

    /**
     * Both static countdown values on CallingLayout (its total and its end time) go back to 0, so
     * no later CallingLayout picks up the ended call's bar. This affects every CallingLayout, not
     * one instance.
     */
    @Override
    public void resetCallingLayout() {
        CallingLayout.totalSeconds = 0L;
        CallingLayout.countdownEndTime = 0L;
    }

    @Override
    public Class getUnansweredConversationActivity() {
        return UnansweredConversationActivity.class;
    }

    /**
     * This gives the same class as getStandbyActivity.
     */
    @Override
    public Class getVideoMatchActivity() {
        return VideoMatchActivity.class;
    }

    @Override
    public Class getLogoutDialogActivity() {
       return LogoutDialogActivity.class;
    }

    @Override
    public Class getChatC2CActivity() {
        return ChatC2CActivity.class;
    }

    // The call screens: a video match waits on VideoMatchActivity (the standby screen), counts down
    // on BeforeVideoMatchActivity, rings the callee on VideoMatchInviteActivity, and talks in
    // C2CCallRoomActivity (voice or video, calling or called).
    @Override
    public Class getStandbyActivity() {
        return VideoMatchActivity.class;
    }

    @Override
    public Class getCountdownActivity() {
        return BeforeVideoMatchActivity.class;
    }

    @Override
    public Class getCallingActivity() {
        return C2CCallRoomActivity.class;
    }

    @Override
    public Class getCalledActivity() {
        return VideoMatchInviteActivity.class;
    }

    /**
     * getCallingActivity, getVoiceCallClass, getCurrentCallRoom, getCallRoomClass, getCallPage and
     * getC2CCallRoomActivity return C2CCallRoomActivity as this does, so each of these roles opens
     * the same room.
     */
    @Override
    public Class getCallActivityClass() {
        return C2CCallRoomActivity.class;
    }

    /**
     * This pairs with getCalledActivity: both give VideoMatchInviteActivity.
     */
    @Override
    public Class getCallWindowActivityClass() {
        return VideoMatchInviteActivity.class;
    }

    @Override
    public Class getVoiceCallClass() {
        return C2CCallRoomActivity.class;
    }

    @Override
    public Class getCurrentCallRoom() {
        return C2CCallRoomActivity.class;
    }

    @Override
    public Class getCallRoomClass() {
        return C2CCallRoomActivity.class;
    }

    @Override
    public Class getCallPage() {
        return C2CCallRoomActivity.class;
    }

    /**
     * The page IMTask shows a video invite on (3104, dialogType 1) and brings a woman's beauty
     * overlay back to after a call: the main screen, as ChatMessageHandler's same handling names it.
     */
    @Override
    public Class getLorsaFenClass() {
        return MainActivity.class;
    }

    /**
     * This is the same class as getIntimacyDialogContainerActivity.
     */
    @Override
    public Class getIntimacyDialogActivityClass() {
        return IntimacyDialogContainerActivity.class;
    }

    /**
     * The web dialog (/app/web_dialog) is a fragment shown in this activity.
     */
    @Override
    public Class getWebDialogActivity() {
        return SingTopFragmentDialogActivity.class;
    }

    /**
     * getMainActivity, getMainActivityClass, getMainPageClass, getActivityClass and
     * getLorsaFenClass all return MainActivity.
     */
    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class getMainPageClass() {
        return MainActivity.class;
    }

    @Override
    public Class getActivityClass() {
        return MainActivity.class;
    }

    /**
     * The top activity is looked up afresh on each call, so the answer follows whatever
     * ActivityProvider records as topmost at that moment. A null from getTopActivity() would make
     * getClass() throw NullPointerException.
     */
    @Override
    public Class topActivityClass() {
        return ActivityProvider.getInstance().getTopActivity().getClass();
    }

    /**
     * The page a web dialog opened over a call returns to: the main screen.
     */
    @Override
    public String getRouteKey() {
        return "/app/main";
    }

    /**
     * A red packet "with a post" leads to the post editor.
     */
    @Override
    public String getRouteName() {
        return "/trend/publish";
    }

    /**
     * A call is under way: ringing or connected.
     */
    @Override
    public boolean isInCall() {
        return LiveRoomManager.getInstance().isStarted();
    }

}
