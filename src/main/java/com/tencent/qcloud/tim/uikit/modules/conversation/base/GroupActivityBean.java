/*
 * Tracks which activity icon a group shows. Its flags are transient, and its equality compares
 * groupId only.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class GroupActivityBean {
    public String groupId;
    /**
     * Transient fields are skipped by Java serialization and by Gson's default settings, so these
     * flags are never persisted or parsed.
     */
    public transient boolean showRedPacket;
    public transient boolean showAirDrop;
    public transient boolean showTreasureProgress;

    public String icon;

    /**
     * Resets to the idle state: all flags false and an empty icon. After this call, getIcon
     * returns "".
     */
    public void cleanAllStatus() {
        this.icon = "";
        this.showTreasureProgress = false;
        this.showRedPacket = false;
        this.showAirDrop = false;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof GroupActivityBean) {
            return TextUtils.equals(((GroupActivityBean) obj).groupId, groupId);
        } else {
            return false;
        }
    }

    /**
     * Applies fixed priorities. A treasure in progress always gives "pig". A red packet gives
     * "red" unless the stored icon is already "pig". An airdrop gives the stored icon, or
     * "airdrop" when the stored icon is empty. Example: showRedPacket true and icon "pig" returns
     * "pig", while the same flag with icon "" returns "red".
     */
    public String getIcon() {
        if (showTreasureProgress) {
            return "pig";
        }

        if (showRedPacket) {
            if (TextUtils.equals(icon, "pig")) {
                return icon;
            }
            return "red";
        }
        // The airdrop flag matters only when neither of the flags above is set.
        if (showAirDrop) {
            if (TextUtils.isEmpty(icon)) {
                return "airdrop";
            } else {
                return icon;
            }
        }
        return icon;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setIcon(String icon) {
        this.icon = icon;

    }
}
