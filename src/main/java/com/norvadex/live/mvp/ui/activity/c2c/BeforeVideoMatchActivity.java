/*
 * Shows a full-screen video-match invite built from the DatingBean list passed in the intent extra
 * "object". initView fills up to three circular avatars once, and rotateTask then shifts which
 * entries they show every 2 seconds through rotateHandler. Accept starts a match through
 * MatchNavigator and closes the page; close just closes it; "no" closes it and also stores a
 * per-user, per-day preference flag through declineToday. onCreate posts "stop" and onDestroy
 * posts "start" under the tag "video_match" on the default EventBus, so that signal brackets the
 * page's whole lifetime.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import roomDesc.log.AppLogger;

import app.common.module.ui.call.CallActivityHelper;
import app.runtime.config.prefs.SpHelper;
import app.live.api.util.nav.MatchNavigator;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.simple.eventbus.EventBus;

@Route(path = "/live/before_video_match_invite")
public class BeforeVideoMatchActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Bound in initView; rotateTask writes to them, so it must not run before initView.
     */
    public ImageView avatarView1, avatarView2, avatarView3;
    public TextView nameView;
    public ArrayList<DatingBean> datingList;
    /**
     * Grows by one on each tick and never resets; each tick uses it modulo the list size.
     */
    public int rotateIndex = 0;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * posted tasks run on the UI thread and may touch views.
     */
    public Handler rotateHandler = new Handler() {
        @Override
        public boolean sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };
    /**
     * Picks a window of three entries that starts at rotateIndex modulo size. For example, with
     * four entries and rotateIndex 1, the avatars show entries 1, 2 and 3, and the name is entry
     * 2's; on the next tick they show 2, 3 and 0.
     */
    public Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            rotateIndex++;
            if (datingList != null && !datingList.isEmpty()) {
                int tmpI = rotateIndex % datingList.size();
                AppLogger.log("a" + tmpI);
                // Exactly two entries match neither branch, so ticks change nothing, but the task
                // still reposts itself.
                if (datingList.size() >= 3) {
                    GlideUtil.loadCircleImage(datingList.get(tmpI).getVideoCover(), avatarView1);
                    GlideUtil.loadCircleImage(datingList.get((tmpI + 1) % datingList.size()).getVideoCover(), avatarView2);
                    // The name shown always belongs to the middle avatar.
                    nameView.setText(datingList.get((tmpI + 1) % datingList.size()).getNickname());
                    GlideUtil.loadCircleImage(datingList.get((tmpI + 2) % datingList.size()).getVideoCover(), avatarView3);
                } else if (datingList.size() == 1) {
                    GlideUtil.loadCircleImage(datingList.get((tmpI) % datingList.size()).getVideoCover(), avatarView2);
                    // With a single entry, every tick reloads the same cover and name.
                    nameView.setText(datingList.get(0).getNickname());
                }
            }
            // Reposts itself on every run, whatever the list holds; only removeCallbacks in
            // onDestroy stops the loop.
            rotateHandler.postDelayed(this, 2000);
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_before_video_match;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Unchecked cast of the serialized extra; it is null when the extra is absent, which every
        // later use checks for.
        datingList = (ArrayList<DatingBean>) getIntent().getSerializableExtra("object");
        AppLogger.log("TEST,"+datingList);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // Lets a tap outside the window close the page.
        setFinishOnTouchOutside(true);
    }

    public final void initView() {
        findViewById(R.id.tv_no).setOnClickListener(l -> onNoClick(l));
        avatarView1 = findViewById(R.id.iv1);
        avatarView2 = findViewById(R.id.iv2);
        avatarView3 = findViewById(R.id.iv3);
        nameView = findViewById(R.id.tv_name);

        // Lists of any size other than one or at least three leave every avatar empty here.
        if (datingList != null) {
            if (datingList.size() >= 3) {
                GlideUtil.loadCircleImage(datingList.get(0).getVideoCover(), avatarView1);
                GlideUtil.loadCircleImage(datingList.get(1).getVideoCover(), avatarView2);
                GlideUtil.loadCircleImage(datingList.get(2).getVideoCover(), avatarView3);
            } else if (datingList.size() == 1) {
                // The outer avatar frames are hidden so only the centre one shows.
                findViewById(R.id.iv1father).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv3father).setVisibility(View.INVISIBLE);
                GlideUtil.loadCircleImage(datingList.get(0).getVideoCover(), avatarView2);
                nameView.setText(datingList.get(0).getNickname());
            }
        }
        // The first tick comes after 1 second; it bumps rotateIndex before reading, so it starts
        // at entry 1 and not entry 0.
        rotateHandler.postDelayed(rotateTask, 1000);

        findViewById(R.id.iv_accept).setOnClickListener(v -> {
            // Opens matching first, then closes this invite.
            MatchNavigator.startMatch(this, 0, "");
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.iv_video_close).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ImageView buttonView = findViewById(R.id.iv_accept);
        // Any positive video-card count from the logged-in user's info switches the accept button
        // to the free-video image.
        boolean isFreeVideoCard = LoginUserService.getInstance().getLoginUerInfo().getVideoCard() > 0 ? true : false;
        if (isFreeVideoCard) {
            buttonView.setImageResource(R.drawable.ic_free_video_match);
        } else {
            buttonView.setImageResource(R.drawable.ic_accept_video_match);
        }
    }

    /**
     * Prefix of the preference key; the full key is prefix, "_", the day as dd/MM/yyyy, "_", then
     * the user id.
     */
    public static String videoMatchSpKey = "sp_video_match_open";

    @SensorsDataInstrumented
    private void onNoClick(View view) {
        onBackPressed();
        // Runs after onBackPressed, and only the "no" button records the decline; accept and close
        // do not.
        declineToday(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** "Not now" on the video match invite (this page's or the home's popup): kept for the day. */
    public static void declineToday(Context context) {
        // Formats the current time with the device's default time zone, so at local midnight the
        // key changes and the flag no longer applies.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // Stores false under the key for today and the current user; keys for other days or other
        // users are left untouched.
        SpHelper.putBoolean2(context, videoMatchSpKey + "_" + currentDate + "_" + LoginUserService.getInstance().getId(), false);
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void handleEvent(int code, Object extra) {
        CallActivityHelper.handleEvent(this, code, extra);
    }

    @Override
    public void closePage() {
        ActivityNavigator.close(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted after super.onCreate, once per page instance.
        EventBus.getDefault().post("stop", "video_match");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps a second onDestroy call from dereferencing the handler.
        if (rotateHandler != null) {
            // Removes any pending tick before dropping the references, so the runnable cannot fire
            // after destruction.
            rotateHandler.removeCallbacks(rotateTask);
            rotateHandler = null;
            rotateTask = null;
        }
        // Posted whatever the outcome, matching the "stop" sent in onCreate.
        EventBus.getDefault().post("start", "video_match");
    }
}
