/*
 * Shows a list of conversations taken from the ConversationManager singleton's highlighted
 * conversations, and keeps it current through the manager's active listener until onDestroy clears
 * it. Tapping a row opens a one-to-one chat. A long press opens a popup whose options either clear
 * an intimate-friend record or ask the presenter to delete the conversation. onResult treats
 * action 10 as a request to remove the conversation named by a String entity. Avatar animations on
 * visible rows run while the activity is resumed and stop on pause, together with the adapter's
 * showing flag.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.common.util.log.Logger;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import app.db.dao.IntimateFriendDao;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.popup.FloatTextSelectPopup;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.jsbridge.RouteNavigator;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationInfo;

import java.util.List;

@Route(path = "/message/unanswered_conversation")
public class UnansweredConversationActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * recyclerView, adapter and layoutManager are only assigned once initData runs, so the
     * animation methods check for null before using them.
     */
    public RecyclerView recyclerView;
    public V2ConversationAdapter adapter;
    public LinearLayoutManager layoutManager;
    public final int pageSize = 10;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies the presenter used by the delete option, which still checks it
        // for null before calling it.
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_unanswered_conversation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.unanswer_title));

        recyclerView = findViewById(R.id.conversationListLayout);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);

        // Both refresh and load-more gestures are turned off, so the list only changes through
        // ConversationManager updates.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        initRecyclerView();
    }

    @Override
    public void onBack() {
        this.finish();
    }

    public final void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter starts in the showing state, which onPause and onResume later switch off and
        // on.
        adapter = new V2ConversationAdapter(false,false);
        adapter.setShowing(true);
        recyclerView.setAdapter(adapter);

        // The current snapshot is shown at once, and the listener registered next replaces it on
        // every later change.
        adapter.submitList(ConversationManager.getInstance().getHighlightedConversations());
        // 监听会话列表更新
        ConversationManager.getInstance().setActiveListener(conversations -> {
            // Each update hands the adapter the whole new list rather than a change set.
            submitConversations(conversations);
        });

        adapter.setOnItemClickListener(this::onConversationClick);
        adapter.setOnItemLongClickListener(this::showConversationMenu);
    }

    private void submitConversations(List<V2ConversationInfo> list) {
        adapter.submitList(list);
    }

    private void onConversationClick(View view, int position, V2ConversationInfo info) {
        // A click without conversation info opens a main tab instead of a chat.
        if(info == null){
          RouteNavigator.openMainTab(
                    getApplicationContext(), 2, 1);
        }else{
            // The chat is opened with the application context and tagged with "conversationList"
            // as its source.
            RouteNavigator.openC2cChatDefault(
                    getApplicationContext(), info.getId(), info.getShowName(), info.getFaceUrl(),"conversationList");
        }

    }

    private void showConversationMenu(View itemView, int position, V2ConversationInfo info) {
        // A touch event may have been stored on the row under R.id.touch_tag; if so, the popup
        // opens at that touch point, otherwise it drops down below the row.
        MotionEvent event = null;
        if (itemView.getTag(R.id.touch_tag) != null) {
            event = (MotionEvent) itemView.getTag(R.id.touch_tag);
        }
        // The row is marked as selected before the popup shows, and onDismiss restores it.
        itemView.setBackgroundResource(R.color.conversation_select_color);
        info.setSelected(true);

        FloatTextSelectPopup popup = new FloatTextSelectPopup(getApplicationContext(), new FloatTextSelectPopup.SelectListener() {

            @Override
            public void onItemClick(FloatTextSelectPopup.SelectItem item) {
                // Type 1 removes the intimate-friend record for this peer and the logged-in user.
                // Type 2 asks the presenter to delete the conversation, passing 10.
                switch (item.type) {
                    case 1:
                        IntimateFriendDao.getInstance().deleteByUserId(info.getId(), LoginUserService.getInstance().getId());
                        break;
                    case 2:
                        if (presenter != null) {
                            presenter.deleteRecent3(10, info.getId());
                        }
                        break;
                }
            }

            @Override
            public void onDismiss() {
                info.setSelected(false);
                // Pinned rows go back to their pinned colour and others to white, so the selected
                // colour never remains after the popup closes.
                if (info.isPinned()) {
                    itemView.setBackgroundResource(R.color.conversation_top_color);
                } else {
                    itemView.setBackgroundResource(R.color.white);
                }
            }
        });
        // With no intimate-friend record for this pair only Delete is offered; with one, the reset
        // option is offered as well.
        if (IntimateFriendDao.getInstance().findByUserIdAndLoginUserId(info.getId(), LoginUserService.getInstance().getId()) == null) {
            popup.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.delete), 0, R.drawable.icon_conversation_pop_delete),
            });
        } else {
            popup.setItems(new FloatTextSelectPopup.SelectItem[]{
                    new FloatTextSelectPopup.SelectItem(1, getString(R.string.rest_intimate_friend), 0, R.drawable.icon_conversation_pop_intimate),
                    new FloatTextSelectPopup.SelectItem(2, getString(R.string.delete), 0, R.drawable.icon_conversation_pop_delete)
            });
        }

        if (event == null) {
            popup.showAsDropDown(itemView);
        } else {
            popup.showPopup(itemView, (int) (event.getX()), (int) (event.getY()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener sits on a singleton, so clearing it here stops updates from reaching a
        // destroyed activity and its adapter.
        ConversationManager.getInstance().setActiveListener(null);
    }

    @Override
    public void showTipDialog(boolean isFinish) {
        super.showTipDialog(isFinish);
    }

    @Override
    public void showToast(@NonNull String msg) {
        // Every toast message is also sent to ErrorLogger before it is shown.
        ErrorLogger.log(msg);
        super.showToast(msg);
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
    public void registerCallListener() {
        CallActivityHelper.register(this);
    }

    @Override
    public void unregisterCallListener() {
        CallActivityHelper.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the animations on pause and starting them again on resume limits avatar
        // animation to the time the screen is in front.
        stopAvatarAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAvatarAnimations();
    }

    public void startAvatarAnimations() {
        // Both guards return before the showing flag is set, so the flag stays unchanged until the
        // list has been built.
        if (layoutManager == null) {
            return;
        }

        if (adapter == null) {
            return;
        }
        adapter.setShowing(true);
        Logger.log("memeryopt", "starAvasarSvga----UnansweredConversationActivity");
        // The loop covers only attached rows. For example, visible positions 3 to 7 give five
        // holders. With nothing visible, both positions are RecyclerView.NO_POSITION, so the
        // single pass finds no view.
        for (int i = layoutManager.findFirstVisibleItemPosition();
             i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // Only CommonViewHolder rows have avatar animations; other holder types are
                // skipped.
                if (holder instanceof V2ConversationAdapter.CommonViewHolder) {
                    ((V2ConversationAdapter.CommonViewHolder) holder).startAvatarAnimation();
                }
            }
        }
    }

    public void stopAvatarAnimations() {
        if (adapter == null) {
            return;
        }
        // The showing flag is cleared before the layoutManager check, so the adapter is told the
        // list is hidden even when no rows can be walked.
        adapter.setShowing(false);

        if (layoutManager == null) {
            return;
        }
        Logger.log("memeryopt", "stopAvatarSvga----UnansweredConversationActivity");
        for (int i = layoutManager.findFirstVisibleItemPosition();
             i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof V2ConversationAdapter.CommonViewHolder) {
                    ((V2ConversationAdapter.CommonViewHolder) holder).stopAvatarAnimation();
                }
            }
        }
    }

    @Override
    public void onResult(int action, Object entity) {
        // The entity is cast to String without a type check, so any other action-10 payload would
        // throw here.
        if (action == 10) {
           String conversation=  (String)entity;
            ConversationManager.getInstance().deleteConversation2(conversation,false);
        }
    }
}
