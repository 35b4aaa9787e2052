/*
 * Checks each permission with ContextCompat and returns false at the first one not granted. An
 * empty array skips the loop and gives true.
 */
package lib.permissions.core.check.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether every one of the permissions is granted. */
public class PermissionsUtil {

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
