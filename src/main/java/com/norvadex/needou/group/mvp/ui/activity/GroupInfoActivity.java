/*
 * Shows a group's profile page reached through the "/group/info" route. initData binds the views,
 * sizes the toolbar, installs the scroll and member-count listeners, then asks the presenter for
 * group info (msgInfo) and rooms (msgRooms). Results come back through onResult under the same msg
 * codes and are sent on to bindInfo, showRooms, the sign-in state or the apply-count badge.
 * bindInfo fills the header, stats and member strip, installs click handlers that capture the
 * latest GroupInfoBean, and calls updateRoleViews, which stores the role read by the menu, the
 * member-count click and the management badge. Destroy and withdraw pass through showMenu and a
 * confirmation dialog before the presenter is called.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import app.network.ApiConfig;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.AppPrefs;
import app.ui.voice.SingleClickListener;
import app.ui.listener.OnItemClickListener;
import app.group.di.DaggerGroupComponent2;
import app.ui.model.TextOption;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.common.sdk.group.mvp.contract.ActivityModule;
import roomDesc.log.AppLogger;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norvadex.needou.chat.umsharelib.ShareBoardPopup;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.GroupInfoBean;
import com.norvadex.needou.group.mvp.model.entity.GroupMemberRoomBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupMemberGridAdapter;
import com.norvadex.needou.group.mvp.ui.adapter.GroupRoomGridAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/group/info")
public class GroupInfoActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {

    /**
     * Filled from intent extras of the same keys before initData runs; each stays null when the
     * caller did not pass it.
     */
    @Autowired(name = "group_id")
    public String groupId;
    @Autowired(name = "name")
    public String name;
    /**
     * The extras name and faceUrl are drawn in initView and later compared in updateHeader, so the
     * header is redrawn only when the server's values differ from what the caller passed.
     */
    @Autowired(name = "face_url")
    public String faceUrl;
    /**
     * 群角色
     * <p>
     * 访客	Visitor
     * 副族长	VicePatriarch
     * 族长	Owner
     */
    public String role = "Visitor";
    /**
     * Request codes handed to the presenter and echoed back as the what argument of onResult. They
     * must stay final with constant initializers and distinct values, because onResult uses them
     * as switch case labels.
     */
    public final int msgInfo = 0;
    public final int msgNotice = 1;
    public final int msgChat = 2;
    public final int msgSign = 3;
    public final int msgWithdraw = 4;
    public final int msgDestroy = 5;
    public final int msgManager = 6;
    public final int msgSeven = 7;
    public final int msgEight = 8;
    public final int msgNine = 9;
    public final int msgRooms = 10;
    public SmartRefreshLayout refreshLayout;
    public ImageView topBg;
    public ImageView groupIcon;
    public TextView nameText;
    public TextView idText;
    public TextView totalDedicateText;
    public Button joinButton;
    public OptionView membersNumOption;
    public RecyclerView membersGrid;
    public OptionView roomsOption;
    public RecyclerView roomsGrid;
    public TextView introText;
    public OptionView attrOption;
    public TextView memberFromText;
    public TextView memberSexText;
    public TextView memberSexPercentText;
    public TextView activeNumText;
    public TextView activeTipsText;
    public TextView dayDedicateText;
    public TextView accelerateHint;

    public TextView accelerateTips;
    public TextView dayDedicateTips;
    public FrameLayout chatLayout;
    public FrameLayout signLayout;
    public TextView signText;
    public OptionView managerOption;
    public OptionView vestOption;
    public OptionView introOption;
    public View visitorLine;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public NestedScrollView scrollView;
    /**
     * Created in initView; showRooms uses it, so initView must run before any msgRooms result is
     * handled.
     */
    public GroupRoomGridAdapter roomAdapter;

    /**
     * Opens the vest page for this group with a mark text picked from the bean, then reports the
     * click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onVestClick(GroupInfoBean bean, View view) {
        String markType = bean.getMarkType();
        String markText = "";
        // mark_type 为 3 时始终使用男性文案
        if (TextUtils.equals(markType, "3")) {
            markText = bean.getMarkTextMan();
        } else if (LoginUserService.getInstance().getSex() == 1) {
            markText = bean.getMarkTextMan();
        } else {
            markText = bean.getMarkTextWoman();
        }
        RouteNavigator.openGroupVest(GroupInfoActivity.this,
                groupId, markText);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles a tap on the horizontal member strip. Positions past the last member, and position
     * 5, open the share board; other positions open that member's profile for non-visitors.
     */
    private void onMemberOrShareClick(GroupInfoBean bean,
                                      int position) {
        // A null member list counts as zero members, so every tap then opens the share board.
        // Example: 3 members and a tap at position 3 gives 3 >= 3 and shares; 8 members and a tap
        // at position 5 also shares.
        int memberNum = bean.getMember_list() == null ? 0 : bean.getMember_list().size();
        // 超出成员列表或点击第 6 个位置时弹出分享
        if ((position >= memberNum) || position == 5) {
            String title = MessageFormat.format(getResString(R.string.share_group_title), bean.getName(), bean.getGroupId());
            String content = getResString(R.string.share_content);
            String baseShareUrl = AppPrefs.getShareUrl(getApplicationContext());
            // When no share URL is stored in AppPrefs, the built-in default link is used.
            if (TextUtils.isEmpty(baseShareUrl)) {
                baseShareUrl = ApiConfig.AgreementLinks.defaultShareUrl;
            }
            // The link carries the viewer's unique code as invite_code and the group id, so the
            // receiving page can tie the invite to both.
            String shareLink = baseShareUrl + "?invite_code=" + LoginUserService.getInstance().getUnique() + "&source=group&GroupId=" + bean.getGroupId();
            ShareBoardPopup.Builder.create()
                    .setUseAltLayout(true)
                    .setWebContent(title, content, bean.getFaceUrl(), shareLink)
                    .setCustomMediaListener(new ShareBoardPopup.MediaSelectListener() {
                        @Override
                        public void onMediaSelected(ShareBoardPopup.CustomMedia media) {
                            // Only the FRIENDS custom entry is handled here; it opens the friends
                            // list with the group id and name so the group can be shared in app.
                            // Other custom entries do nothing in this listener.
                            if (media == ShareBoardPopup.CustomMedia.FRIENDS) {
                                RouteNavigator.openFriendsList(GroupInfoActivity.this,
                                        1,
                                        3,
                                        bean.getGroupId(),
                                        bean.getName());
                            }
                        }
                    }).build().show(GroupInfoActivity.this);

        } else {
            // The visitor check here reads the role from the bean itself, not the role field set
            // in updateRoleViews.
            if (!TextUtils.equals(bean.getGroupRole(), "Visitor")) {
                // Reaching this branch means position < memberNum and position != 5, so the get
                // stays within the list.
                GroupInfoBean.MemberBean memberBean = bean.getMember_list().get(position);
                RouteNavigator.openUserInfoSimple(GroupInfoActivity.this,
                        memberBean.getId(),
                        memberBean.getAvatar(), "", "groupInfo");
            } else {
                showToast(getResString(R.string.group_visitor_view_members_tips));
            }
        }
    }

    /**
     * Shows the rooms row and fills the adapter only for a non-empty list; an empty list leaves
     * the row in its layout state. The list must not be null.
     */
    public void showRooms(List<GroupMemberRoomBean> rooms) {
        if (rooms.size() > 0) {
            roomsOption.setVisibility(View.VISIBLE);
            roomsGrid.setVisibility(View.VISIBLE);
            roomAdapter.updateRooms(rooms);
            // The listener is replaced on every call and captures this rooms list, so a tapped
            // position indexes the same list the adapter was given.
            roomAdapter.setItemClickListener(new GroupRoomGridAdapter.OnRoomClickListener() {
                @Override
                public void onClick(int position) {
                    GroupMemberRoomBean bean = rooms.get(position);
                    RouteNavigator.openLiveRoom(GroupInfoActivity.this,
                            1, bean.getRoomId(), "", bean.getOwnerId(), bean.getOwnerAvatar());
                }
            });
        }
    }

    /**
     * Builds the group Dagger component with this activity as its activity module and injects this
     * activity through injectGroupInfo.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2
                .builder()
                .appComponent(appComponent)
                .activityModule(this)
                .build()
                .injectGroupInfo(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_info;
    }

    @Override
    public String getResString(int viewId) {
        return super.getResString(viewId);
    }

    /**
     * Order matters: initView must run first because every later step reads the view fields, and
     * initListener needs the toolbar before it sets the background alpha.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initView();

        // Uses the name extra as the first title, or an empty title when none was passed.
        initToolbarWithDefaultIcon(true, !TextUtils.isEmpty(name) ? name : "");

        // 沉浸状态栏
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Toolbar height is the status bar plus 40dp so it extends under the status bar. Example:
        // a 72px status bar at 3x density gives 72 + 120 = 192px.
        lp.height = statusBarHeight + QMUIDisplayHelper.dp2px(this, 40);
        toolbar.setLayoutParams(lp);
        // Top padding is the status bar height less 8dp, which moves the toolbar content below the
        // status bar while keeping the bar drawn behind it.
        toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight - QMUIDisplayHelper.dp2px(this, 8),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());

        toolbar.setNavigationIcon(R.drawable.ic_return_shadow);
        // The white background is then made fully transparent in initListener and fades back in as
        // the page scrolls.
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));

        initListener();

        // 拉取基础信息
        if (presenter != null) {
            // Without a presenter neither request is made, and the page keeps only what initView
            // drew from the extras.
            presenter.loadGroupInfo(msgInfo, groupId);
            // 拉取是否有房间
            presenter.loadRooms(msgRooms, groupId);
        }
    }

    /**
     * Visitors get no menu. An Owner is offered destroy; any other non-visitor role, such as
     * VicePatriarch, is offered withdraw.
     */
    public final void showMenu(String role) {
        if (TextUtils.equals(role, "Visitor")) {
            return;
        }

        List<TextOption> options = new ArrayList<>();
        if (TextUtils.equals(role, "Owner")) {
            TextOption destroyOption = TextOption.TextOptionBuilder.newBuilder()
                    .setText(getResString(R.string.group_destroy))
                    .setType(getResources().getColor(R.color.color_FF0000))
                    .build();
            options.add(destroyOption);
        } else {
            TextOption destroyOption = TextOption.TextOptionBuilder.newBuilder()
                    .setText(getResString(R.string.group_withdraw))
                    .setType(getResources().getColor(R.color.color_FF0000))
                    .build();
            options.add(destroyOption);
        }
        ListSingleChoosePopup choosePopup = new ListSingleChoosePopup(GroupInfoActivity.this, options);
        choosePopup.setTitleVisible(true);
        choosePopup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                choosePopup.dismiss();
                // The tapped item is matched by its display text against the same string resources
                // used to build it, so the two texts must differ.
                if (TextUtils.equals(item, getResString(R.string.group_destroy))) {
                    //删除群聊
                    showGroupActionDialog(msgDestroy);
                } else if (TextUtils.equals(item, getResString(R.string.group_withdraw))) {
                    //退出群聊
                    showGroupActionDialog(msgWithdraw);
                }
            }
        });
        choosePopup.showPopupWindow();
    }

    /**
     * The type of object depends on what: a GroupInfoBean for msgInfo, a String for msgNotice, a
     * room list for msgRooms and a list for msgManager. Codes without a case are ignored.
     */
    @Override
    public void onResult(int what, Object object) {
        switch (what) {
            case msgInfo:
                GroupInfoBean info = (GroupInfoBean) object;
                // 更新view
                bindInfo(info);

                // The hint is only made visible when getFirst is true; tapping it toggles the tips
                // between GONE and VISIBLE.
                if (info.getFirst()) {
                    accelerateHint.setVisibility(View.VISIBLE);
                    accelerateHint.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            if (accelerateTips.getVisibility() == View.GONE) {
                                accelerateTips.setVisibility(View.VISIBLE);
                            } else {
                                accelerateTips.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                break;
            case msgNotice:
                // 显示消息
                String message = (String) object;
                // Shows the notice text in a single-button popup; the cancel button is hidden, so
                // confirm is the only way to dismiss.
                MessagePopup popup = new MessagePopup(GroupInfoActivity.this);
                popup.getTitleView().setText(R.string.clan_notice);
                popup.getMessageView().setText(message);
                popup.getCancelButton().setVisibility(View.GONE);
                popup.getConfirmButton().setText(R.string.btn_confirm);
                popup.getConfirmButton().setOnClickListener(view -> {
                    popup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                popup.showPopupWindow();
                break;
            // Opening the chat needs no UI update here.
            case msgChat:
                break;
            case msgSign:
                // After a successful sign-in the button shows the signed text and is disabled, so
                // it cannot be sent twice.
                signText.setText(R.string.group_signed);
                signLayout.setEnabled(false);
                break;
            case msgRooms:
                // Unchecked cast; the presenter must deliver a list of GroupMemberRoomBean under
                // msgRooms.
                List<GroupMemberRoomBean> rooms = (List<GroupMemberRoomBean>) object;
                showRooms(rooms);
                break;
            case msgManager:
                List<?> applyBeans = (List<?>) object;
                if (managerOption != null) {
                    // A null or empty list hides the badge with INVISIBLE, which keeps its layout
                    // space; otherwise the badge shows the count. receiveApplyGroupSize applies
                    // the same rule.
                    if (applyBeans == null || applyBeans.size() == 0) {
                        managerOption.getRightText().setText("0");
                        managerOption.getRightText().setVisibility(View.INVISIBLE);
                    } else {
                        managerOption.getRightText().setText("" + applyBeans.size());
                        managerOption.getRightText().setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Each toast message is also passed to ErrorLogger before it is shown.
     */
    @Override
    public void showToast(@NonNull String msg) {
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    /**
     * Asks the user to confirm a destroy or withdraw. what picks both the message and the
     * presenter call on confirm; any other value shows the layout's default message, and confirm
     * only dismisses.
     */
    public final void showGroupActionDialog(int what) {
        final MessagePopup popup = new MessagePopup(this);
        popup.setTitleVisible(true);
        // Both the message and the confirm branch test what, so the dialog text always matches the
        // action that confirm sends.
        if (what == msgDestroy) {
            //删除群聊
            popup.getMessageView().setText(R.string.dialog_message_group_destroy);
        } else if (what == msgWithdraw) {
            //退出群聊
            popup.getMessageView().setText(R.string.dialog_message_group_withdraw);
        }
        popup.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        popup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // Without a presenter the confirm button only closes the dialog.
                if (presenter != null) {
                    if (what == msgDestroy) {
                        //删除群聊
                        presenter.destroyGroup(msgDestroy, groupId);
                    } else if (what == msgWithdraw) {
                        //退出群聊
                        presenter.quitGroup(msgWithdraw, groupId);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        popup.showPopupWindow();
    }

    /**
     * 根据基础信息更新view
     */
    public final void bindInfo(GroupInfoBean bean) {
        // header
        updateHeader(bean);

        // id
        StringBuilder builder = new StringBuilder();
        // The display id is preferred and the raw group id used only when it is empty. Example:
        // display id "" and group id "123" give "ID:123".
        builder.append("ID:")
                .append(TextUtils.isEmpty(bean.getDisplayId()) ? bean.getGroupId() : bean.getDisplayId());
        idText.setText(builder);
        // 族成就
        totalDedicateText.setText(MessageFormat.format("{0}：{1}",
                getResString(R.string.group_dedicate_total),
                bean.getTotalContribution()));
        // For members the sign area shows signed and disabled, or sign-in and enabled. For
        // non-members it shows the join text, and its click handler below opens the join dialog
        // instead of signing in.
        if (bean.getIs_in() == 1) {
            if (TextUtils.equals(bean.getIsSign(), "1")) {
                signText.setText(R.string.group_signed);
                signLayout.setEnabled(false);
            } else {
                signText.setText(R.string.group_sign_in);
                signLayout.setEnabled(bean.getIs_in() == 1);
            }
        } else {
            signText.setText(R.string.group_join);
        }
        // 成员num
        membersNumOption.getRightText().setText(getString(R.string.group_members_num,
                bean.getTotalGroupMember()));
        membersNumOption.getRightText().setGravity(Gravity.END);
        // 群成员地域
        memberFromText.setText(getString(R.string.group_members_more_from,
                bean.getMax_num_province()));
        // 群成员性别
        if (LoginUserService.getInstance().isMale()) {
            // 用户是男
            memberSexText.setText(getString(R.string.group_members_sex_female,
                    String.valueOf(bean.getWoman_num())));
            // The percentage row appears only when the opposite sex outnumbers the viewer's own.
            // With non-negative counts, the strict comparison makes the divisor at least 1.
            if (bean.getWoman_num() > bean.getMan_num()) {
                memberSexPercentText.setVisibility(View.VISIBLE);
                // 算百分比
                float percent = (float) bean.getWoman_num() / (float) (bean.getWoman_num() + bean.getMan_num());
                // The cast to int truncates. Example: 30 women and 10 men give 30 / 40 = 0.75,
                // shown as "75"; 2 of 3 gives 0.666…, shown as "66".
                memberSexPercentText.setText(Html.fromHtml(getString(R.string.group_members_sex_female_percent,
                        String.valueOf((int) (percent * 100)))));
            } else {
                memberSexPercentText.setVisibility(View.GONE);
            }

        } else {
            // 用户是女
            memberSexText.setText(getString(R.string.group_members_sex_male,
                    String.valueOf(bean.getMan_num())));
            // Same rule from a female viewer's side: the men's share is shown only when men
            // outnumber women.
            if (bean.getMan_num() > bean.getWoman_num()) {
                memberSexPercentText.setVisibility(View.VISIBLE);
                // 算百分比
                float percent = (float) bean.getMan_num() / (float) (bean.getWoman_num() + bean.getMan_num());
                memberSexPercentText.setText(Html.fromHtml(getString(R.string.group_members_sex_male_percent,
                        String.valueOf((int) (percent * 100)))));
            } else {
                memberSexPercentText.setVisibility(View.GONE);
            }
        }
        // 更新成员
        GroupMemberGridAdapter adapter = new GroupMemberGridAdapter();
        // A fresh adapter is built on each bind, so repeated results replace the member strip
        // instead of adding to it.
        adapter.updateMembers(bean.getMember_list());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        membersGrid.setLayoutManager(layoutManager);
        membersGrid.setAdapter(adapter);
        // The lambda captures this bean, so taps use the member list from the latest bind.
        adapter.setItemClickListener(position -> onMemberOrShareClick(bean, position));
        // 活跃人数
        activeNumText.setText(bean.getDailyActive());
        // 今日贡献
        dayDedicateText.setText(bean.getDailyContribution());
        // 加入群聊
        joinButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Opens the join dialog fragment for this group id under a fixed tag.
                RouteNavigator.getGroupJoinDialog(GroupInfoActivity.this,
                        groupId).show(getSupportFragmentManager(), "groupJoinFragment");
            }
        });
        // Every listener set in bindInfo captures the current bean and replaces the one set by any
        // earlier bind.
        vestOption.setOnClickListener(view -> onVestClick(bean, view));
        // 族管理
        managerOption.setOnClickListener(view -> onManagerClick(view));
        // 群聊
        chatLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Chat opens with the name and face URL from the bean, not from the intent extras.
                if (presenter != null) {
                    presenter.openChat(msgChat, groupId, bean.getName(), bean.getFaceUrl());
                }
            }
        });
        // 签到
        signLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The member check runs against the bean captured at bind time, so it reflects the
                // last loaded info until the page reloads.
                if (bean.getIs_in() == 1) {
                    // 签到
                    if (presenter != null) {
                        presenter.signIn(msgSign, groupId);
                    }
                } else {
                    // 未加群 加入群聊
                    RouteNavigator.getGroupJoinDialog(GroupInfoActivity.this,
                            groupId).show(getSupportFragmentManager(), "groupJoinFragment");
                }
            }
        });

        // 更新权限视图
        updateRoleViews(bean);
    }

    /**
     * 根据角色更新视图
     */
    public final void updateRoleViews(GroupInfoBean bean) {
        //1：是群成员
        if (bean.getIs_in() != 1) {
            // Only non-members can press join.
            joinButton.setEnabled(true);
        } else {
            joinButton.setEnabled(false);
        }
        // An empty or null role from the server is treated as Visitor, so role is never null after
        // this line.
        role = TextUtils.isEmpty(bean.getGroupRole()) ? "Visitor" : bean.getGroupRole();
        // Expects onCreateOptionsMenu to have inflated menu_more already; the more menu is shown
        // for every role except Visitor.
        toolbar.getMenu().findItem(R.id.menu_more).setVisible(!role.equals("Visitor"));
        // 族管理
        if (role.equals("VicePatriarch") || role.equals("Owner")) {
            managerOption.setVisibility(View.VISIBLE);
        } else {
            managerOption.setVisibility(View.GONE);
        }
        vestOption.setVisibility(role.equals("Visitor") ? View.GONE : View.VISIBLE);
        visitorLine.setVisibility(role.equals("Visitor") ? View.GONE : View.VISIBLE);

        // Only VicePatriarch and Owner fetch the pending-apply count, which returns through
        // onResult as msgManager and fills the badge.
        if (role.equals("VicePatriarch") || role.equals("Owner")) {
            // 拉取申请人数
            if (presenter != null) {
                presenter.queryApplyList(msgManager, groupId);
            }
        }
    }

    /**
     * Opens the management web page for this group, titled with the group-manager string, then
     * reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onManagerClick(View view) {
        // 申请列表
        RouteNavigator.openWebToGroup(GroupInfoActivity.this, ApiConfig.AgreementLinks.managerUrl,
                getString(R.string.group_manager), groupId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Redraws only the parts that differ from the intent extras, since initView already drew
     * those. The name and faceUrl fields are not updated here, so a later call with the same
     * differing values draws again.
     */
    public final void updateHeader(GroupInfoBean bean) {
        if (!TextUtils.equals(name, bean.getName())) {
            // 更新标题
            toolbarTitle.setText(bean.getName());
            nameText.setText(bean.getName());
        }
        // 更新封面
        if (!TextUtils.equals(faceUrl, bean.getFaceUrl())) {
            // The new cover is loaded with the current image as a placeholder, so the old picture
            // stays visible until the new one is ready.
            GlideUtil.loadNoAnim(topBg, bean.getFaceUrl());
            Glide.with(topBg.getContext())
                    .load(bean.getFaceUrl())
                    .placeholder(topBg.getDrawable())
                    .apply(new RequestOptions().centerCrop())
                    .into(topBg);
            // 更新图标
            GlideUtil.loadRoundImage(bean.getFaceUrl(),
                    R.drawable.ic_default_conner, groupIcon, (int) ScreenUtils.dpToPx(this, 16));
        }
        // 更新简介
        if (!TextUtils.isEmpty(bean.getIntroduction())) {
            introText.setText(bean.getIntroduction());
            introOption.setVisibility(View.VISIBLE);
            introText.setVisibility(View.VISIBLE);
        } else {
            // With no introduction, both the intro header and its text are hidden.
            introOption.setVisibility(View.GONE);
            introText.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the member-count click and the scroll-driven toolbar fade; it must run after
     * initView and after the toolbar has a background.
     */
    public final void initListener() {

        // 全部群成员
        membersNumOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // role is Visitor until updateRoleViews runs, so taps made before the info loads
                // show the visitor tip.
                if (role.equals("Visitor")) {
                    showToast(getResString(R.string.group_visitor_view_members_tips));
                } else {
                    // 打开群成员列表
                    RouteNavigator.openGroupMembers(GroupInfoActivity.this, role, groupId);
                }
            }
        });

        // toolbar 透明过度
        toolbar.getBackground().setAlpha(0);
        // The toolbar starts fully transparent with a hidden title.
        toolbarTitle.setAlpha(0);
        // Distance in pixels over which the toolbar fades in, e.g. 660px at 3x density.
        final int threshold = (int) ScreenUtils.dpToPx(GroupInfoActivity.this, 220);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer math with a threshold of 660: scrollY 330 gives 127, and any scrollY of
                // 660 or more gives 255 or more, which is capped just below.
                int alpha = 255 * scrollY / threshold;
                toolbar.getBackground().setAlpha(Math.min(alpha, 255));
                MenuItem menuItem = toolbar.getMenu().findItem(R.id.menu_more);
                // Until the bar is fully opaque, the shadowed icons stay readable over the cover
                // image; at full opacity the title appears and plain icons are used.
                if (alpha < 255) {
                    // 标题没有颜色
                    toolbarTitle.setAlpha(0f);
                    toolbar.setNavigationIcon(R.drawable.ic_return_shadow);
                    // The menu item can be missing if the menu has not been created yet.
                    if (menuItem != null) {
                        menuItem.setIcon(R.drawable.ic_menu_more_shadow);
                    }
                } else {
                    // 标题变颜色
                    toolbarTitle.setAlpha(1f);
                    toolbar.setNavigationIcon(R.drawable.ic_return);
                    if (menuItem != null) {
                        menuItem.setIcon(R.drawable.ic_menu_more);
                    }
                }
            }
        });
    }

    /**
     * Looks up every view field, styles the apply badge, draws the name and cover from the extras,
     * and attaches the rooms adapter. Callers must run it before any other method here touches the
     * views.
     */
    public final void initView() {
        toolbar = findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.smartRefresh);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        topBg = findViewById(R.id.ivGroupTopBg);
        scrollView = findViewById(R.id.nestedScrollView);
        groupIcon = findViewById(R.id.ivGroupIcon);
        nameText = findViewById(R.id.tvGroupName);
        idText = findViewById(R.id.tvGroupId);
        totalDedicateText = findViewById(R.id.tvGroupTotalDedicate);
        joinButton = findViewById(R.id.btnGroupJoin);
        membersNumOption = findViewById(R.id.ovGroupMembersNum);
        membersGrid = findViewById(R.id.gridViewMembers);
        roomsOption = findViewById(R.id.optionRooms);
        roomsGrid = findViewById(R.id.gridViewRooms);
        introText = findViewById(R.id.tvGroupIntro);
        attrOption = findViewById(R.id.optionViewAttr);
        activeNumText = findViewById(R.id.tvGroupActiveNum);
        activeTipsText = findViewById(R.id.tvGroupActiveTips);
        dayDedicateText = findViewById(R.id.tvGroupDayDedicate);
        accelerateHint = findViewById(R.id.tvGroupAccelerateHint);
        accelerateTips = findViewById(R.id.tvAccelerateTips);
        dayDedicateTips = findViewById(R.id.tvGroupDayDedicateTips);
        chatLayout = findViewById(R.id.layoutGroupChat);
        signLayout = findViewById(R.id.layoutGroupSign);
        signText = findViewById(R.id.group_sign_text);
        managerOption = findViewById(R.id.optionGroupManager);
        vestOption = findViewById(R.id.optionGroupVest);
        visitorLine = findViewById(R.id.v_visitor_line);
        memberFromText = findViewById(R.id.tvGroupMemberFrom);
        memberSexText = findViewById(R.id.tvGroupMemberSex);
        memberSexPercentText = findViewById(R.id.tvGroupMemberSexPercent);
        introOption = findViewById(R.id.optionGroupIntro);

        // The badge is a small red pill at least 16dp wide with white text. It starts INVISIBLE
        // until a count above zero arrives.
        managerOption.getRightText().setBackgroundResource(R.drawable.bg_group_apply_red);
        managerOption.getRightText().setGravity(Gravity.CENTER);
        managerOption.getRightText().setPadding((int) ScreenUtils.dpToPx(this, 2),
                (int) ScreenUtils.dpToPx(this, 2),
                (int) ScreenUtils.dpToPx(this, 2),
                (int) ScreenUtils.dpToPx(this, 2));
        // INVISIBLE rather than GONE keeps the option row's layout steady when the badge appears.
        managerOption.getRightText().setVisibility(View.INVISIBLE);
        managerOption.getRightText().setMinWidth((int) ScreenUtils.dpToPx(this, 16));
        managerOption.getRightText().setMaxHeight((int) ScreenUtils.dpToPx(this, 16));
        managerOption.getRightText().setTextColor(getResources().getColor(R.color.color_FFFFFF));
        //背景
        if (!TextUtils.isEmpty(faceUrl)) {
            // Draws the cover and icon from the extra at once, so the page is not blank while the
            // group info loads.
            Glide.with(topBg.getContext())
                    .load(faceUrl)
                    .placeholder(topBg.getDrawable())
                    .apply(new RequestOptions().centerCrop())
                    .into(topBg);
            GlideUtil.loadRoundImage(faceUrl, R.drawable.ic_default_conner,
                    groupIcon, (int) ScreenUtils.dpToPx(this, 4));
        }
        nameText.getPaint().setFakeBoldText(true);
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }
        // The rooms strip gets an empty adapter here; showRooms fills it and makes it visible
        // later.
        roomAdapter = new GroupRoomGridAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        roomsGrid.setLayoutManager(layoutManager);
        roomsGrid.setAdapter(roomAdapter);

        // While the refresh header is pulled, the cover grows with the pull.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // 下拉时放大顶部背景
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // Scale is 1 plus half the pull fraction, e.g. a percent of 0.5 gives 1.25.
                topBg.setScaleX(1f + percent / 2f);
                topBg.setScaleY(1f + percent / 2f);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; a JSON GroupInfoBean in the "object"
        // extra refreshes the header alone.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //信息已经修改
                String objectStr = data.getStringExtra("object");
                // No extra, or an empty one, leaves the page as it is.
                if (TextUtils.isEmpty(objectStr)) {
                    return;
                }
                Gson gson = new Gson();
                // Gson throws on malformed JSON, and that exception is not caught here.
                GroupInfoBean object = gson.fromJson(objectStr, GroupInfoBean.class);
                updateHeader(object);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // The menu starts hidden with the shadowed icon, matching the initial Visitor role, until
        // updateRoleViews shows it.
        menu.findItem(R.id.menu_more).setIcon(R.drawable.ic_menu_more_shadow);
        // 初始为群访客
        menu.findItem(R.id.menu_more).setVisible(false);
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // showMenu reads the current role and returns at once for visitors; super and the
        // analytics tracking still run for every item.
        if (item.getItemId() == R.id.menu_more) {
            showMenu(role);
        }
        boolean flag = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return flag;
    }

    // 收到群申请数量变化 实时更新
    @SuppressWarnings("unused")
    @Subscriber(tag = "apply_group_size")
    public void receiveApplyGroupSize(int size) {
        // Receives the apply count posted under the "apply_group_size" tag. Counts of zero or less
        // hide the badge; e.g. 3 shows "3".
        AppLogger.log("===========================" + size);
        if (managerOption != null) {
            if (size <= 0) {
                managerOption.getRightText().setText("0");
                managerOption.getRightText().setVisibility(View.INVISIBLE);
            } else {
                managerOption.getRightText().setText("" + size);
                managerOption.getRightText().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The loading state is drawn with CallActivityHelper's call overlay; hideLoading removes it
     * through hideCallOverlay.
     */
    @Override
    public void showLoading() {
        CallActivityHelper.showCallOverlay(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideCallOverlay(this);
    }
}
