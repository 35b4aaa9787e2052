/*
 * Converts dp and sp to pixels, reads screen size and colours, and rescales an activity's display
 * metrics so that a chosen design width in dp spans the screen. The first initDensity call, which
 * setDensity and resetDensity also make, stores the application's density and scaled density in
 * two static fields. setDensity derives new values from them and resetDensity writes them back, so
 * a page can leave the system scale and return to it. The other helpers send toasts to Toaster or
 * the platform Toast, sort media by mime prefix or file extension, hash text with MD5, return one
 * shared Caches object, and throw on null references.
 */
package app.media.api.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;

import app.framework.base.di.component.GiftAnimHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Display helpers shared by the screens: dp/sp to px, screen size, colours, the density adaptation
 * of a page (its design width), the status bar, media type checks, and the checks that the Dagger
 * components run on their inputs.
 */
public class DensityUtil {

    /**
     * The application's density as initDensity first captured it; zero means it has not been
     * captured yet.
     */
    private static float systemDensity;
    private static float systemScaledDensity;

    // ---- dp, sp and px ----

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 10 dp is 27.5,
        // plus 0.5 is 28.0, which gives 28 px rather than 27.
        return (int) (dp * density(context) + 0.5f);
    }

    /**
     * The int overloads and the dpToPx, dip2px and dp aliases all pass through the float dp2px, so
     * they share its rounding.
     */
    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int spToPx(Context context, float sp) {
        // applyDimension multiplies by the metrics' scaledDensity, so the font scale and any
        // setDensity change both apply. The cast truncates instead of rounding: 14 sp at 3.3 is
        // 46.2, which gives 46.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    private static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The view whose id has this name, looked up in the activity or under the view. */
    public static View findViewByName(Context context, Object root, String name) {
        // getIdentifier returns 0 when this package has no id resource of that name, and that
        // returns null before any view search.
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        if (id == 0) {
            return null;
        }
        // Only an Activity or View root is searched; any other object, null included, gives null.
        if (root instanceof Activity) {
            return ((Activity) root).findViewById(id);
        }
        if (root instanceof View) {
            return ((View) root).findViewById(id);
        }
        return null;
    }

    // ---- density adaptation of a page: px follow the page's design width ----

    public static void initDensity(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        // The zero check captures only on the first call, so later calls keep those values even
        // after setDensity has rewritten an activity's metrics.
        if (systemDensity == 0) {
            systemDensity = appMetrics.density;
            systemScaledDensity = appMetrics.scaledDensity;
        }
    }

    /** Scales the page so that designWidth dp fill the screen's width. */
    public static void setDensity(Activity activity, int designWidth) {
        // Capture must come first, because the ratio below divides by systemDensity, which is zero
        // before it. A designWidth of zero or less leaves the metrics unchanged.
        initDensity(activity);
        if (designWidth <= 0) {
            return;
        }
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen with designWidth 360 gives 3.0. With systemDensity 2.75
        // and systemScaledDensity 3.025 (a font scale of 1.1), the scaled density becomes 3.0 ×
        // 1.1 = 3.3.
        float targetDensity = appMetrics.widthPixels / (float) designWidth;
        float targetScaledDensity = targetDensity * (systemScaledDensity / systemDensity);
        setMetrics(activity.getResources().getDisplayMetrics(), targetDensity, targetScaledDensity);
    }

    public static void resetDensity(Activity activity) {
        initDensity(activity);
        // Restores the captured pair; densityDpi is recomputed from density rather than restored,
        // so 2.75 gives 440.
        setMetrics(activity.getResources().getDisplayMetrics(), systemDensity, systemScaledDensity);
    }

    public static void apply(Activity activity, int designWidth) {
        setDensity(activity, designWidth);
    }

    public static void reset(Activity activity) {
        resetDensity(activity);
    }

    private static void setMetrics(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // 160 is the dpi of density 1.0: density 3.0 gives 480, and fractions are truncated.
        metrics.densityDpi = (int) (density * 160);
    }

    // ---- status bar ----

    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the
        // window paint the status bar itself, which setStatusBarColor needs in order to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        applyStatusBar(activity);
        activity.getWindow().setStatusBarColor(color);
    }

    // ---- messages and page states that the pages hand over ----

    public static void show(String message) {
        // show, showText, showToast(String) and toast all go to Toaster.show; showShortToast uses
        // Toaster.showShort.
        Toaster.show(message);
    }

    public static void showText(String message) {
        Toaster.show(message);
    }

    public static void showToast(String message) {
        Toaster.show(message);
    }

    public static void showShortToast(String message) {
        Toaster.showShort(message);
    }

    public static void toast(String message) {
        Toaster.show(message);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageView(Context context, String message) {
        // A null or empty message shows nothing, and onRequestError keeps this because it forwards
        // here.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void onRequestError(Context context, String message) {
        showMessageView(context, message);
    }

    /** The page shows its own loading and empty views; nothing is added here. */
    public static void showLoading(Object page) {
    }

    public static void showLoadingView(Object page) {
    }

    public static void onEmptyData(Object page) {
    }

    public static void onViewStateReset(Object page) {
    }

    public static void onViewStateChanged(Object page, int state) {
    }

    public static void onPhoneBindState(Object page, int hasPhone) {
    }

    public static void onAccountChecked(Object page) {
    }

    public static void openVoiceRecorder(Object page) {
    }

    public static void openVoiceRecorderByType(Object page, int type) {
    }

    // ---- media types (mime types or file paths) ----

    public static boolean isImageType(String mimeType) {
        // Lower-casing with Locale.ROOT makes the prefix test independent of the device language,
        // so "IMAGE/PNG" matches; null gives false.
        return mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith("video");
    }

    /** Neither an image nor a video. */
    public static boolean isUnsupportedType(String mimeType) {
        return !isImageType(mimeType) && !isVideo(mimeType);
    }

    public static boolean isImage(String path) {
        // null becomes an empty string and is not an image. Only the extension is tested, so
        // "A.JPG" counts whatever the file holds.
        String p = path == null ? "" : path.toLowerCase(Locale.ROOT);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".webp")
                || p.endsWith(".gif") || p.endsWith(".bmp") || p.endsWith(".heic");
    }

    public static boolean isGif(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /** Files of 100 KB or less, and network paths, are not compressed. */
    public static boolean isSkipCompress(String path) {
        // Any path starting with "http", https included, counts as remote and is skipped, as is
        // null.
        if (path == null || path.startsWith("http")) {
            return true;
        }
        java.io.File file = new java.io.File(path);
        // A local path whose file does not exist is not skipped. The limit is inclusive: 100 ×
        // 1024 = 102400 bytes.
        return file.exists() && file.length() <= 100 * 1024;
    }

    public static Bitmap getBitmapFromPath(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** MD5 of the text, as 32 lower-case hex digits. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // %02x prints a negative byte as its unsigned value, so -1 becomes ff; the 16 hash
                // bytes give 32 digits.
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the app component, for the pages' caches and injection ----

    private static final GiftAnimHelper.Caches CACHES = new GiftAnimHelper.Caches();

    /** What the pages read their caches from (cacheFactory()). */
    public static GiftAnimHelper.Caches getAppComponent(Context context) {
        // The context is ignored: every caller gets the same Caches object, created when the class
        // loads.
        return CACHES;
    }

    public static GiftAnimHelper.Caches obtainAppComponent(Context context) {
        return CACHES;
    }

    // ---- the checks of the Dagger components ----

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullFromComponent(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            // The message is the class's canonical name followed by " must be set"; a non-null
            // requirement passes silently.
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
