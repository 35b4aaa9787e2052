/*
 * Shows one phonograph entry with a paged list of its comments, and lets the user like it, reply,
 * delete, report, and start a chat. Each request goes through the presenter with an integer action
 * code. The result comes back through onDataResult under that same code: 0 detail, 1 first comment
 * page, 2 further comments, 3 like, 4 new comment, 5 entry deleted, 6 comment deleted. The
 * handlers share the current phonograph, the page counter, the reply target and the result intent,
 * and they mutate these in place. finishPage returns that intent to the caller.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import app.trend.di.DaggerMainComponent;
import app.db.dao.TrendsLikeDao;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import app.ui.model.TextOption;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.SingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.utils.SoftKeyBoardListener;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.PhonographCommentBean;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.PhonographDetailAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/trend/phonograph_detail")
public class PhonographDetailActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public PhonographDetailAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextInputEditText commentInput;
    public Button commentButton;

    /**
     * May be null when the screen is opened with only an id; the first refresh then requests the
     * detail under action 0.
     */
    @Autowired(name = "object")
    public PhonographBean phonograph;

    /**
     * Used as the key for every request, so it has to be present even when phonograph is supplied.
     */
    @Autowired(name = "id")
    public String phonographId;

    /**
     * Result handed back by finishPage. "action" starts at 0 and becomes 1 only once the entry has
     * been deleted.
     */
    public Intent intent;

    /**
     * Comment being replied to, or null for a top-level comment; keyBoardHide clears it.
     */
    public PhonographCommentBean selectedComment;

    /**
     * Last comment page that has been loaded successfully. Load-more asks for page + 1 and only
     * advances this when the response is non-empty.
     */
    public int page = 1;
    public int pageSize = 20;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phonograph_detail;

    }

    @Override
    public void onBackPressed() {
        // Routes back navigation through finishPage so the result intent is set on every exit
        // path.
        finishPage();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initView();
        initListener();
        // Built after initListener, whose autoRefresh only queues a load. Responses arrive later,
        // so case 5 can still write into this intent.
        intent = new Intent();
        intent.putExtra("action", 0);
        intent.putExtra("object", (Serializable) phonograph);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        menu.findItem(R.id.menu_more).setIcon(R.drawable.ic_menu_more_white);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            showMoreMenu();
        }
        // The analytics call runs after the superclass has handled the item, and its return value
        // is passed through unchanged.
        boolean b = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return b;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playback and drops the keyboard when leaving the screen; hiding the keyboard
        // also fires keyBoardHide, which clears the reply state.
        MediaPlayerHelper.getInstance().stopPlay();
        ScreenUtils.hideKeyboard(this, commentInput);
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onDataResult(int action, Object data) {
        // Each case must match the action code used by the request that produced the data; the
        // casts rely on that pairing.
        switch (action) {
            case 0:
                phonograph = (PhonographBean) data;
                adapter.updateItem(phonograph);
                break;
            // A refresh replaces the whole comment list; page was already reset to 1 in onRefresh.
            case 1:
                List<PhonographCommentBean> comments = (List<PhonographCommentBean>) data;
                adapter.setData(comments);
                break;
            case 2:
                // Example: after a refresh page is 1, and load-more requests page 2. If 5 items
                // arrive, page becomes 2. If none arrive, page stays 1, so the next load-more asks
                // for page 2 again.
                List<PhonographCommentBean> commentMores = (List<PhonographCommentBean>) data;
                if (commentMores.size() > 0) {
                    page++;
                    adapter.addData(commentMores);
                }
                break;
            case 3:
                // Records the like locally for the current user before updating the in-memory
                // counts.
                TrendsLikeDao.getInstance().save(new TrendsLikeEntity(
                        LoginUserService.getInstance().getId(),
                        phonographId, phonograph.getUserId(),
                        true
                ));
                if (phonograph != null) {
                    // Marks the entry as liked with the value 2 and bumps the count, for example
                    // 10 likes become 11, then redraws the header row.
                    phonograph.setIsLike(2);
                    phonograph.setLikes(phonograph.getLikes() + 1);
                    if (adapter != null) {
                        adapter.updateItem(phonograph);
                    }
                }
                showTipDialog(true);
                break;
            case 4:
                // The new comment is appended and the entry's comment count grows by one, so the
                // header and the list stay in step.
                PhonographCommentBean commentBean = (PhonographCommentBean) data;
                if (phonograph != null) {
                    phonograph.setComments(phonograph.getComments() + 1);
                    adapter.updateItem(phonograph);
                }
                adapter.addItem(commentBean);
                break;
            case 5:
                // Waits one second before the success tip, then flags "action" as 1 so the caller
                // learns the entry is gone, and closes the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTipDialog(true);
                        intent.putExtra("action", 1);
                        finishPage();
                    }
                }, 1000);
                break;
            case 6:
                // Here data is the adapter position supplied in showCommentMenu. The count drops
                // by one and that row is removed.
                int position = (int) data;
                if (phonograph != null) {
                    phonograph.setComments(phonograph.getComments() - 1);
                    adapter.updateItem(phonograph);
                }
                adapter.removeItem(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishPage() {
        // Always reports RESULT_OK; the caller tells deletion from a plain exit by the "action"
        // extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showTipDialog(boolean isSuccess) {
        super.showTipDialog(isSuccess);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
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
    public void finishRefresh() {
        // The layout may still be unassigned if a callback arrives before initView, hence the null
        // check; finishLoadMore below does the same.
        SmartRefreshLayout layout = refreshLayout;
        if (layout != null) {
            layout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        SmartRefreshLayout layout = refreshLayout;
        if (layout != null) {
            layout.finishLoadMore();
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also passed to the error logger before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    public final void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        commentInput = findViewById(R.id.etComment);
        commentButton = findViewById(R.id.btnComment);
        initToolbarWithDefaultIcon(true, "详情");
        toolbar.setNavigationIcon(R.drawable.ic_return_white);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhonographDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        // When the entry came with the route, it is shown at once, without waiting for the detail
        // request.
        if (phonograph != null) {
            adapter.updateItem(phonograph);
        }
    }

    public final void initListener() {
        //region swipeRefreshLayout
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page under action 2; page itself only moves forward in
                // onDataResult.
                if (presenter != null) {
                    ((MainPresenter) presenter).loadPhonographComments(2,
                                                                       page + 1, pageSize,
                                                                       phonographId);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (presenter != null) {
                    ((MainPresenter) presenter).loadPhonographComments(1, page,
                                                                       pageSize,
                                                                       phonographId);
                    // The detail is fetched only when no entry was passed in; otherwise the passed
                    // object is kept as is.
                    if (phonograph == null) {
                        ((MainPresenter) presenter).loadPhonographDetail(0,
                                                                         phonographId);
                    }
                }
            }
        });
        // Fires onRefresh right away, which performs the first comment load and, if needed, the
        // detail load.
        refreshLayout.autoRefresh();
        // endregion
        adapter.setOnItemClickListener(new PhonographDetailAdapter.OnItemClickListener() {
            @Override
            public void onChatClick(PhonographBean bean) {
                if (presenter != null) {
                    ((MainPresenter) presenter).accordChatUp4(
                            bean.getUserId(), "dynamic",
                            bean.getId());
                }
            }

            @Override
            public void onLikeClick(PhonographBean item) {
                if (presenter != null) {
                    ((MainPresenter) presenter).likePhonograph(
                            3,
                            item.getId());
                }
            }

            @Override
            public void onReplyClick(int position, PhonographCommentBean item) {
                // Remembers the reply target and opens the keyboard on the input. The target lasts
                // only while the keyboard stays open.
                selectedComment = item;
                commentInput.requestFocus();
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.setHint(R.string.hint_comment);
                ScreenUtils.showKeyboard(PhonographDetailActivity.this,
                                         commentInput);
            }

            @Override
            public void onCommentLongClick(int position, PhonographCommentBean bean) {
                showCommentMenu(position, bean);
            }
        });
        commentButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Blank input is ignored and no request is sent.
                String content = commentInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // With no reply target, both the target user id and the parent comment id are sent
                // as empty strings, making the comment a top-level one.
                if (presenter != null) {
                    ((MainPresenter) presenter).replyPhonograph(
                            4, phonographId,
                            selectedComment == null ? "" : selectedComment.getUserId(), content,
                            selectedComment != null ? selectedComment.getId() : "");
                }
            }
        });
        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Closing the keyboard throws away the reply target and any typed text, so
                        // the next send is a top-level comment.
                        selectedComment = null;
                        if (commentInput != null) {
                            commentInput.setText("");
                        }
                    }
                });
    }

    @SensorsDataInstrumented
    private void onDeletePhonographSelected(SingleChoosePopup popup,
                                            AdapterView parent, View view,
                                            int position, long id) {
        // Deletes the whole entry under action 5, with position 0 and a type argument of 1;
        // comment deletion in onCommentOperateSelected passes 2 instead.
        if (presenter != null) {
            ((MainPresenter) presenter).deletePhonograph(5, 0,
                    1, phonographId);
            popup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @SensorsDataInstrumented
    private void onReportPhonographSelected(SingleChoosePopup popup,
                                            AdapterView parent, View view,
                                            int position, long id) {
        // The popup position is shifted by one, so the first reason row (position 0) is sent as 1.
        if (presenter != null) {
            ((MainPresenter) presenter).reportTrend(
                    phonograph.getUserId(),
                    phonographId, "", position + 1,
                    5, 0);
        }
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Does nothing until the entry has loaded. The owner gets a single untitled delete option;
     * anyone else gets a titled list of report reasons.
     */
    public final void showMoreMenu() {
        if (phonograph == null) {
            return;
        }
        if (LoginUserService.getInstance().getId().equals(phonograph.getUserId())) {
            final SingleChoosePopup popup = new SingleChoosePopup(this,
                    new String[]{getString(R.string.btn_delete)});
            popup.getListView().setOnItemClickListener(
                    (parent, view, position, id) ->
                            onDeletePhonographSelected(popup, parent, view, position, id));
            popup.getTitleView().setVisibility(View.GONE);
            popup.showPopupWindow();
        } else {
            String[] items = getResources()
                    .getStringArray(R.array.report_trends);
            final SingleChoosePopup popup = new SingleChoosePopup(this, items);
            popup.getTitleView().setText(R.string.popup_title_report);
            popup.getListView().setOnItemClickListener(
                    (parent, view, position, id) ->
                            onReportPhonographSelected(popup, parent, view, position, id));
            popup.showPopupWindow();
        }
    }

    private void onCommentOperateSelected(
            ListSingleChoosePopup popup, int position,
            PhonographCommentBean parentComment, String item) {
        // The chosen option is identified by comparing its label with the same string resources
        // used to build the menu, so the labels and these checks must stay in sync.
        popup.dismiss();
        if (TextUtils.equals(item, getResString(R.string.trends_more_operate_delete_comment))) {
            if (presenter != null) {
                ((MainPresenter) presenter).deletePhonograph(6,
                        position, 2,
                        parentComment.getId());
            }
        } else if (TextUtils.equals(item, getResString(R.string.trends_more_operate_report_comment))) {
            // Opens the report screen with the entry's owner and id, not the comment's.
            RouteNavigator.openTrendReport(this,
                    4, 0,
                    phonograph.getUserId(),
                    phonograph.getId(), "");
        }

    }

    public final void showCommentMenu(int position, PhonographCommentBean bean) {
        List<TextOption> mList = new ArrayList<>();
        // A report option is offered whenever the entry is loaded.
        if (phonograph != null) {
            mList.add(
                    TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.trends_more_operate_report_comment))
                            .build());
        }
        // && binds tighter than ||. Delete is offered if the current user owns the entry, or if
        // they wrote this comment; an empty user id never counts as a match.
        if (phonograph != null && !TextUtils.isEmpty(phonograph.getUserId()) && TextUtils.equals
                (phonograph.getUserId(), LoginUserService.getInstance().getId())
                || !TextUtils.isEmpty(bean.getUserId()) && TextUtils.equals(bean.getUserId(),
                LoginUserService.getInstance().getId())) {
            mList.add(
                    TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.trends_more_operate_delete_comment))
                            .build());
        }
        final ListSingleChoosePopup popup = new ListSingleChoosePopup(this, mList);
        popup.setTitleVisible(true);
        // Passes the list position along so a successful delete (case 6) removes the right row.
        popup.setOnItemClickListener(item -> onCommentOperateSelected(popup, position, bean, item));
        popup.showPopupWindow();
    }

}
