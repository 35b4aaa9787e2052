// Stand-in for the SVGA player (com.opensource.svgaplayer), not served: nothing is parsed or drawn;
// a started animation answers its callback as if it had played through (on the main thread), and
// one that loops without end (loops 0) stays "animating" until stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int loops;
    private boolean animating;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private double percentage;
    private SVGACallback callback;
    private SVGAClickAreaListener clickAreaListener;
    private int run;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setOnAnimKeyClickListener(SVGAClickAreaListener listener) {
        this.clickAreaListener = listener;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isPlaying() {
        return animating;
    }

    /** Plays the drawable that is set; with a loop count the callback hears it finish. */
    public void startAnimation() {
        if (getDrawable() == null) {
            return;
        }
        animating = true;
        percentage = 0;
        final int thisRun = ++run;
        if (loops > 0) {
            MAIN.post(() -> {
                if (run != thisRun || !animating) {
                    return;
                }
                animating = false;
                percentage = 1;
                if (callback != null) {
                    callback.onStep(0, 1.0);
                    callback.onFinished();
                }
                if (clearsAfterStop) {
                    clear();
                }
            });
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        this.percentage = percentage;
        if (andPlay) {
            startAnimation();
        }
    }

    public void pause() {
        if (animating) {
            animating = false;
            run++;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void resume() {
        stepToPercentage(percentage, true);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        run++;
        if (callback != null) {
            callback.onPause();
        }
        if (clear) {
            clear();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void clear() {
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animating || clearsAfterDetached) {
            stopAnimation(clearsAfterDetached);
        }
    }
}
