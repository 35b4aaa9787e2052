package com.norvadex.needou.trend.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.fragment.GreatListFragment;
import com.norvadex.needou.trend.mvp.ui.fragment.TrendListJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J38, from the start: on the trends tab a user opens who liked a trend and who sent it gifts, and
 * sends the trend's gift: its price comes off the user's golds (bought earlier) and goes to the
 * trend's author, and the user shows among the trend's gift senders.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendDetailJobTest {

    @Test
    public void aGiftOnATrendGoesFromTheSenderToTheAuthor() throws Exception {
        AppRun.startBackend();
        AppRun.Phone author = AppRun.phone("13900003801", 2);
        String trend = author.post("/feed/add", "content", "海边的日落").getAsJsonObject().get("id").getAsString();
        AppRun.Phone earlier = AppRun.phone("13900003800", 1); // the user's earlier phone: 60 golds bought
        JsonElement packages = earlier.post("/gold/pop-up-list");
        String item = packages.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(earlier.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString());

        AppRun run = new AppRun();
        run.logInFromStart("13900003800", 1);
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_trends));
        TrendListJobTest.await(run, () -> scrolledTo(run, "海边的日落")); // below the topics, the user scrolls to it
        run.tap(rowOf(run.find("海边的日落")).findViewById(R.id.ll_great)); // who liked it, who sent gifts
        assertTrue(run.describe(), run.current instanceof GreatActivity);
        run.tap(run.current.getString(R.string.chat_user_more_send_gifts));
        GreatListFragment gifts = null;
        for (Fragment page : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (page instanceof GreatListFragment && ((GreatListFragment) page).type == 2) {
                gifts = (GreatListFragment) page;
            }
        }
        run.tap(gifts.getView().findViewById(R.id.view)); // send the trend's gift (1 gold)

        assertEquals(59, AppRun.backend.user(earlier.id).get("golds").getAsInt());
        assertEquals(1, AppRun.backend.user(author.id).get("points").getAsInt());
        JsonElement senders = earlier.post("/feed/like-log", "feedId", trend, "type", "2");
        assertEquals(earlier.id, senders.getAsJsonObject().getAsJsonArray("logs").get(0).getAsJsonObject().get("user_id").getAsString());
    }

    /** The user scrolls the list shown until a row shows the text; whether one does. */
    static boolean scrolledTo(AppRun run, String text) {
        RecyclerView list = shownList(run.current.getWindow().getDecorView());
        for (int row = 0; list != null && run.find(text) == null && row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            run.settle();
        }
        return run.find(text) != null;
    }

    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row a view stands in. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
