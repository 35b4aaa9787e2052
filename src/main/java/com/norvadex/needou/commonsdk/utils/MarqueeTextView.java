/*
 * Keeps its texts in a list with an index. A self-reposting runnable moves the index on every
 * three seconds while the list holds two or more texts. Each setter and attach cancels any pending
 * runnable before maybe posting a new one, so at most one is pending; detaching cancels it.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text view that rolls through a list of texts (the Mine page's notices), showing each
 * for a few seconds in turn; a single text just stays.
 */
public class MarqueeTextView extends AppCompatTextView {
    private static final long INTERVAL_MS = 3000;

    private final List<String> contents = new ArrayList<>();
    /**
     * Position of the shown text; reset to 0 whenever the list is replaced.
     */
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // A list that has shrunk to one text or none ends the rotation here instead of
            // reposting.
            if (contents.size() < 2) {
                return;
            }
            // Wraps to the start: with three texts the index runs 0, 1, 2, 0.
            index = (index + 1) % contents.size();
            setText(contents.get(index));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSingleText(String text) {
        removeCallbacks(next);
        contents.clear();
        contents.add(text);
        index = 0;
        setText(text);
    }

    public void setContentList(List<String> list) {
        removeCallbacks(next);
        contents.clear();
        if (list != null) {
            contents.addAll(list);
        }
        index = 0;
        // An empty or null list shows an empty text and starts no rotation.
        setText(contents.isEmpty() ? "" : contents.get(0));
        if (contents.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (contents.size() > 1) {
            // Restarts the rotation from the current index once the view is back, since detaching
            // cancelled it.
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
