package com.norvadex.analyze.type;

/**
 * How the user logs in, as the analytics events name it.
 */
public enum LoginType {
    PHONE("phone"),
    WECHAT("wechat");

    private final String label;

    LoginType(String label) {
        this.label = label;
    }

    public String getName() {
        return label;
    }
}
