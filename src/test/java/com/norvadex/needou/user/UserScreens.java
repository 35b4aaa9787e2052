package com.norvadex.needou.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the user jobs' tests share: a screen opened by its route, and the views of popup windows. */
public final class UserScreens {

    /** Opens the route from a plain screen as the app's navigation does; returns the screen shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(AppRun run, Postcard route) {
        if (run.current == null) {
            run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        route.navigation(run.current);
        run.settle();
        return (T) run.follow();
    }

    /** Lets a list's pull-to-refresh play (its animation runs before the load), then the answer come. */
    public static void refreshed(AppRun run) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        run.settle();
    }

    /** The data the backend answers the logged-in user on this path (a list as well as an object). */
    public static JsonElement data(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(AppRun.backend.baseUrl() + path)
                .header("access-token", LoginUserService.getInstance().getToken()).post(body.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    /** A view showing this text in a window over the screen (popups, dialogs). */
    @SuppressWarnings("unchecked")
    public static View popupView(String text) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows \"" + text + "\"");
    }

    /** The view with this id under root, looked up by hand: a popup's content is a root namespace, which findViewById does not enter. */
    public static View byId(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byId(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
