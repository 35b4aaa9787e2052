/*
 * Plays SVGA gift animations one at a time on a bound SVGAImageView, and falls back to
 * GiftAnimationView.showGift when a gift has no URL or too few gifts for one loop. enqueueGift
 * builds an AnimationTask and queues it. The head task stays in the queue while it plays and is
 * removed only when the view's onFinished callback or a decode error fires, which then starts the
 * next task. The shared playing flag stops a second task from starting over a running one, and
 * tasks queued before bindView wait until it drains them.
 */
package app.call.session;

import app.util.common.log.LogUtils;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import app.file.storage.StoragePaths;
import app.svga.player.SvgaParserUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;

import java.util.LinkedList;

public class GiftSendManager {
    /**
     * Set when a task starts decoding and cleared on finish or decode error; enqueue and bindView
     * check it before starting playback.
     */
    private boolean playing = false;

    private Activity activity;
    private SVGAImageView imageView;
    /**
     * FIFO of pending tasks whose head is the one currently playing, so the head is removed only
     * after its playback ends or fails.
     */
    private LinkedList<AnimationTask> queue = new LinkedList<>();

    /**
     * Adds an SVGA animation to the queue and starts playing when nothing is playing
     */
    private void enqueue(AnimationTask animationTask) {
        queue.add(animationTask);
        // Without a bound view the task just waits in the queue; bindView starts it later.
        if (imageView != null && !playing) {
            playNext();
        }
    }

    /**
     * Play the animation at the head of the queue
     */
    private void playNext() {
        // Returns without setting playing or touching the queue, so a later enqueue or bindView
        // can retry the same head task.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        playing = true;
        // Peeked, not removed; each caller has just filled the queue or checked it is non-empty,
        // since getFirst throws on an empty list.
        final AnimationTask task = queue.getFirst();
        SvgaParserUtils.getInstance().decodeWithCache(task.getUrl(),new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SvgaDrawable drawable = new SvgaDrawable(videoItem);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(drawable);
                    // A non-positive loop count is raised to 1 so the animation plays at least
                    // once.
                    imageView.setLoops(task.getLoops() > 0 ? task.getLoops() : 1);
                    imageView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A failed decode drops that task and moves on, so one bad URL does not stall the
                // rest of the queue.
                playing = false;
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
     * Gift playback
     *
     * @param context         value handed to GiftAnimationView when no animation is queued
     * @param url             SVGA path
     * @param needGiftCount   gifts per loop, treated as 1 when not positive
     * @param greGiftCount    received gift count
     */
    public void enqueueGift(String context, String url, int needGiftCount, String greGiftCount) {
        if (!TextUtils.isEmpty(url)) {
            AnimationTask task = new AnimationTask()
                    .setLoops2(1)
                    .setUrl(url)
                    .setCachePath(StoragePaths.svgaGiftLocalPath(activity,url));
            int loops = 1;
            // Keeps the division below from dividing by zero.
            needGiftCount = needGiftCount > 0 ? needGiftCount : 1;
            try{
                // An unparseable count leaves loops at 1, so with needGiftCount 1 the animation
                // still plays once.
                loops = Integer.parseInt(greGiftCount);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(loops >= needGiftCount){
                // Integer division: 7 received at 3 per loop gives 2 loops, while 2 received at 3
                // per loop goes to the else branch instead.
                task.setLoops2(loops / needGiftCount);
                enqueue(task);
            }else {
                GiftAnimationView.showGift(activity, context);
            }
        } else {
            GiftAnimationView.showGift(activity, context);
        }

    }

    public void bindView(Activity activity, SVGAImageView imageView) {
        LogUtils.log("------------SVGA play - onAttachedToWindow");
        this.activity = activity;
        this.imageView = imageView;
        this.imageView.setLoops(1);
        // Clears the last frame when playback stops; the callback below then hides the view and
        // advances the queue after each finished animation.
        this.imageView.setClearsAfterStop(true);
        this.imageView.setCallback(new SvgaCallback(){
            @Override
            public void onFinished() {
                playing = false;

                if (GiftSendManager.this.imageView != null) {
                    GiftSendManager.this.imageView.setVisibility(View.GONE);
                }
                if (queue.size() > 0) {
                    queue.removeFirst();
                }
                if(queue.size() > 0){
                    playNext();
                }else {
                    playing = false;
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onPause() {
            }
        });
        // Starts any gifts that were queued before a view was bound.
        if (queue.size() > 0 && !playing) {
            playNext();
        }
    }


    public static class AnimationTask {
        String url;
        String cachePath;
        int loops = 1; // number of times played

        public String getUrl() {
            return url;
        }

        public AnimationTask setLoops2(int loops) {
            this.loops = loops;
            return this;
        }

        public int getLoops() {
            return loops;
        }

        public AnimationTask setUrl(String url) {
            this.url = url;
            return this;
        }

        public AnimationTask setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }
    }
}
