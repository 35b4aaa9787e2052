/*
 * Looks up the app's package name and the current process name through static helpers that return
 * null until appContext holds a context. The package name is computed once and cached. The process
 * name comes from ActivityManager's running-process list, and /proc/<pid>/cmdline is read when no
 * entry matches this pid.
 */
package app.util.process;

import app.util.xml.IoUtils;
import app.util.common.log.LogUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;

/**
 * 获取包名、进程名信息。
 */
public class ProcessInfo {
    public static boolean initialized = false;
    public static String cachedPackageName;
    public static String cachedProcessName;
    public static Context appContext;

    /**
     * @brief 获取当前 context。
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * @brief 获取包名，并去掉多进程包名的 ":" 后缀。
     */
    public static String getPackageName() {
        if (appContext == null) {
            return null;
        }
        if (cachedPackageName == null) {
            cachedPackageName = appContext.getPackageName();
            // Cuts at the last colon, so "a.b:push" becomes "a.b".
            if (cachedPackageName.indexOf(":") >= 0) {
                cachedPackageName = cachedPackageName.substring(0,
                        cachedPackageName.lastIndexOf(":"));
            }
        }
        return cachedPackageName;
    }

    /**
     * @brief 获取当前进程名；若未初始化返回 null。
     *
     * 先从 ActivityManager 查找，找不到时读取 /proc/pid/cmdline。
     */
    public static String getProcessName() {
        if (appContext == null) {
            return null;
        }
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        int pid = android.os.Process.myPid();
        // An unusable pid yields an empty string rather than null, keeping null for the case of no
        // context.
        if (pid <= 0) {
            return "";
        }
        // "activity" is the system service name for ActivityManager.
        ActivityManager manager = (ActivityManager) getContext()
                .getSystemService("activity");
        ActivityManager.RunningAppProcessInfo matched = null;
        // Any exception from the query, including a null list, is ignored, and the method falls
        // through to reading /proc.
        try {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> iter = processes.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iter.next();
                if (info.pid == pid) {
                    matched = info;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (matched != null) {
            return matched.processName;
        }
        // Only the first 128 bytes are read, so a longer process name is cut short.
        byte[] data = new byte[128];
        FileInputStream fis = null;
        try {
            try {
                fis = new FileInputStream("/proc/" + pid + "/cmdline");
                int n = fis.read(data);
                if (n <= 0) {
                    return "";
                }
                int len = n;
                // cmdline ends each argument with a NUL byte. Because Java bytes are signed, the
                // test also stops at any byte with its high bit set, so for "a.b\0x" the result is
                // "a.b".
                for (int i = 0; i < n; i++) {
                    if (data[i] > 128 || data[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                return new String(data, 0, len);
            } catch (Exception e) {
                LogUtils.logError(ProcessInfo.class.getName(), e);
                return "";
            }
        } finally {
            // Runs on every exit from the inner block, including the early empty-string returns.
            IoUtils.closeQuietly(fis);
        }
    }
}
