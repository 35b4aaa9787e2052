package com.norvadex.needou.commonres.bean;

/** Whether the logged-in user already guards the other user (/user-guard/check-guard). */
public class CheckGuardBean {
    private Boolean checkUserGuard;

    public Boolean getCheckUserGuard() {
        return checkUserGuard;
    }

    public void setCheckUserGuard(Boolean checkUserGuard) {
        this.checkUserGuard = checkUserGuard;
    }
}
