/*
 * Keeps one process-wide list of scam tips, adding a tip only when equals finds no match.
 * getScamTips returns the live list.
 */
package app.call.session;

import com.norvadex.needou.message.mvp.model.entity.ScamTips;

import java.util.ArrayList;
import java.util.List;

public class ScamTipsStore {
    public static List<ScamTips> scamTips = new ArrayList<>();

    public static List<ScamTips> getScamTips() {
        return scamTips;
    }


    public static void addScamTips(ScamTips scamTip) {
        if (!scamTips.contains(scamTip)) {
            scamTips.add(scamTip);
        }
    }
}
