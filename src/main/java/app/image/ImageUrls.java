package app.image;

public class ImageUrls {

    public static String thumbnailUrl(final String url, final int width, final int height) {
        // Example: width 100, height 50 appends "?imageView2/1/w/100/h/50/..." to url, or
        // "&imageView2/..." when url already has a query.
        return url + (url != null && url.contains("?") ? "&" : "?") + "imageView2/1/w/" + width + "/h/" + height + "/q/40/rq/40/format/webp";
    }

    public static String webpUrl(final String url) {
        return url + (url != null && url.contains("?") ? "&" : "?") + "imageMogr2/format/webp";
    }

    public static String lowQualityUrl(final String url) {
        return url + (url != null && url.contains("?") ? "&" : "?") + "imageView2/q/10/rq/10/format/webp";
    }

}
