package app.base.common.config.constant;

/**
 * Keys of the app's stored settings.
 */
public class Constants {

    /** Set once the anti-fraud reminder has been shown. */
    public static final String KEY_REMINDER_SHOWN = "key_reminder_shown";
}
