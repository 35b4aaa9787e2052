/*
 * Shows a group chat room's members in swipeable tabs and lets the user either mark several
 * members as gift recipients or pick a single member to hand back to the caller. initData reads
 * the group id, avatar and action mode, then initView builds the selection bar and gift panel,
 * initFragments builds the tab pages, and setupModeAndLoadCount sets the header for the mode and
 * fetches the member count from the IM SDK. The fragments list is shared by the page listener, the
 * click handlers and both event subscribers, and onDestroy empties and nulls it. Event-bus tags
 * "select_num" and "select_member" update the send button label and return a single picked member.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.base.common.service.gift.CacheRegistry;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.jsbridge.RouteNavigator;
import app.routing.core.api.launcher.ChatManagerHolder;
import com.jess.arms.di.component.AppComponent;
import app.group.di.DaggerGroupComponent2;
import roomDesc.log.AppLogger;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.widget.MyFragmentPagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.fragment.ChatRoomMembersFragment;
import com.norvadex.needou.group.mvp.ui.fragment.VisitorFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@Route(path = "/group/chat_room_members")
public class ChatRoomMembersActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {
    public SDKSlidingTabLayout tabLayout;
    public String groupId;
    /**
     * Tab pages in tab order: index 0 is the type-2 member list, index 1 the type-1 member list,
     * and index 2, when present, the visitor list.
     */
    public List<Fragment> fragments;
    public ViewPager viewPager;
    public TextView btnOperate, btnStrokeOperate;
    public CheckBox checkbox;
    public ViewStub viewStub;
    public TextView tvClose, tvGift;
    public ImageView ivClose;
    /**
     * Gift input panel hosted in the mask view; submitSelectedMembers passes the chosen recipients
     * to it.
     */
    public Fragment giftFragment;
    /**
     * Member count from the IM SDK; it stays 0 if the lookup fails or returns nothing.
     */
    public int memberCount;
    public String groupAvatar;
    /**
     * Index of the page the user was last on; onPageSelected updates it only after resetting that
     * page.
     */
    public int currentPage = 0;
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chatroom_members;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder()
                .appComponent(appComponent)
                .activityModule(this)
                .build()
                .injectChatRoomMembersActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("group_id");
        groupAvatar = getIntent().getStringExtra("group_avatar");
        // The mode defaults to 1 when the caller passes no "action" extra.
        int actionMode = getIntent().getIntExtra("action", 1);
        AppLogger.debug("===============TODO" + groupId);
        // Order matters: the gift panel needs groupId, initFragments needs the pager, tab layout
        // and checkbox found here, and setupModeAndLoadCount needs the header views.
        initView();
        initFragments(actionMode);
        setupModeAndLoadCount(actionMode);
    }

    public final void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The stub is inflated at once so the checkbox and buttons inside its layout can be found
        // by id; after inflation, visibility calls on the stub show or hide the inflated bar.
        viewStub = (ViewStub) findViewById(R.id.viewStub);
        viewStub.setLayoutResource(R.layout.layout_group_select_operate);
        viewStub.inflate();
        viewStub.setVisibility(View.GONE);
        checkbox = findViewById(R.id.checkbox);
        btnStrokeOperate = findViewById(R.id.btnStrokeOperate);
        btnOperate = findViewById(R.id.btnPrimaryOperate);
        // Only the primary button is used, labelled with the send-gift text; its label changes
        // with the selection count in onReceiveEvent(int).
        btnStrokeOperate.setVisibility(View.GONE);
        btnOperate.setText(getResString(R.string.send_gift));
        ivClose = findViewById(R.id.ivClose);
        tvClose = findViewById(R.id.tvClose);
        tvGift = findViewById(R.id.tvGift);

        // The checkbox acts as select-all for the current page only.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));

        btnOperate.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                submitSelectedMembers();
            }
        });

        // The panel is created only once and gets the group id and avatar.
        if (giftFragment == null) {
            giftFragment = RouteNavigator.getGiftInputFragment(
                    this,
                    true,
                    false,
                    false,
                    0,
                    2,
                    groupId,
                    "",
                    groupAvatar
            );
        }
        // Attaching only when not yet added prevents a second copy in the container;
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        if (giftFragment != null && !giftFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.maskView, giftFragment).commitAllowingStateLoss();

            findViewById(R.id.maskView).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the mask hides it, and the gift panel inside it with it.
                    v.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public final void initFragments(int actionMode) {
        fragments = new ArrayList<>();
        // Both member lists come from the same route and differ only in the "type" argument, 2 for
        // the first tab and 1 for the second.
        ChatRoomMembersFragment itemFragment = (ChatRoomMembersFragment) ChatManagerHolder.getInstance().build("/group/chat_room_member_list").navigation();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("group_id", groupId);
        bundle.putInt("action", actionMode);
        itemFragment.setArguments(bundle);
        fragments.add(itemFragment);


        ChatRoomMembersFragment itemFragment1 = (ChatRoomMembersFragment) ChatManagerHolder.getInstance().build("/group/chat_room_member_list").navigation();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putString("group_id", groupId);
        bundle1.putInt("action", actionMode);
        itemFragment1.setArguments(bundle1);
        fragments.add(itemFragment1);
        // The visitor tab is skipped only for a six-character id starting with "100" or "101". For
        // example, "100234" gives two tabs, while "200234", "1002345" or a null id give three. The
        // title array must have as many entries as fragments.
        if (TextUtils.isEmpty(groupId) || groupId.length() != 6 || !(groupId.startsWith("100") || groupId.startsWith("101"))) {
            VisitorFragment itemFragment2 = (VisitorFragment) ChatManagerHolder.getInstance().build("/group/visitor_list").navigation();
            Bundle bundle2 = new Bundle();
            bundle2.putString("group_id", groupId);
            bundle2.putInt("action", actionMode);
            itemFragment2.setArguments(bundle2);
            fragments.add(itemFragment2);
            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
            tabLayout.setViewPager(viewPager, new String[]{
                    getResString(R.string.goddess),
                    getResString(R.string.male_god),
                    getResString(R.string.group_role_visitor)
            });
        } else {
            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
            tabLayout.setViewPager(viewPager, new String[]{
                    getResString(R.string.goddess),
                    getResString(R.string.male_god)
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // currentPage still points to the page being left, so these calls clear that page.
            // Unchecking the box also fires onSelectAllChanged for that page, but only if it was
            // checked. The setData(boolean) call keeps that page's selection mode in line with
            // whether the cancel text is showing.
            @Override
            public void onPageSelected(int position) {
                // 切换页面时，取消当前页所有勾选
                checkbox.setChecked(false);
                ((YiQiBaseFragment) fragments.get(currentPage)).setData(0);
                ((YiQiBaseFragment) fragments.get(currentPage)).setData(tvClose.getVisibility() == View.VISIBLE);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void setupModeAndLoadCount(int actionMode) {
        // Only mode 2 shows the gift entry; modes 1 and 3 set identical views, and any other value
        // leaves the layout's default visibility.
        if (actionMode == 1) {
            ivClose.setVisibility(View.VISIBLE);
            tvGift.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
            viewStub.setVisibility(View.GONE);
        } else if (actionMode == 2) {
            ivClose.setVisibility(View.VISIBLE);
            tvGift.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
            viewStub.setVisibility(View.GONE);
        } else if (actionMode == 3) {
            ivClose.setVisibility(View.VISIBLE);
            tvGift.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
            viewStub.setVisibility(View.GONE);
        }
        ivClose.setOnClickListener(view -> onCloseClick(view));//关闭界面
        tvClose.setOnClickListener(view -> onCancelClick(view));
        tvGift.setOnClickListener(view -> onGiftClick(view));
        List<String> groupIds = new ArrayList<>();
        groupIds.add(groupId);
        // Only one id is requested, so the single result is read at index 0.
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.size() == 0) {
                    return;
                }
                memberCount = v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount();
                // fragments is null after onDestroy, so a reply that arrives late is ignored here.
                if (fragments == null) {
                    return;
                }
                ((ChatRoomMembersFragment) fragments.get(0)).setSelectState(memberCount);
                ((ChatRoomMembersFragment) fragments.get(1)).setSelectState(memberCount);
                // The visitor page exists only when three tabs were built.
                if (fragments.size() > 2 && fragments.get(2) instanceof VisitorFragment) {
                    ((VisitorFragment) fragments.get(2)).setMemberMode(memberCount);
                }
                AppLogger.info("getGroupOnlineMemberCount success!" +
                        " groupID:" + groupId + "|size:" + v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount());

            }

            // Failures are only logged, which leaves memberCount at 0 and the fragments without a
            // count.
            @Override
            public void onError(int code, String desc) {
                AppLogger.info("getGroupOnlineMemberCount failed! groupID:" + groupId +
                        "  " + desc + "  code" + code);
            }
        });
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Leaves gift-selection mode. It brings back the gift entry, hides the cancel text and
     * selection bar, and turns selection off on every page.
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        tvGift.setVisibility(View.VISIBLE);
        tvClose.setVisibility(View.GONE);
        viewStub.setVisibility(View.GONE);
        ((ChatRoomMembersFragment) fragments.get(0)).setData(false);
        ((ChatRoomMembersFragment) fragments.get(1)).setData(false);
        if (fragments.size() > 2 && fragments.get(2) instanceof VisitorFragment) {
            ((VisitorFragment) fragments.get(2)).setData(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Enters gift-selection mode, the reverse of onCancelClick: it hides the gift entry, shows the
     * cancel text and bar, and turns selection on for every page.
     */
    @SensorsDataInstrumented
    private void onGiftClick(View view) {
        tvGift.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);
        viewStub.setVisibility(View.VISIBLE);
        ((ChatRoomMembersFragment) fragments.get(0)).setData(true);
        ((ChatRoomMembersFragment) fragments.get(1)).setData(true);
        if (fragments.size() > 2 && fragments.get(2) instanceof VisitorFragment) {
            ((VisitorFragment) fragments.get(2)).setData(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all state is passed to the current page as 1 (select all) or 0 (clear).
        Fragment fragment = fragments.get(currentPage);
        if (fragment instanceof ChatRoomMembersFragment) {
            ((ChatRoomMembersFragment) fragments.get(currentPage)).setData(isChecked ? 1 : 0);
        } else if (fragment instanceof VisitorFragment) {
            ((VisitorFragment) fragments.get(currentPage)).setData(isChecked ? 1 : 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public final void submitSelectedMembers() {
        if (viewPager == null) {
            return;
        }
        // Index 2 is the visitor page when it exists; indexes 0 and 1 are member lists. Either
        // adapter supplies the members currently ticked.
        List<GroupMemberBean> selectedDataList = (viewPager.getCurrentItem() == 2 ?
                ((VisitorFragment) fragments.get(viewPager.getCurrentItem())).getMemberAdapter() :
                ((ChatRoomMembersFragment) fragments.get(viewPager.getCurrentItem())).getAdapter()).getSelectedList();

        if (selectedDataList.isEmpty()) {
            showToast(getString(R.string.select_give_some_one));
        } else {
            /**
             * 赠送礼物
             */
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            // Each recipient becomes an object with userId, userNickname and userAvatar. With two
            // members ticked, the panel receives a two-element JSON array as a string.
            for (GroupMemberBean member : selectedDataList) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", member.getUser_id());
                    jsonObject.put("userNickname", member.getNickname());
                    jsonObject.put("userAvatar", member.getAvatar());
                } catch (JSONException e) {
                    // A failed put is only printed, and the partly filled object is still added.
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            ((CacheRegistry) giftFragment).setGiftTargets(jsonArray.toString());
            // Showing the mask reveals the gift panel, which now holds the recipients.
            findViewById(R.id.maskView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the number of ticked members. Zero restores the plain label and unchecks
     * select-all, which also clears the current page through onSelectAllChanged.
     */
    @Subscriber(tag = "select_num")
    public void onReceiveEvent(int select) {
        if (select == 0) {
            btnOperate.setText(R.string.send_gift);
            checkbox.setChecked(false);
        } else {
            // For example, with 3 ticked the label is the send-gift text followed by 3 in
            // full-width parentheses.
            btnOperate.setText(MessageFormat.format("{0}（{1}）", getResString(R.string.send_gift), select));
        }
    }

    /**
     * Single-pick path: the chosen member's id, nickname and avatar go back as RESULT_OK extras
     * "user_id", "name" and "face_url", and the screen closes. A null bean is ignored.
     */
    @Subscriber(tag = "select_member")
    public void onReceiveEvent(GroupMemberBean bean) {
        if (bean != null) {
            Intent intent = new Intent();
            intent.putExtra("user_id", bean.getUser_id());
            intent.putExtra("name", bean.getNickname());
            intent.putExtra("face_url", bean.getAvatar());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
    @Override
    public void onResult(int code, Object event) {

    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also passed to the error logger before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        fragments.clear();
        fragments = null;
    }

    @Override
    public void showLoading() {
        CallActivityHelper.show(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.dismiss(this);
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

}
