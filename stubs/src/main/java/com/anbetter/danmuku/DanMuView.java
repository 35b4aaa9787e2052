// Stand-in for danmukulight's DanMuView (com.anbetter.danmuku, not served): bullet comments added
// to it cross it from right to left, higher priority first, one after another along the top, each on its background.
// prepare readies it to draw.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.widget.danmu.DanmuListener;

public class DanMuView extends View implements DanmuListener {

    private static final float SPEED_PX_PER_FRAME = 4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<DanMuModel> waiting = new ArrayList<>();
    private final List<float[]> running = new ArrayList<>();
    private final List<DanMuModel> runningModels = new ArrayList<>();
    private boolean prepared;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        prepared = true;
        invalidate();
    }

    @Override
    public synchronized void addDanmu(DanMuModel danmu) {
        int i = 0;
        while (i < waiting.size() && waiting.get(i).getPriority() >= danmu.getPriority()) {
            i++;
        }
        waiting.add(i, danmu);
        postInvalidate();
    }

    @Override
    public synchronized void clear() {
        waiting.clear();
        running.clear();
        runningModels.clear();
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (!prepared) {
            return;
        }
        // All comments share one lane along the top here, and each waits until the last one has
        // crossed half the width, while danmukulight spreads comments over several lanes.
        if (!waiting.isEmpty() && (running.isEmpty() || lastHasRoom())) {
            DanMuModel model = waiting.remove(0);
            runningModels.add(model);
            running.add(new float[]{getWidth() + model.marginLeft});
        }
        Iterator<float[]> xs = running.iterator();
        Iterator<DanMuModel> models = runningModels.iterator();
        while (xs.hasNext()) {
            float[] x = xs.next();
            DanMuModel model = models.next();
            paint.setTextSize(model.textSize > 0 ? model.textSize : 36);
            paint.setColor(model.textColor);
            String text = model.text == null ? "" : model.text.toString();
            float width = paint.measureText(text) + model.textMarginLeft + model.textBackgroundPaddingRight;
            float height = paint.getTextSize() + model.textBackgroundPaddingTop + model.textBackgroundPaddingBottom;
            if (model.textBackground != null) {
                model.textBackground.setBounds((int) x[0] + model.textBackgroundMarginLeft, 0,
                        (int) (x[0] + model.textBackgroundMarginLeft + width), (int) height);
                model.textBackground.draw(canvas);
            }
            canvas.drawText(text, x[0] + model.textBackgroundMarginLeft + model.textMarginLeft,
                    model.textBackgroundPaddingTop + paint.getTextSize(), paint);
            x[0] -= SPEED_PX_PER_FRAME;
            if (x[0] + width + model.textBackgroundMarginLeft < 0) {
                xs.remove();
                models.remove();
            }
        }
        if (!running.isEmpty() || !waiting.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private boolean lastHasRoom() {
        return running.get(running.size() - 1)[0] < getWidth() / 2f;
    }
}
