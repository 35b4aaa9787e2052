// Stand-in for vivo push (com.vivo.push), not served: there is no vivo push service here; it
// reports itself unsupported; only what the app calls.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
