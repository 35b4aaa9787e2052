package com.norvadex.living_person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The colored aura behind the face outline of the liveness screen (activity_detection): a plain view. */
public class FaceAuraColorView extends View {

    public FaceAuraColorView(Context context) {
        super(context);
    }

    public FaceAuraColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceAuraColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
