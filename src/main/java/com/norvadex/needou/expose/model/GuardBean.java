package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * The guardian of a profile (/guardian/others-guardian): the profile shows the guard's avatar,
 * or the lack-of-guard label when it is empty.
 */
public class GuardBean implements Serializable {
    private String toAvatar;

    public String getToAvatar() {
        return toAvatar;
    }
}
