// The SDK's splash countdown view, which the vendored UI names but the tree lacks: a plain stand-in
// (the TP ADX SDK is not served), a text view that the splash layout holds.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownAnimiView extends TextView {
    public CountDownAnimiView(Context context) {
        super(context);
    }

    public CountDownAnimiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
