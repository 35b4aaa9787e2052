/*
 * Holds the call-pricing and call-permission data for a chat partner: daily call counts, whether
 * video or voice calls are allowed, prices, intimacy and the voice-call label. Callers read and
 * write it through getters and setters. Some fields are also public, so they can be changed
 * directly as well.
 */
package com.norvadex.needou.expose.model;

public class CallChargeData {
    private int dayCallCount;
    private int dayCallMaxCount;
    private int inviteVideoCount;
    /**
     * The new-user prices are boxed Integers and stay null when they are not set. Unboxing a
     * getter result into an int would then throw a NullPointerException.
     */
    private Integer newUserVideoPrice;
    private Integer newUserVoicePrice;
    /**
     * The regular prices are kept as Strings and are not parsed here, so they keep whatever text
     * was supplied.
     */
    public String videoPrice;
    public String voicePrice;
    public boolean canFreeVideoCall;
    public boolean canVideoCall;
    public boolean canVoiceCall;
    public double intimacy;
    /**
     * Marked transient, so field-based serializers such as Gson skip it by default. It is only
     * filled through setFrom or by direct assignment.
     */
    public transient String from;
    //语音聊天显示文案
    public String voiceCallText;

    public int getDayCallCount() {
        return dayCallCount;
    }

    public int getDayCallMaxCount() {
        return dayCallMaxCount;
    }

    public String getFrom() {
        return from;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public int getInviteVideoCount() {
        return inviteVideoCount;
    }

    public Integer getNewUserVideoPrice() {
        return newUserVideoPrice;
    }

    public Integer getNewUserVoicePrice() {
        return newUserVoicePrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getVoiceCallText() {
        return voiceCallText;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public boolean isCanFreeVideoCall() {
        return canFreeVideoCall;
    }

    public boolean isCanVideoCall() {
        return canVideoCall;
    }

    public boolean isCanVoiceCall() {
        return canVoiceCall;
    }

    public void setCanFreeVideoCall(boolean canFreeVideoCall) {
        this.canFreeVideoCall = canFreeVideoCall;
    }

    public void setCanVideoCall(boolean canVideoCall) {
        this.canVideoCall = canVideoCall;
    }

    public void setCanVoiceCall(boolean canVoiceCall) {
        this.canVoiceCall = canVoiceCall;
    }

    public void setDayCallCount(int dayCallCount) {
        this.dayCallCount = dayCallCount;
    }

    public void setDayCallMaxCount(int dayCallMaxCount) {
        this.dayCallMaxCount = dayCallMaxCount;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public void setInviteVideoCount(int inviteVideoCount) {
        this.inviteVideoCount = inviteVideoCount;
    }

    public void setNewUserVideoPrice(Integer newUserVideoPrice) {
        this.newUserVideoPrice = newUserVideoPrice;
    }

    public void setNewUserVoicePrice(Integer newUserVoicePrice) {
        this.newUserVoicePrice = newUserVoicePrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVoiceCallText(String voiceCallText) {
        this.voiceCallText = voiceCallText;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }
}
