// Stand-in for the FaceUnity SDK (com.faceunity.core), not served: the native beauty renderer is not
// rebuilt here; only what the app calls, rendering nothing.
package com.faceunity.core.entity;

public class FURenderOutputData {
}
