// Stand-in for the FaceUnity SDK (com.faceunity.core), not served: the native beauty renderer is not
// rebuilt here; only what the app calls, rendering nothing.
package com.faceunity.core.callback;

/** The answer of an operation of the renderer: a code and its message. */
public interface OperateCallback {

    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
