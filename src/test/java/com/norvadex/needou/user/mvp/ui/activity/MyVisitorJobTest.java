package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J16: from the start, the message tab's visitor row shows its title before anyone visited; then
 * another user opens the user's profile (/user/add-read-log, type 1, as his profile page sends it),
 * and the row shows him and one unread, and opens the visitors, which list him on "visited me"
 * (/user/read-log, type 1) and not on "visited my trends" (type 2). A visitor a thousand km away
 * is listed with her distance.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVisitorJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void profileVisitorIsListedOnVisitedMe() throws Exception {
        String me = AppRun.backend.account("13900000016", "Hazel", 2);
        String linden = AppRun.backend.account("13900000116", "Linden", 1);
        AppRun run = new AppRun();
        run.logInFromStart("13900000016", 2);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_message));
        run.waitFor(java.time.Duration.ofSeconds(1)); // the list's pull-down plays
        assertTrue(run.describe(), run.texts().contains(run.current.getString(R.string.who_look_me))); // no visitor yet: the row's title
        AppRun.phone("13900000116", 1).post("/user/add-read-log", "to_user_id", me, "type", "1");
        View list = run.find(run.current.getString(R.string.who_look_me));
        while (!(list instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        run.pullDown(list); // she pulls the list down
        run.waitFor(java.time.Duration.ofSeconds(1));
        View row = run.find(run.current.getString(R.string.who_look_me));
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(run.describe(), texts(row).contains("Linden24") && texts(row).contains("|1|"));
        run.tap(run.current.getString(R.string.who_look_me));

        MyVisitorActivity visitors = (MyVisitorActivity) run.current;
        assertTrue(run.describe(), texts(visitors.fragments.get(0).getView()).contains("Linden"));
        run.tap((View) run.find(run.current.getString(R.string.visited_my_trends)).getParent());
        assertFalse(run.describe(), texts(visitors.fragments.get(1).getView()).contains("Linden"));

        // Back on Visited me, his row's Heart beat (white on the button's tint) opens a chat with him
        run.tap((View) run.find(run.current.getString(R.string.visited_me)).getParent());
        run.tap(run.current.getString(R.string.heart_beat));
        assertTrue(run.describe(), run.current instanceof com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity
                && String.valueOf(run.current.getIntent().getExtras()).contains(linden));

        // Ten more men visit her; she opens her visitors again (page 1 holds ten) and pulls the
        // list up for more: page 2 brings the eleventh visitor, none skipped.
        for (int i = 0; i < 10; i++) {
            AppRun.backend.account("1390000016" + i, "Rowan" + i, 1);
            AppRun.phone("1390000016" + i, 1).post("/user/add-read-log", "to_user_id", me, "type", "1");
        }
        run.back();
        run.back();
        run.tap(run.current.getString(R.string.who_look_me));
        com.norvadex.needou.user.mvp.ui.fragment.MyVisitorFragment visitedMe =
                (com.norvadex.needou.user.mvp.ui.fragment.MyVisitorFragment) ((MyVisitorActivity) run.current).fragments.get(0);
        run.pullUp(visitedMe.refreshLayout); // a pull for more
        run.waitFor(java.time.Duration.ofSeconds(1));
        run.waitFor(java.time.Duration.ofSeconds(1));
        java.util.List<String> names = new java.util.ArrayList<>();
        visitedMe.adapter.getData().forEach(v -> names.add(v.getNickname()));
        assertTrue(names.toString(), names.contains("Linden") && names.contains("Rowan0") && names.contains("Rowan9"));
    }

    @Test
    public void farVisitorRowShowsHerDistance() throws Exception {
        String me = AppRun.backend.account("13900000216", "Iris", 2);
        AppRun.phone("13900000216", 2).at(31.2304, 121.4737).post("/user/init"); // her phone is in Shanghai
        AppRun.backend.account("13900000316", "Willow", 2);
        AppRun.phone("13900000316", 2).at(39.9042, 116.4074) // Willow, in Beijing, opens her profile
                .post("/user/add-read-log", "to_user_id", me, "type", "1");
        AppRun run = new AppRun();
        run.logInFromStart("13900000216", 2);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_message));
        run.waitFor(java.time.Duration.ofSeconds(1));
        run.tap(run.current.getString(R.string.who_look_me));
        String row = texts(((MyVisitorActivity) run.current).fragments.get(0).getView());
        assertTrue(row, row.contains("Willow") && row.contains("1067km |"));
    }

    private static String texts(View page) {
        StringBuilder out = new StringBuilder();
        collect(page, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }
}
