/*
 * Keeps a weak, process-wide set of call pages and gives the room pages their window setup. The
 * hooks with a body all lead into one of two private steps. The start-like hooks (attach, onStart,
 * onCallStart, showCallScreen and the like) add the page, and the end-like ones (detach, onStop,
 * onCallEnd, hideCallScreen and the like) remove it. killMyself is the only hook that also closes
 * the page, finishing an Activity or dismissing a DialogFragment. Every change to the set is
 * locked on the class, and the set never keeps a page alive once nothing else refers to it.
 */
package app.common.module.ui.call;

import android.app.Activity;
import com.norvadex.needou.commonsdk.utils.AndroidBug5497Workaround;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;

import androidx.fragment.app.DialogFragment;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The shared helper that the pages hand their view callbacks to (loading, results, events, call
 * state). It keeps which pages are attached, between a page's start or call start and its matching
 * stop or call end, holding them weakly so that it never keeps a page past its life; killMyself
 * closes the page. Loading, results and events are left to the pages, which handle them themselves.
 */
public class CallActivityHelper {

    /** The room pages' status bar: drawn over, with dark icons. */
    public static void setStatusBar(Activity activity) {
        QMUIStatusBarHelper.translucent(activity, 0);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    /** The room pages' layout follows the soft keyboard. */
    public static void initRoomLayout(Activity activity) {
        AndroidBug5497Workaround.assistActivity(activity, true);
    }

    /**
     * Backed by a WeakHashMap, so a page's entry disappears once the page is garbage-collected.
     * Because it is a set, attaching the same page twice keeps one entry, and a single detach
     * removes it. The map is not thread-safe by itself, so it is only touched inside the
     * synchronized methods below.
     */
    private static final Set<Object> ATTACHED = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    /**
     * Locks on CallActivityHelper.class, the same lock detachPage uses; a null page is skipped so
     * the set only ever holds real pages.
     */
    private static synchronized void attachPage(Object page) {
        if (page != null) {
            ATTACHED.add(page);
        }
    }

    /**
     * Removing a page that was never attached, was already collected, or is null changes nothing,
     * so end hooks can run in any order or more than once.
     */
    private static synchronized void detachPage(Object page) {
        ATTACHED.remove(page);
    }

    /**
     * Detaches before closing so the page leaves the set whatever its type; a page that is neither
     * an Activity nor a DialogFragment is only detached. dismissAllowingStateLoss lets a dialog be
     * dismissed even after its host has saved its state, where a plain dismiss would throw.
     */
    private static void closePage(Object page) {
        detachPage(page);
        if (page instanceof Activity) {
            ((Activity) page).finish();
        } else if (page instanceof DialogFragment) {
            ((DialogFragment) page).dismissAllowingStateLoss();
        }
    }

    /**
     * Attach-side hooks only add the page, so calling several of them for one page (e.g. init,
     * then onStart, then startCall) still leaves a single entry.
     */
    public static void attach(Object page) {
        attachPage(page);
    }

    public static void begin(Object page) {
        attachPage(page);
    }

    public static void bind(Object page) {
        attachPage(page);
    }

    public static void bindCallService(Object page) {
        attachPage(page);
    }

    public static void callServiceHotline(Object page) {
    }

    public static void callServiceLine(Object page) {
    }

    public static void checkPermission(Object page) {
    }

    /**
     * Removes the page from the set but, unlike killMyself, leaves it open.
     */
    public static void close(Object page) {
        detachPage(page);
    }

    public static void detach(Object page) {
        detachPage(page);
    }

    public static void dismiss(Object page) {
    }

    public static void dispatchEvent(Object page, int code, Object data) {
    }

    public static void end(Object page) {
        detachPage(page);
    }

    public static void endCall(Object page) {
        detachPage(page);
    }

    public static void enterCall(Object page) {
        attachPage(page);
    }

    public static void enterCallState(Object page) {
        attachPage(page);
    }

    public static void exitCall(Object page) {
        detachPage(page);
    }

    public static void exitCallState(Object page) {
        detachPage(page);
    }

    public static void finish(Object page) {
        detachPage(page);
    }

    public static void handleAction(Object page, int code, Object data) {
    }

    public static void handleCall(Object page, int code, Object data) {
    }

    public static void handleCallEnd(Object page) {
        detachPage(page);
    }

    public static void handleCallStart(Object page) {
        attachPage(page);
    }

    public static void handleEvent(Object page, int code, Object data) {
    }

    public static void handleMessage(Object page, int code, Object data) {
    }

    /**
     * Paired with handleResume: used together, a page is in the set only between its resume and
     * its pause.
     */
    public static void handlePause(Object page) {
        detachPage(page);
    }

    public static void handleResult(Object page, int code, Object data) {
    }

    public static void handleResume(Object page) {
        attachPage(page);
    }

    public static void hide(Object page) {
    }

    public static void hideCallOverlay(Object page) {
        detachPage(page);
    }

    public static void hideCallScreen(Object page) {
        detachPage(page);
    }

    public static void hideLoading(Object page) {
    }

    public static void hideLoadingView(Object page) {
    }

    public static void hidePermissionDialog(Object page) {
    }

    public static void hideProgress(Object page) {
    }

    public static void init(Object page) {
        attachPage(page);
    }

    public static void initCall(Object page) {
        attachPage(page);
    }

    public static void initCallHelper(Object page) {
        attachPage(page);
    }

    /**
     * Works for a page that was never attached: the detach does nothing and the page is still
     * finished or dismissed.
     */
    public static void killMyself(Object page) {
        closePage(page);
    }

    public static void launch(Object page) {
        attachPage(page);
    }

    public static void onCallEnd(Object page) {
        detachPage(page);
    }

    public static void onCallStart(Object page) {
        attachPage(page);
    }

    public static void onCallStarted(Object page) {
        attachPage(page);
    }

    public static void onCallStop(Object page) {
        detachPage(page);
    }

    public static void onCallStopped(Object page) {
        detachPage(page);
    }

    public static void onDataResult(Object page, int code, Object data) {
    }

    /**
     * Background and foreground mirror pause and resume: leaving the foreground detaches the page
     * and returning re-attaches the same page.
     */
    public static void onEnterBackground(Object page) {
        detachPage(page);
    }

    public static void onEnterForeground(Object page) {
        attachPage(page);
    }

    public static void onEvent(Object page, int code, Object data) {
    }

    public static void onPageHide(Object page) {
        detachPage(page);
    }

    public static void onPageShow(Object page) {
        attachPage(page);
    }

    public static void onRefreshRequired(Object page) {
    }

    public static void onRequestEnd(Object page) {
    }

    public static void onRequestFinished(Object page) {
    }

    public static void onRequestResult(Object page, int code, Object data) {
    }

    public static void onRequestStart(Object page) {
    }

    public static void onRequestStarted(Object page) {
    }

    public static void onResult(Object page, int code, Object data) {
    }

    public static void onSessionExpired(Object page) {
    }

    public static void onStart(Object page) {
        attachPage(page);
    }

    public static void onStop(Object page) {
        detachPage(page);
    }

    public static void open(Object page) {
        attachPage(page);
    }

    /**
     * Detaches the page, as the call-end hooks do.
     */
    public static void openCallEndHelper(Object page) {
        detachPage(page);
    }

    public static void openCallHelper(Object page) {
        attachPage(page);
    }

    public static void openHelper(Object page) {
        attachPage(page);
    }

    public static void openHelperPage(Object page) {
        attachPage(page);
    }

    public static void register(Object page) {
        attachPage(page);
    }

    public static void releaseCallHelper(Object page) {
        detachPage(page);
    }

    public static void requestPermission(Object page) {
    }

    public static void show(Object page) {
    }

    /**
     * The overlay and screen show hooks attach; their hide counterparts above detach.
     */
    public static void showCallOverlay(Object page) {
        attachPage(page);
    }

    public static void showCallPermissionDialog(Object page) {
    }

    public static void showCallScreen(Object page) {
        attachPage(page);
    }

    public static void showEmptyView(Object page) {
    }

    public static void showLoading(Object page) {
    }

    public static void showNetworkError(Object page) {
    }

    public static void showPermissionDialog(Object page) {
    }

    public static void showProgress(Object page) {
    }

    public static void showServerError(Object page) {
    }

    public static void showVipDialog(Object page) {
    }

    public static void start(Object page) {
        attachPage(page);
    }

    public static void startCall(Object page) {
        attachPage(page);
    }

    public static void stopLoadMore(Object page) {
    }

    /**
     * Each unbind or unregister undoes its bind or register by detaching; since the set holds one
     * entry per page, one undo clears all earlier attaches.
     */
    public static void unbind(Object page) {
        detachPage(page);
    }

    public static void unbindCallService(Object page) {
        detachPage(page);
    }

    public static void unregister(Object page) {
        detachPage(page);
    }

    public static void showNoNetwork(Object page) {
    }

    public static void onLoadFailed(Object page) {
    }
}
