/*
 * Shows a paged list of a group's special messages, mentions and group private chats, each drawn
 * from the logged-in user's side. initViews wires the refresh layout to
 * presenter.loadSpecialMessages and starts the first refresh. The presenter answers through
 * onResult with the request's type code, which either replaces or extends the list, and through
 * onRefreshFinished and onLoadMoreFinished, which stop the spinners. page is shared between the
 * listener and onResult. Tapping a row opens a user menu. Its gift, mention and group private chat
 * choices hand the user back to the caller as an activity result and close the page.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import lib.im.chat.support.core.util.ErrorLog;
import app.media.api.util.DensityUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import app.jsbridge.RouteNavigator;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.model.TextOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.conversation.util.IdChecker;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.GroupSpecialMsgBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/group_private_message")
public class GroupPrivateMessageActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * Filled by ARouter injection from the "group_id" extra. It picks the tip prefix and whether
     * the group private chat menu entry appears, and it is sent with every load request.
     */
    @Autowired(name = "group_id")
    public String groupId;

    /**
     * Type codes sent with each load request and echoed back in onResult so a reply can be told
     * apart: refreshType replaces the list, loadMoreType appends to it.
     */
    public final int refreshType=0,loadMoreType=1;

    public TextView tipsView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Created in setupRecyclerView, which runs after autoRefresh is requested. onResult and
     * onLoadMore both use it, so it must exist before any load result is delivered.
     */
    public BaseQuickAdapter<GroupSpecialMsgBean, BaseViewHolder> adapter;

    /**
     * Highest 1-based page loaded so far. It is reset to 1 on refresh and raised only when a
     * load-more batch arrives non-empty; each request asks for pageSize items.
     */
    public int page=1;
    public int pageSize=20;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_private_msg;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects the presenter;
        // the refresh listener null-checks presenter before each request.
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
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
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showTipDialog(boolean isShowError) {
        super.showTipDialog(isShowError);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every message shown is written to ErrorLog before the base class displays it.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLog.log(message);
        super.showToast(message);
    }

    @Override
    public void closePage() {
        // Used by the menu actions right after setResult, so the result reaches whichever screen
        // started this one.
        finish();
    }

    @Override
    public void onRefreshFinished() {

        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreFinished() {

        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResult(int type, Object jsonData) {

        // A refresh replaces the whole list and leaves page at the 1 set in onRefresh.
        if (type==refreshType) {

            // Replies must carry an ArrayList of GroupSpecialMsgBean, because the cast is
            // unchecked.
            ArrayList<GroupSpecialMsgBean> onlineSpecialMsgs = (ArrayList<GroupSpecialMsgBean>)jsonData;
            adapter.setNewData(onlineSpecialMsgs);

        }else if(type==loadMoreType) {

            ArrayList<GroupSpecialMsgBean> onlineSpecialMsgs = (ArrayList<GroupSpecialMsgBean>)jsonData;

            // An empty or null batch ends here without changing page, so the next load-more asks
            // for the same page number again.
            if (onlineSpecialMsgs==null||onlineSpecialMsgs.isEmpty()) {
                return;
            }

            // page advances only on success. For example, after a refresh page is 1, load-more
            // requests 2, and a non-empty reply makes page 2, so the next request is for 3.
            page++;

            adapter.addData(onlineSpecialMsgs);
        }
    }

    public final void initViews() {

        initToolbarWithDefaultIcon(true, getResString(R.string.nv_message));
        tipsView = findViewById(R.id.tvTips);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        // Ids outside IdChecker's special range get the family prefix and the others get the chat
        // room prefix; the private chat tip is then appended to either.
        if (!IdChecker.isSpecialRangeId(groupId)) {
            tipsView.setText(R.string.family);
        }else {
            tipsView.setText(R.string.chat_room);
        }
        tipsView.append(getResString(R.string.msg_private_chat_tips));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Reset so that later load-more requests count from page 1 again; the refresh
                // request carries an empty time cursor.
                page = 1;

                if (presenter!=null) {

                    presenter.loadSpecialMessages(refreshType,true, groupId,"",page,pageSize);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                int size = adapter.getData().size();

                // With no rows there is no last item to take a time from, so the load-more spinner
                // is stopped at once and nothing is requested.
                if (size <= 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }

                // The last row's created_at is sent as the cursor along with page + 1; with 20
                // rows that is the row at index 19. page itself changes only in onResult.
                String specialMsgTime = adapter.getData().get(size - 1).getCreated_at();

                if (presenter!=null) {

                    presenter.loadSpecialMessages(loadMoreType,false, groupId,specialMsgTime,page + 1,pageSize);
                }
            }
        });

        refreshLayout.autoRefresh();//第一次进入触发刷新

        setupRecyclerView();
    }

    public final void setupRecyclerView() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BaseQuickAdapter<GroupSpecialMsgBean, BaseViewHolder>(R.layout.item_group_private_msg) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, GroupSpecialMsgBean item) {

                // When the logged-in user is the sender, the row shows the target's to-fields and
                // fills tv_active. Otherwise it shows the sender's fields and fills tv_passive.
                // The other text view is cleared because rows are recycled.
                if (TextUtils.equals(item.getUser_id(), LoginUserService.getInstance().getId())) {

                    helper.setText(R.id.tv_passive, "");
                    //自己@
                    if (TextUtils.equals(item.getType(), "eoTo")) {

                        // eoTo rows get the mention icon and chatByGroup rows the private chat
                        // icon; any other type leaves the icon and tv_active as they were.
                        helper.setImageResource(R.id.iv_message_type, R.drawable.ic_message_type_ait);
                        helper.setText(R.id.tv_active, helper.itemView.getResources().getString(R.string.me) + "@");
                    } else if (TextUtils.equals(item.getType(), "chatByGroup")) {

                        //自己发起群私聊
                        helper.setImageResource(R.id.iv_message_type, R.drawable.ic_message_type_private);
                        helper.setText(R.id.tv_active, helper.itemView.getResources().getString(R.string.me) + helper.itemView.getResources().getString(R.string.group_private_chat));
                    }

                    helper.setText(R.id.tv_name, item.getToNickname());
                    setRoleDrawable((TextView) helper.getView(R.id.tv_name), item.getToRole());
                    // The corner radius is 6dp converted to pixels for this activity's display.
                    GlideUtil.loadRoundImage(item.getToAvatar(), ((ImageView) helper.getView(R.id.iv_avatar)), DensityUtil.dp2px(GroupPrivateMessageActivity.this, 6.0F));

                    helper.itemView.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出用户操作菜单
                            showMoreMenu(item.getTo_user_id(), item.getToNickname(), item.getToAvatar());
                        }
                    });

                    // Both colours are set explicitly, since a recycled view may still carry the
                    // VIP colour from an earlier row.
                    if (item.getToIsVip() == 1) {
                        ((TextView) helper.getView(R.id.tv_name)).setTextColor(getResources().getColor(R.color.color_VIP));
                    } else {
                        ((TextView) helper.getView(R.id.tv_name)).setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }
                else {
                    helper.setText(R.id.tv_active, "");
                    // Default passive text, kept for types other than eoTo and chatByGroup; the
                    // matching types overwrite it below.
                    helper.setText(R.id.tv_passive, helper.itemView.getResources().getString(R.string.group_private_chat) + helper.itemView.getResources().getString(R.string.me));

                    if (TextUtils.equals(item.getType(), "eoTo")) {

                        helper.setImageResource(R.id.iv_message_type, R.drawable.ic_message_type_ait);
                        helper.setText(R.id.tv_passive, "@" + helper.itemView.getResources().getString(R.string.me));
                    } else if (TextUtils.equals(item.getType(), "chatByGroup")) {

                        helper.setImageResource(R.id.iv_message_type, R.drawable.ic_message_type_private);
                        helper.setText(R.id.tv_passive, helper.itemView.getResources().getString(R.string.group_private_chat) + helper.itemView.getResources().getString(R.string.me));
                    }

                    helper.setText(R.id.tv_name, item.getNickname());
                    setRoleDrawable((TextView) helper.getView(R.id.tv_name), item.getRole());
                    GlideUtil.loadRoundImage(item.getAvatar(), ((ImageView) helper.getView(R.id.iv_avatar)), DensityUtil.dp2px(GroupPrivateMessageActivity.this, 6.0F));

                    helper.itemView.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出用户操作菜单
                            showMoreMenu(item.getUser_id(), item.getNickname(), item.getAvatar());
                        }
                    });

                    // Same VIP colouring as above, but using the sender's own flag.
                    if (item.getIsVip() == 1) {
                        ((TextView) helper.getView(R.id.tv_name)).setTextColor(getResources().getColor(R.color.color_VIP));
                    } else {
                        ((TextView) helper.getView(R.id.tv_name)).setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }

                // Content and time come from the item in both branches.
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getCreated_at());
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks the left compound drawable from the role string. TextUtils.equals tolerates null, so a
     * null or unrecognised role gets the visitor icon.
     */
    public final void setRoleDrawable(TextView view, String role) {

        if (TextUtils.equals(role, "Owner")) {
            //族长
            view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.group_role_man_owner), null, null, null);
        } else if (TextUtils.equals(role, "VicePatriarch")) {
            //副族长
            view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.group_role_man_vice_patriarch), null, null, null);
        } else if (TextUtils.equals(role, "Elder")) {
            //长老
            view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.group_role_man_elder), null, null, null);
        } else if (TextUtils.equals(role, "Member")) {
            //族员
            view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.group_role_man_member), null, null, null);
        } else {
            //游客
            view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.group_role_man_visitor), null, null, null);
        }
    }

    public final void showMoreMenu(String userId, String name, String faceUrl) {

        // The menu is built in this order: gifts, mention, view profile, the optional group
        // private chat, and private chat, giving four or five entries.
        List<TextOption> moreMenuList = new ArrayList<>();
        moreMenuList.add(TextOption.TextOptionBuilder.newBuilder()
                .setText(getResString(R.string.chat_user_more_send_gifts)).build());
        moreMenuList.add(TextOption.TextOptionBuilder.newBuilder()
                .setText(getResString(R.string.chat_user_more_ait_user)).build());
        moreMenuList.add(TextOption.TextOptionBuilder.newBuilder()
                .setText(getResString(R.string.chat_user_more_view_info)).build());

        // Group private chat is offered only for ids outside the special range, matching the
        // family case in initViews.
        if (!IdChecker.isSpecialRangeId(groupId)) {

            moreMenuList.add(TextOption.TextOptionBuilder.newBuilder()
                    .setText(getResString(R.string.chat_user_more_group_private_chat)).build());
        }

        moreMenuList.add(TextOption.TextOptionBuilder.newBuilder()
                .setText(getResString(R.string.chat_user_more_private_chat)).build());

        final ListSingleChoosePopup singleChoosePopup = new ListSingleChoosePopup(this, moreMenuList);
        singleChoosePopup.setTitleVisible(true);

        // The chosen entry is identified by comparing its text with the same string resources used
        // to build the menu, so those labels must stay distinct.
        singleChoosePopup.setOnItemClickListener(text -> {

            singleChoosePopup.dismiss();

            // Action codes 0 (gift), 1 (mention) and 2 (group private chat) are returned to the
            // caller with user_id, name and face_url, and the page then closes. View profile and
            // private chat open another screen without finishing this one.
            if (TextUtils.equals(text, getResString(R.string.chat_user_more_send_gifts))) {
                //送礼
                Intent intent = new Intent();
                intent.putExtra("action", 0);
                intent.putExtra("user_id", userId);
                intent.putExtra("name", name);
                intent.putExtra("face_url", faceUrl);

                setResult(Activity.RESULT_OK, intent);
                closePage();
            }else if (TextUtils.equals(text, getResString(R.string.chat_user_more_ait_user))) {
                //@他
                Intent intent = new Intent();
                intent.putExtra("action", 1);
                intent.putExtra("user_id", userId);
                intent.putExtra("name", name);
                intent.putExtra("face_url", faceUrl);

                setResult(Activity.RESULT_OK, intent);
                closePage();
            } else if (TextUtils.equals(text, getResString(R.string.chat_user_more_view_info))) {
                //查看资料卡
                RouteNavigator.openUserInfoSimple(GroupPrivateMessageActivity.this, userId, faceUrl, "", "groupPrivate");
            } else if (TextUtils.equals(text, getResString(R.string.chat_user_more_group_private_chat))) {
                //群私聊
                Intent intent = new Intent();
                intent.putExtra("action", 2);
                intent.putExtra("user_id", userId);
                intent.putExtra("name", name);
                intent.putExtra("face_url", faceUrl);

                setResult(Activity.RESULT_OK, intent);
                closePage();
            } else if (TextUtils.equals(text, getResString(R.string.chat_user_more_private_chat))) {
                //私聊
                RouteNavigator.openC2cChatDefault(GroupPrivateMessageActivity.this, userId, name, "", "groupChat");
            }
        });

        // The listener is attached before the popup is shown, so every click reaches the handler
        // above.
        singleChoosePopup.showPopupWindow();
    }
}
