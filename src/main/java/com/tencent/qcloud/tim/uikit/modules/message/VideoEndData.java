/*
 * Wraps one string payload, custom_data, readable through the public field or its getter.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class VideoEndData {
    public String custom_data;

    public String getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }
}
