/*
 * Plays SVGA gift animations one at a time on a single process-wide SVGAImageView that is moved
 * between the content views of Activities. initPlayer must build the view before playGift is
 * called, while attachToWindow builds it itself if it is still null. playGift records the latest
 * path and id, and playIfReady decodes through SvgaParserUtils only when the view is idle and
 * progress is 0 or 1; a successful decode reaches showVideoEntity, which starts the animation. The
 * step callback stores progress, so a reattach or a stop partway through jumps back to that frame,
 * and a full finish notifies the listener and starts any gift queued meanwhile.
 */
package app.gift.svga;

import app.download.core.ImageRequestBuilder;
import app.svga.player.SvgaParserUtils;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import roomDesc.log.AppLogger;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * SVGA 礼物动画播放器单例
 *
 * - 记录播放进度，重新挂载到 Activity 时从中断处继续播放
 * - 播完回调通知监听器
 */
public class SvgaGiftPlayer {

    public static SvgaGiftPlayer instance;
    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static SvgaGiftPlayer getInstance() {
        if (instance == null) {
            synchronized (SvgaGiftPlayer.class) {
                if (instance == null) {
                    instance = new SvgaGiftPlayer();
                }
            }
        }
        return instance;
    }

    // --------------------------------------------------------------------------
    // 成员变量
    // --------------------------------------------------------------------------

    public SVGAImageView imageView;

    /** 当前待/正在播放的资源 assets 路径 */
    public String assetPath;

    /** 当前播放资源的标识符 */
    public String giftId;

    /** 当前播放进度 */
    public double progress = 0;

    /** 播放完成监听器 */
    public PlaybackListener listener;

    /** 正在播放的资源标识符 */
    private String playingGiftId;

    /** 是否有等待播放的新资源 */
    private boolean hasPending;

    // ==========================================================================
    // 播放完成监听器
    // ==========================================================================

    public interface PlaybackListener {
        /**
         * Receives the id captured when the finished run was decoded, which can differ from giftId
         * if playGift queued a newer gift during playback.
         */
        void onComplete(String gid);
    }

    // ==========================================================================
    // 初始化
    // ==========================================================================

    /**
     * @brief 初始化播放器
     */
    public void initPlayer(Context ctx) {
        // The view and parser outlive any single Activity, so they are built from the application
        // context rather than the Activity passed in.
        Context app = ctx.getApplicationContext();
        ImageRequestBuilder.init(app);
        ImageRequestBuilder.setup();
        SvgaParserUtils.getInstance().init(app);
        // 初始化全局用于播放的 SVGAImageView
        imageView = new SVGAImageView(app);
        // Keeping the drawable after detach or stop lets a reattached view show the stored frame
        // and continue from it instead of starting blank.
        imageView.setClearsAfterDetached(false);
        imageView.setClearsAfterStop(false);
        // One loop per gift, so onFinished fires after a single pass and can move on to the next
        // queued gift.
        imageView.setLoops(1);
        imageView.setCallback(new SvgaCallback() {
            @Override
            public void onRepeat() {
                AppLogger.log("------------SVGA play - onRepeat");
            }

            @Override
            public void onStep(int i, double v) {
                // v is the fraction of the animation reached, from 0 to 1; onFinished and
                // attachToWindow read it to tell a completed run from an interrupted one.
                progress = v;
            }

            @Override
            public void onFinished() {
                AppLogger.log("------------SVGA play - onFinished");
                // Only 0 or 1 counts as a real end; a value such as 0.4 means playback stopped
                // partway, and the else branch resumes from that frame.
                if (progress == 0 || progress == 1) {
                    // 播完
                    if (listener != null) {
                        // The listener receives the id recorded when this run was decoded,
                        // which is the id of the gift that just ended.
                        listener.onComplete(playingGiftId);
                    }
                    // hasPending is true when playGift supplied a new path while this run played,
                    // so path and id are kept for playIfReady. Example: A plays, playGift(B)
                    // arrives, A ends, the listener gets A, and B is decoded next.
                    if (!hasPending) {
                        assetPath = null;
                        giftId = null;
                    }
                    // Drops the finished drawable before the next gift is set.
                    imageView.clear();
                    // When no newer gift is waiting, the path is cleared and this call decodes
                    // nothing until playGift supplies a new path.
                    playIfReady();
                } else {
                    imageView.stepToPercentage(progress, true); // 跳转到暂停前的那一帧
                }
            }

            @Override
            public void onPause() {
                AppLogger.log("------------SVGA play - onPause");
            }
        });
    }

    /**
     * @brief 设置播放完成监听器
     */
    public void setListener(PlaybackListener l) {
        listener = l;
    }

    // ==========================================================================
    // 播放控制
    // ==========================================================================

    /**
     * @brief 设置 assets 中要播放的资源，当前未在播放时尝试播放
     */
    public void playGift(String path, String gid) {
        AppLogger.log("------------SVGA play - addWorldGiftSVGA" + gid);
        assetPath = path;
        giftId = gid;
        // Only a non-empty path counts as pending; an empty path is stored but never starts
        // playback.
        hasPending = !assetPath.isEmpty();
        // While an animation runs, the new path simply waits; onFinished picks it up. Repeated
        // calls overwrite each other, so only the latest waiting gift plays.
        if (assetPath.isEmpty() || imageView.isAnimating()) {
            return;
        }
        playIfReady();
    }

    /**
     * @brief 尝试播放（如果有资源且当前未在播放）
     */
    public final void playIfReady() {
        // A partly played run blocks a restart even when the view is not animating, for example
        // after a detach, so attachToWindow resumes it instead of replacing it.
        if (progress > 0 && progress < 1) {
            // 播放中途，不重新播放
            return;
        }
        if (imageView.isAnimating()) {
            return;
        }
        if (progress == 0 || progress == 1) {
            // 只有播放完毕才重新播放
            if (assetPath != null) {
                // The id is captured now because playGift may overwrite giftId during decoding or
                // playback, and the listener must get the id of this run.
                playingGiftId = giftId;
                // The queued gift is being consumed, so it no longer counts as pending when this
                // run finishes.
                hasPending = false;
                decodeAsset(assetPath);
            }
        }
    }

    /**
     * @brief 从 assets 解码文件并播放
     */
    public final void decodeAsset(String path) {
        AppLogger.log("------------SVGA play - decodeFromAssets");
        SVGAParser.ParseCompletion cb = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                AppLogger.log("------------SVGA play - onComplete");
                showVideoEntity(videoEntity);
            }

            @Override
            public void onError() {
                AppLogger.log("------------SVGA play - onError");
            }
        };
        // The success callback chains to showVideoEntity; the error branch only logs, so the view
        // stays idle until a later playGift or attach calls playIfReady again.
        SvgaParserUtils.getInstance().decodeWithCache(path, cb);
    }

    /**
     * @brief 显示解码后的 VideoEntity
     */
    public final void showVideoEntity(SVGAVideoEntity videoEntity) {
        SvgaDrawable drawable = new SvgaDrawable(videoEntity);
        imageView.setImageDrawable(drawable);
        // Once started, the step callback keeps progress current for this run.
        imageView.startAnimation();
    }

    // ==========================================================================
    // Activity 挂载管理
    // ==========================================================================

    /**
     * @brief 挂载到 Activity
     *
     * 从原父容器中移除 imageView，
     * 加入到当前 Activity 的 content view 中
     */
    public void attachToWindow(Activity context) {
        // Covers an attach that happens before initPlayer was ever called.
        if (imageView == null) {
            initPlayer(context.getApplicationContext());
        }
        AppLogger.log("------------SVGA play - onAttachedToWindow");
        // 从父容器中移除
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null) {
            parent.removeView(imageView);
        }
        // 加入到 content view
        getContentLayout(context.getWindow().getDecorView()).addView(imageView);

        // Mid-run progress resumes at the stored frame; otherwise any waiting gift is started.
        if (progress > 0 && progress < 1) {
            imageView.stepToPercentage(progress, true); // 跳转到暂停前的那一帧
        } else {
            playIfReady();
        }
    }

    /**
     * @brief 从 Activity 卸载
     *
     * 从当前 Activity 的 content view 中移除 imageView
     */
    public void detachFromWindow(Activity context) {
        // Nothing was ever added when the player was never initialised.
        if (imageView == null) {
            return;
        }
        AppLogger.log("------------SVGA play - onDetachedFromWindow");
        // Any exception during removal is printed and swallowed, so detaching never throws to the
        // caller.
        try {
            getContentLayout(context.getWindow().getDecorView()).removeView(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==========================================================================
    // 工具方法
    // ==========================================================================

    /**
     * 获取内容容器
     */
    public final FrameLayout getContentLayout(View decorView) {
        // android.R.id.content is the FrameLayout that holds the Activity's own layout, so the
        // animation view is added inside it as a child.
        return decorView.findViewById(android.R.id.content);
    }
}
