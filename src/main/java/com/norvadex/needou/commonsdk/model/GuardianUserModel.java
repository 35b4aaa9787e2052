/*
 * Holds another user's avatar and name as a pair. Both are set once by the constructor and only
 * read afterwards, since there are no setters.
 */
package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

public class GuardianUserModel implements Serializable {
    private String otherAvatar;
    private String otherName;

    public GuardianUserModel(String otherAvatar, String otherName) {
        this.otherAvatar = otherAvatar;
        this.otherName = otherName;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public String getOtherName() {
        return otherName;
    }
}
