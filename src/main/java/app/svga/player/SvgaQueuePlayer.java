/*
 * Plays a first-in, first-out queue of SVGA items one after another in one SVGAImageView, which is
 * moved onto whichever activity is attached. Items enter through enqueue or enqueueAll. advance
 * takes the next item only when nothing is mid-way, animating or decoding; decodeBean then loads
 * it from assets or a URL, and buildDrawable adds text and image layers and starts it. onStep
 * records progress, and onFinished either resumes an interrupted play or clears the view and
 * advances, so the queue drains itself. A tap on the "h5link" key opens a web page for the current
 * item.
 */
package app.svga.player;

import roomDesc.log.AppLogger;

import app.routing.core.api.launcher.ChatManagerHolder;
import app.download.core.ImageRequestBuilder;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;

import app.network.ApiConfig;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;

import java.util.LinkedList;
import java.util.List;

public class SvgaQueuePlayer {

    public static SvgaQueuePlayer instance;
    public SVGAImageView svgaImage;
    /**
     * Items play in the order they were added; duplicates are kept.
     */
    public LinkedList<SVGAWorldBean> queue = new LinkedList();
    public double progress = 0;
    public SVGAWorldBean currentBean;
    /**
     * Set before a decode starts and reset on both success and error, so two decodes never
     * overlap.
     */
    private boolean decoding;

    public static SvgaQueuePlayer getInstance() {
        if (instance == null) {
            synchronized (SvgaQueuePlayer.class) {
                if (instance == null) instance = new SvgaQueuePlayer();
            }
        }
        return instance;
    }

    public void init(Context context) {
        ImageRequestBuilder.init(context.getApplicationContext());
        ImageRequestBuilder.reset();
        SvgaParserUtils.getInstance().init(context.getApplicationContext());

        // The view is built on the application context so it can outlive any one activity.
        svgaImage = new SVGAImageView(context.getApplicationContext());
        // Unlike IntimateSvgaView, the frame is kept on stop and detach; onFinished clears it
        // itself before the next item.
        svgaImage.setClearsAfterDetached(false);
        svgaImage.setClearsAfterStop(false);
        svgaImage.setLoops(1);
        // The listener keeps the context passed to init and uses it for navigation.
        svgaImage.setOnAnimKeyClickListener((keyA) -> {
            handleClick(context, keyA);
        });

        svgaImage.setCallback(new SvgaCallback() {
                    @Override
                    public void onStep(int frame, double percentage) {
                        progress = percentage;
                    }

                    @Override
                    public void onFinished() {
                        AppLogger.log("------------SVGA play - onFinished");
                        // Resume an interrupted playback, otherwise move on to the next queued item
                        if (progress != 0 && progress != 1) {
                            svgaImage.stepToPercentage(progress, true);
                        } else {
                            // currentBean is dropped before advance so a tap during the gap opens
                            // no page.
                            currentBean = null;
                            svgaImage.clear();
                            advance();
                        }
                    }

                    @Override
                    public void onPause() {
                        AppLogger.log("------------SVGA play - onPause");
                    }

                    @Override
                    public void onRepeat() {
                        AppLogger.log("------------SVGA play - onRepeat");
                    }
                }
        );
    }

    public final FrameLayout getContentFrame(View decorView) {
        return decorView.findViewById(android.R.id.content);
    }

    public void attach(Activity activity) {
        // The first attach also initializes the player, so enqueue before any init or attach would
        // find svgaImage null.
        if (svgaImage == null) {
            init(activity.getApplicationContext());
        }

        AppLogger.log("------------SVGA play - onAttachedToWindow");
        ViewGroup parent = (ViewGroup) svgaImage.getParent();
        if (parent != null) {
            parent.removeView(svgaImage);
        }
        getContentFrame(activity.getWindow().getDecorView()).addView(svgaImage);

        // An unfinished play resumes; otherwise items queued while detached start here.
        if (progress > 0.0f && progress < 1.0f) {
            svgaImage.stepToPercentage(progress, true);
        } else {
            advance();
        }
    }

    public void detach(Activity activity) {
        if (svgaImage == null) return;
        AppLogger.log("------------SVGA play - onDetachedFromWindow");
        try {
            getContentFrame(activity.getWindow().getDecorView()).removeView(svgaImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the web page behind the clickable "h5link" area of the playing item
    private void handleClick(Context context, String selectKey) {
        // Only the "h5link" key reacts, and only while an item is current; an empty link falls
        // back to the default URL.
        if (TextUtils.equals(selectKey, "h5link")) {
            if (currentBean != null) {
                if (!TextUtils.isEmpty(currentBean.getLinkUrl())) {
                    ChatManagerHolder.getInstance()
                            .build("/app/web")
                            .withString("url", currentBean.getLinkUrl())
                            .navigation(context);
                } else {
                    ChatManagerHolder.getInstance()
                            .build("/app/web")
                            .withString("url", ApiConfig.AgreementLinks.DEFAULT_URL)
                            .navigation(context);
                }
            }
        }
    }

    public void enqueueAll(List<SVGAWorldBean> svgaWorld) {
        AppLogger.log("------------SVGA play - addWordGiftSVGAList");
        queue.addAll(svgaWorld);
        // The isEmpty check covers an empty input list; a running animation leaves new items for
        // onFinished to pick up.
        if (queue.isEmpty() || svgaImage.isAnimating()) return;
        advance();
    }

    public void enqueue(SVGAWorldBean svgaWorld) {
        AppLogger.log("------------SVGA play - addWorldGiftSVGA");
        queue.add(svgaWorld);
        if (queue.isEmpty() || svgaImage.isAnimating()) return;
        advance();
    }

    // Starts the next queued item unless one is mid-way or still running
    public final void advance() {
        // For example, progress 0.4 returns at once, while 0 or 1 with no animation or decode lets
        // the next item start.
        if (progress > 0f && progress < 1f) return;
        if (svgaImage.isAnimating()) return;
        if (decoding) return;
        if (progress != 0f && progress != 1f) return;
        // pollFirst returns null on an empty queue, so nothing starts and currentBean stays null.
        currentBean = queue.pollFirst();
        if (currentBean != null) {
            decoding = true;
            decodeBean(currentBean);
        }
    }

    public final void decodeBean(SVGAWorldBean bean) {
        AppLogger.log("------------SVGA play - decodeFromAssets");
        SVGAParser.ParseCompletion mParseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                AppLogger.log("------------SVGA play - onComplete");
                // The flag is cleared before the drawable is built, so the next advance after this
                // item finishes is not blocked.
                decoding = false;
                buildDrawable(bean, videoItem);
            }

            @Override
            public void onError() {
                AppLogger.log("------------SVGA play - onError");
                // The failed item has already been taken off the queue, so it is dropped; the next
                // one starts only on a later enqueue or attach.
                decoding = false;
            }
        };
        if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("asset")) {
            SvgaParserUtils.getInstance().decodeFromAssets(bean.getSource(), mParseCompletion);
        } else {
            String url = bean.getSource();
            SvgaParserUtils.getInstance().decodeWithCache(url, mParseCompletion);
        }
    }

    public final void buildDrawable(SVGAWorldBean bean, SVGAVideoEntity videoItem) {
        SvgaDrawable drawable;
        if (bean.getItems() != null && !bean.getItems().isEmpty()) {
            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
            // This key ties taps on the matching layer to handleClick.
            dynamicEntity.setClickKey("h5link");
            for (SVGAWorldBean.SvgaWorldItem item : bean.getItems()) {
                if (TextUtils.equals(item.getType(), "text")) {
                    TextPaint textPaint = new TextPaint();
                    // Defaults are white when no color is given and size 24 when the size is 0;
                    // parseColor throws on a malformed color string.
                    String colorStr = TextUtils.isEmpty(item.getColor()) ? "#ffffff" : item.getColor();
                    textPaint.setColor(Color.parseColor(colorStr));
                    textPaint.setTextSize(item.getTextSize() == 0 ? 24 : item.getTextSize());
                    textPaint.setFakeBoldText(item.isBold());
                    // Text is centered and wrapped at 440 px; the value must not be null, since
                    // its length is read.
                    StaticLayout staticLayout = new StaticLayout(item.getValue(), 0, item.getValue().length(), textPaint, 440, Layout.Alignment.ALIGN_CENTER, 10.0f, 0.0f, false);
                    dynamicEntity.addText(staticLayout, item.getKey());
                } else if (TextUtils.equals(item.getType(), "image")) {
                    // Image items pass their value with their key, as in IntimateSvgaView.
                    dynamicEntity.addImage(item.getValue(), item.getKey());
                }
            }
            drawable = new SvgaDrawable(videoItem, dynamicEntity);
        } else {
            drawable = new SvgaDrawable(videoItem);
        }
        svgaImage.setImageDrawable(drawable);
        svgaImage.startAnimation();
    }
}
