package com.norvadex.needou.chat.umsharelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J56, share: the share board of a page offers its link, and "copy" puts it on the clipboard.
 * (The pages that open it, the web page and the rooms, are not in the build yet, so the board is
 * shown on a plain activity.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardPopupTest {

    @Test
    public void copyPutsTheSharedLinkOnTheClipboard() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareBoardPopup.Builder.create()
                .setWebContent("Invite", "Join me", "", "http://127.0.0.1/invite?code=42")
                .build().show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        View copy = null;
        for (View root : windowRoots()) {
            if (copy == null) {
                copy = find(root, "Copy link");
            }
        }
        assertNotNull(copy);
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/invite?code=42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of every window on screen (the popup's among them). */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(instance);
    }
}
