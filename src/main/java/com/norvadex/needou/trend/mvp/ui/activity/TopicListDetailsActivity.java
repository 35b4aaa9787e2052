/*
 * Shows the trends posted under one topic in a pull-to-refresh list and handles the actions on its
 * rows. initData builds the views and adapter and starts a refresh. The refresh and scroll
 * listeners ask TrendPresenter for pages, and the presenter answers through the TrendView
 * callbacks, mainly showResult, whose integer type selects how trendsList and the adapter change.
 * trendsList is the adapter's own data, so each edit is followed by a notify call. Row clicks
 * record clickedPosition and resultPageType so that later activity results and presenter callbacks
 * can find the row again. EventBus subscribers update rows for likes, gifts and pushed trends, and
 * the lifecycle methods start and stop the video and avatar animations.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import lib.common.utils.storage.SpCache;
import app.common.util.log.Logger;
import app.core.util.text.DebugPrinter;
import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.player.SvgaPlayer;
import app.trend.mvp.contract.TrendView;
import app.trend.di.DaggerTrendComponent;
import app.ui.dialog.TipsDialog;
import app.ui.voice.SingleClickListener;
import app.call.beautyoverlay.MediaPlayerController;
import app.jsbridge.RouteNavigator;
import app.db.dao.TrendsLikeDao;
import roomDesc.log.AppLogger;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.V2ConversationSelectLikeBean;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.SingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.LocationUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.TextureVideoViewOutlineProvider;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.utils.TrendUtils;
import com.norvadex.needou.expose.wdget.CustomLinearLayoutManager;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.ViewBigImage;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsViewHolder;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.ListIterator;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Opened through the router path /trend/topic_list. The generated Autowired injector fills topicId
 * and topicTitle from the launching intent.
 */
@Route(path = "/trend/topic_list")
public class TopicListDetailsActivity extends YiQiBaseActivity<TrendPresenter> implements TrendView {

    public FrameLayout maskLayout;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Gift input panel hosted inside maskView. It is removed and rebuilt on each showGiftPanel
     * call, so it always targets the latest recipient.
     */
    public Fragment giftFragment;

    /**
     * Plays SVGA gift animations into svgaImage. It is attached in initView and detached in
     * onDestroy.
     */
    public SvgaPlayer giftAnimHelper;

    /**
     * Plays MP4 gift animations inside fl_vap_contain. It is registered as a lifecycle observer in
     * initView.
     */
    public VapUtil vapUtil;
    public SVGAImageView svgaImage;

    public CustomLinearLayoutManager layoutManager;

    /**
     * The topic whose trends are requested on refresh and on load-more. It stays 0 if the intent
     * lacks the extra.
     */
    @Autowired(name = "topicId")
    public int topicId;

    /**
     * True from onResume until onStop. While it is false, show_gift_anim events are ignored.
     */
    public boolean isResumed5 = false;

    public TrendsAdapter adapter;
    /**
     * Code passed to requestLocationPermission. showResult treats the same value as the signal to
     * enable both gestures and load nearby trends.
     */
    public final int refreshWhat = 102;
    /**
     * Set by viewBigImage and read in onActivityResult when the image viewer returns.
     */
    public int pendingPosition; // 查看大图返回后需要点赞的位置
    /**
     * The row that opened the gift panel. It stays -1 until a gift button is tapped, and while it
     * is -1 show_gift_anim updates no row.
     */
    public int giftPosition = -1;
    /**
     * The last page loaded. Requests always ask for pageIndex + 1. A refresh resets it to 1, and
     * it grows only when a load-more page comes back non-empty.
     */
    public int pageIndex = 1;
    /**
     * List type handed to the adapter and compared with resultPageType and with ViewBigImage page
     * types. In this class it stays 4.
     */
    public int pageType = 4;
    /**
     * Passed to the TrendsAdapter constructor as its data. It can hold TrendsBean and other row
     * objects, hence the instanceof checks before every cast.
     */
    public ArrayList<Object> trendsList = new ArrayList<>();
    /**
     * Adapter position of the row whose video is playing, or -1 for none. playFirstVisibleVideo
     * skips the row at this position.
     */
    public int videoPosition = -1;
    /**
     * Blocks overlapping page requests. It is set when a request is sent and cleared by
     * stopRefresh and stopLoadMore.
     */
    public boolean isLoading = false;
    public TrendCommendFragmentDialog commentDialog;
    /**
     * The pageType recorded when a row launched a detail or big-image screen. onActivityResult
     * ignores results unless it equals pageType.
     */
    public int resultPageType = -1;
    /**
     * The row last acted on. Delete results, detail results and chat-up results use it to locate
     * their row.
     */
    public int clickedPosition = -1;

    public final String dialogTimeKeyPrefix = "show_trend_dialog_time_";

    /**
     * Request codes launched with a result and matched in onActivityResult.
     */
    public final int trendDetailRequest = 9528;
    public final int viewBigImageRequest = 9527;
    /**
     * Whether the avatar frame animations are running. It makes resumeAvatarSvga and
     * pauseAvatarSvga return early when repeated.
     */
    public boolean isSvgaPlaying = false;
    public String topicKeyword;
    @Autowired(name = "topicsTitle")
    public String topicTitle;
    /**
     * Passed to the adapter. When it is true, the accost button opens the delete dialog instead of
     * starting a chat.
     */
    public boolean isMyTopic;
    /**
     * Lets refreshEvent act only once for this activity instance.
     */
    public boolean hasRefreshed = false;
    /**
     * Created once and reused. Its listener is replaced on each tap so that it acts on the latest
     * row and position.
     */
    public TipsDialog tipsDialog;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_topic_list_details;
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects this activity's
        // fields, so the presenter reports back through TrendView.
        DaggerTrendComponent.builder().appComponent(appComponent).view(this).build().injectTopicListDetailsOverride(this);
    }

    /**
     * Keeps the first occurrence of each element in the original order, comparing by equals and
     * hashCode; for example [a, b, a, c] becomes [a, b, c]. It edits the list in place, so the
     * adapter holding the same list sees the result.
     */
    public final <T> void removeDuplicates(ArrayList<T> list) {
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * Dispatches a row click by the id of the clicked view. The translate, like and dislike
     * buttons are checked first and act without recording the row. sexType 4 only asks for
     * location permission. Any other click on a TrendsBean row records pageType and position
     * before acting.
     */
    private void onItemChildClick(View view, int sexType, Object itemBean, int position) {
        if (view.getId() == R.id.iv_trans || view.getId() == R.id.iv_trans_friends_ship) {
            TrendsBean trendsBean = (TrendsBean) trendsList.get(position);
            // While the bean is not showing translated text, the row is only redrawn. Otherwise a
            // translation is requested, and showResult type 1001 later redraws the row at the
            // position carried in the result bean.
            if (!trendsBean.isShowTransText()) {
                adapter.notifyItemChanged(position);
            } else {
                presenter.translateTopicTitle(1001,
                                                trendsBean.getU_id(), DebugPrinter.process(trendsBean.getContent()),
                                                DebugPrinter.process(trendsBean.getTopicsTitle()),position, trendsBean);

            }
        } else if (view.getId() == R.id.tv_sel_like) {
            TrendsBean trendsBean = (TrendsBean) trendsList.get(position);
            String likeStatus = trendsBean.getLikeStatus();
            // A likeStatus of "1" opens a chat with the author instead of sending another like
            // request.
            if (TextUtils.equals(likeStatus,"1")){
                RouteNavigator.openC2cChatDefault(this,trendsBean.getU_id(),trendsBean.getNickname(),trendsBean.getAvatar(),"");

                return;
            }
            // Like action 1 on the author. showResult has a branch for the same type value that
            // handles the returned V2ConversationSelectLikeBean.
            presenter.likeOrDislike(10000000, trendsBean.getU_id(), 1, position);
        } else if (view.getId() == R.id.tv_sel_no_like) {

            TrendsBean trendsBean = (TrendsBean) trendsList.get(position);
            // Once the user has chosen the no-pop option, the stored flag lets later dislikes go
            // out without showing the tips dialog.
            if (SpCache.getInstance().getBoolean("sp_no_pop_coll_tips", false)){
                if (presenter!=null) {
                    presenter.likeOrDislike(10000000, trendsBean.getU_id(), 0,position);
                }
            }else {
                if (tipsDialog == null){
                    tipsDialog = new TipsDialog(this);
                }
                // Both onKnow and onNoPop send the dislike, but only onNoPop also stores the flag
                // that suppresses the dialog later. close sends nothing.
                tipsDialog.setListener(new TipsDialog.Listener() {
                    @Override
                    public void onKnow() {
                        if (presenter!=null) {
                            presenter.likeOrDislike(10000000, trendsBean.getU_id(), 0,position);
                        }
                    }

                    @Override
                    public void onNoPop() {
                        SpCache.getInstance().putBoolean("sp_no_pop_coll_tips", true);
                        if (presenter!=null) {
                            presenter.likeOrDislike(10000000, trendsBean.getU_id(), 0,position);
                        }
                    }

                    @Override
                    public void close() {

                    }
                });

                tipsDialog.show();
            }
        } else if (sexType == 4) {
            if (presenter != null) {
                // The refreshWhat branch of showResult is what then enables the list gestures and
                // starts a nearby load.
                presenter.requestLocationPermission(refreshWhat);
            }
        } else if (trendsList.get(position) instanceof TrendsBean) {
            resultPageType = pageType;
            clickedPosition = position;
            TrendsBean trendsBean = (TrendsBean) trendsList.get(position);
            if (view.getId() == R.id.ivHead || view.getId() == R.id.tvNickname) {
                RouteNavigator.openUserInfoSimple(this, trendsBean.getU_id(), trendsBean.getAvatar(), trendsBean.getId(), "trendList");
            } else if (view.getId() == R.id.ivMore) {
                // Other users see the report reasons instead. onReportItemClick sends the chosen
                // reason's index plus one.
                if (TextUtils.equals(LoginUserService.getInstance().getId(), trendsBean.getU_id())) { // show delete popup
                    SingleChoosePopup singlePopup = new SingleChoosePopup(this, new String[]{getString(R.string.btn_delete)});
                    singlePopup.getTitleView().setVisibility(View.GONE);
                    singlePopup.getListView().setOnItemClickListener((parent, view1, positionM, id) -> onDeleteItemClick(trendsBean, singlePopup, parent, view1, positionM, id));
                    singlePopup.showPopupWindow();
                } else { // show report popup
                    String[] items = getResources().getStringArray(R.array.report_trends);
                    SingleChoosePopup singlePopup = new SingleChoosePopup(this, items);
                    singlePopup.getTitleView().setText(R.string.popup_title_report);
                    singlePopup.getListView().setOnItemClickListener((parent, view12, positionM, id) -> onReportItemClick(trendsBean, singlePopup, parent, view12, positionM, id));
                    singlePopup.showPopupWindow();
                }
            } else if (view.getId() == R.id.tvGift) {
                giftPosition = position;
                showGiftPanel(0, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar());
            } else if (view.getId() == R.id.ll_great) {
                // The second argument is 0 when the trend has no likes and 1 otherwise. The trend
                // travels as a JSON string.
                GreatActivity.launch(this, position, trendsBean.getLikes() == 0 ? 0 : 1, new Gson().toJson(trendsBean));
            } else if (view.getId() == R.id.tvLike) {
                if (presenter != null) {
                    presenter.likeTrend(position, trendsBean.getId(), trendsBean.getU_id(), true, trendsBean.getC_type(), trendsBean.getSubject(), trendsBean.getImgs());
                }
            } else if (view.getId() == R.id.tvAccost) {
                // On a list of the user's own topics the button deletes. Otherwise male and
                // non-male users start a chat through different presenter calls.
                if (isMyTopic) {
                    showDeleteDialog(trendsBean);
                } else if (presenter != null) {
                    if (LoginUserService.getInstance().isMale()){
                        presenter.chatUpGirl(trendsBean.getU_id(), "dynamic", trendsBean.getId(),trendsBean.getAvatar(),trendsBean.getNickname());
                    }else if (!LoginUserService.getInstance().isMale()){
                         // The 11/1000 branch of showResult reads clickedPosition, recorded above,
                         // to find this row again.
                         presenter.girlChatup(1000, trendsBean.getU_id(), trendsBean.getAvatar(), trendsBean.getNickname(), position);
                    } else{
                        RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
                    }

                }
            } else if (view.getId() == R.id.flVideo) { // to trend video screen
                if (presenter != null) {
                    presenter.sendTrendClick(2, trendsBean.getId());
                }
                RouteNavigator.openTrendVideo(this, trendsBean.getVideo().getUrl());
            } else if (view.getId() == R.id.etvContent) {
                if (presenter != null) {
                    presenter.sendTrendClick(8, trendsBean.getId());
                }
            } else if (view.getId() == R.id.voicePlayView) {
                if (presenter != null) {
                    presenter.sendTrendClick(3, trendsBean.getId());
                }
            } else if (view.getId() == R.id.tvComment) {
                // The dialog is created once and reused. The isAdded check stops a second show
                // while it is still attached.
                if (commentDialog == null) {
                    commentDialog = new TrendCommendFragmentDialog();
                    commentDialog.setCommentListener(this::notifyAdapterChanged);
                }
                if (!commentDialog.isAdded()){
                    SPHelper.setBooleanSF(this, "spKeyTrendsReplyHint", true);
                    adapter.notifyDataSetChanged();
                    commentDialog.setTrend(trendsBean);
                    commentDialog.show(getSupportFragmentManager(), "commendPop");
                }
            } else if (view.getId() == R.id.layoutLabelLove) {
                RouteNavigator.openTrendsLove(this, trendsBean.getSubject_tabs().getId(), null);
            }else if (view.getId() == R.id.tv_chat){
                RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");

            }else {
                // Any other view in the row opens the trend detail for a result. onActivityResult
                // then handles the delete_trend and comment_trend actions.
                SPHelper.setBooleanSF(this, "spKeyTrendsReplyHint", true);
                RouteNavigator.openTrendDetailWithType(this, trendDetailRequest, trendsBean.getId(), 0,trendsBean.getGroupName());
            }
        }
    }

    /**
     * Comment listener. It ignores the bean and redraws the whole list.
     */
    private void notifyAdapterChanged(TrendsBean trendsBean) {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    public final void setBackClickListener() {
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                closePage();
            }
        });

    }

    @Override
    public void showToast(@NonNull String msg) {
        // Logs the message as well, then shows the toast.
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
    public void stopRefresh() {
        // Clearing isLoading lets the scroll prefetch and the pull-up listener send the next
        // request.
        isLoading = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void stopLoadMore() {
        isLoading = false;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showResult(int type, Object obj) {
        if (type == 0) { // pull to refresh trend list
            // A null refresh result empties both the list and the screen.
            if (obj == null) {
                if (trendsList != null) {
                    trendsList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return; // no data
            }
            refreshLayout.finishRefresh();
            // A non-empty result replaces the current list, then duplicates are dropped.
            ArrayList<Object> temp = (ArrayList) obj;
            // An empty, non-null page leaves the current list and the adapter untouched.
            if (temp.size() > 0) {
                trendsList.clear();
                trendsList.addAll(temp);
                removeDuplicates(trendsList);

                // 标记第一条与当前用户性别不同的动态
                for (Object item : trendsList) {
                    if (item instanceof TrendsBean) {
                        TrendsBean bean = (TrendsBean) item;
                        if (!TextUtils.equals(bean.getSex(), String.valueOf(LoginUserService.getInstance().getSex()))) {
                            bean.firstOpposite = true;
                            break;
                        }
                    }

                }
                // Dedup keeps one null entry if the response held any, and this removes it.
                trendsList.removeAll(Collections.singleton(null));
                adapter.notifyDataSetChanged();
            }
        } else if (type == 1) { // load more trend list
            ArrayList<Object> temp = (ArrayList) obj;
            // An empty page marks the end of the data, and pageIndex advances only for a non-empty
            // page.
            if (temp.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageIndex++;
                refreshLayout.finishLoadMore();
                // The inserted range uses the size after dedup. Dedup keeps first occurrences, so
                // existing rows keep their positions. For example, 20 rows plus a 20-item page
                // with 3 repeats leaves 37 items, and 17 rows are reported as inserted at 20.
                int origenCount = trendsList.size();
                trendsList.addAll(temp);
                trendsList.removeAll(Collections.singleton(null));
                removeDuplicates(trendsList);
                adapter.notifyItemRangeInserted(origenCount, trendsList.size() - origenCount);
            }
        } else if (type == 3) {
            // obj is the liked row's position. The like is also saved in the local store, which
            // onActivityResult checks before liking again.
            Integer position = (Integer) obj;
            if (trendsList.get(position) instanceof TrendsBean) {
                TrendsBean trendsBean = (TrendsBean) trendsList.get(position);
                trendsBean.setIs_like(2);
                trendsBean.setLikes(trendsBean.getLikes() + 1);
                TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendsBean.getId(), trendsBean.getU_id(), true));
                adapter.notifyItemChanged(position);
            }
        } else if (type == 10002) {
            // Same as type 3, except the like count is not incremented.
            Integer position = (Integer) obj;
            if (trendsList.get(position) instanceof TrendsBean) {
                TrendsBean trendsBean = (TrendsBean) trendsList.get(position);
                trendsBean.setIs_like(2);
                TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendsBean.getId(), trendsBean.getU_id(), true));
                adapter.notifyItemChanged(position);
            }
        } else if (type == refreshWhat) {
            // Shows the empty view, enables both gestures, starts location and loads nearby trends
            // from the current pageIndex.
            adapter.setShowEmptyView(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.autoRefresh();
            LocationUtil.getDefault().startLocation();

            presenter.loadNearbyTrends(true, pageIndex, 20);

        } else if (type == 8) {
            showToast(getResString(R.string.success_follow));
            // obj is the followed user's id. Each row by that user is marked with is_follows 2 and
            // redrawn.
            for (int i = 0; i < trendsList.size(); i++) {
                if (trendsList.get(i) instanceof TrendsBean) {
                    TrendsBean trendsBean = (TrendsBean) trendsList.get(i);
                    if (TextUtils.equals(trendsBean.getU_id(), (String) obj)) {
                        trendsBean.setIs_follows(2);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        } else if (type == 10) {
            // Ignores a clickedPosition at or past the end of the list.
            if (clickedPosition >= trendsList.size()){
                return;
            }
            trendsList.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else if (type == 7) {
            showToast(getResString(R.string.success_report));
        } else if (type == 11 || type == 1000) { // 展示沟通弹窗
            // clickedPosition comes from the row click or from the 10000000 branch. The row's
            // accost button is reset and the trend is posted for the chat popup.
            if (!(trendsList.get(clickedPosition) instanceof TrendsBean)) {
                return;
            }
            // findViewHolderForAdapterPosition returns null for a row that is not laid out. In
            // that case only the event is posted.
            TrendsViewHolder viewHolderDetail = (TrendsViewHolder) recyclerView.findViewHolderForAdapterPosition(clickedPosition);
            if (viewHolderDetail != null) {
                viewHolderDetail.resetAccostButton();
            }
            TrendsBean itemDetailBean = (TrendsBean) trendsList.get(clickedPosition);
            EventBus.getDefault().post(itemDetailBean, "show_trend_popup");

        }else if (type == 1001){
            TransLanguageTextBean transLanguageTextBean =(TransLanguageTextBean)obj;
            // The result bean carries the row position. The row is redrawn only if it still holds
            // a TrendsBean.
            Object o = trendsList.get(transLanguageTextBean.getPosition());
            if (o instanceof TrendsBean){
                adapter.notifyItemChanged(transLanguageTextBean.getPosition());
            }
        } else if (type == 10000000){
            V2ConversationSelectLikeBean conversationSelectLike = (V2ConversationSelectLikeBean) obj;
            // For status 0 the conversation is sent back first. On a likes list (pageType 1) the
            // rows only change status; on any other list every trend by that user is removed.
            if (conversationSelectLike.getLikeStatus() == 0){//取消标记
                ConversationManager.getInstance().sendBackC2CConversation(conversationSelectLike.getUserId());
                if (pageType == 1){//喜欢列表取消标记
                    updateLikeStatus(conversationSelectLike.getUserId(),"0");
                }else {//其他列表取消标记
                    removeTrendsByUser(conversationSelectLike.getUserId());

                    // Positions shift after the removal, so the reset stops the row now sitting at
                    // the old index from being skipped as already playing.
                    videoPosition = -1;
                    playFirstVisibleVideo();
                }


            }else {//标记喜欢
                // For any other status the user's rows are marked "1" and a chat is started. The
                // non-male path stores clickedPosition for the later type 1000 result.
                TrendsBean o = (TrendsBean)trendsList.get(conversationSelectLike.getPosition());
                updateLikeStatus(conversationSelectLike.getUserId(),"1");
                if (LoginUserService.getInstance().isMale()){
                    presenter.chatUpGirl(o.getU_id(), "dynamic", o.getId(),o.getAvatar(),o.getNickname());
                }else if (!LoginUserService.getInstance().isMale()){
                    clickedPosition = conversationSelectLike.getPosition();
                    presenter.girlChatup(1000, o.getU_id(), o.getAvatar(), o.getNickname(), conversationSelectLike.getPosition());
                }
            }



        }
    }

    /**
     * Sets likeStatus on each trend by userId and then redraws every row, even when nothing
     * matched.
     */
    public final void updateLikeStatus(String userId ,String likeStatus){
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i) instanceof TrendsBean) {
                TrendsBean trendsBean = (TrendsBean) trendsList.get(i);
                if (TextUtils.equals(trendsBean.getU_id(), userId)) {
                    trendsBean.setLikeStatus(likeStatus);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void removeTrendsByUser(String userId){
        // A ListIterator allows removal during iteration without a
        // ConcurrentModificationException.
        ListIterator<Object> it = trendsList.listIterator();
        while (it.hasNext()) {
            Object trend = it.next();
            if (trend instanceof TrendsBean && TextUtils.equals(((TrendsBean) trend).getU_id(), userId)) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns early for an empty recipient id. The new panel is added into maskView, which is then
     * made visible. Tapping the mask sets it GONE, and that hides the panel inside it.
     * commitAllowingStateLoss lets the transactions run even after the activity state has been
     * saved.
     */
    public void showGiftPanel(int sendType, String rId, String nickname, String avatar) {
        if (TextUtils.isEmpty(rId)) {
            return;
        }
        // Built for the current recipient; an earlier panel is removed first.
        if (null != giftFragment) {
            if (giftFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(giftFragment).commitAllowingStateLoss();
            }
            giftFragment = null;
        }
        if (null == giftFragment) {
            giftFragment = RouteNavigator.getGiftInputFragment(this, true, false, false, sendType, 0, rId, nickname, avatar);
        }
        if (null != giftFragment) {
            if (!giftFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.maskView, giftFragment).commitAllowingStateLoss();
                maskLayout.setOnClickListener(v -> {
                    v.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (giftFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(giftFragment).commitAllowingStateLoss();
            }
            maskLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns on adapter autoplay and starts the avatar frames on the visible rows. If the adapter
     * is missing, nothing changes. If only layoutManager is missing, the flag and autoplay are
     * still set.
     */
    public void resumeAvatarSvga() {

        if (isSvgaPlaying) {
            return;
        }
        if (adapter == null) {
            return;
        }
        isSvgaPlaying = true;
        adapter.setAutoPlay(true);
        if (layoutManager == null) {
            return;
        }
        Logger.log("memeryopt", "starAvasarSvga----" + "TrendContentFragment");

        // Only laid-out positions have views. Other positions return null from findViewByPosition
        // and are skipped.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof TrendsViewHolder) {
                    TrendsViewHolder holder = ((TrendsViewHolder) viewHolder);
                    holder.playAvatarFrame();
                }
            }
        }

    }

    /**
     * Mirror of resumeAvatarSvga: it turns autoplay off and releases the avatar frames on the
     * visible rows, and does nothing unless they are playing.
     */
    public void pauseAvatarSvga() {
        if (!isSvgaPlaying) {
            return;
        }
        if (adapter == null) {
            return;
        }
        isSvgaPlaying = false;
        adapter.setAutoPlay(false);
        if (layoutManager == null) {
            return;
        }
        Logger.log("memeryopt", "stopAvatarSvga----" + "TrendContentFragment");
        int starPos = layoutManager.findFirstVisibleItemPosition();
        int endPos = layoutManager.findLastVisibleItemPosition();
        Logger.log("memeryopt", "star:----" + starPos + "----end:----" + endPos);
        for (int i = starPos; i <= endPos; i++) {
            Logger.log("memeryopt", "position----" + i);
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof TrendsViewHolder) {
                    TrendsViewHolder holder = ((TrendsViewHolder) viewHolder);
                    holder.releaseAvatarFrame();
                }
            }
        }

    }

    /**
     * 播放第一个完全可见的视频
     */
    public final void playFirstVisibleVideo() {
        // Scans the fully visible rows from top to bottom and starts the first video trend (c_type
        // 2) whose position differs from videoPosition, then returns. It bails out when nothing is
        // fully visible (positions -1) or when the positions exceed the adapter data.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int end = layoutManager.findLastCompletelyVisibleItemPosition();
        if (first < 0 || end < 0) {
            return;
        }
        if (adapter.getData() == null ||
                    adapter.getData().size() == 0) {
            return;
        }
        if (first >= adapter.getData().size() || end >= adapter.getData().size()) {
            return;
        }
        for (int position = first; position < end + 1; position++) {
            final View view = layoutManager.findViewByPosition(position);
            final Object item = adapter.getItem(position);
            if (view != null && item instanceof TrendsBean) {
                final TrendsBean trendsBean = (TrendsBean) item;
                if (trendsBean.getC_type() != 2) { // not need play video
                    continue;
                }
                if (videoPosition == position) { // video played
                    continue;
                }
                // Hides the previous video row's texture view if that row is still laid out. With
                // videoPosition -1, findViewByPosition finds nothing.
                final View preView = layoutManager.findViewByPosition(videoPosition);
                if (preView != null) {
                    View textureView = preView.findViewById(R.id.textureView);
                    if (textureView != null) {
                        textureView.setVisibility(View.GONE);
                    }
                }
                videoPosition = position;

                TextureView textureView = view.findViewById(R.id.textureView);
                textureView.setVisibility(View.VISIBLE);
                // Clips the texture view to an outline with a 12dp radius.
                textureView.setOutlineProvider(new TextureVideoViewOutlineProvider(DensityUtil.dp2px(this, 12F)));
                textureView.setClipToOutline(true);
                // The shared primary player is stopped, muted and rebound to this row's view
                // before the URL is loaded.
                MediaPlayerController.getInstance().stopPrimaryPlayer();
                MediaPlayerController.getInstance().setPrimaryVolume(0);
                MediaPlayerController.getInstance().bindPrimaryView(textureView);
                MediaPlayerController.getInstance().enablePrimaryLoop(-1);
                MediaPlayerController.getInstance().bindPrimaryViewWithInit(textureView);
                MediaPlayerController.getInstance().loadAndPlayPrimary(trendsBean.getVideo().getUrl());
                return;
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == viewBigImageRequest) {
            // Results are ignored when the launching row came from a different list type.
            if (resultPageType != pageType) {
                return;
            }
            // On RESULT_OK the trend is liked unless the local like store already holds it. Any
            // other result code only redraws the row.
            if (resultCode == RESULT_OK) {
                if (!(trendsList.get(pendingPosition) instanceof TrendsBean)) {
                    return;
                }
                TrendsBean trendsBean = (TrendsBean) trendsList.get(pendingPosition);
                if (TrendsLikeDao.getInstance().isLiked(LoginUserService.getInstance().getId(), trendsBean.getId())) {
                    return;
                }
                if (presenter != null) {
                    presenter.likeTrend(pendingPosition, trendsBean.getId(), trendsBean.getU_id(), false, trendsBean.getC_type(), trendsBean.getSubject(), trendsBean.getImgs());
                }
            } else {
                adapter.notifyItemChanged(pendingPosition);
            }
        } else if (requestCode == trendDetailRequest) {
            if (resultPageType != pageType) {
                return;
            }
            if (data == null) {
                return;
            }
            String type = data.getStringExtra("action");
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals("delete_trend", type)) {
                    // The detail screen was opened from clickedPosition, so that row is the one
                    // removed.
                    trendsList.remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                } else if (TextUtils.equals("comment_trend", type)) {
                    TrendsBean trendsBean = (TrendsBean) trendsList.get(clickedPosition);
                    // A new comment only raises the local reply count; nothing is reloaded.
                    trendsBean.replyCount++;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscriber(tag = "push_text_trend")
    @SuppressLint("NotifyDataSetChanged")
    public void onPush(String s) {
        // Inserts the pushed trend held by TrendUtils before the first TrendsBean row and scrolls
        // to the top. With an empty list nothing is inserted, but the list is still redrawn.
        if (TrendUtils.getInstance().getTrendsBean() != null) {
            if (trendsList.size() > 0) {
                for (int i = 0; i < trendsList.size(); i++) {
                    if (trendsList.get(i) instanceof TrendsBean) {
                        adapter.getData().add(i, TrendUtils.getInstance().getTrendsBean());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    @Subscriber(tag = "event_update_like_yes")
    public void onUpdateLikes(String s) {
        adapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "event_update_like_no")
    public void onUpdateNoLikes(String s) {
        // s is a user id. That user's rows get likeStatus "1".
        updateLikeStatus(s,"1");
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first, because setBackClickListener uses backButton.
        initView();
        setBackClickListener();
        // The title changes only when the intent supplied a non-empty topic title.
        if (!TextUtils.isEmpty(topicTitle)) {
            titleView.setText("动态话题#" + topicTitle);
        }
    }

    @Subscriber(tag = "YNAMIC_NEAR_SHOW_REFRESH")
    public void refreshEvent(Byte[] b) {
        if (hasRefreshed) {
            return;
        }
        hasRefreshed = true;
        // Requests location only when the list type is 0 and the adapter is empty.
        if (pageType == 0 && adapter.getItemCount() == 0) {
            presenter.requestLocationPermission(refreshWhat);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Lets show_gift_anim events play again. The video and avatar animations stopped in
        // onPause restart here.
        isResumed5 = true;

        playFirstVisibleVideo();
        resumeAvatarSvga();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAvatarSvga();
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        // The reset makes onResume start the first visible video again instead of skipping it as
        // already playing.
        videoPosition = -1;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so gift animations still play while the activity
        // is paused but visible.
        isResumed5 = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the gift animator and dismisses the dialogs so they do not outlive the
        // activity.
        if (giftAnimHelper != null) {
            giftAnimHelper.detach();
        }
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        if (tipsDialog!=null){
            tipsDialog.dismiss();
        }
    }

    @Override
    public boolean isSlidingEnabled() {
        return true;
    }

    /**
     * Has to run before anything touches the views, adapter or layoutManager. The adapter is given
     * trendsList itself, so later edits followed by notify calls update the screen. The refresh
     * listener registered below requests page 1 of topicId.
     */
    public final void initView(){
        maskLayout = findViewById(R.id.maskView);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        giftAnimHelper = new SvgaPlayer();
        vapUtil = new VapUtil();
        getLifecycle().addObserver(vapUtil);
        svgaImage = findViewById(R.id.svgaImage);
        vapUtil.init(findViewById(R.id.fl_vap_contain), this);
        giftAnimHelper.attach(this, svgaImage);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TrendsAdapter(trendsList, pageType, 0, isMyTopic, isSvgaPlaying, false);

        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The video starts only when scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFirstVisibleVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AppLogger.log("trend--------dy=" + dy+";scre="+ (QMUIDisplayHelper.getScreenHeight(TopicListDetailsActivity.this)*2));
                if (adapter.getData().size() == 0) {
                    return;
                }
                // Prefetch: when fewer than 10 rows remain after the last visible one, the next
                // page is requested. For example, 40 items with the last visible at 31 gives 9, so
                // the next page loads. isLoading blocks repeats until the result arrives.
                if (adapter.getItemCount() - layoutManager.findLastVisibleItemPosition() < 10) {
                    if (isLoading) {
                        return;
                    }
                    AppLogger.log("================= 预加载 " + layoutManager.findLastVisibleItemPosition());
                    if (presenter != null) {
                        isLoading = true;
                        // The id of the last row, if it is a TrendsBean, is sent with the page
                        // number; otherwise it is empty.
                        String loadMoreId = "";
                        int listSize = trendsList.size();
                        if (listSize > 0) {
                            if (trendsList.get(listSize - 1) instanceof TrendsBean) {
                                loadMoreId = ((TrendsBean) trendsList.get(listSize - 1)).getId();
                            }
                        }
                        if (pageType == 0){
                            presenter.loadNearbyTrends(false, pageIndex + 1, 20);


                        }else {
                            presenter.loadTrendsList(false, topicId, topicKeyword, loadMoreId, 6, pageIndex + 1, 20);
                        }
                    }
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) { // 上拉加载
                // Shares isLoading with the scroll prefetch, so only one page request runs at a
                // time.
                if (isLoading) {
                    return;
                }
                if (presenter != null) {
                    isLoading = true;
                    presenter.loadTrendsList(false, topicId, "", "", 6, pageIndex + 1, 20);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) { // 下拉刷新
                AppLogger.log("=====================onRefresh");
                // Resets pageIndex to 1 and asks for page 1. showResult type 0 then replaces the
                // list.
                if (presenter != null) {
                    isLoading = true;
                    pageIndex = 1;
                    presenter.loadTrendsList(true, topicId, "", "", 6, 1, 20);
                }
            }
        });

        // Routes every row click to onItemChildClick.
        adapter.setOnItemClickListener((view, sexType, itemBean, position) -> onItemChildClick(view, sexType, itemBean, position));
    }
    /**
     * Confirm sends the delete request through onDeleteConfirm. Cancel only dismisses the popup.
     */
    public final void showDeleteDialog(TrendsBean trendsBean) {
        MessagePopup messagePopup = new MessagePopup(this);
        messagePopup.getTitleView().setText(R.string.delete_trend_title);
        messagePopup.getMessageView().setText(R.string.delete_trend_tips);
        messagePopup.getCancelButton().setText(R.string.btn_cancel);
        messagePopup.getConfirmButton().setText(R.string.btn_confirm);
        messagePopup.getCancelButton().setOnClickListener(v -> {
            messagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        messagePopup.getConfirmButton().setOnClickListener(v -> onDeleteConfirm(trendsBean, messagePopup, v));
        messagePopup.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void onDeleteConfirm(TrendsBean trendsBean, MessagePopup messagePopup, View view) {
        if (presenter != null) {
            presenter.deleteTrend(trendsBean.getId());
            messagePopup.dismiss();
        }
        messagePopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteItemClick(TrendsBean trendsBean, SingleChoosePopup singlePopup, AdapterView<?> parent, View view1, int positionM, long id) {
        if (presenter != null) {
            presenter.deleteTrend(trendsBean.getId());
            singlePopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view1, positionM);
    }

    @SensorsDataInstrumented
    private void onReportItemClick(TrendsBean trendsBean, SingleChoosePopup singlePopup, AdapterView<?> parent, View view12, int positionM, long id) {
        if (presenter != null) {
            // positionM is zero-based, so the reason sent is one-based; picking the third item
            // sends 3.
            presenter.reportTrend(trendsBean.getU_id(), trendsBean.getId(), positionM + 1, 0);
        }
        singlePopup.dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view12, positionM);
    }

    @Subscriber(tag = "event_close_great")
    public void refreshUI(JsonObject object) {
        int clickTimes = object.get("position").getAsInt();
        String svgaUrl = object.get("svgaUrl").getAsString();
        String firstUserAvatar = object.get("firstUserAvatar").getAsString();
        Object o = adapter.getData().get(clickTimes);
        if (!TextUtils.isEmpty(svgaUrl)) {
            if (StringUtils.isSvga(svgaUrl)) {
                giftAnimHelper.playGift("", svgaUrl, 1, "1");
            }
            if (StringUtils.isMp4(svgaUrl)) {
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(svgaUrl), null, svgaUrl, 1, 1));
            }
        }


        if (o instanceof TrendsBean) {
            ((TrendsBean) o).setFirstUserAvatar(firstUserAvatar);
            ((TrendsBean) o).setSendGiftTotal(((TrendsBean) o).getSendGiftTotal() + 1);
            adapter.notifyItemChanged(clickTimes);
        }

    }

    @Subscriber(tag = "event_close_great")
    public void refreshUI(int clickTimes) {
        Object o = adapter.getData().get(clickTimes);
        if (o instanceof TrendsBean) {
            TrendsBean trendsBean = (TrendsBean) o;
            trendsBean.setIs_like(2);
            trendsBean.setLikes(trendsBean.getLikes() + 1);
            TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendsBean.getId(), trendsBean.getU_id(), true));
            adapter.notifyItemChanged(clickTimes);
        }

    }

    @Subscriber(tag = "show_gift_anim")
    public void showSVGA(String s) {
        // Returns unless the activity is resumed. It plays the gift as SVGA or MP4 according to
        // the URL, and adds one to the gift total of the row that opened the panel. JSON and other
        // errors are caught and printed.
        try {
            if (!isResumed5) return;
            JSONObject jsonObject = new JSONObject(s);
            String fileUrl = jsonObject.optString("giftSvgaUrl");
            if (StringUtils.isSvga(fileUrl)) {
                if (giftAnimHelper != null) {
                    String nickname = jsonObject.optString("url");

                    int num = jsonObject.optInt("giftPlayNum");
                    String nums = jsonObject.optString("nums");
                    giftAnimHelper.playGift(jsonObject.optString("url"), jsonObject.optString("giftSvgaUrl"), jsonObject.optInt("giftPlayNum"), jsonObject.optString("nums"));
                }
            }
            if (StringUtils.isMp4(fileUrl)) {
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(jsonObject.optString("giftSvgaUrl")), null, jsonObject.optString("giftSvgaUrl"), jsonObject.optInt("giftPlayNum"), jsonObject.optInt("nums")));
            }
            if (giftPosition >= 0) {
                Object o = adapter.getData().get(giftPosition);
                if (o instanceof TrendsBean) {
                    ((TrendsBean) o).setSendGiftTotal(((TrendsBean) o).getSendGiftTotal() + 1);
                    adapter.notifyItemChanged(giftPosition);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "send_gift_failed")
    public void sendGiftFailed(int type) {
        // The type argument is not read. The free-gold-limit page opens with a fixed message.
        String msg = getString(R.string.error_msg_send_gift_free_gold_limit);
        if (!TextUtils.isEmpty(msg)) {
            RouteNavigator.openFreeGoldLimitSimple(this, msg, "other");
        }
    }

    @Subscriber(tag = "trends_view_big_image")
    public void viewBigImage(ViewBigImage viewBigImage) {
        AppLogger.log("========================viewBigImage" + viewBigImage.getPage_type());
        // Only events for this list type and subject 0 are handled. The row goes into
        // pendingPosition and clickedPosition so onActivityResult can like it on return, and the
        // viewer opens with the current like state (is_like 2).
        if (viewBigImage.getPage_type() != pageType) {
            return;
        }
        if (viewBigImage.getSubject() != 0) {
            return;
        }
        pendingPosition = viewBigImage.getTrendsPosition();
        resultPageType = viewBigImage.getPage_type();
        clickedPosition = viewBigImage.getTrendsPosition();
        int trendsPosition = viewBigImage.getTrendsPosition();
        if (!(trendsList.get(trendsPosition) instanceof TrendsBean)) {
            return;
        }
        TrendsBean trendsBean = (TrendsBean) trendsList.get(trendsPosition);
        if (presenter != null) {
            presenter.sendTrendClick(1, viewBigImage.getTrendId());
        }
        RouteNavigator.openBigImageView(this, viewBigImageRequest, trendsBean.getId(), trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), viewBigImage.getUrls(), viewBigImage.getIndex(), trendsBean.getIs_like() == 2);
    }
}
