package app.main.core.review.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app: opens the app's page in the app store, when a store is there.
 */
public class AppReviewHelper {
    public static void requestReview(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
