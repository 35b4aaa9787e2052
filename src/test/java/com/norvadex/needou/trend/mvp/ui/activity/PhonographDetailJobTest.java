package com.norvadex.needou.trend.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.call.beautyoverlay.LiveRoomManager;
import app.call.beautyoverlay.live.room.voice.record.LocalVoiceRecorder;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordManager;

import com.google.gson.JsonArray;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.fragment.TrendListJobTest;
import com.norvadex.needou.trend.mvp.ui.widget.AudioRecordView;
import com.norvadex.needou.user.mvp.ui.activity.MyTrendsActivity;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/**
 * J40, from the start: on the user's trends (Mine, the user's page, its trends row) the
 * phonograph page lists the phonographs posted; its publish button records one (six seconds, from
 * the phone's microphone) and publishes it, it is listed with its length (there and on its page)
 * when the trends are opened again, and deleting it from its page takes it off the list and the
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonographDetailJobTest {

    @Test
    public void aPhonographIsPublishedListedAndDeleted() throws Exception {
        AppRun.startBackend();
        AppRun.Phone other = AppRun.phone("13900004001", 2);
        other.post("/spring/phonograph/send", "voiceUrl", AppRun.backend.baseUrl() + "/files/v.mp3", "voiceTime", "3000");
        AppRun run = new AppRun();
        run.logInFromStart("13900004000", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.tv_my_home));
        openTrends(run);
        run.tap(run.current.getString(R.string.phonograph));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.ivFloat)); // publish a phonograph

        AudioRecordView recorder = run.current.findViewById(R.id.audioRecordView);
        touch(recorder.iconRecord, MotionEvent.ACTION_DOWN); // held down: recording
        run.settle();
        microphoneRecorded(6000);
        touch(recorder.iconRecord, MotionEvent.ACTION_UP);
        run.settle();
        run.tap(recorder.iconRight); // publish it
        TrendListJobTest.await(run, () -> run.current instanceof MyTrendsActivity); // the page closes after its tip
        JsonArray posted = other.post("/spring/phonograph/list").getAsJsonArray();
        assertEquals(6000, posted.get(0).getAsJsonObject().get("voiceTime").getAsInt());

        // another, left while its recording plays: the player stops
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.ivFloat));
        recorder = run.current.findViewById(R.id.audioRecordView);
        touch(recorder.iconRecord, MotionEvent.ACTION_DOWN);
        run.settle();
        microphoneRecorded(6000);
        touch(recorder.iconRecord, MotionEvent.ACTION_UP);
        run.settle();
        run.tap(recorder.iconRecord);
        assertTrue(MediaPlayerHelper.getInstance().isPlaying());
        run.back();
        assertFalse(MediaPlayerHelper.getInstance().isPlaying());

        run.back(); // the trends again: the new phonograph is listed
        openTrends(run);
        run.tap(run.current.getString(R.string.phonograph));
        assertTrue(run.describe(), run.texts().contains("6''")); // each one's length: the new one in the middle,
        java.util.ArrayList<View> earlier = new java.util.ArrayList<>();
        run.current.getWindow().getDecorView().findViewsWithText(earlier, "3''", View.FIND_VIEWS_WITH_TEXT);
        View post = earlier.get(0);
        while (!(post.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            post = (View) post.getParent();
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) post.getParent();
        androidx.recyclerview.widget.LinearLayoutManager layout = (androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager();
        layout.scrollToPositionWithOffset(list.getChildAdapterPosition(post), ((com.norvadex.needou.trend.mvp.ui.adapter.PhonographAdapter) list.getAdapter()).offset);
        run.settle(); // the earlier one as the user swipes it to the middle
        assertTrue(run.describe(), run.texts().contains("3''"));
        layout.scrollToPosition(0);
        run.settle();
        run.tap(TrendDetailJobTest.rowOf(run.find("用户4000")).findViewById(R.id.tvComment)); // its page
        assertTrue(run.describe(), run.texts().contains("6''"));
        run.menu(R.id.menu_more);
        run.tap(run.current.getString(R.string.btn_delete)); // the menu's one item
        TrendListJobTest.await(run, () -> run.current instanceof MyTrendsActivity);

        assertTrue(run.describe(), run.texts().contains("用户4001"));
        assertFalse(run.describe(), run.texts().contains("用户4000"));
        assertEquals(posted.size() - 1, other.post("/spring/phonograph/list").getAsJsonArray().size());
    }

    /** The user's page's trends row: its first tile opens the user's trends. */
    private static void openTrends(AppRun run) {
        androidx.recyclerview.widget.RecyclerView row = ((UserDetailActivity) run.current).binding.layoutUserInfoBasic.photoList;
        TrendListJobTest.await(run, () -> row.getChildAt(0) != null);
        View tile = row.getChildAt(0);
        while (!tile.hasOnClickListeners() && tile instanceof ViewGroup) {
            tile = ((ViewGroup) tile).getChildAt(0);
        }
        run.tap(tile);
    }

    /** The phone's microphone: what the recorder writes is there, a recording this long. */
    private static void microphoneRecorded(int millis) throws Exception {
        String path = LiveRoomManager.getInstance().isSupported() ? VoiceRecordManager.getInstance().aacPath
                : LocalVoiceRecorder.getInstance().filePath;
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** A finger on the view's middle, pressed or lifted, through its window. */
    private static void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}
