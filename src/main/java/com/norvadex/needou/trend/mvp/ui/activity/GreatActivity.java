/*
 * Shows two tabbed lists for one trend item in a panel at the bottom of the screen. launch packs
 * the trend as a JSON string together with a tab index and an item id. onCreate parses the trend
 * with Gson and builds one GreatListFragment per tab, with kinds 1 and 2, then opens the requested
 * tab. The activity is registered on EventBus from onCreate until onDestroy, so while it is alive
 * a post tagged event_close_great finishes it.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.ui.fragment.GreatListFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GreatActivity extends AppCompatActivity {

    public List<Fragment> fragments = new ArrayList<>();
    public SDKSlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * index is stored as key_type and selects the tab shown first. itemId is stored as
     * key_position and goes to both fragments. trendsBean must be the JSON of a TrendsBean, or the
     * window closes at once.
     */
    public static void launch(Context context, int itemId, int index, String trendsBean) {
        Intent intent = new Intent(context, GreatActivity.class);
        intent.putExtra("key_type", index);
        intent.putExtra("key_position", itemId);
        intent.putExtra("key_trend", trendsBean);
        context.startActivity(intent);
    }

    /**
     * Any EventBus post with this tag closes the window, and the payload is ignored.
     */
    @Subscriber(tag = "event_close_great")
    public void close(Object o) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_great_list);
        // Registration happens before the parse, so an early finish after a failed parse still
        // reaches onDestroy, which unregisters.
        EventBus.getDefault().register(this);

        // A transparent background, full width, content height and bottom gravity together make
        // the activity appear as a panel along the bottom edge.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置窗口尺寸
        window.setGravity(Gravity.BOTTOM);  //设置窗口位置

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Missing extras default to 0, which means the first tab and position 0.
        int type = getIntent().getIntExtra("key_type", 0);
        int position = getIntent().getIntExtra("key_position", 0);
        String trend = getIntent().getStringExtra("key_trend");
        TrendsBean trendsBean = null;
        // A parse failure is only printed. trendsBean then stays null and the window closes.
        try {
            Gson gson = new Gson();
            trendsBean = gson.fromJson(trend, TrendsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (trendsBean == null) {
            finish();
            return;
        }
        if (trendsBean != null) {
            // Both pages get the same position and trend and differ only in the first argument, 1
            // or 2. This order matches the two tab titles set below.
            fragments.add(GreatListFragment.newInstance(1, position, trendsBean));
            fragments.add(GreatListFragment.newInstance(2, position, trendsBean));
        }
        // The adapter keeps the same list object as fragments, so it serves exactly these two
        // pages.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(type);
        // With only two pages, a limit of 2 keeps both alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // MessageFormat fills argument 0 of the zan string with the like count to make the first
        // tab title. The second title is a fixed string.
        tabLayout.setViewPager(viewPager, new String[]{MessageFormat.format(getString(R.string.zan), trendsBean.getLikes()), getString(R.string.chat_user_more_send_gifts)});
        // Each of the two tabs gets half the screen width. For example, a 1080 px screen gives 540
        // px tabs.
        int screenWidth = QMUIDisplayHelper.getScreenWidth(this) / 2;
        tabLayout.setTabWidth(screenWidth);

    }

    /**
     * Serves pages straight from the list it is given. getItem expects a position below getCount.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragmentList;

        public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public @NonNull
        Fragment getItem(int position) {
            return this.fragmentList.get(position);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in onCreate, including the case where onCreate returned
        // early.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
