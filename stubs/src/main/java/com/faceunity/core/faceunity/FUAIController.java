// Stand-in for the FaceUnity SDK (com.faceunity.core), not served: the native beauty renderer is not
// rebuilt here; only what the app calls, rendering nothing.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.util.EnumMap;
import java.util.Map;

public class FUAIController {
    private final Map<FUAITypeEnum, String> processors = new EnumMap<>(FUAITypeEnum.class);

    FUAIController() {
    }

    public void loadAIProcessor(String bundlePath, FUAITypeEnum type) {
        processors.put(type, bundlePath);
    }

    void release() {
        processors.clear();
    }
}
