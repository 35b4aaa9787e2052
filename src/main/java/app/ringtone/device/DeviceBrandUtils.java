/*
 * Static checks on the running device: whether Google Play services are available, and whether the
 * device belongs to a brand. Each brand is matched case-insensitively against Build.BRAND and
 * Build.MANUFACTURER.
 */
package app.ringtone.device;

import android.content.Context;
import android.os.Build;

/**
 * 设备品牌判断
 */

public class DeviceBrandUtils {

    // 判断服务商是否可用
    public static boolean isServiceAvailable(Context context) {
        // Uses the application context; a result of 0 counts as available, and any other result
        // code as unavailable.
        return com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext()) == 0;
    }

    // 判断是不是魅族设备
    public static boolean isMeizu() {
        String brand = Build.BRAND;
        // The literal is the receiver, so a null Build field gives false instead of throwing.
        if ("meizu".equalsIgnoreCase(brand)) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if ("meizu".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        // This extra literal is accepted as a brand value only and is not compared with
        // MANUFACTURER.
        if ("22c4185e".equalsIgnoreCase(brand)) {
            return true;
        }
        return false;
    }

    // 判断是不是OPPO设备
    public static boolean isOppo() {
        String brand = Build.BRAND;
        if ("oppo".equalsIgnoreCase(brand)) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if ("oppo".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    // 判断是不是华为设备
    public static boolean isHuawei() {
        String brand = Build.BRAND;
        // Both HONOR and huawei count as brands, but only huawei counts as a manufacturer. A
        // device that reports HONOR only in MANUFACTURER therefore returns false.
        if ("HONOR".equalsIgnoreCase(brand)) {
            return true;
        }
        if ("huawei".equalsIgnoreCase(brand)) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    // 判断是不是小米设备
    public static boolean isXiaomi() {
        // As in the other checks, the brand is tested first and the manufacturer second, and a
        // match on either returns true.
        String hardware = Build.BRAND;
        if ("xiaomi".equalsIgnoreCase(hardware)) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    // 判断是不是VIVO设备
    public static boolean isVivo() {
        String brand = Build.BRAND;
        if ("vivo".equalsIgnoreCase(brand)) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if ("vivo".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

}
