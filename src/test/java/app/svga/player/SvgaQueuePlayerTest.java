/*
 * Drives the SvgaQueuePlayer singleton on a Robolectric activity. Two world gifts whose files are
 * already in the cache are enqueued: the second waits while the first plays, and idling the main
 * looper plays both through. Then a gift whose asset cannot be found stays as the current bean
 * without playing, until the next enqueued gift is played past it.
 */
package app.svga.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGACache;
import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19's gift animations: world gifts queue up and play one after another over the screen. */
@RunWith(RobolectricTestRunner.class)
public class SvgaQueuePlayerTest {

    @Test
    public void queuedGiftsPlayInTurnAndAMissingAssetIsSkipped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SvgaQueuePlayer player = SvgaQueuePlayer.getInstance();
        player.attach(activity);
        for (String url : new String[]{"http://127.0.0.1/a.svga", "http://127.0.0.1/b.svga"}) {
            // Played before: in the SVGA cache, so nothing is downloaded again.
            File cached = SVGACache.INSTANCE.buildSvgaFile(SVGACache.INSTANCE.buildCacheKey(url));
            // createNewFile throws if the parent folder is missing, so the folders are made first.
            cached.getParentFile().mkdirs();
            cached.createNewFile();
        }
        Gson gson = new Gson();
        SVGAWorldBean first = gson.fromJson("{\"source\":\"http://127.0.0.1/a.svga\",\"items\":"
                + "[{\"type\":\"text\",\"key\":\"name\",\"value\":\"Ann\"}]}", SVGAWorldBean.class);
        SVGAWorldBean second = gson.fromJson("{\"source\":\"http://127.0.0.1/b.svga\"}", SVGAWorldBean.class);
        player.enqueue(first);
        // One main-looper task at a time, until the first animation starts, so the second gift is
        // enqueued while the first still plays; idle() here would play it through.
        while (!player.svgaImage.isAnimating()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        player.enqueue(second);
        assertSame(first, player.currentBean);
        // The playing gift is held in currentBean, so the queue counts only the waiting one.
        assertEquals("the second waits its turn", 1, player.queue.size());
        // idle() runs every pending task, including the end of each animation, so both gifts
        // finish here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.queue.size());
        assertNull("both played through", player.currentBean);

        SVGAWorldBean missing = gson.fromJson("{\"type\":\"asset\",\"source\":\"none.svga\"}", SVGAWorldBean.class);
        player.enqueue(missing);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("a missing asset does not play", missing, player.currentBean);
        // The next gift enqueued is played through as well.
        player.enqueue(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the next gift plays on", player.currentBean);
    }
}
