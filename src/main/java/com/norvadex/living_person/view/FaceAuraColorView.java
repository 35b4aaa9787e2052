package com.norvadex.living_person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The coloured aura around the face frame of the liveness check (activity_detection); the
 * liveness SDK's screen lights it, the app sets nothing on it.
 */
public class FaceAuraColorView extends View {

    public FaceAuraColorView(Context context) {
        super(context);
    }

    public FaceAuraColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
