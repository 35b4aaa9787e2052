/*
 * Switches the app's locale by turning a language string into a Locale and applying it to a
 * Resources configuration. changeAppLanguage updates the existing Resources in place.
 * attachBaseContext, on API 24 and above, instead returns a new context made from the updated
 * configuration. getCurrentLanguage reads the saved choice from preferences and falls back to the
 * system locale's language.
 */
package com.norvadex.needou.commonsdk.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jess.arms.base.BaseApplication;

import java.util.Locale;

/**
 * App动态切换语言工具类
 */
public class LanguageUtil {
    private static final String TAG = "LanguageUtil";

    public static String ZH = "zh";
    public static String VI = "vi";

    /**
     * 设置语言
     */
    public static void changeAppLanguage(Context context, String language) {
        // A null or empty language leaves the configuration untouched.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocaleByLanguage(language));
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // updateConfiguration pushes the new locale into these Resources, keeping the current
        // display metrics.
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * language must be non-null, because equals is called on it.
     */
    public static Locale getLocaleByLanguage(String language) {
        // Simplified Chinese is the result for any string that equals none of the four
        // LanguageType values.
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        if (language.equals(LanguageType.CHINESE.getLanguage())) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals(LanguageType.ENGLISH.getLanguage())) {
            locale = Locale.ENGLISH;
        } else if (language.equals(LanguageType.INDONESIA.getLanguage())) {
            // For Indonesian and Arabic the string itself is parsed as a BCP 47 tag. Chinese and
            // English use fixed Locale constants instead.
            locale = Locale.forLanguageTag(language);
        } else if (language.equals(LanguageType.ARABIC.getLanguage())) {
            locale = Locale.forLanguageTag(language);
        }

        String message = "getLocaleByLanguage: " + locale.getDisplayName();

        return locale;
    }

    public static Context attachBaseContext(Context context, String language) {
        String message = "attachBaseContext: " + Build.VERSION.SDK_INT;
        // Below API 24 the context comes back unchanged, so this path applies the language only on
        // newer versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;

    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByLanguage(language);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // setLocales makes this locale the only entry in the configuration's locale list.
        configuration.setLocales(new LocaleList(locale));

        // The caller must use the returned context. The one passed in keeps its own resources.
        return context.createConfigurationContext(configuration);
    }

    public static String getCurrentLanguage() {
        // A saved "language" preference wins. The system locale is read only when that preference
        // is empty.
        String language = SPHelper.getStringSF(BaseApplication.application, "language");
        if (TextUtils.isEmpty(language)) {
            Resources resources = BaseApplication.application.getResources();
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and above take the first entry of the locale list; older versions read
                // the single locale field. For example, a zh-CN system gives "zh".
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                locale = resources.getConfiguration().locale;
            }
            return locale.getLanguage();
        }
        return language;
    }
}
