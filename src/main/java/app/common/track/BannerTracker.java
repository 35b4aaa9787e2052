package app.common.track;

import android.content.Context;

import app.tracking.events.ErrorReporter;

/**
 * Banner click tracking under the name the chat page calls it by; the event is the one
 * ErrorReporter reports for every banner click.
 */
public final class BannerTracker {

    private BannerTracker() {
    }

    public static void trackBannerClick(Context context, String from, String bannerId, int position, String title, String link) {
        ErrorReporter.reportBannerClick(context, from, bannerId, position, title, link);
    }
}
