/*
 * Shows a refreshable, paged list of trends for one love subject below a collapsing header that
 * describes the subject. The subject comes from the route extras; when they lack it,
 * presenter.loadLoveSubjects fetches it. The presenter answers every request through onDataResult,
 * keyed by a dataType code. Tapping a list item or receiving an image event first stores that
 * item's index in selectedPosition. Later like, delete, popup and detail-screen results all act on
 * that index, so it must still point at the same item when they arrive. Returns from the image
 * viewer and the detail screen come back through onActivityResult.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import roomDesc.log.AppLogger;
import app.db.dao.TrendsLikeDao;
import app.trend.di.DaggerMainComponent;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.SpHelper;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ErrorLogger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.SingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.ViewBigImage;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 恋爱主题活动
 */
@Route(path = "/trend/trends_love")
public class TrendLoveActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {

    /**
     * Filled from the "type" extra by the route injector. It is used as the subject id when
     * fetching trends and when picking this subject out of a fetched subject list.
     */
    @Autowired(name = "type")
    public int subjectType;
    /**
     * Null when the route passed no "love_subject". In that case initData fetches the subject list
     * and onDataResult fills this field.
     */
    @Autowired(name = "love_subject")
    public LoveSubjectBean loveSubject;

    public AppBarLayout appBarLayout;
    public ImageView titleBgImage;
    public TextView timeText;
    public TextView titleText;
    public TextView descText;
    public Toolbar toolbar;
    public ImageView logoImage;
    public TextView toolbarTitle;
    /**
     * Last vertical offset seen from the app bar, so a repeated equal offset skips the title and
     * icon update.
     */
    public int appBarOffset;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public Button publishButton;

    /**
     * Backing list shared with trendsAdapter. Its elements are typed Object, so several readers
     * check instanceof TrendsBean before casting.
     */
    public ArrayList<Object> trendsList = new ArrayList<>();
    public TrendsAdapter trendsAdapter;
    public TrendCommendFragmentDialog commentDialog;
    /**
     * Request codes for screens started from here, matched in onActivityResult.
     */
    public final int requestViewBigImage = 9527;
    public final int requestTrendAction = 9528;
    public final int requestRefresh = 9529;
    /**
     * Index of the item whose image viewer was opened; it is read when that viewer returns.
     */
    public int clickedPosition;
    /**
     * Serves both as the request id passed to loadLoveSubjects and as the dataType case that
     * receives the subject list.
     */
    public final int subjectRequestCode = 101;
    /**
     * Last page loaded. A refresh sets it to 1, and each non-empty load-more result adds 1.
     */
    public int pageNumber = 0;
    /**
     * Index of the item last acted on. It stays -1 until an item is tapped or an image event
     * arrives.
     */
    public int selectedPosition = -1;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph that injects the presenter and binds this activity as its view.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_trend_love_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first, because the toolbar and list views used below are looked up
        // there.
        initView();
        initToolbarWithDefaultIcon(true, "");
        toolbar.setNavigationIcon(R.drawable.ic_return_white);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        trendsAdapter = new TrendsAdapter(trendsList, 2, subjectType, false, false,false);
        trendsAdapter.setOnItemClickListener((view, position, data, viewId) -> onTrendItemChildClick(view, position, data, viewId));
        recyclerView.setAdapter(trendsAdapter);
        // Both callbacks ask the presenter for 10 trends at a time for subjectType, and the
        // results arrive in onDataResult.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null != presenter) {
                    // 以最后一条动态的id作为加载更多的游标
                    String topId = "";
                    // An empty list, or a last element that is not a trend, leaves the cursor
                    // empty.
                    if (trendsList.size() > 0) {
                        if (trendsList.get(trendsList.size() - 1) instanceof TrendsBean) {
                            TrendsBean topBean = (TrendsBean) trendsList.get(trendsList.size() - 1);
                            topId = topBean.getId();
                        }
                    }
                    // Asks for the next page. pageNumber itself only advances once a non-empty
                    // page arrives: with pageNumber 1 this requests page 2, and a non-empty reply
                    // sets pageNumber to 2.
                    presenter.loadTrendsList(false, "", topId, 2, pageNumber + 1, 10, subjectType);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                AppLogger.log("=====================onRefresh");
                if (null == presenter) {
                    return;
                }
                // A refresh restarts paging at page 1 with no cursor.
                pageNumber = 1;
                presenter.loadTrendsList(true, "", "", 2, pageNumber, 10, subjectType);
            }
        });
        // Starts the first load through onRefresh, which also moves pageNumber from 0 to 1.
        refreshLayout.autoRefresh();
        // Without a subject from the route, this fetches the subject list, and the header is bound
        // when that list arrives.
        if (null != presenter && null == loveSubject) {
            presenter.loadLoveSubjects(subjectRequestCode);
        }
    }

    /**
     * Looks up all views and binds the header. bindSubjectInfo does nothing yet if the subject
     * still has to be fetched.
     */
    public final void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        titleBgImage = (ImageView) findViewById(R.id.iv_title_bg);
        timeText = (TextView) findViewById(R.id.tv_time);
        titleText = (TextView) findViewById(R.id.tvTitle);
        descText = (TextView) findViewById(R.id.tvDesc);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        publishButton = (Button) findViewById(R.id.btnPublish);
        publishButton.setOnClickListener(v -> onPublishClick(v));
        bindSubjectInfo();
    }

    /**
     * Fills the header from loveSubject and registers the collapse listener. The listener is only
     * added once a subject exists, which is what lets onAppBarOffsetChanged read its title.
     */
    public final void bindSubjectInfo() {
        if (null == loveSubject) {
            return;
        }
        titleText.setText(loveSubject.getTitle());
        descText.setText(loveSubject.getDesc());
        // The date range shows only when both ends are non-empty, formatted as "start~end".
        if (!TextUtils.isEmpty(loveSubject.getStartTime()) && !TextUtils.isEmpty(loveSubject.getEndTime())) {
            timeText.setText(MessageFormat.format("{0}~{1}", loveSubject.getStartTime(), loveSubject.getEndTime()));
        }
        GlideUtil.load(titleBgImage, loveSubject.getImgUrl());
        GlideUtil.load(logoImage, loveSubject.getLogo());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarOffset == verticalOffset) {
            return;
        }
        // AppBarLayout reports 0 when expanded, down to minus the total scroll range when
        // collapsed. For example, with a range of 300 only an offset of -300 counts as fully
        // collapsed.
        appBarOffset = verticalOffset;
        // 完全折叠时显示标题和深色返回图标
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            toolbarTitle.setText(loveSubject.getTitle());
            toolbar.setNavigationIcon(R.drawable.ic_return);
        } else {
            toolbarTitle.setText("");
            toolbar.setNavigationIcon(R.drawable.ic_return_white);
        }
    }

    @Override
    public void onDataResult(int dataType, @Nullable Object data) {
        // Each case is a dataType code from the presenter. The like, delete and popup cases act on
        // selectedPosition, which was set by the last item tap or image event.
        switch (dataType) {
            //获取动态列表
            case 0:
                // A null result leaves the current list and adapter untouched; otherwise the old
                // list is replaced.
                if (null == data) {
                    return;
                }
                trendsList.clear();
                ArrayList<TrendsBean> loadTrendsList = (ArrayList<TrendsBean>) data;
                if (loadTrendsList.size() > 0) {
                    trendsList.addAll(loadTrendsList);
                    removeDuplicates(trendsList);
                    // Flags only the first trend whose sex differs from the logged-in user's, then
                    // stops. The user's sex is compared in its string form.
                    for (Object object : trendsList) {
                        if (object instanceof TrendsBean) {
                            if (!TextUtils.equals(((TrendsBean) object).getSex(), String.valueOf(LoginUserService.getInstance().getSex()))) {
                                ((TrendsBean) object).firstOpposite = true;
                                break;
                            }
                        }
                    }
                }
                trendsAdapter.notifyDataSetChanged();
                break;
            //更多
            case 1:
                ArrayList<TrendsBean> moreTrendsList = (ArrayList<TrendsBean>) data;
                if (moreTrendsList.size() == 0) {
                    return;
                }
                // The page counter advances only for non-empty pages.
                pageNumber++;
                // Duplicates are dropped after appending. Because the LinkedHashSet keeps first
                // occurrences, old items keep their positions and only the new tail is announced.
                // For example, 10 items plus 10 with 2 repeats gives 18, announced as an insert of
                // 8 at index 10.
                int oldItemCount = trendsList.size();
                trendsList.addAll(moreTrendsList);
                removeDuplicates(trendsList);
                trendsAdapter.notifyItemRangeInserted(oldItemCount, trendsList.size() - oldItemCount);
                break;
            //点赞成功
            case 3:
                // This bounds check skips a selection that is unset (-1) or past the end of the
                // list.
                if (selectedPosition < 0 || selectedPosition >= trendsList.size()) {
                    break;
                }
                TrendsBean likeBean = (TrendsBean) trendsList.get(selectedPosition);
                // Like state 2 marks a liked trend, and this case also raises the like count. The
                // local like record saved here is what the image-viewer return checks before
                // liking again.
                likeBean.setIs_like(2);
                likeBean.setLikes(likeBean.getLikes() + 1);
                TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(), likeBean.getId(), likeBean.getU_id(), true));
                trendsAdapter.notifyItemChanged(selectedPosition);
                break;
            //关注成功
            case 8:
                showToast(getResString(R.string.success_follow));
                // data is the followed user's id. Every trend by that user is marked followed
                // (state 2) and redrawn.
                for (int index = 0; index < trendsList.size(); index++) {
                    if (!(trendsList.get(index) instanceof TrendsBean)) {
                        continue;
                    }
                    TrendsBean matchResultsBean = (TrendsBean) trendsList.get(index);
                    if (TextUtils.equals(matchResultsBean.getU_id(), (String) data)) {
                        matchResultsBean.setIs_follows(2);
                        trendsAdapter.notifyItemChanged(index);
                    }
                }
                break;
            //获取到恋爱主题列表
            case subjectRequestCode:
                // Picks the subject whose id equals subjectType. If none matches, loveSubject
                // keeps its value and bindSubjectInfo may do nothing.
                List<LoveSubjectBean> loveSubjectBeans = (List<LoveSubjectBean>) data;
                for (LoveSubjectBean subject : loveSubjectBeans) {
                    if (subject.getId() == subjectType) {
                        loveSubject = subject;
                        break;
                    }
                }
                bindSubjectInfo();
                break;
            //动态点赞
            case 10002:
                if (selectedPosition < 0 || selectedPosition >= trendsList.size()) {
                    break;
                }
                // Marks the trend liked and records it locally, but unlike case 3 it leaves the
                // like count as it is.
                TrendsBean likedBean = (TrendsBean) trendsList.get(selectedPosition);
                likedBean.setIs_like(2);
                TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(), likedBean.getId(), likedBean.getU_id(), true));
                trendsAdapter.notifyItemChanged(selectedPosition);
                break;
            //举报成功
            case 7:
                showToast(getResString(R.string.success_report));
                break;
            // 删除
            case 10:
                if (selectedPosition >= trendsList.size()) {
                    break;
                }
                // Removes the item at the selection and redraws the whole list, since every later
                // index shifts.
                trendsList.remove(selectedPosition);
                trendsAdapter.notifyDataSetChanged();
                break;
            //通知显示动态弹窗
            case 11:
                if (!(trendsList.get(selectedPosition) instanceof TrendsBean)) {
                    break;
                }
                // Posts the selected trend on the "show_trend_popup" EventBus tag.
                TrendsBean postBean = (TrendsBean) trendsList.get(selectedPosition);
                EventBus.getDefault().post(postBean, "show_trend_popup");
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the first occurrence of each element, judged by equals and hashCode, in the original
     * order: [a, b, a, c] becomes [a, b, c]. It works in place, so the list the adapter holds
     * stays the same object.
     */
    public final <T> void removeDuplicates(ArrayList<T> dataList) {
        LinkedHashSet hashSet = new LinkedHashSet<>(dataList);
        dataList.clear();
        dataList.addAll(hashSet);
    }

    /**
     * The viewId argument is used as the list index, and view.getId() selects the action. The
     * index is saved in selectedPosition before any request, so the request's result can find the
     * item.
     */
    private void onTrendItemChildClick(View view, int position, Object data, int viewId) {
        if (!(trendsList.get(viewId) instanceof TrendsBean)) {
            return;
        }
        selectedPosition = viewId;
        TrendsBean dataBean = (TrendsBean) trendsList.get(viewId);
        if (view.getId() == R.id.ivHead || view.getId() == R.id.tvNickname) {
            //跳到他人的主页
            RouteNavigator.openUserInfoSimple(this, dataBean.getU_id(), dataBean.getAvatar(), dataBean.getId(),"trend_Love");
        } else if (view.getId() == R.id.ivMore) {
            // The user's own trends offer only delete; other users' trends offer the report
            // reasons from R.array.report_trends.
            if (TextUtils.equals(LoginUserService.getInstance().getId(), dataBean.getU_id())) {
                SingleChoosePopup popup = new SingleChoosePopup(this, new String[]{getString(R.string.btn_delete)});
                popup.getTitleView().setVisibility(View.GONE);
                popup.getListView().setOnItemClickListener((parent, itemView, position1, id) -> onDeleteItemSelected(dataBean, popup, parent, itemView, position1, id));
                popup.showPopupWindow();
            } else {
                String[] itemArray = getResources().getStringArray(R.array.report_trends);
                SingleChoosePopup popup = new SingleChoosePopup(this, itemArray);
                popup.getTitleView().setText(R.string.popup_title_report);
                popup.getListView().setOnItemClickListener((parent, itemView, position1, id) -> onReportItemSelected(dataBean, popup, parent, itemView, position1, id));
                popup.showPopupWindow();
            }
        } else if (view.getId() == R.id.tvLike) {
            if (null != presenter) {
                presenter.likeTrend(dataBean.getId(), dataBean.getU_id(), true, dataBean.getC_type(), dataBean.getSubject(),dataBean.getImgs());
            }
        } else if (view.getId() == R.id.tvAccost) {
            if (null != presenter) {
                presenter.accordChatUp4(dataBean.getU_id(), "dynamic", dataBean.getId());
            }
            // Marks the accost button selected right away, whether or not a presenter exists.
            view.setSelected(true);
        } else if (view.getId() == R.id.flVideo) {
            if (null != presenter) {
                // reportTrendClick codes passed here are 2 for video, 8 for text and 3 for voice;
                // image taps send 1 from viewBigImage.
                presenter.reportTrendClick(2, dataBean.getId());
            }
            RouteNavigator.openTrendVideo(this, dataBean.getVideo().getUrl());
        } else if (view.getId() == R.id.etvContent) {
            if (null != presenter) {
                presenter.reportTrendClick(8, dataBean.getId());
            }
        } else if (view.getId() == R.id.voicePlayView) {
            if (null != presenter) {
                presenter.reportTrendClick(3, dataBean.getId());
            }
        } else if (view.getId() == R.id.tvComment) {
            // The comment dialog is built once and reused, and its listener redraws the list after
            // a comment is sent.
            if (null == commentDialog) {
                commentDialog = new TrendCommendFragmentDialog();
                commentDialog.setCommentListener(new TrendCommendFragmentDialog.CommentListener() {
                    @Override
                    public void onCommentSent(TrendsBean bean) {
                        if (null != trendsAdapter) {
                            trendsAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            // Skips showing when the dialog is already added, so a second tap cannot show it
            // twice. The reply-hint preference is set before the list is redrawn.
            if (!commentDialog.isAdded()) {
                SpHelper.putBoolean2(this, "spKeyTrendsReplyHint", true);
                trendsAdapter.notifyDataSetChanged();
                commentDialog.setTrend(dataBean);
                commentDialog.show(getSupportFragmentManager(), "commendPop");

            }
        } else {
            // Any other tap opens the detail screen with requestTrendAction. Its delete or comment
            // result is applied to selectedPosition.
            SpHelper.putBoolean2(this, "spKeyTrendsReplyHint", true);
            RouteNavigator.openTrendDetailWithType(this, requestTrendAction, dataBean.getId(), subjectType, dataBean.getGroupName());
            trendsAdapter.notifyDataSetChanged();
        }
    }


    @SensorsDataInstrumented
    private void onPublishClick(View v) {
        // The verification prompt shows only when all three conditions hold: real verify status is
        // not 3, the user is not anchor-authenticated (value other than 1), and sex is 2.
        // Otherwise an unqualified avatar blocks publishing with a toast.
        if (LoginUserService.getInstance().getRealVerifyStatus() != 3 && LoginUserService.getInstance().getLoginUerInfo().getIsAnchorAuthentication() != 1 && LoginUserService.getInstance().getSex() == 2) {
            MessagePopup popup = new MessagePopup(this);
            popup.getTitleView().setText(R.string.tips_reminder);
            popup.getMessageView().setText(R.string.dialog_tips_trends_verify);
            popup.getCancelButton().setVisibility(View.GONE);
            popup.getConfirmButton().setText(R.string.real_person_auth);
            popup.getConfirmButton().setOnClickListener(v2 -> onVerifyPopupConfirm(popup, v2));
            popup.showPopupWindow();
        } else {
            if (LoginUserService.getInstance().getAvatarsIsUnqualified()) {
                showToast(getResString(R.string.avatar_no_accord));
            } else if (null != loveSubject) {
                Bundle bundleExtra = new Bundle();
                bundleExtra.putInt("type", 1);
                // Skipped while loveSubject is null. Its id goes to the publish page as "action".
                bundleExtra.putInt("action", loveSubject.getId());
                RouteNavigator.openPublishTrend(this, bundleExtra);
            }
        }
        // The analytics click is tracked on every branch, including the prompt.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVerifyPopupConfirm(MessagePopup popup, View v) {
        RouteNavigator.openRealPersonTips(this);
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteItemSelected(TrendsBean dataBean, SingleChoosePopup popup, AdapterView<?> parent, View view, int position1, long id) {
        // The popup stays open when there is no presenter. The list update arrives later as
        // dataType 10.
        if (null != presenter) {
            presenter.deleteTrend(dataBean.getId());
            popup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position1);
    }

    @SensorsDataInstrumented
    private void onReportItemSelected(TrendsBean dataBean, SingleChoosePopup popup, AdapterView<?> parent, View view, int position1, long id) {
        if (null != presenter) {
            // The report reason is the chosen row plus one, so the first row is sent as 1.
            presenter.reportTrend(dataBean.getU_id(), dataBean.getId(), "", position1 + 1, 1, 0);
        }
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestViewBigImage:
                // On RESULT_OK from the image viewer, the trend is liked unless the local like
                // record already holds it; any other result just redraws that item.
                if (resultCode == Activity.RESULT_OK) {
                    if (!(trendsList.get(clickedPosition) instanceof TrendsBean)) {
                        return;
                    }
                    TrendsBean forEachBean = (TrendsBean) trendsList.get(clickedPosition);
                    boolean isLiked = TrendsLikeDao.getInstance().isLiked(LoginUserService.getInstance().getId(), forEachBean.getId());
                    if (isLiked) {
                        return;
                    }
                    if (null != presenter) {
                        // Passes false here, where the list's like button passes true.
                        presenter.likeTrend(forEachBean.getId(), forEachBean.getU_id(), false, forEachBean.getC_type(), forEachBean.getSubject(),forEachBean.getImgs());
                    }
                } else {
                    trendsAdapter.notifyItemChanged(clickedPosition);
                }
                break;
            case requestTrendAction:
                if (null == data) {
                    break;
                }
                // The detail screen reports "delete_trend" or "comment_trend". Both act on
                // selectedPosition, which was saved when the item was tapped.
                String action = data.getStringExtra("action");
                if (TextUtils.isEmpty(action)) {
                    break;
                }
                if (TextUtils.equals("delete_trend", action)) {
                    trendsList.remove(selectedPosition);
                    trendsAdapter.notifyDataSetChanged();
                } else if (TextUtils.equals("comment_trend", action)) {
                    ((TrendsBean) trendsList.get(selectedPosition)).replyCount++;
                    trendsAdapter.notifyDataSetChanged();
                }
                break;
            case requestRefresh:
                // A RESULT_OK here reloads the list from page 1 through onRefresh.
                if (Activity.RESULT_OK == resultCode) {
                    if (null != refreshLayout) {
                        refreshLayout.autoRefresh();
                    }
                }
                break;
            default:
                break;
        }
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
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Subscriber(tag = "trends_view_big_image")
    public void viewBigImage(ViewBigImage viewBigImage) {
        // Events with subject 0 are ignored. Other events set both positions, so the viewer's
        // return and any like result find this item.
        if (viewBigImage.getSubject() == 0) {
            return;
        }
        clickedPosition = viewBigImage.getTrendsPosition();
        selectedPosition = viewBigImage.getTrendsPosition();
        int clickPosition = viewBigImage.getTrendsPosition();
        if (!(trendsList.get(clickPosition) instanceof TrendsBean)) {
            return;
        }
        if (null != presenter) {
            presenter.reportTrendClick(1, viewBigImage.getTrendId());
        }
        TrendsBean dataBean = (TrendsBean) trendsList.get(clickPosition);
        // The viewer is told the trend is liked when its like state is 2.
        RouteNavigator.openBigImageView(this, requestViewBigImage, dataBean.getId(), dataBean.getU_id(), dataBean.getNickname(), dataBean.getAvatar(), viewBigImage.getUrls(), viewBigImage.getIndex(), dataBean.getIs_like() == 2);
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation; the null check covers calls made before initView has
        // set refreshLayout.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        // Ends the load-more animation, with the same null check as finishRefresh.
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also passed to ErrorLogger before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }
}
