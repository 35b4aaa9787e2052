/*
 * Builds a tabbed contacts screen whose tabs and starting page come from launch values that
 * ARouter writes into the annotated fields. The launch action picks either three list tabs
 * (friends, follow, fans) or four, with an intimacy tab first; each tab gets the same action, id,
 * name and round values. A weak-reference handler that is passed to the list fragments turns a
 * message with what 0 into a refresh of every created tab. Page selection and the pause and resume
 * callbacks stop avatar animations on hidden pages and start them on the visible one, tracked
 * through lastSelectedPosition and currentPosition. onCreate must create the handler and run the
 * injection before initView, because initTabs reads both.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.common.util.log.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.widget.MyFragmentPagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.fragment.FriendsFragment;
import com.norvadex.needou.message.mvp.ui.fragment.IntimateFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/friends_list")
public class FriendsActivity extends AppCompatActivity {

  public ViewPager viewPager;
  public SDKSlidingTabLayout tabLayout;

  @Autowired(name = "action")
  public int actionType;
  @Autowired(name = "id")
  public String itemId = "";
  @Autowired(name = "name")
  public String itemName = "";
  @Autowired(name = "page")
  public int pageIndex = 0;//要定位到第几页
  @Autowired(name = "round_id")
  public String roundId="";

  public List<Fragment> fragments;
  public FriendsFragment friendsFragment;
  public FriendsFragment followFragment;
  public FriendsFragment fansFragment;
  public IntimateFragment intimateFragment;
  public IntimateFragment secondIntimateFragment;
  public MyFragmentPagerAdapter pagerAdapter;
  /**
   * Passed to each FriendsFragment; cleared in onDestroy after its pending messages are dropped.
   */
  public FriendsActivityHandler handler;
  /**
   * Stays -1 until onPageSelected first runs, and the animation logic switches on that value.
   */
  public int lastSelectedPosition = -1;//上一次选中的position
  public int currentPosition = -1;//当前选中的Position


  /**
   * Holds the activity only weakly, so a message still queued does not keep a finished activity in
   * memory.
   */
  public static class FriendsActivityHandler extends Handler {

    public WeakReference<FriendsActivity> activityRef;

    public FriendsActivityHandler(FriendsActivity activity) {
      super();
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0: {
          FriendsActivity activity = activityRef.get();
          refreshActivity(activity);
          break;
        }
      }
    }
  }

  public static void refreshActivity(FriendsActivity activity) {
    activity.refreshFragments();
  }

  /**
   * Action types 3, 4 and 6 give three tabs with no intimacy fragment; any other value puts the
   * intimacy fragment at index 0 before the others are added, giving four. For example, actionType
   * 3 yields titles friends, follow and fans, three fragments and an offscreen limit of 2;
   * actionType 1 yields four of each and a limit of 3.
   */
  public final void initTabs() {
    String[] titles;
    if (actionType == 3 || actionType == 4 || actionType == 6) {
      titles = new String[]{getString(R.string.friends), getString(R.string.follow),
          getString(R.string.fans)};
    } else {
      intimateFragment = IntimateFragment.newInstance("intimacy", actionType, itemId, itemName,roundId,pageIndex == 0);
      fragments.add(intimateFragment);
      titles = new String[]{getString(R.string.intimate), getString(R.string.friends),
          getString(R.string.follow),
          getString(R.string.fans)};
    }
    // The first argument is what tells the three FriendsFragment lists apart; all three share the
    // handler so any of them can trigger refreshFragments.
    friendsFragment = FriendsFragment
        .newInstance(3, actionType, itemId, itemName, roundId,handler, pageIndex == 1);
    followFragment = FriendsFragment
        .newInstance(2, actionType, itemId, itemName, roundId,handler, pageIndex == 2);
    fansFragment = FriendsFragment
        .newInstance(1, actionType, itemId, itemName, roundId,handler, pageIndex == 3);
    fragments.add(friendsFragment);
    fragments.add(followFragment);
    fragments.add(fansFragment);
    pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

    viewPager.setAdapter(pagerAdapter);
    tabLayout.setViewPager(viewPager, titles);
    // For the starting page, ViewPager may not call onPageSelected (page 0 on a fresh adapter, for
    // one), so currentPosition is set here directly for onResume.
    viewPager.setCurrentItem(pageIndex);
    currentPosition = pageIndex;
    // Keeps every page alive once created, so moving between tabs does not rebuild the fragments
    // the animation calls reach through the adapter.
    viewPager.setOffscreenPageLimit(fragments.size() - 1);
  }

  /**
   * Each field is null-checked because the intimacy fragment is not created in the three-tab mode.
   */
  public final void refreshFragments() {
    if (friendsFragment != null) {
      friendsFragment.refreshData();
    }
    if (followFragment != null) {
      followFragment.refreshData();
    }
    if (fansFragment != null) {
      fansFragment.refreshData();
    }
    if (intimateFragment != null) {
      intimateFragment.reloadData();
    }
    if (secondIntimateFragment != null) {
      secondIntimateFragment.reloadData();
    }
  }


  /**
   * Must run after injection, since initTabs reads actionType, pageIndex and the other launch
   * values; the fragments list is created just before initTabs adds to it.
   */
  public final void initView() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    toolbar.setNavigationIcon(com.norvadex.needou.commonsdk.R.drawable.ic_return);
    toolbar.setNavigationOnClickListener(this::onBackButtonClick);
    TextView textView = findViewById(R.id.toolbarTitle);
    textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(),
        textView.getPaddingRight(), textView.getPaddingBottom());
    textView.setText(R.string.address_book);

    tabLayout = findViewById(R.id.tabSegment);
    viewPager = findViewById(R.id.viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
        if (lastSelectedPosition == -1) {
          for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (i != currentPosition) {
              Fragment fragment = pagerAdapter.getItem(i);
              if (fragment instanceof IntimateFragment) {
                Logger.log("memeryopt",
                    "onPageUnSelected-----position:" + i + "----IntimateFragment");
                ((IntimateFragment) fragment).stopSvgaAvatars();
              } else if (fragment instanceof FriendsFragment) {
                Logger.log("memeryopt",
                    "onPageUnSelected----position:" + i + "----FriendsFragment");
                ((FriendsFragment) fragment).stopAvatarAnimation();
              }
            }
          }
        } else {
          Fragment fragment = pagerAdapter.getItem(lastSelectedPosition);
          if (fragment instanceof IntimateFragment) {
            Logger.log("memeryopt",
                "onPageUnSelected-----position:" + lastSelectedPosition
                    + "----IntimateFragment");
            ((IntimateFragment) fragment).stopSvgaAvatars();
          } else if (fragment instanceof FriendsFragment) {
            Logger.log("memeryopt",
                "onPageUnSelected----position:" + lastSelectedPosition + "----FriendsFragment");
            ((FriendsFragment) fragment).stopAvatarAnimation();
          }
        }
        // Recorded before the new page is started, so the next selection or onPause stops this
        // page.
        lastSelectedPosition = position;
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment instanceof IntimateFragment) {
          Logger.log("memeryopt",
              "onPageSelected-----position:" + position + "----IntimateFragment");
          ((IntimateFragment) fragment).resumeSvgaAvatars();
        } else if (fragment instanceof FriendsFragment) {
          Logger.log("memeryopt",
              "onPageSelected----position:" + position + "----FriendsFragment");
          ((FriendsFragment) fragment).startAvatarAnimation();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    fragments = new ArrayList<>();
    initTabs();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friends);
    QMUIStatusBarHelper.translucent(this);
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    // Created before initView because initTabs passes it to each FriendsFragment.
    handler = new FriendsActivityHandler(this);
    // Fills the autowired fields from the intent; initView below depends on them.
    ARouter.getInstance().inject(this);
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes queued messages so a pending refresh cannot reach fragments after the activity is
    // destroyed.
    handler.removeCallbacksAndMessages(null);
    handler = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (pagerAdapter == null) {
      return;
    }
    // Repeats the choice made in onPageSelected: before any selection, pages other than
    // currentPosition are stopped; afterwards the page at lastSelectedPosition, which matches the
    // current page, is stopped.
    if (lastSelectedPosition == -1) {
      for (int i = 0; i < pagerAdapter.getCount(); i++) {
        if (i != currentPosition) {
          Fragment fragment = pagerAdapter.getItem(i);
          if (fragment instanceof IntimateFragment) {
            Logger.log("memeryopt",
                "FriendsActivity--onPause-----position:" + i + "----IntimateFragment");
            ((IntimateFragment) fragment).stopSvgaAvatars();
          } else if (fragment instanceof FriendsFragment) {
            Logger.log("memeryopt",
                "FriendsActivity--onPause----position:" + i + "----FriendsFragment");
            ((FriendsFragment) fragment).stopAvatarAnimation();
          }
        }
      }
    } else {
      Fragment fragment = pagerAdapter.getItem(lastSelectedPosition);
      if (fragment instanceof IntimateFragment) {
        Logger.log("memeryopt",
            "FriendsActivity--onPause-----position:" + lastSelectedPosition
                + "----IntimateFragment");
        ((IntimateFragment) fragment).stopSvgaAvatars();
      } else if (fragment instanceof FriendsFragment) {
        Logger.log("memeryopt",
            "FriendsActivity--onPause----position:" + lastSelectedPosition + "----FriendsFragment");
        ((FriendsFragment) fragment).stopAvatarAnimation();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // currentPosition is -1 until initTabs sets it; once set, the visible page's animation is
    // restarted, matching the stop done in onPause.
    if (currentPosition >= 0) {
      Fragment fragment = pagerAdapter.getItem(currentPosition);
      if (fragment instanceof IntimateFragment) {
        Logger.log("memeryopt",
            "IndexFragment--onResume-----position:" + currentPosition + "----IndexContentFragment");
        ((IntimateFragment) fragment).resumeSvgaAvatars();
      } else if (fragment instanceof FriendsFragment) {
        Logger.log("memeryopt",
            "IndexFragment--onResume----position:" + currentPosition + "----IndexUserNearFragment");
        ((FriendsFragment) fragment).startAvatarAnimation();
      }
    }
  }

  @SensorsDataInstrumented
  private void onBackButtonClick(View view) {
    // Runs the normal back handling first, then reports the click to the Sensors analytics helper.
    onBackPressed();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
