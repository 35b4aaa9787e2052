package app.common.sdk.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names for the files the app makes. */
public class FileNameUtils {

    /** The prefix and the current time to the millisecond, e.g. "CMP_20240101120000123". */
    public static String createFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date());
    }
}
