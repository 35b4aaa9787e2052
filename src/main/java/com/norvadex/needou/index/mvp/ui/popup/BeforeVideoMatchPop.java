package com.norvadex.needou.index.mvp.ui.popup;

import app.live.api.util.nav.MatchNavigator;
import com.norvadex.live.mvp.ui.activity.c2c.BeforeVideoMatchActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.net.entity.DatingBean;

import java.util.List;

import org.simple.eventbus.EventBus;
import razerdp.basepopup.BasePopupWindow;

/**
 * 视频速配邀请: offers a random video match with one of the goddesses on the dating list (given as
 * JSON). While it shows, isShowing keeps the main screen's own invite checks from opening another.
 */
public class BeforeVideoMatchPop extends BasePopupWindow {

    public static boolean isShowing;

    public List<DatingBean> datingList;

    public BeforeVideoMatchPop(Context context, String datingJson) {
        super(context);
        datingList = new Gson().fromJson(datingJson, new TypeToken<List<DatingBean>>() {
        }.getType());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(48, 48, 48, 48);
        ImageView avatar = new ImageView(context);
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        content.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        content.addView(name);
        // The goddesses of the list in turn, the next one every 2 s, while it shows.
        Runnable turn = new Runnable() {
            int index;

            @Override
            public void run() {
                DatingBean dating = datingList.get(index++ % datingList.size());
                GlideUtil.loadCircleImage(dating.getVideoCover(), avatar);
                name.setText(dating.getNickname());
                content.postDelayed(this, 2000);
            }
        };
        if (datingList != null && !datingList.isEmpty()) {
            turn.run();
        }
        Button accept = new Button(context);
        accept.setText("Match");
        accept.setOnClickListener(v -> {
            // Matching starts first, then the invite closes.
            if (context instanceof Activity) {
                MatchNavigator.startMatch((Activity) context, 0, "");
            }
            dismiss();
        });
        content.addView(accept);
        Button close = new Button(context);
        close.setText("Not now");
        close.setOnClickListener(v -> {
            // Kept for the day, as the invite page's "Not now" keeps it: the next start asks no more today.
            BeforeVideoMatchActivity.declineToday(context);
            dismiss();
        });
        content.addView(close);
        setContentView(content);
        setPopupGravity(Gravity.CENTER);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
                content.removeCallbacks(turn);
                // the home's match prompts go on (or stay off for the day after "Not now"), as after the invite page
                EventBus.getDefault().post("start", "video_match");
            }
        });
    }

    @Override
    public void showPopupWindow() {
        isShowing = true;
        EventBus.getDefault().post("stop", "video_match");
        super.showPopupWindow();
    }
}
