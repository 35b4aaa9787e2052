package com.norvadex.module_video_show.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonElement;
import com.norvadex.module_video_show.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonres.bean.ManVideoSourceBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J41: a woman has put up a video show; a man logs in from the start, opens the video-show tab,
 * which lists the women's shows the backend keeps (hers can't be played: the player's 重试 shows,
 * and a tap on it plays it again), likes her, reads the dislike's tips and closes
 * them, taps the one shown to call her, allows the camera and microphone, and the call (priced by
 * /spring/video/getPriceList, asked for by /spring/video/call) opens the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShowListJobTest {

    private static final String LIST = "/spring/video/video-show/list";

    @Test
    public void manCallsAWomanFromHerShow() throws Exception {
        AppRun.startBackend();
        AppRun.Phone him = AppRun.phone("13900004101", 1);
        // he has disliked every woman whose show is kept so far (none is left to recommend him) and has no friend
        for (JsonElement show : him.post(LIST, "type", "1", "pageSize", "1000").getAsJsonObject().getAsJsonArray("list")) {
            him.post("/spring/chatup/likeOrDisLike", "toUserId", show.getAsJsonObject().get("userId").getAsString(), "status", "0");
        }
        // he has golds for a minute of her price (980 paid by the test's own call)
        String order = him.post("/ali/make-preorder", "item_id",
                com.norvadex.needou.user.mvp.ui.fragment.MineJobTest.listed(him, "/gold/pop-up-list", "golds", "980"))
                .getAsJsonObject().get("orderId").getAsString();
        AppRun.backend.payOrder(order);

        AppRun run = new AppRun();
        run.logInFromStart("13900004101", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_video_show));
        run.waitFor(Duration.ofSeconds(2)); // the recommended list loads: empty
        // his friends' list is empty: it tells him so and falls back once to the recommended (empty too), then rests
        // (the tabs' white titles read on their row's ground over the white of the empty list)
        run.find("声音");
        int asked = AppRun.backend.requestsTo(LIST);
        run.tap("亲密好友");
        run.waitFor(Duration.ofSeconds(3));
        View friends = list(run, 1).requireView();
        TextView tip = friends.findViewById(R.id.tv_no_friends_tips);
        assertTrue(run.describe(), tip.isShown() && tip.getText().toString().startsWith("你还没有亲密好友"));
        assertEquals("friends' list, then one recommended fallback", 2, AppRun.backend.requestsTo(LIST) - asked);
        assertEquals(RefreshState.None, ((SmartRefreshLayout) friends.findViewById(R.id.refreshLayout)).getState());

        AppRun.phone("13900004102", 2).post("/spring/video/put/video-show", "time", "15",
                "vedios", "/files/show-4102.mp4", "covers", "/files/cover-4102.png");
        run.tap("推荐");
        run.tap("推荐"); // tapped again: the recommended list refreshes
        PlayVideoFragment page = null;
        for (int i = 0; i < 10 && page == null; i++) { // the list's pull-down plays, then it loads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            run.settle();
            page = shownPage(run);
        }
        assertNotNull(run.describe(), page);
        ManVideoSourceBean shown = page.sourceBean;
        assertTrue(shown.getVideo().endsWith(".mp4") && !shown.getNickname().isEmpty());
        // her show's file is no video (the stand-in serves a picture for every file): the player fails on it while he waits
        Player player = page.getBinding().videoView.getPlayer();
        for (int i = 0; i < 10 && player.getPlayerError() == null; i++) {
            run.waitFor(Duration.ofSeconds(1));
        }
        assertNotNull(player.getPlayerError());
        View retry = AppRun.find(page.requireView(), "重试"); // the player's retry, shown on its error, on its ground over the black page
        assertNotNull(run.describe(), retry);
        List<Integer> states = new ArrayList<>();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        run.tap(retry); // the player starts again
        assertTrue(states.toString(), states.contains(Player.STATE_BUFFERING));

        run.tap(page.requireView().findViewById(R.id.iv_like)); // she is liked: the heart is drawn chosen
        assertTrue(run.describe(), page.requireView().findViewById(R.id.iv_like).isSelected());
        run.tap(page.requireView().findViewById(R.id.iv_no_like)); // the dislike's tips, on their ground over the video
        assertTrue(run.describe(), run.texts().contains("不喜欢的对象") && run.texts().contains("不再提示"));
        run.tap(run.find("不喜欢的对象").getRootView().findViewById(com.norvadex.needou.commonres.R.id.iv_close)); // closed: nothing sent
        run.tap(page.requireView().findViewById(R.id.fl_video));
        run.tap("授权"); // the app's notice before it asks for the camera and microphone
        while (run.current.getIntent().hasExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) {
            run.allowPermissions();
        }
        assertEquals(run.describe(), "C2CCallRoomActivity", run.current.getClass().getSimpleName());
        assertEquals(shown.getUserId(), AppRun.backend.callRoomOf(him.id).get("callee").getAsString());
    }

    @Test
    public void theShowDetailOpensWithItsList() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.launch();
        run.open("/video_show/video_show_detail"); // the detail page, as a tapped show opens it
        View list = run.current.findViewById(R.id.recycler);
        assertTrue(run.describe(), list != null && list.isShown());
    }

    /** The page of the tab's first list (recommended) that shows now. */
    private static PlayVideoFragment shownPage(AppRun run) {
        Fragment list = list(run, 0);
        for (Fragment f : list == null ? new ArrayList<Fragment>() : list.getChildFragmentManager().getFragments()) {
            if (f instanceof PlayVideoFragment && f.isResumed()) {
                return (PlayVideoFragment) f;
            }
        }
        return null;
    }

    /** The video-show tab's list at this position (0 recommended, 1 friends, 2 followed). */
    private static Fragment list(AppRun run, int position) {
        for (Fragment tab : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MaleVideoShowFragment) {
                return ((MaleVideoShowFragment) tab).getVideoAdapter().getItem(position);
            }
        }
        return null;
    }
}
