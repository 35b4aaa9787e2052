/*
 * Reports whether the device lists an x86 ABI and whether it has a light, proximity or
 * step-counter sensor. The three sensor checks share one private lookup through the system
 * SensorManager. No state is kept, so each call queries the platform again.
 */
package app.login.hint;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * 登录风控参数：设备的 CPU 架构与传感器情况（模拟器常缺少这些传感器）。
 */
public final class DeviceHardwareUtil {

    private DeviceHardwareUtil() {
    }

    /** x86 的 ABI 说明是 Intel/AMD 处理器（多为模拟器）。 */
    public static boolean isIntelOrAmdCpu() {
        // Every listed ABI is checked, not just the preferred one. A device whose list contains
        // any entry starting with x86 (including x86_64) returns true.
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi != null && abi.startsWith("x86")) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasLightSensor(Context context) {
        return hasSensor(context, Sensor.TYPE_LIGHT);
    }

    public static boolean hasProximitySensor(Context context) {
        return hasSensor(context, Sensor.TYPE_PROXIMITY);
    }

    public static boolean hasStepCounter(Context context) {
        return hasSensor(context, Sensor.TYPE_STEP_COUNTER);
    }

    private static boolean hasSensor(Context context, int type) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager counts the same as a missing sensor, so the result is false
        // rather than an exception.
        return manager != null && manager.getDefaultSensor(type) != null;
    }
}
