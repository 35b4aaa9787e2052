/*
 * Counts network errors by key and, when the same key comes up a third time, moves BackupHostUtils
 * to another host group. addError raises the count in a map created on first use. On the third
 * occurrence of a key it calls switchNet. switchNet picks the group after the current one in list
 * order, wrapping to the first, and then clears all counts. The counts and switchCount are shared
 * static state with no synchronization.
 */
package app.network;

import android.util.Log;

import com.norvadex.needou.commonsdk.core.BackupHostUtils;

import java.util.HashMap;
import java.util.Map;

public class ErrorCountUtils {
    /**
     * Maps each error key to its count. It stays null until getErrorCounts first creates it.
     */
    public static Map<String, Integer> errorCounts;
    /**
     * Goes up by one on each switchNet call. clearErrors sets it back to zero, but only once the
     * map exists.
     */
    public static int switchCount = 0;

    public static void clearErrors() {
        // Before any error has been recorded the map is null, so this call resets neither the
        // counts nor switchCount.
        if (errorCounts != null) {
            switchCount = 0;
            errorCounts.clear();
        }
    }

    public static Map<String, Integer> getErrorCounts() {
        if (errorCounts == null) {
            errorCounts = new HashMap<>();
        }
        return errorCounts;
    }

    /**
     * Returns true only on the call that triggers a switch. For the key
     * "java.net.ConnectException", the counts go 1, then 2, then on the third call 3, and that
     * call switches and returns true.
     */
    public static boolean addError(String error) {
        Map<String, Integer> errorCounts = getErrorCounts();

        if (errorCounts.containsKey(error)) {
            int count = errorCounts.get(error);
            Log.e("ErrorCountUtils", "  addError " + error + "  count" + (count + 1));
            errorCounts.put(error, count + 1);
            // count holds the value from before the increment, so 2 here means this is the third
            // occurrence.
            if (count >= 2) {
                switchNet();
                return true;
            }
        } else {
            Log.e("ErrorCountUtils", "  addError " + error + "  count" + (1));

            errorCounts.put(error, 1);
        }
        return false;
    }

    // Moves to the next backup host group, wrapping around to the first one
    public static void switchNet() {
        switchCount++;
        // If there is no group list, or it is empty, the current group is cleared instead.
        if (BackupHostUtils.getHostGroups() != null && BackupHostUtils.getHostGroups().size() != 0) {
            // With three groups, a current group is dropped only once switchCount exceeds 9. The
            // null then goes through the default-group check below.
            if (switchCount > BackupHostUtils.getHostGroups().size() * 3) {
                BackupHostUtils.setCurrentHostGroup(null);
            }
            // From the default group, the next group is index 1. With only one group, the current
            // group stays as it is and only the counts are cleared.
            if (BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())) {
                if (BackupHostUtils.getHostGroups().size() > 1) {
                    Log.e("ErrorCountUtils", "  switchNet " + 1 + BackupHostUtils.getHostGroups().get(1).serviceHost);
                    BackupHostUtils.setCurrentHostGroup(BackupHostUtils.getHostGroups().get(1));
                }
                clearErrors();
            } else {
                for (int i = 0; i < BackupHostUtils.getHostGroups().size(); i++) {
                    BackupHostUtils.HostGroup hostGroup = BackupHostUtils.getHostGroups().get(i);
                    // Groups are matched with equals. The group after the match becomes current,
                    // and the last group wraps back to index 0.
                    if (hostGroup.equals(BackupHostUtils.getCurrentHostGroup())) {
                        if (i + 1 == BackupHostUtils.getHostGroups().size()) {
                            Log.e("ErrorCountUtils", "  switchNet " + 0 + BackupHostUtils.getHostGroups().get(0).serviceHost);
                            BackupHostUtils.setCurrentHostGroup(BackupHostUtils.getHostGroups().get(0));
                            clearErrors();
                            return;
                        } else {
                            Log.e("ErrorCountUtils", "  switchNet i + 1" + BackupHostUtils.getHostGroups().get(i + 1).serviceHost);

                            BackupHostUtils.setCurrentHostGroup(BackupHostUtils.getHostGroups().get(i + 1));
                            clearErrors();
                            return;
                        }
                    }
                }
                // If no group in the list equals the current one, the code falls back to the first
                // group.
                Log.e("ErrorCountUtils", "  switchNet " + 0 + BackupHostUtils.getHostGroups().get(0).serviceHost);

                BackupHostUtils.setCurrentHostGroup(BackupHostUtils.getHostGroups().get(0));
                clearErrors();
            }
        } else {
            BackupHostUtils.setCurrentHostGroup(null);
            clearErrors();
        }
    }
}
