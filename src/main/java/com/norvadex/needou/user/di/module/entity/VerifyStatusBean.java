/*
 * Holds three int status flags with plain getters and setters and no logic.
 */
package com.norvadex.needou.user.di.module.entity;

/** The checks a withdrawal needs: signed agreement, protocol and real-person verification. */
public class VerifyStatusBean {
    /**
     * Each status defaults to 0 until set. What each number means is decided by the code that
     * reads these flags, not here.
     */
    private int dlSignStatus;
    private int dlProtocolStatus;
    private int realVerifyStatus;

    public int getDlSignStatus() {
        return dlSignStatus;
    }

    public void setDlSignStatus(int dlSignStatus) {
        this.dlSignStatus = dlSignStatus;
    }

    public int getDlProtocolStatus() {
        return dlProtocolStatus;
    }

    public void setDlProtocolStatus(int dlProtocolStatus) {
        this.dlProtocolStatus = dlProtocolStatus;
    }

    public int getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public void setRealVerifyStatus(int realVerifyStatus) {
        this.realVerifyStatus = realVerifyStatus;
    }
}
