/*
 * Hosts two pages in a swipeable popup, the airdrop form at index 0 and the red-packet form at
 * index 1, with tabs tied to the pager and a rules link. Each page reports through its own
 * listener, and bindListeners forwards those calls unchanged to one OnPopupClickListener set by
 * the caller; calls are dropped when none is set. The constructor must set the content view before
 * looking up views and creating pages. The configure and set methods pass settings straight to the
 * pages, and closing the popup resets the red-packet form.
 */
package com.norvadex.needou.message.mvp.ui.popup.SuperPopup;

import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.ui.popup.CallAirdropRulePopup;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 超级弹框
 * （创建空投、发红包）
 */
public class SuperPopup extends BasePopupWindow {

    public TextView ruleText;

    public AirdropCallView airdropView;
    public RedPacketCreateView redPacketView;

    public SDKSlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public OnPopupClickListener popupListener;

    public final void bindListeners() {
        ruleText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Gives the rules popup the current tab index: 0 for the airdrop page, 1 for the
                // red-packet page.
                new CallAirdropRulePopup(getContext(), tabLayout.getCurrentTab()).showPopupWindow();
            }
        });
        airdropView.setOnCallAirdropListener(((timeLimit, selectCount, gold, coinBalance, airdropType) -> {
            notifyAirdropCall(timeLimit, selectCount, gold, coinBalance, airdropType);
        }));
        // Arguments pass through by position, in the same order as
        // OnCreateRedPacketListener.submit.
        redPacketView.setOnCreateRedPacketListener((redPacketType, conditionType, needCert, needGoup, money, num, name) -> {
            notifyRedPacketCreate(redPacketType, conditionType, needCert, needGoup, money, num, name);
        });
    }

    public SuperPopup(Context context) {
        // Defaults to the limited layout, where the condition and sex selectors are visible.
        this(context, true);
    }

    public SuperPopup(Context context, boolean limited) {
        super(context);
        // The content view is set before initViews because findViewById searches it, and
        // bindListeners runs last because it needs the pages created in initViews.
        View view = createPopupById(R.layout.popup_super);
        setContentView(view);
        initViews(context, limited);
        bindListeners();
    }

    public final void initViews(Context context, boolean limited) {
        tabLayout = findViewById(R.id.tabLayout);
        ruleText = findViewById(R.id.tv_rule);
        viewPager = findViewById(R.id.viewPager);

        List<View> viewList = new ArrayList<>();

        airdropView = new AirdropCallView(context);
        // The same limited flag goes to both pages so they show or hide their restriction controls
        // together.
        airdropView.setLimit(limited);
        viewList.add(airdropView);
        redPacketView = new RedPacketCreateView(context);
        redPacketView.setLimit(limited);
        viewList.add(redPacketView);

        viewPager.setAdapter(new MyPagerAdapter(viewList));
        String[] titles = new String[]{context.getResources().getString(R.string.airdrop_call),
                context.getResources().getString(R.string.red_packet_create)};
        // Pages and titles are added in the same order, so each tab index matches its page index.
        tabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void notifyAirdropCall(int timeLimit, int selectType, int validTime, int ticketCount, int airdropType) {
        if (popupListener != null) {
            popupListener.onAirdropCall(timeLimit, selectType, validTime, ticketCount, airdropType);
        }
    }

    private void notifyRedPacketCreate(String conditionType, String sex, int timeType, String redPacketType, int money, int num, String message) {
        if (popupListener != null) {
            popupListener.onRedPacketCreate(conditionType, sex, timeType, redPacketType, money, num, message);
        }
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        popupListener = listener;
    }

    public interface OnPopupClickListener {
        void onAirdropCall(int timeLimit, int selectType, int validTime, int ticketCount, int airdropType);

        void onRedPacketCreate(String conditionType, String sex, int timeType, String redPacketType, int money, int num, String message);
    }

    public void show() {
        showPopupWindow();
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss so a reopened popup starts with a blank red-packet form; the
        // airdrop page is not reset here.
        redPacketView.reset();
        super.dismiss();
    }

    public void setAirdropCallData(AirdropCallBean callBean) {
        airdropView.setAirdropCallData(callBean);
    }

    /**
     * Setting a type turns on live amount checking in the red-packet page.
     */
    public void setRedPacketType(int redPacketType) {
        if (redPacketView != null) {
            redPacketView.setType(redPacketType);
        }
    }

    public void configureRedPacketLimit(boolean isFocusUs, int amount) {
        // Passes whether the popup is follow-only and the minimum amount, where 0 means the page
        // default of 50.
        redPacketView.configureLimit(isFocusUs, amount);
    }

    public void configureRedPacketGroup(boolean isGroup, int money, String groupName) {
        redPacketView.configureGroup(isGroup, money, groupName);
    }

    /** Back to the first tab before the popup opens again. */
    public void initTabs(boolean limited, int playerMatchType) {
        tabLayout.setCurrentTab(0, false);
    }

    public void selectTab(int position) {
        tabLayout.setCurrentTab(position, false);
        // Switches the tab before showing, so the popup opens on the requested page.
        show();
    }
}
