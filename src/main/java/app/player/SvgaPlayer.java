/*
 * Queues SVGA gift animations and plays them one at a time in an attached SVGAImageView. playGift
 * turns a gift request into a Task2 or hands it to GiftAnimationView, and enqueue appends it,
 * starting playback only when a view is attached and nothing is playing. playNext decodes the head
 * of the queue and starts it. The head stays queued until the view's onFinished callback or a
 * decode error removes it and moves on to the next. detach drops the activity and view but keeps
 * the queue, so a later attach resumes it.
 */
package app.player;

import app.file.storage.StoragePaths;
import app.svga.player.SvgaParserUtils;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;

import roomDesc.log.AppLogger;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;

import java.util.LinkedList;

public class SvgaPlayer {
    /**
     * Set by playNext and cleared when a task ends, fails or finds no view; it stops enqueue and
     * attach from starting a second decode while one runs.
     */
    public boolean isPlaying = false;
    public Activity activity;
    public SVGAImageView svgaImageView;
    /**
     * The head is the task currently decoding or playing; it is removed only after it finishes or
     * fails.
     */
    public LinkedList<Task2> queue = new LinkedList<>();

    /**
     * Leaves queue and isPlaying untouched, so pending tasks wait for the next attach.
     */
    public void detach() {
        AppLogger.log("------------SVGA play - onDetachedFromWindow");
        svgaImageView = null;
        activity = null;
    }

    public final void enqueue(Task2 task) {
        queue.add(task);
        // Without a view the task only waits in the queue; attach starts it later.
        if (svgaImageView != null && !isPlaying) {
            playNext();
        }
    }

    public final void playNext() {
        // Returning here leaves isPlaying unchanged and the queue intact, so nothing plays until
        // another enqueue or attach calls playNext.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        isPlaying = true;
        // getFirst throws on an empty queue, so callers must add a task or check the size first.
        final Task2 head = queue.getFirst();
        SvgaParserUtils.getInstance().decodeWithCache(head.getUrl(), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SvgaDrawable svgaDrawable = new SvgaDrawable(videoItem);
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    // A task loop count of 0 or less still plays once.
                    svgaImageView.setLoops(head.getLoops() > 0 ? head.getLoops() : 1);
                    svgaImageView.startAnimation();
                } else {
                    // The view was detached during decoding; the head stays queued, so the next
                    // attach replays it.
                    isPlaying = false;
                }
            }

            @Override
            public void onError() {
                isPlaying = false;
                // A failed decode drops only the head and continues, so one bad URL does not stall
                // the rest of the queue.
                if (queue.size() > 0) {
                    queue.removeFirst();
                }
                if (queue.size() > 0) {
                    playNext();
                }
            }
        });
    }

    /**
     * @param giftId    礼物id，无法播放 svga 时交给 GiftAnimationView 显示
     * @param url       svga 文件链接，为空时直接交给 GiftAnimationView
     * @param loops     除数，小于等于 0 时按 1 处理
     * @param skipCount 数量，解析失败按 1 处理；播放次数为 skipCount / loops
     */
    public void playGift(String giftId, String url, int loops, String skipCount) {
        // With no URL the gift goes straight to GiftAnimationView and nothing is queued.
        if (TextUtils.isEmpty(url)) {
            GiftAnimationView.showGift(activity, giftId);
        } else {
            Task2 task = new Task2()
                    .setLoops5(1)
                    .setUrl(url)
                    .setGiftId(StoragePaths.svgaGiftLocalPath(activity, url));
            if (loops <= 0) {
                loops = 1;
            }
            int skipInt = 1;
            try {
                skipInt = Integer.parseInt(skipCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: loops 3 and skipCount "10" give 10 / 3 = 3 plays; skipCount "2" is below 3,
            // so the gift goes to GiftAnimationView; an unparsable skipCount with loops 1 gives
            // one play.
            if (skipInt >= loops ) {
                task.setLoops5(skipInt / loops);
                enqueue(task);
            } else {
                GiftAnimationView.showGift(activity, giftId);
            }
        }
    }

    public void attach(Activity activity, SVGAImageView svgaImageView) {
        AppLogger.log("------------SVGA play - onAttachedToWindow");
        this.activity = activity;
        this.svgaImageView = svgaImageView;
        // One loop by default; playNext sets the count for each task.
        this.svgaImageView.setLoops(1);
        this.svgaImageView.setClearsAfterStop(true);
        this.svgaImageView.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                isPlaying = false;
                // detach may have run while the animation played, so the view reference is checked
                // again before hiding it.
                if (SvgaPlayer.this.svgaImageView != null) {
                    SvgaPlayer.this.svgaImageView.setVisibility(View.GONE);
                }
                if (queue.size() > 0) {
                    queue.removeFirst();
                }
                if (queue.size() > 0) {
                    playNext();
                } else {
                    isPlaying = false;
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        // Starts tasks queued while no view was attached, including a head kept because the view
        // was detached during decoding.
        if (!isPlaying && queue.size() > 0) {
            playNext();
        }
    }

    /**
     * Entry carried through the queue; loops starts at 1 and each setter returns this so calls can
     * be chained.
     */
    public static class Task2 {
        public String giftId;
        public String url;
        public int loops = 1;

        public String getUrl() {
            return url;
        }

        public Task2 setLoops5(int loops) {
            this.loops = loops;
            return this;
        }

        public int getLoops() {
            return loops;
        }

        public Task2 setUrl(String url) {
            this.url = url;
            return this;
        }

        public Task2 setGiftId(String giftId) {
            this.giftId = giftId;
            return this;
        }
    }
}
