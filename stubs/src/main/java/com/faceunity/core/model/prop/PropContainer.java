// Stand-in for the FaceUnity SDK (com.faceunity.core), not served: the native beauty renderer is not
// rebuilt here; only what the app calls, rendering nothing.
package com.faceunity.core.model.prop;

import java.util.ArrayList;
import java.util.List;

public class PropContainer {
    private final List<Prop> props = new ArrayList<>();

    public boolean addProp(Prop prop) {
        return prop != null && !props.contains(prop) && props.add(prop);
    }

    public void removeAllProp() {
        props.clear();
    }
}
