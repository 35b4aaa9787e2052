/*
 * Shows one SVGA animation at a time, with an optional tip line, as an overlay on an activity's
 * content frame. initView must run first: it inflates the layout, sets the image to play once and
 * clear itself, and records playback progress through the callback. A caller stores a request and
 * tip with setPendingItemAndTips, then playIfReady decodes it from assets or from a cached URL,
 * builds a drawable with any dynamic images, starts it and clears the pending request. attach and
 * detach move the same root view between activities, and attach seeks back to the saved progress
 * if a play was cut off mid-way.
 */
package app.svga.player;

import roomDesc.log.AppLogger;

import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;

public class IntimateSvgaView {

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    public static volatile IntimateSvgaView instance;
    public SvgaRequest pendingItem;
    public String tips;
    public SVGAImageView svgaImage;
    public TextView tipsView;
    public View rootView;
    /**
     * Last fraction reported by onStep, from 0 to 1; a value strictly between them means a play is
     * mid-way.
     */
    public double progress = 0;

    public static IntimateSvgaView getInstance() {
        if (instance == null) {
            synchronized (IntimateSvgaView.class) {
                if (instance == null) instance = new IntimateSvgaView();
            }
        }
        return instance;
    }

    public SvgaRequest getPendingItem() {
        return pendingItem;
    }

    public void initView(Context context) {
        SvgaParserUtils.getInstance().init(context.getApplicationContext());

        // Inflated without a parent; attach adds it to an activity later.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_intimate_svga, null);
        svgaImage = rootView.findViewById(R.id.svga);
        tipsView = rootView.findViewById(R.id.tv_tips);
        // The image clears its frame when stopped or detached, and plays only one loop.
        svgaImage.setClearsAfterDetached(true);
        svgaImage.setClearsAfterStop(true);
        svgaImage.setLoops(1);

        svgaImage.setCallback(new SvgaCallback() {
                    @Override
                    public void onStep(int frame, double percentage) {
                        // Updated on every frame, so attach and playPending can tell whether a
                        // play is unfinished.
                        progress = percentage;
                    }

                    @Override
                    public void onFinished() {
                        tipsView.setVisibility(View.GONE);
                        AppLogger.log("------------SVGA play - onFinished");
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
        AppLogger.log("------------SVGA play - onAttachedToWindow");
        // A view can have only one parent, so it is removed from the previous activity before
        // being added to the new one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        getContentFrame(activity.getWindow().getDecorView()).addView(rootView);

        // Resume a playback that was interrupted mid-way
        if (progress > 0.0f && progress < 1.0f) {
            svgaImage.stepToPercentage(progress, true);
        }
    }

    public void detach(Activity activity) {
        AppLogger.log("------------SVGA play - onDetachedFromWindow");
        // Any exception from the removal is printed and ignored.
        try {
            getContentFrame(activity.getWindow().getDecorView()).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the request; nothing plays until playIfReady or playPending is called.
     */
    public void setPendingItemAndTips(SvgaRequest item, String tips) {
        this.pendingItem = item;
        this.tips = tips;
    }

    public void playIfReady() {
        if (pendingItem != null) {
            playPending();
        }
    }

    public final void playPending() {
        // Nothing starts while a play is mid-way or running, and a new one starts only when
        // progress is exactly 0 or 1.
        if (progress > 0f && progress < 1f) return;
        if (svgaImage.isAnimating()) return;
        if ((progress != 0f && progress != 1f) || pendingItem == null) return;

        // The tip is shown only when it is non-empty; onFinished hides it again.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(tips);
        }
        decodeItem(pendingItem);
    }

    public final void decodeItem(SvgaRequest item) {
        AppLogger.log("------------SVGA play - decodeFromAssets");
        SVGAParser.ParseCompletion mParseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                AppLogger.log("------------SVGA play - onComplete");
                buildDrawable(item, videoItem);
            }

            @Override
            public void onError() {
                AppLogger.log("------------SVGA play - onError");
            }
        };
        // Only the type "asset" reads the url as an asset file name; any other type, including
        // null, is treated as a remote URL.
        if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("asset")) {
            SvgaParserUtils.getInstance().decodeFromAssets(item.getUrl(), mParseCompletion);
        } else {
            String url = item.getUrl();
            SvgaParserUtils.getInstance().decodeWithCache(url, mParseCompletion);
        }
    }

    public final void buildDrawable(SvgaRequest item, SVGAVideoEntity videoItem) {
        SvgaDrawable drawable;
        if (item.getParams() != null && !item.getParams().isEmpty()) {
            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
            for (SVGAWorldBean.SvgaWorldItem svgWorldItem : item.getParams()) {
                // Only "image" items are applied, each passing its value together with its key;
                // items of other types are skipped.
                if (TextUtils.equals(svgWorldItem.getType(), "image")) {
                    dynamicEntity.setDynamicImage(svgWorldItem.getValue(), svgWorldItem.getKey());
                }
            }
            drawable = new SvgaDrawable(videoItem, dynamicEntity);
        } else {
            drawable = new SvgaDrawable(videoItem);
        }
        svgaImage.setImageDrawable(drawable);
        svgaImage.startAnimation();
        // The request is cleared only after a successful decode; on onError it stays, so a later
        // playIfReady retries it.
        pendingItem = null;
    }
}
