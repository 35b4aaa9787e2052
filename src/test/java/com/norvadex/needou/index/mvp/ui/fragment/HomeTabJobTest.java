package com.norvadex.needou.index.mvp.ui.fragment;

import static com.norvadex.needou.user.UserScreens.refreshed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.model.entity.IndexContentBean;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.index.mvp.ui.adapter.IndexUserNearAdapter;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.norvadex.needou.user.UserScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * J10-J12 from the start, on the home tab (/home/main): its online, nearby (the nearest first,
 * with their distance and the age their birthday gives) and new users pages, a man's like (the
 * row's chip turns to the chat), the filter (sex, age), and a woman's greets: the first
 * is free (the greeted popup, whose "to chat" opens the chat); the next one the backend refuses
 * for the day, and the app offers the gifts at hand (/gift/hand-gift), of which the one she picks,
 * sent with one tap, reaches the man while the golds her log-in holds pay it, and is refused after
 * a start that finds none; the goddess dating list in a man's video match prompt, each woman in
 * turn, whose "Not now" holds for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    private static IndexFragment home(AppRun run) {
        for (Fragment fragment : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return (IndexFragment) fragment;
            }
        }
        throw new AssertionError("no home tab on " + run.describe());
    }

    /** The home tab's page of this kind (and list type, for the two kinds of the users pages). */
    private static Fragment page(AppRun run, Class<? extends Fragment> kind, int type) {
        for (Fragment page : home(run).getChildFragmentManager().getFragments()) {
            if (kind.isInstance(page) && page.getArguments().getInt("type") == type) {
                return page;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " " + type);
    }

    /** The names a page lists (its people: not the rows of free chat rooms an earlier start opened). */
    private static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        if (page instanceof IndexContentFragment) {
            for (IndexContentBean row : ((IndexContentFragment) page).contentList) {
                names.add(row.userInfoBean.getNickname());
            }
            names.removeAll(AppRun.backend.chatRoomNames());
        } else {
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            for (UserNearBean user : ((IndexUserNearAdapter) list.getAdapter()).getUsers()) {
                names.add(user.getNickname());
            }
        }
        return names;
    }

    /** Taps a tab of the home tab's pages (its title). */
    private static void tab(AppRun run, String title) {
        run.tap((View) run.find(title).getParent());
        refreshed(run);
    }

    /** On the shown home tab: 筛选, men aged 26 to 28, confirm; the list is asked again. */
    private static void filterMenAged26To28(AppRun run) {
        run.tap("筛选");
        run.tap("男");
        dragAge(home(run).binding.sbRangeAge, 18, 26);
        dragAge(home(run).binding.sbRangeAge, 61, 28);
        run.tap(run.current.getString(R.string.btn_confirm));
        refreshed(run);
    }

    /** Drags a thumb of the filter's age bar (its scale 0 to 100) from one age to another, a finger through its window. */
    private static void dragAge(RangeSeekBar bar, float from, float to) {
        float r = bar.getHeight() / 2f;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + r;
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_UP, to}}) {
            float x = at[0] + r + (bar.getWidth() - 2 * r) * step[1] / 100;
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], x, y, 0);
            bar.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The women of the backend's people, none of its men, as a man's lists show them at first. */
    private static void assertWomen(List<String> names) {
        assertTrue(names.toString(), names.contains("小雨") && names.contains("星星"));
        assertTrue(names.toString(), !names.contains("阿杰") && !names.contains("大海"));
    }

    @Test
    public void onlineAndNearbyListsFilteredBySexAndAge() throws Exception {
        // two women whose phones were last 5 km and 1 km from his (their apps' requests tell where)
        AppRun.phone("13900001013", 2).at(31.2754, 121.4737).post("/user/init");
        AppRun.Phone nearest = AppRun.phone("13900001014", 2).at(31.2394, 121.4737);
        nearest.post("/user/register", "birthday", "1989-06-01"); // the birthday her sign-up gave
        nearest.post("/user/init");
        Location here = new Location(LocationManager.GPS_PROVIDER); // he is in Shanghai, as his last GPS fix gives it
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        org.robolectric.Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AppRun run = new AppRun();
        run.logInFromStart("13900000010", 1);
        refreshed(run);
        assertWomen(names(page(run, IndexContentFragment.class, 1)));
        String xiaoyu = null; // the ID of one of them, to look her up later
        for (IndexContentBean row : ((IndexContentFragment) page(run, IndexContentFragment.class, 1)).contentList) {
            xiaoyu = "小雨".equals(row.userInfoBean.getNickname()) ? row.userInfoBean.getU_id() : xiaoyu;
        }
        // J11: he likes the first row; its chip turns to the chat, in a word that fits and reads
        RecyclerView first = ((IndexContentFragment) page(run, IndexContentFragment.class, 1)).recyclerView;
        run.tap(first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_like));
        View chat = first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_like);
        assertEquals(run.describe(), chat, AppRun.find(chat, run.current.getString(R.string.user_private_chat)));

        tab(run, run.current.getString(R.string.tab_near_user));
        if (run.find("授权") != null) { // unless allowed before: why it asks for the location, then the ask
            run.tap("授权");
            run.allowPermissions();
        }
        refreshed(run);
        assertWomen(names(page(run, IndexUserNearFragment.class, 1)));
        // the nearest first, each with her distance
        List<UserNearBean> near = ((IndexUserNearAdapter) ((RecyclerView) page(run, IndexUserNearFragment.class, 1)
                .getView().findViewById(R.id.recyclerView)).getAdapter()).getUsers();
        List<String> placed = new ArrayList<>();
        for (UserNearBean user : near) {
            if ("用户1013".equals(user.getNickname()) || "用户1014".equals(user.getNickname())) {
                placed.add(user.getNickname() + " " + user.getDistance());
            }
        }
        assertEquals("[用户1014 1.0km, 用户1013 5.0km]", placed.toString());
        String age = java.time.Period.between(java.time.LocalDate.of(1989, 6, 1), java.time.LocalDate.now()).getYears()
                + run.current.getString(R.string.user_ege); // her age today, from her birthday
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.startsWith("1.0km | " + age)));
        // the filter set on the nearby page: its list is asked again by sex and age
        filterMenAged26To28(run);
        assertEquals("[阿杰]", names(page(run, IndexUserNearFragment.class, 1)).toString());

        tab(run, run.current.getString(R.string.tab_online));
        filterMenAged26To28(run);
        assertEquals("[阿杰]", names(page(run, IndexContentFragment.class, 1)).toString());

        // A pull on the list loads it again and the refresh ends.
        IndexContentFragment online = (IndexContentFragment) page(run, IndexContentFragment.class, 1);
        pullDown(online.refreshLayout);
        refreshed(run);
        refreshed(run); // the header's closing plays
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, online.refreshLayout.getState());
        assertEquals("[阿杰]", names(online).toString());

        // J10: he opens the filter again, picks the lady choice and looks a woman up by her ID:
        // her profile opens (the search is sent for women, the choice shown, not for men)
        run.tap("筛选");
        run.tap("女");
        run.type(R.id.etFilterId, xiaoyu);
        run.tap(run.current.getString(R.string.btn_confirm));
        if (run.find("不再提示") != null) {
            run.back(); // the day's tips to complete his own profile, shown over hers
        }
        assertTrue(run.describe() + " " + ShadowToast.getTextOfLatestToast(),
                run.current instanceof com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity);
        assertTrue(run.describe(), run.texts().contains("小雨"));
    }

    /** A finger drags the view down from its top through its window (a pull to refresh), then lifts. */
    private static void pullDown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        long down = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * 40, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    /**
     * J12: the goddess dating list reaches a man on the home tab, in the video match prompt that
     * the start's timer brings (the operator's first prompt made 5 s): the verified women, no man;
     * after its "Not now" neither the session nor the next start that day brings one.
     */
    @Test
    public void datingListOfferedOnTheHomeTab() {
        AppRun.backend.setFirstVideoMatchDialog(5, 5);
        try {
            AppRun run = new AppRun();
            run.logInFromStart("13900000012", 1);
            run.waitFor("Not now");
            List<String> names = new ArrayList<>();
            for (DatingBean dating : home(run).datingList) {
                names.add(dating.getNickname());
            }
            assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("小雨", "晴天", "木木", "星星")));
            assertTrue(names.toString(), !names.contains("阿杰") && !names.contains("大海"));
            View prompt = run.find("Not now").getRootView(); // its women in turn, the next one 2 s later
            int shown = 0;
            while (shown < names.size() && AppRun.find(prompt, names.get(shown)) == null) {
                shown++;
            }
            assertTrue(run.describe(), shown < names.size());
            run.waitFor(java.time.Duration.ofSeconds(2));
            assertTrue(run.describe(), AppRun.find(prompt, names.get((shown + 1) % names.size())) != null);
            // "Not now" holds for the day: a new start the same day brings no prompt at its time
            run.tap("Not now");
            for (int i = 0; i < 30 && run.find("Not now") == null; i++) {
                run.settle(); // nor later in the same session: 12 s and more, past the 5 s
            }
            assertTrue(run.describe(), run.find("Not now") == null);
            run.close(); // the app left, then started again
            AppRun again = new AppRun();
            again.launch();
            for (int i = 0; i < 30 && again.find("Not now") == null; i++) {
                again.settle(); // its timer runs on the wall clock: 12 s and more, past the 5 s
            }
            assertTrue(again.describe(), again.find("Not now") == null);
            again.close(); // its timer, set to 5 s, goes with the app
        } finally {
            AppRun.backend.setFirstVideoMatchDialog(1200, 1800);
        }
    }

    @Test
    public void newUsersAndAGreetsOneTapGift() throws Exception {
        AppRun.backend.account("13900000011", "Ivy", 2);
        AppRun.Phone mine = AppRun.phone("13900000011", 2); // a top-up on her other phone
        AppRun.backend.payOrder(mine.post("/ali/make-preorder", "item_id",
                mine.post("/gold/list-v3").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString())
                .getAsJsonObject().get("orderId").getAsString());
        AppRun run = new AppRun();
        run.logInFromStart("13900000011", 2);
        if (!(run.current instanceof MainActivity)) {
            run.back(); // the star level page a woman's start may show (once a day)
        }
        tab(run, run.current.getString(R.string.tab_new_user));
        assertTrue(names(page(run, IndexUserNearFragment.class, 2)).contains("大海"));

        tab(run, run.current.getString(R.string.tab_online));
        List<IndexContentBean> rows = ((IndexContentFragment) page(run, IndexContentFragment.class, 5)).contentList;
        int first = 0;
        while (AppRun.backend.chatRoomNames().contains(rows.get(first).userInfoBean.getNickname())) {
            first++; // a free chat room's row, not a person
        }
        greet(run, first);
        View clip = run.find("Clip pop content").getRootView(); // the greeted popup, titled with her name
        assertTrue(run.describe(), ((TextView) UserScreens.byId(clip, R.id.tv_clip_title)).getText().toString().contains("阿杰"));
        // its "to chat" within the 3 s it stays up (its 500 ms animation is over before the tap's second)
        run.tap(UserScreens.byId(clip, R.id.tv_clip_to));
        assertTrue(run.describe(), run.current instanceof com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity);
        run.back();
        greet(run, first + 1);
        // the day's free greet is used: the gifts at hand are offered with the server's word
        assertTrue(run.describe(), run.texts().contains("今日免费搭讪已用完，送个礼物打个招呼吧"));
        assertTrue(run.describe(), run.texts().contains("玫瑰") && run.texts().contains("大海"));
        String dahai = ((IndexContentFragment) page(run, IndexContentFragment.class, 5)).contentList.get(first + 1).userInfoBean.getU_id();
        int charm = AppRun.backend.user(dahai).get("meili").getAsInt();
        run.tap("棒棒糖"); // she picks the lollipop (10 golds) over the rose picked first
        run.tap(run.find("玫瑰").getRootView().findViewById(R.id.btn_send)); // paid from the balance her log-in holds
        assertEquals(charm + 10, AppRun.backend.user(dahai).get("meili").getAsInt());

        // she spends the rest on her other phone: the next start holds no golds, and the gift is refused
        mine.post("/gift/bestow-gift", "toUserId", dahai, "count", AppRun.backend.user(mine.id).get("golds").getAsString(),
                "giftId", mine.post("/gift/hand-gift").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        run.launch();
        tab(run, run.current.getString(R.string.tab_online));
        greet(run, first + 1);
        run.tap(run.find("玫瑰").getRootView().findViewById(R.id.btn_send));
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the greet of the online page's row at this position (the list scrolled to it, laid out on its next frame). */
    private static void greet(AppRun run, int position) {
        RecyclerView online = ((IndexContentFragment) page(run, IndexContentFragment.class, 5)).recyclerView;
        online.scrollToPosition(position);
        refreshed(run);
        run.tap(online.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvAccost));
    }
}
