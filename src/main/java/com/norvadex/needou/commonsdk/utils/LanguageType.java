package com.norvadex.needou.commonsdk.utils;

/**
 * The languages the app can be switched to, by their language tag.
 */
public enum LanguageType {
    CHINESE("zh"),
    ENGLISH("en"),
    INDONESIA("id"),
    ARABIC("ar");

    private final String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
