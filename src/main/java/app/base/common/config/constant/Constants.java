package app.base.common.config.constant;

/**
 * Keys of the app's stored settings.
 */
public class Constants {

    /** Set once the anti-fraud reminder has been shown. */
    public static final String KEY_REMINDER_SHOWN = "key_reminder_shown";

    /** Pages opened by address. */
    public static class Page {
        /** The WeChat verification page (the web page that My auth opens too). */
        public static final String WECHAT_AUTH = app.network.ApiConfig.AgreementLinks.WECHAT_AUTH;
    }

    /** Web pages the message tab opens. */
    public static class Web {
        public static final String RISING_STAR_URL = app.network.ApiConfig.AgreementLinks.RISING_STAR_URL;
    }

    /** The IM service. */
    public static class Im {
        /** The app id the IM SDK is started with. */
        public static final int SDK_APP_ID = 1400000000;
    }
}
