/*
 * Classifies user and group ids and message type codes by numeric ranges, fixed prefixes and a
 * stored official-group list, and builds prefixed conversation ids. Ids starting with VP are
 * answered before any parsing. Where parsing fails, the value stays at 0, and that 0 decides the
 * result.
 */
package app.conversation.util;

import app.conversation.ImSdkFacade;
import app.runtime.config.prefs.AppPrefs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.utils.StringUtils;

import java.util.List;

import roomDesc.log.AppLogger;
public class IdChecker {
    public static boolean isSmallSystemId(String id){
        if (TextUtils.isEmpty(id)) return false;
        if (TextUtils.equals(id, "110")) return true;
        if (id.startsWith("VP")) return false;
        int idInt = 0;
        try {
            if (StringUtils.isNumeric(id)) idInt = Integer.parseInt(id);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A non-numeric id is never parsed, so idInt stays 0 and, for example, "abc" returns true.
        return idInt < 200;
    }

    public static boolean isSpecialRangeId(@NonNull String id) {
        if (TextUtils.isEmpty(id) || isLargeId(id)) return false;
        if (id.startsWith("VP")) return false;
        int idInt = 0;
        try {
            idInt = Integer.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Half-open range: 101999 is inside and 102000 is not. A non-numeric id stays 0 and
        // returns false.
        return idInt >= 100000 && idInt < 102000;
    }

    public static boolean isOutOfRange(String id) {
        // Empty and VP ids count as out of range. Otherwise any id outside 100000..101999 is out of range.
        if (TextUtils.isEmpty(id)) return true;
        if (id.startsWith("VP")) return true;
        int idInt = 0;
        try {
            idInt = Integer.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idInt < 100000 || idInt >= 102000;
    }

    public static boolean isLargeId(String id) {
        if (TextUtils.isEmpty(id)) return false;
        if (id.startsWith("VP")) return false;
        int idInt = 0;
        try {
            if (StringUtils.isNumeric(id)) idInt = Integer.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The threshold is ten digits. Any value past 2147483647 cannot parse into an int, so it
        // stays 0 and returns false.
        return idInt >= 1000000000;
    }

    public static String buildConversationId(String id, boolean isGroup) {
        // For example, id 42 gives "group_42" for a group and "c2c_42" otherwise.
        return isGroup?"group_"+id:"c2c_"+id;
    }

    public static boolean isOfficialId(@NonNull String id) {
        AppLogger.log("isOfficial:"+id);
        if (!TextUtils.isEmpty(id)) {
            if (id.length() == 5 && id.startsWith("1000")) {
                return true;
            }
            if (id.equals("ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc")) {
                return true;
            }
            // Falls back to the official-group list stored in preferences, read with the facade's
            // Context.
            List<String> strings = AppPrefs.getOfficialGroup(ImSdkFacade.getContext());
            return strings.contains(id);
        }
        return false;
    }

    public static boolean isSpecialType(int type, boolean group) {
        if (group){
            return type==10100;
        }
        // Unlike the id ranges, both ends are inclusive: 129900 and 130000 both match.
        return type>=129900&&type<=130000;
    }
}
