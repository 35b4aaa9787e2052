package app.update.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the update's download (J60) rests on: the sizes its progress shows (roundDouble; the gift
 * popup's toPlainNumber too), and the APK's folder, which is the app's external cache only while
 * external storage is mounted.
 */
@RunWith(RobolectricTestRunner.class)
public class DecimalUtilsKtTest {
    @Test
    public void wholeNumbersLoseTheirFractionAndOthersKeepIt() {
        assertEquals("12", DecimalUtilsKt.toPlainNumber("12.0"));
        assertEquals("12.5", DecimalUtilsKt.toPlainNumber("12.5"));
        assertEquals("3.14", DecimalUtilsKt.roundDouble(3.14159, 2, java.math.BigDecimal.ROUND_HALF_UP));
    }

    @Test
    public void apkCacheFolderIsTheAppsExternalCacheOnlyWhenStorageIsMounted() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(StorageUtils.getExternalCacheDirPath(context));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(context.getExternalCacheDir().getAbsolutePath(),
                StorageUtils.getExternalCacheDirPath(context));
    }
}
