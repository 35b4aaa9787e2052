/*
 * Waits for the first global layout of an ad's ViewGroup. Unless mgr.x is already true, it stores
 * the group, its measured size and the current time in mgr.q, then calls mgr.b.
 */
package ad.download.task;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.sdk.InnerNativeMgr;

public class NativeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver observer;
    public final ViewGroup group;
    public final InnerNativeMgr mgr;

    // Records the view size and show time once the first layout pass is done.
    @Override
    public void onGlobalLayout() {
        // Removal is skipped on a dead observer, which would throw. Removing the listener first
        // keeps later layout passes on a live observer from repeating this work.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
        TextBuilders.newBuilder("mIsShowing = ").append(mgr.x).toString();
        if (mgr.x) {
            return;
        }
        InnerNativeMgr.a(mgr, true);
        // Sizes are read here because views report 0 for width and height until they are laid out.
        long width = group.getWidth();
        long height = group.getHeight();
        InnerNativeMgr innerNativeMgr = mgr;
        innerNativeMgr.i = group;
        innerNativeMgr.q.put("__WIDTH__", width);
        innerNativeMgr.q.put("__HEIGHT__", height);
        long currentTimeMillis = System.currentTimeMillis();
        // Both time units are stored. For example, 12345678 ms gives __TS__ 12345678 and
        // __TIMESTAMP__ 12345 after integer division.
        innerNativeMgr.q.put("__TIMESTAMP__", currentTimeMillis / 1000L);
        innerNativeMgr.q.put("__TS__", currentTimeMillis);
        mgr.b();
    }

    public NativeLayoutListener(InnerNativeMgr mgr, ViewTreeObserver observer, ViewGroup group) {
        this.mgr = mgr;
        this.observer = observer;
        this.group = group;
    }
}
