package com.norvadex.needou.expose.utils;

import java.util.UUID;

/**
 * The install id that the splash screen stores once and uploads.
 */
public class UUIDUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
