/*
 * Resizes an activity's content view while the soft keyboard is open. attach hooks a global layout
 * listener onto the first child of android.R.id.content. On each layout pass the listener compares
 * the visible window height with the root height. If more than a quarter of the root is hidden,
 * the content is shrunk to the visible height plus 25dp; otherwise it is restored to the height
 * measured on the first pass. A static interceptor can veto any pass, and detach removes the
 * listener and clears the interceptor.
 */
package app.call.session;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;

/**
 * 软键盘高度自动管理
 */
public class SoftKeyboardHelper {


    /**
     * 用于控制键盘将要打开时的界面ui适配布局的拦截器
     */
    public static LayoutInterceptor listener;

    private static SoftKeyboardHelper current;

    /**
     * Kept in a field so detach can remove this exact listener object; a new method reference
     * would not match.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onGlobalLayout;

    /**
     * 内容视图
     */
    public final View contentView;
    /**
     * 原有界面的高度
     */
    public int fullHeight;
    public final FrameLayout.LayoutParams contentParams;
    /**
     * 上一次的高度
     */
    public int lastVisibleHeight;
    public boolean first = true;


    public SoftKeyboardHelper(Activity activity) {
        // This assumes the content container is a FrameLayout with at least one child, so the cast
        // of the layout params below also holds.
        FrameLayout contentViewGroup = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentViewGroup.getChildAt(0);
        // Besides the layout listener, only current holds this instance, until the next attach or
        // detach.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * An intercepted pass returns before anything else, so even the initial fullHeight waits for
     * the first pass that is not intercepted.
     */
    private void onGlobalLayout() {
        if (listener != null) {
            if (listener.intercept()) {
                return;
            }
        }
        if (first) {
            fullHeight = contentView.getHeight();
            first = false;
        }
        adjustLayout();
    }


    /**
     * 将软键盘整体顶起
     */
    public static void attach(Activity activity, LayoutInterceptor interceptor) {
        current = new SoftKeyboardHelper(activity);
        // The interceptor is static, so the last attach wins for every instance. detach clears
        // the interceptor and removes the layout listener of the last attach.
        listener = interceptor;
    }


    /**
     * 取消软键盘整体顶起
     */
    public static void detach() {
        listener = null;
        if (current != null) {
            current.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(current.layoutListener);
            current = null;
        }
    }

    public final void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        // Only a change in visible height triggers a resize. requestLayout causes another layout
        // pass, and without this check the resize would repeat.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootHeight - visibleHeight;
            // Example: root 2000 and visible 1200 give a keyboard of 800, which is more than 500,
            // so the height becomes 1200 plus 25dp. Visible 1900 gives 100, so the height goes
            // back to fullHeight.
            if (keyboardHeight > (rootHeight / 4)) {
                contentParams.height = rootHeight - keyboardHeight +
                        QMUIDisplayHelper.dp2px(BaseApplication.application, 25);
            } else {
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }


    /**
     * The height of the window area not covered by system UI or the keyboard.
     */
    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }


    public interface LayoutInterceptor {

        /**
         * @return 是否拦截软键盘高度适配。true:拦截 false:不拦截
         */
        boolean intercept();
    }

}
