/*
 * Shows one trend post with its author header, a paged comment list and a comment box, and passes
 * user actions to the injected MainPresenter. Results come back through onDataResult, where an
 * integer code picks the update: 0 stores the trend in trendsBean and binds the header, 1 and 2
 * replace or append comments, and other codes apply likes, new or deleted comments, deletion of
 * the trend or translation. The selectedComment field is shared by the comment button, the
 * keyboard listener and item clicks, and decides whether a post replies to the trend author or to
 * a comment. Gift animations arrive as event-bus messages and go either to an SVGA player or to a
 * VAP queue.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import core.common.base.util.TextUtil2;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.expose.callback.ExposeView;
import app.player.SvgaPlayer;
import lib.feature.sdk.trend.mvp.contract.TrendDetailView;
import app.trend.di.DaggerMainComponent;
import app.db.dao.UserClipDao;
import app.db.dao.PickupListDao;
import app.db.dao.TrendsLikeDao;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.AppPrefs;
import app.image.ImageUrls;
import app.ui.voice.SingleClickListener;
import app.ui.listener.OnItemClickListener;
import app.ui.model.TextOption;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.MediaPlayerHelper;
import com.norvadex.needou.commonsdk.utils.SoftKeyBoardListener;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.wdget.popup.BottomPopup;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.presenter.MainPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsDetailAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@Route(path = "/trend/detail")
public class TrendDetailActivity extends YiQiBaseActivity<MainPresenter> implements TrendDetailView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public TrendsDetailAdapter adapter;

    /**
     * True between onResume and onStop; showSVGA ignores gift events while it is false.
     */
    public boolean resumed = false;


    /*头部信息*/
    public ImageView labelView;
    public ImageView moreView, headView, avatarFrameView, vipTabView;
    public TextView nicknameView, genderOldView, authView, followView, groupNameView, commentHint;
    public CardView officialCard;
    public TextInputEditText commentEdit;
    public Button commentButton;
    public FrameLayout maskView;
    public SVGAImageView svgaImageView;
    public SvgaPlayer giftAnimHelper;
    public VapUtil vapUtil;

    @Autowired(name = "id")
    public String trendId;
    @Autowired(name = "group_name")
    public String groupName;
    @Autowired(name = "type")
    public int type;

    /**
     * Request code for the big-image viewer opened from showImages; onActivityResult matches it to
     * like the trend on RESULT_OK.
     */
    public final int trendRequestCode = 0x2537;
    /**
     * pageIndex is the last comment page loaded, starting at 1. giftPosition stays -1 until the
     * header's gift button is tapped, and only after that does showSVGA count gift events.
     */
    public int pageIndex = 1, giftPosition = -1;
    /**
     * Null until the first detail result (code 0) and replaced by each later one.
     */
    public TrendsBean trendsBean;
    /**
     * Comment being replied to; null means a new comment goes to the trend author. It is cleared
     * when the keyboard hides, after a comment posts, and when the header's comment button is
     * tapped.
     */
    public CommentBean selectedComment;

    /**
     * Created once by showGiftFragment and then reused, so it keeps the recipient passed on the
     * first call.
     */
    public Fragment giftFragment;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_trend_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reads the extras again after injection; getStringExtra returns null for a missing extra,
        // so an absent id leaves trendId null.
        trendId = getIntent().getStringExtra("id");
        groupName = getIntent().getStringExtra("group_name");

        // initView runs first because it finds the header and comment views that the refresh and
        // adapter callbacks later update.
        initView();
        initListAndRefresh();
    }

    public final void initListAndRefresh() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Paging rule: a refresh that reloads comments resets to page 1, and load-more asks for pageIndex + 1 with 10 per
        // page. pageIndex only advances when a non-empty page arrives (case 2). For example, after
        // page 1 a load-more asks for 2; if 10 comments come back pageIndex becomes 2 and the next
        // request asks for 3.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is requested before the first detail arrives, since the trend's own id
                // is used for the comment request.
                if (presenter != null && trendsBean != null)
                    presenter.loadTrendComments(false, trendsBean.getId(), pageIndex + 1, 10);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Comments are reloaded only while no trend has arrived. Once trendsBean is
                    // set, a pull-to-refresh fetches only the detail again and leaves the loaded
                    // comment pages in place.
                    if (trendsBean == null) {
                        pageIndex = 1;
                        presenter.loadTrendComments(true, trendId, pageIndex, 10);
                    }
                    presenter.loadTrendDetail(trendId);
                }
            }
        });
        // Starts the first refresh through onRefresh above, which asks for page 1 of comments and
        // for the detail.
        refreshLayout.autoRefresh();

        adapter = new TrendsDetailAdapter(this);
        // Row clicks go to onTrendItemClick with the row's viewType and the object bound to it.
        adapter.setOnItemViewClickListener((view, position, viewType, object) -> onTrendItemClick(view, position, viewType, object));
        adapter.setOnTrendItemViewClickListener(new ExposeView() {
            @Override
            public void showImages(ArrayList<ImageBean> images, int position) {
                // Reports click kind 1 with the trend id before the viewer opens; showMessage
                // reports kind 3 with its text.
                if(presenter != null){
                    presenter.reportTrendClick(1, trendsBean.getId());
                }
                // The viewer is told the trend is already liked if the server flag is 2 or the
                // local like table has it. Its result returns to onActivityResult under
                // trendRequestCode.
                RouteNavigator.openBigImageView(TrendDetailActivity.this,
                        trendRequestCode, trendsBean.getId(),
                        trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(),
                        images, position,
                        trendsBean.getIs_like() == 2 || TrendsLikeDao.getInstance().isLiked(LoginUserService.getInstance().getId(), trendsBean.getId()));
            }

            @Override
            public void showMessage(String msg) {
                if(presenter != null){
                    presenter.reportTrendClick(3, msg);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses while a finger drags the list and resumes once it comes to
                // rest. SCROLL_STATE_SETTLING changes nothing, so a fling stays paused until idle.
                // The finishing/destroyed check is needed because Glide rejects requests tied to a
                // destroyed activity.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 恢复
                        if (!isFinishing() && !isDestroyed()) {
                            Glide.with(TrendDetailActivity.this).resumeRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 停止
                        if (!isFinishing() && !isDestroyed()) {
                            Glide.with(TrendDetailActivity.this).pauseRequests();
                        }
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initView() {
        ImageView backView = findViewById(R.id.ivBack);
        labelView = findViewById(R.id.ivLabel);
        headView = findViewById(R.id.ivHead);
        avatarFrameView = findViewById(R.id.ivAvatarFrame);
        nicknameView = findViewById(R.id.tvNickname);
        vipTabView = findViewById(R.id.ivVipTab);
        genderOldView = findViewById(R.id.tvGenderOld);
        authView = findViewById(R.id.tvAuth);
        followView = findViewById(R.id.tvFollow);
        moreView = findViewById(R.id.ivMore);
        commentEdit = findViewById(R.id.etComment);
        commentButton = findViewById(R.id.btnComment);
        officialCard = findViewById(R.id.cardOffical);
        groupNameView = findViewById(R.id.tvGroupName);
        commentHint = findViewById(R.id.tv_comment_hint);
        
        maskView = findViewById(R.id.maskView);

        svgaImageView = findViewById(R.id.svgaImage);
        // The SVGA player is bound to svgaImageView here and released in onDestroy.
        giftAnimHelper = new SvgaPlayer();
        giftAnimHelper.attach(this, svgaImageView);
        //vap礼物
        vapUtil = new VapUtil();
        // vapUtil observes the activity lifecycle and is then bound to the VAP SurfaceView;
        // showSVGA and the JsonObject refreshUI queue MP4 gift animations into it.
        getLifecycle().addObserver(vapUtil);
        vapUtil.init((SurfaceView) findViewById(R.id.fl_vap_contain), this);

        // The reply hint starts hidden, and keyBoardShow decides when to show it.
        commentHint.setVisibility(View.GONE);

        backView.setOnClickListener(v -> onBackClick(v));

        // 标签
        // 金牌标签隐藏掉
        labelView.setVisibility(View.GONE);
        commentButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Blank text is ignored, and nothing is sent before the trend loads. With no
                // selected comment, the reply-to id is empty and the target is the trend author;
                // with one, both values are that comment's user id.
                String tv = commentEdit.getText().toString();
                if (TextUtils.isEmpty(tv)) return;
                if (presenter != null && trendsBean != null) {
                    presenter.postComment(trendId, tv,
                            selectedComment == null ? "" : selectedComment.getUser_id(),
                            selectedComment == null ? trendsBean.getU_id() : selectedComment.getUser_id(),
                            trendsBean.getC_type(), trendsBean.getSubject(), trendsBean.getImgs());
                }
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The hint shows only when all of these hold: the trend is loaded, no comment is
                // being replied to, the current user is not male, the author's sex is "1", posting
                // is not banned, and the trend has no replies. For example, once a comment posts,
                // replyCount becomes 1 and the hint stays hidden.
                if (trendsBean == null || selectedComment != null) {
                    commentHint.setVisibility(View.GONE);
                    return;
                }
                boolean b = LoginUserService.getInstance().isMale();
                boolean female = TextUtils.equals(trendsBean.getSex(), "1");
                boolean postComment = trendsBean.isBannedPost();
                boolean havaeComment = trendsBean.replyCount == 0;
                if (!b && (female && !postComment && havaeComment)) {
                    commentHint.setVisibility(View.VISIBLE);
                } else {
                    commentHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard cancels any reply and discards the typed text, so the next
                // comment goes to the trend author.
                selectedComment = null;
                if (commentEdit != null)
                    commentEdit.setText("");
                commentHint.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDataResult(int what, Object object) {
        switch (what) {
            case 0://详情
                // The detail is stamped with the route's type before binding, and that subject is
                // passed along when liking or commenting.
                trendsBean = (TrendsBean) object;
                trendsBean.setSubject(type);
                bindTrendInfo();
                adapter.setTrendBean(trendsBean);

                // The label is heart_beat when the author is in either the pickup list or the clip
                // list for the current user, and user_accost otherwise; the follow button's click
                // handler branches on this text.
                if (PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), trendsBean.getU_id()) || UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), trendsBean.getU_id()))
                    followView.setText(R.string.heart_beat);
                else
                    followView.setText(R.string.user_accost);

                break;
            case 1://评论列表
                // A null list leaves the current comments in place; otherwise the list replaces
                // them.
                if (object == null) return;
                ArrayList<CommentBean> first = (ArrayList<CommentBean>) object;
                adapter.setComments(first);
                break;
            case 2://追加评论
                ArrayList<CommentBean> append = (ArrayList<CommentBean>) object;
                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again.
                if (append.size() == 0) return;
                pageIndex++;
                adapter.addComments(append);
                break;
            case 3:// 点赞帖子
                // The payload decides whether a toast shows. The like is applied locally, the
                // count goes up by one, and the like is recorded in TrendsLikeDao so later checks
                // see it. Row 0 is the trend header, so only that row is redrawn.
                boolean showToast = (boolean) object;
                if (showToast) showToast(getResString(R.string.success_like));
                trendsBean.setIs_like(2);
                trendsBean.setLikes(trendsBean.getLikes() + 1);
                TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendsBean.getId(), trendsBean.getU_id(), true));
                adapter.notifyItemChanged(0);
                break;
            case 6://点赞数
                int likeCount = (int) object;
                adapter.onCommentLiked(likeCount);
                showToast(getResString(R.string.success_like));
                break;
            case 4://发布评论
                CommentBean comment = (CommentBean) object;
                if (comment == null) return;
                // Both the comment count and replyCount go up by one, and replyCount keeps the
                // reply hint hidden from then on. RESULT_OK with action comment_trend tells the
                // caller the trend changed.
                trendsBean.setComments(trendsBean.getComments() + 1);
                trendsBean.replyCount++;
                adapter.addComment(comment);
                selectedComment = null;
                setResult(Activity.RESULT_OK, new Intent().putExtra("action", "comment_trend"));
                break;
            case 7://举报完好友圈
                showToast(getResString(R.string.success_report));
                break;
            case 8://删除好友圈
                // The caller gets action delete_trend, and then the page closes.
                setResult(Activity.RESULT_OK, new Intent().putExtra("action", "delete_trend"));
                finish();
                break;
            case 1001://翻译
                // Code 1001 is the code onTrendItemClick passes to translateTrend; the same bean
                // is handed back to the adapter.
                adapter.setTrendBean(trendsBean);
                break;
            case 9://删除评论
                // The payload is the adapter position that showCommentOperate passed to
                // deleteComment.
                int position = (int) object;
                adapter.removeComment(position);
                break;
            case 100000:
                //搭讪、接受
                boolean accept = PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), trendsBean.getU_id()) || UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), trendsBean.getU_id());
                if (accept) {
                    followView.setText(R.string.heart_beat);
                } else {
                    followView.setText(R.string.user_accost);
                }
                break;
        }
    }

    @Override
    public void stopRefresh() {
        // refreshLayout is null until initListAndRefresh runs, hence the check.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadMore() {
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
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

    @Override
    public void showToast(@NonNull String msg) {
        // Every toast message is also sent to ErrorLogger.
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getResString(int i) {
        return super.getResString(i);
    }

    private void onTrendItemClick(View view, int position, final int viewType, Object object) {
        // Translation buttons are checked before viewType, so they act on any row. If the trend's
        // show-translation flag is off, the row is only redrawn. Otherwise translateTrend is
        // called with code 1001, the formatted content and the topic title.
        if (view.getId() == R.id.iv_trans || view.getId() == R.id.iv_trans_friends_ship) {
            if (!trendsBean.isShowTransText()) {
                adapter.notifyItemChanged(position);
                return;
            }
            presenter.translateTrend(1001, trendsBean.getU_id(), TextUtil2.format(trendsBean.getContent()),
                    TextUtil2.format(trendsBean.getTopicsTitle()),
                    position, trendsBean);
            return;
        }
        // viewType 0 acts on the trend itself, 1 on a comment row, and 2 opens the comment
        // actions.
        if (viewType == 0) {
            if (view.getId() == R.id.tvLike) {
                if (presenter != null)
                    presenter.likeTrend(trendsBean.getId(), trendsBean.getU_id(), true, trendsBean.getC_type(), trendsBean.getSubject(), trendsBean.getImgs());
            } else if (view.getId() == R.id.tvComment) {
                // Tapping comment on the header clears any reply target, so the post goes to the
                // trend author.
                selectedComment = null;
                commentEdit.requestFocus();
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.setHint(R.string.hint_comment);
                ScreenUtils.showKeyboard(this, commentEdit);
            } else if (view.getId() == R.id.tvGift) {
                // Marks that the gift panel was opened here; showSVGA counts gifts only after
                // this.
                this.giftPosition = position;
                String fromUserId = trendsBean.getU_id();
                String fromUserNickname = trendsBean.getNickname();
                String fromUserAvatar = trendsBean.getAvatar();
                showGiftFragment(0, fromUserId, fromUserNickname, fromUserAvatar);
            } else if (view.getId() == R.id.ll_great) {
                // GreatActivity gets 0 when the trend has no likes and 1 otherwise, plus the whole
                // trend as JSON.
                GreatActivity.launch(TrendDetailActivity.this, position, trendsBean.getLikes() == 0 ? 0 : 1, new Gson().toJson(trendsBean));
            }
        } else if (viewType == 1) {
            CommentBean cb = (CommentBean) object;
            if (view.getId() == R.id.tvLike) {
                if (presenter != null)
                    presenter.likeComment(position, cb.getComments_id(), cb.getUser_id());
            } else if (view.getId() == R.id.tvComment) {
                // For a reply, the comment becomes selectedComment, its nickname fills the hint,
                // and the reply hint is hidden.
                selectedComment = cb;
                commentEdit.requestFocus();
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.setHint("@" + cb.getNickname());
                ScreenUtils.showKeyboard(this, commentEdit);
                commentHint.setVisibility(View.GONE);
            }
        } else if (viewType == 2) {
            //评论操作
            CommentBean comment = (CommentBean) object;
            showCommentOperate(position, comment);
        }
    }

    public final void showCommentOperate(int position, CommentBean comment) {
        // Nothing opens before the trend loads.
        if (trendsBean == null) return;

        List<TextOption> result = new ArrayList<>();
        // Report is always the first option; empty ids never match the current user in the delete
        // check below.
        result.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.trends_more_operate_report_comment)).build());

        // 删除评论：圈子主人可以删除圈子中所有评论；自己可以删除自己的评论
        if ((!TextUtils.isEmpty(trendsBean.getU_id()) && TextUtils.equals(trendsBean.getU_id(), LoginUserService.getInstance().getId())) ||
                (!TextUtils.isEmpty(comment.getUser_id()) && TextUtils.equals(comment.getUser_id(), LoginUserService.getInstance().getId()))) {
            result.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.trends_more_operate_delete_comment)).build());
        }
        ListSingleChoosePopup listPopup = new ListSingleChoosePopup(this, result);
        listPopup.setTitleVisible(true);
        listPopup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                listPopup.dismiss();
                // Options are told apart by their displayed text, so both branches compare against
                // the string resources used to build the list. Delete sends code 9 with the
                // position, and onDataResult then removes that row.
                if (TextUtils.equals(item, getResString(R.string.trends_more_operate_delete_comment))) {
                    if (presenter != null) {
                        presenter.deleteComment(9, position, comment.getComments_id());
                    }

                } else if (TextUtils.equals(item, getResString(R.string.trends_more_operate_report_comment))) {
                    BottomPopup bottomPopup = new BottomPopup(TrendDetailActivity.this, new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            // The report page gets code 4 with the trend's author and id.
                            RouteNavigator.openTrendReport(TrendDetailActivity.this, 4, 0, trendsBean.getU_id(), trendsBean.getId(), "");
                        }
                    });
                    bottomPopup.getContentTextView().setText(R.string.report);
                    bottomPopup.showPopupWindow();
                }
            }
        });
        listPopup.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Closes first, then records the click for analytics.
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        // Reached only through the more button listener, which bindTrendInfo sets after trendsBean
        // exists. The owner gets a delete confirmation; anyone else gets a report confirmation
        // that opens the report page with code 1.
        if (LoginUserService.getInstance().getId().equals(trendsBean.getU_id())) {
            //我的好友圈发的，自己可以删除
            BottomPopup bottomPopup = new BottomPopup(TrendDetailActivity.this, new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null)
                        presenter.deleteTrend(trendsBean.getId());
                }
            });
            bottomPopup.getContentTextView().setText(getString(R.string.btn_delete));
            bottomPopup.showPopupWindow();

        } else {
            //举报
            BottomPopup bottomPopup = new BottomPopup(TrendDetailActivity.this, new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openTrendReport(TrendDetailActivity.this, 1, 0, trendsBean.getU_id(), trendsBean.getId(), "");
                }
            });
            bottomPopup.getContentTextView().setText(R.string.report);
            bottomPopup.showPopupWindow();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void bindTrendInfo() {
        // Runs on every detail result, so views and listeners are set again each time.
        String icon = ImageUrls.webpUrl(trendsBean.getAvatar());
        GlideUtil.loadRoundImage(icon, headView, DensityUtil.dpToPx(headView.getContext(), 8.0F));
        //官方标签
        officialCard.setVisibility(isOfficialUser(this, trendsBean.getU_id()) ? View.VISIBLE : View.GONE);

        // VIP
        if (trendsBean.getIs_vip() > 1) {
            nicknameView.setTextColor(nicknameView.getContext().getResources().getColor(R.color.color_VIP));
        } else {
            nicknameView.setTextColor(nicknameView.getContext().getResources().getColor(R.color.color_333333));
        }

        // 昵称
        nicknameView.setText(trendsBean.getNickname());

        // The adornment is applied after the VIP colour, so a non-empty name colour overrides it.
        // Without an adornment or a frame URL, the frame image is cleared with resource 0.
        if (trendsBean.getAdornment() != null) {
            Adornment adornment = trendsBean.getAdornment();
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(avatarFrameView, adornment.getAvatarFrameUrl());
            } else {
                avatarFrameView.setImageResource(0);
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                nicknameView.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
        } else {
            avatarFrameView.setImageResource(0);
        }

        // 性别
        if (trendsBean.getSex() != null && trendsBean.getSex().equals("1")) {
            genderOldView.setBackgroundResource(R.drawable.ic_label_sex_boy_bg);
        } else {
            genderOldView.setBackgroundResource(R.drawable.ic_label_sex_girl_bg);
        }

        // 年龄
        genderOldView.setText(String.valueOf(trendsBean.getOld()));

        // 是否认证
        if (trendsBean.getReal_verify_status() == 3) {
            // Only status 3 shows the verified badge.
            authView.setVisibility(View.VISIBLE);
        } else {
            authView.setVisibility(View.GONE);
        }

        headView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (trendsBean == null) return;
                RouteNavigator.openUserInfoSimple(TrendDetailActivity.this, trendsBean.getU_id(), trendsBean.getAvatar(), "", "trendDETAIL");
            }
        });

        nicknameView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (trendsBean == null) return;
                RouteNavigator.openUserInfoSimple(TrendDetailActivity.this, trendsBean.getU_id(), trendsBean.getAvatar(), "", "trendDETAIL");
            }
        });


        // The follow button is hidden on one's own trend, and nothing here shows it again.
        if (TextUtils.equals(LoginUserService.getInstance().getId(), trendsBean.getU_id())) {
            followView.setVisibility(View.GONE);
        }
        followView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                HTProtectHelper.trackView(followView, null);
                // Any label other than user_accost opens the chat directly. With user_accost, a
                // male user calls accordChatUp4 with source "dynamic"; otherwise chatUpGirl is
                // sent with code 1000. Both paths are skipped when presenter is null.
                if (presenter != null) {
                    // 打开聊天页面
                    if (!followView.getText().toString().equals(getResources().getString(R.string.user_accost))) {
                        RouteNavigator.openC2cChatDefault(TrendDetailActivity.this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
                        return;
                    }
                    //搭讪 || 接受
                    if (LoginUserService.getInstance().isMale()) {
                        presenter.accordChatUp4(trendsBean.getU_id(), "dynamic", trendsBean.getId());
                    } else {
                        presenter.chatUpGirl(1000, trendsBean.getU_id(), trendsBean.getAvatar(), trendsBean.getNickname(), 0);
                    }
                }
            }
        });

        moreView.setOnClickListener(v -> onMoreClick(v));
    }

    public void showGiftFragment(int type, String toUserId, String nickname, String avatar) {
        // Nothing happens without a recipient id.
        if (TextUtils.isEmpty(toUserId)) {
            return;
        }

        // The fragment is built once, and later calls reuse it and ignore their new arguments.
        if (giftFragment == null) {
            giftFragment = RouteNavigator.getGiftInputFragment(this, true, false, false, type, 0, toUserId, nickname, avatar);
        }

        if (giftFragment != null) {
            // On first use it is added into maskView with commitAllowingStateLoss, which does not
            // throw if state was already saved. Tapping the mask only hides maskView and the
            // fragment inside it, so a later call just shows maskView again.
            if (!giftFragment.isAdded()) {
                this.getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.maskView, giftFragment)
                        .commitAllowingStateLoss();


                maskView.setOnClickListener(v -> {
                    v.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (giftFragment.isHidden()) {
                this.getSupportFragmentManager()
                        .beginTransaction()
                        .show(giftFragment)
                        .commitAllowingStateLoss();
            }
            maskView.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == trendRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK from the image viewer likes the trend, passing false to likeTrend, but
                // only when neither the server flag nor the local table already marks it liked.
                // Any other result only redraws the header.
                if (trendsBean.getIs_like() != 2) {
                    if (!TrendsLikeDao.getInstance().isLiked(LoginUserService.getInstance().getId(), trendsBean.getId())) {
                        if (presenter != null)
                            presenter.likeTrend(trendsBean.getId(), trendsBean.getU_id(), false, trendsBean.getC_type(), trendsBean.getSubject(), trendsBean.getImgs());
                    }
                }
            } else {
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the SVGA player and hides the keyboard before the base teardown.
        if (giftAnimHelper != null) {
            giftAnimHelper.detach();
        }
        ScreenUtils.hideKeyboard(this, commentEdit);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        // Stopping also halts shared media playback.
        MediaPlayerHelper.getInstance().stopPlay();
    }

    @Subscriber(tag = "event_close_great")
    public void refreshUI(int n) {
        TrendsBean trend = adapter.getTrendBean();
        if (trend != null) {
            trend.setIs_like(2);
            trend.setLikes(trend.getLikes() + 1);
            TrendsLikeDao.getInstance().save(new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendId, trend.getU_id(), true));
            adapter.notifyItemChanged(0);
        }
    }

    @Subscriber(tag = "send_gift_failed")
    public void sendGiftFailed(int n) {
        // The dialog opens only when the message string is non-empty.
        String dialogTitle = getString(R.string.error_msg_send_gift_free_gold_limit);
        if (!TextUtils.isEmpty(dialogTitle)) {
            RouteNavigator.openFreeGoldLimitSimple(this, dialogTitle, "other");
        }
    }

    @Subscriber(tag = "show_gift_anim")
    public void showSVGA(String json) {
        try {
            // Events are dropped while the page is not resumed, and the gift count update below is
            // skipped too.
            if (!resumed) {
                return;
            }
            JSONObject result = new JSONObject(json);
            String acceptUrl = result.optString("url");
            String svgaUrl = result.optString("giftSvgaUrl");
            int giftPlayNum = result.optInt("giftPlayNum");
            String nums = result.optString("nums");

            // The URL's type picks the player: SVGA files go to SvgaPlayer and MP4 files go to
            // the VAP queue.
            if (StringUtils.isSvga(svgaUrl)) {
                giftAnimHelper.playGift(result.optString("url"), result.optString("giftSvgaUrl"), result.optInt("giftPlayNum"), result.optString("nums"));
            }
            if (StringUtils.isMp4(svgaUrl)) {
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(result.optString("giftSvgaUrl")), null, result.optString("giftSvgaUrl"), result.optInt("giftPlayNum"), result.optInt("nums")));
            }

        } catch (JSONException e) {
            // Malformed JSON skips the animation but still reaches the count update.
            e.printStackTrace();
        }

        // A gift is counted only if the gift panel was opened on this page; giftPosition is only
        // ever set by the gift button, so every later event counts.
        if (giftPosition >= 0) {
            TrendsBean trend = adapter.getTrendBean();
            if (trend != null) {
                trend.setSendGiftTotal(trend.getSendGiftTotal() + 1);
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Subscriber(tag = "event_close_great")
    public void refreshUI(JsonObject jsonObject) {
        int position = jsonObject.get("position").getAsInt();
        String svgaUrl = jsonObject.get("svgaUrl").getAsString();
        String firstUserAvatar = jsonObject.get("firstUserAvatar").getAsString();

        TrendsBean trend = adapter.getTrendBean();

        if (!TextUtils.isEmpty(svgaUrl)) {
            if (StringUtils.isSvga(svgaUrl)) {
                giftAnimHelper.playGift("", svgaUrl, 1, "1");
            }
            if (StringUtils.isMp4(svgaUrl)) {
                vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(svgaUrl), null, svgaUrl, 1, 1));
            }
        }

        if (trend != null) {
            trend.setFirstUserAvatar(firstUserAvatar);
            trend.setSendGiftTotal(trend.getSendGiftTotal() + 1);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * A five-character id starting with "1000" counts as official, for example "10003". Any
     * other id is checked against the stored official group.
     */
    public static boolean isOfficialUser(Context context,@NonNull String userid){
        if(!TextUtils.isEmpty(userid)){
            if((userid.length() == 5 && userid.startsWith("1000")) || AppPrefs.getOfficialGroup(context).contains(userid))
                return true;
        }else {
            return AppPrefs.getOfficialGroup(context).contains(userid);
        }

        return false;
    }

}
