// Stand-in for the FaceUnity SDK (com.faceunity.core), not served: the native beauty renderer is not
// rebuilt here; only what the app calls, rendering nothing.
package com.faceunity.core.model.prop;

import com.faceunity.core.entity.FUBundleData;

public abstract class Prop {
    private final FUBundleData controlBundle;

    protected Prop(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }
}
