/*
 * Holds the values returned by a login: an access token, an im_sign string, a refresh time,
 * several other strings and one boolean flag, all read-only.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String access_token;
    private String feedTagShow;
    private String im_sign;
    /**
     * Kept as a String, not a boolean, so callers compare the text returned by
     * getIsSuspiciousAccounts.
     */
    private String isSuspiciousAccounts;
    private String newPersonUrl;
    private String refreshTime;
    private String returnMessage;
    private boolean onSH;

    public String getAccess_token() {
        return access_token;
    }

    public String getFeedTagShow() {
        return feedTagShow;
    }

    public String getIm_sign() {
        return im_sign;
    }

    public String getIsSuspiciousAccounts() {
        return isSuspiciousAccounts;
    }

    public String getNewPersonUrl() {
        return newPersonUrl;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public boolean isOnSH() {
        return onSH;
    }
}
