package app.common.text;

import android.text.TextUtils;

import app.network.ApiConfig;

/** Text helpers of the pages: the full address of a file path that the server gives. */
public final class TextUtil2 {

    /** An absolute address stays; a path is taken on the API host. Null or empty gives "". */
    public static String toFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = ApiConfig.baseUrl;
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        return host.endsWith("/") || url.startsWith("/") ? host + url : host + "/" + url;
    }
}
