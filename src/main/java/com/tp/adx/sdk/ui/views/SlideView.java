// The SDK's slide-up panel, which the vendored UI names but the tree lacks: a plain stand-in (the
// TP ADX SDK is not served) holding the state its listeners read.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.GestureDetector;

import ad.download.ui.widget.creative.AdCreativeHolder;

import com.tp.ads.AdContent;

public class SlideView extends AdContent {
    /** The context. */
    public Context viewContext;
    /** The listener told of touches and of the slide's click. */
    public AdCreativeHolder.ActionListener interactionListener;
    /** The bid's interact type. */
    public int interactType;
    /** The gesture detector the touches go to. */
    public GestureDetector gestureDetector;
    /** Where the slide started (x, y) and ended (x, y). */
    public float touchStartX;
    public float touchStartY;
    public float touchEndX;
    public float touchEndY;

    public SlideView(Context context) {
        super(context);
        viewContext = context;
    }

    @Override
    public void initView() {
    }
}
