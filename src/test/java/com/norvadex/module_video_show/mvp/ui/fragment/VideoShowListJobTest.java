package com.norvadex.module_video_show.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvadex.module_video_show.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonres.bean.ManVideoSourceBean;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J41: a man's video-show tab (/video_show/main_male) pages through the women's shows the backend
 * lists; he likes the one shown, and a second like is refused by the page. The main tab screen that
 * hosts the tab is not in the build yet, so the tab is shown in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoShowListJobTest {

    @Test
    public void manBrowsesAndLikesTheBackendsShows() throws Exception {
        LoginTestSession.start();
        LoginTestSession.logIn("13900000041");
        AppRun run = new AppRun();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        run.current = host;
        MaleVideoShowFragment tab = new MaleVideoShowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        VideoListFragment list = (VideoListFragment) tab.getVideoAdapter().getItem(0);
        PlayVideoFragment page = null;
        // (the list refreshes itself once its pull-down has run; its request goes through the backend)
        for (int i = 0; i < 10 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            run.settle();
            page = currentPage(list);
        }
        ManVideoSourceBean shown = (ManVideoSourceBean) list.getCurrentVideoItem();
        assertTrue(shown.getVideo().endsWith(".mp4") && !shown.getNickname().isEmpty());
        assertEquals(shown, page.sourceBean);

        page.binding.tvLike.performClick();
        run.settle();
        assertEquals("你表示喜欢对方", ShadowToast.getTextOfLatestToast());
        assertTrue(page.binding.ivLike.isSelected());
        page.binding.ivLike.performClick();
        run.settle();
        assertEquals("你已经喜欢过了", ShadowToast.getTextOfLatestToast());
    }

    private static PlayVideoFragment currentPage(VideoListFragment list) {
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (f instanceof PlayVideoFragment && f.isResumed()) {
                return (PlayVideoFragment) f;
            }
        }
        return null;
    }
}
