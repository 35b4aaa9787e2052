// Stand-in for the FaceUnity SDK (com.faceunity.core), not served: the native beauty renderer is not
// rebuilt here; only what the app calls, rendering nothing.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR, FUAITYPE_FACELANDMARKS239
}
