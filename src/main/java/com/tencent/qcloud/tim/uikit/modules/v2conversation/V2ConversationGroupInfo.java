/*
 * Keeps a group conversation's icon and muted flag, and equals and hashCode use exactly these two
 * fields. clear resets the icon to an empty string, not null, and muted to false. Two cleared
 * instances are therefore equal to each other but not to a fresh instance, whose icon is still
 * null.
 */
package com.tencent.qcloud.tim.uikit.modules.v2conversation;

import java.io.Serializable;
import java.util.Objects;

public class V2ConversationGroupInfo implements Serializable {

    public String icon;
    public boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void clear() {
        icon = "";
        muted = false;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof V2ConversationGroupInfo)) return false;
        V2ConversationGroupInfo that = (V2ConversationGroupInfo) o;
        return muted == that.muted && Objects.equals(icon, that.icon);
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int hashCode() {
        return Objects.hash(icon, muted);
    }
}
