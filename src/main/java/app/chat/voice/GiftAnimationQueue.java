/*
 * Queues SVGA gift animations and plays them one at a time in an attached SVGAImageView. When
 * there is no animation URL, or fewer gifts than one animation needs, it shows a static thumbnail
 * instead. showGift builds an item and hands it to addToQueue, which calls playNext only when a
 * view is attached and nothing is playing. The item being played stays at the head of the queue
 * until the finish callback set up by attach, or a decode error, removes it and starts the next
 * one. attach and detach set and clear the shared activity and view.
 */
package app.chat.voice;

import timber.log.Timber;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.file.storage.StoragePaths;
import app.svga.player.SvgaParserUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;

import java.util.LinkedList;

public class GiftAnimationQueue {

    public SVGAImageView svgaImageView;
    /**
     * Set from the start of playNext until the animation finishes, decoding fails, or decoding
     * completes after detach; addToQueue checks it so a second playback is not started.
     */
    public boolean isPlaying = false;
    /**
     * The head is the item playing or about to play; only the finish and error callbacks remove
     * it.
     */
    public LinkedList<GiftItem2> queue = new LinkedList<>();
    public Activity activity;

    /**
     * With both cleared, playNext returns early and a pending decode result does not touch the
     * view; queued items are kept.
     */
    public void detach() {
        Timber.d("------------SVGA play - onDetachedFromWindow");
        svgaImageView = null;
        activity = null;
    }

    public void showGift(String thumbUrl, String svgaUrl, int senGiftNum, String giftNumber) {

        if (!TextUtils.isEmpty(svgaUrl)) {

            GiftItem2 giftItem = new GiftItem2()
                    .setLoops4(1)
                    .setUrl(svgaUrl)
                    .setFilePath(StoragePaths.svgaGiftLocalPath(activity, svgaUrl));

            int siNum = 1;
            if (senGiftNum>0){
                siNum = senGiftNum;
            }

            // an unparsable count falls back to a single gift
            int number = 1;
            try {
                number = Integer.parseInt(giftNumber);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Loops are the integer quotient, so giftNumber "10" with senGiftNum 3 plays 3 loops,
            // while "2" with 5 shows only the thumbnail. Because siNum is at least 1, a queued
            // item always gets at least one loop.
            if (number>=siNum){
                giftItem.setLoops4(number / siNum);
                addToQueue(giftItem);
            }else {
                GiftAnimationView.showGift(activity, thumbUrl);
            }

        } else {
            GiftAnimationView.showGift(activity, thumbUrl);
        }
    }

    public final void addToQueue(GiftItem2 giftItem2) {
        queue.add(giftItem2);
        // Without a view the item just waits; it is played only when a later addToQueue or finish
        // callback calls playNext.
        if (svgaImageView != null) {
            if (!isPlaying) {
                playNext();
            }
        }
    }

    // plays the head of the queue while the host activity is still alive
    public final void playNext() {

        if (activity == null) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Set before decoding starts, so an addToQueue that arrives during decoding does not start
        // a second playback.
        isPlaying = true;
        // getFirst throws on an empty queue; the callers here reach this only right after adding
        // an item or after checking the size.
        final GiftItem2 item = queue.getFirst();
        SvgaParserUtils.getInstance().decodeWithCache(item.getUrl(), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(item.getLoops()>0?item.getLoops():1);
                    svgaImageView.startAnimation();
                } else {
                    // The item stays at the head, so the next playNext starts from it again.
                    isPlaying = false;
                }
            }

            @Override
            public void onError() {
                // The failed item is dropped so that one bad URL does not hold up the rest of the
                // queue.
                isPlaying = false;
                if (queue.size() > 0) {
                    queue.removeFirst();
                }
                if (queue.size() > 0) {
                    playNext();
                }
            }
        });
    }

    public void attach(Activity activity, SVGAImageView svgaImageView) {
        Timber.d("------------SVGA play - onAttachedToWindow");
        this.activity = activity;
        this.svgaImageView = svgaImageView;
        svgaImageView.setLoops(1);
        svgaImageView.setClearsAfterStop(true);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                isPlaying = false;
                // Reads the field rather than the parameter, so a detach that happened during
                // playback is respected.
                if (GiftAnimationQueue.this.svgaImageView != null) {
                    GiftAnimationQueue.this.svgaImageView.setVisibility(View.GONE);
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
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * One queued animation, built through chained setters in showGift; loops defaults to 1.
     */
    public static class GiftItem2 {

        public String url;
        public String filePath;
        public int loops = 1;

        public String getUrl() {
            return url;
        }

        public GiftItem2 setLoops4(int loops) {
            this.loops = loops;
            return this;
        }

        public int getLoops() {
            return loops;
        }

        public GiftItem2 setUrl(String url) {
            this.url = url;
            return this;
        }

        public GiftItem2 setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }
    }

}
