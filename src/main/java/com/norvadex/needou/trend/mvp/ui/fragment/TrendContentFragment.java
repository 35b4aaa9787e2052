/*
 * Shows one trend feed in a RecyclerView backed by the shared items list, which mixes TrendsBean
 * rows with header objects: an advert list, a TopicBean and a LoveParticipantsBean. Refresh,
 * load-more and scroll preload call the presenter. The presenter answers through showResult with a
 * message code, and showResult changes items and notifies the adapter. The type read in initData
 * picks the source: 0 loads nearby trends after a location-permission request, 2 also loads
 * adverts, topics and love subjects, and 1 and 8 read the attention cache. Row clicks record
 * clickedType and clickedIndex so later activity results and EventBus events can find their row.
 * playVisibleVideo binds one video row at a time to the shared primary player.
 */
package com.norvadex.needou.trend.mvp.ui.fragment;

import core.base.common.utils.LogUtil;
import app.storage.prefs.core.PreferenceHelper;
import core.common.base.util.TextUtil2;
import app.call.beautyoverlay.MediaPlayerController;
import app.ui.dialog.TipsDialog;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.db.dao.TrendsLikeDao;
import app.jsbridge.RouteNavigator;
import roomDesc.log.AppLogger;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.runtime.config.prefs.SpHelper;
import app.runtime.config.prefs.TrendIdStore;
import app.trend.di.DaggerTrendComponent;
import app.trend.mvp.contract.TrendView;
import app.player.SvgaPlayer;
import app.ui.voice.SingleClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.V2ConversationSelectLikeBean;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.SingleChoosePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.LocationUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.TextureVideoViewOutlineProvider;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.utils.TrendUtils;
import com.norvadex.needou.expose.wdget.CustomLinearLayoutManager;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.LoveParticipantsBean;
import com.norvadex.needou.trend.mvp.model.entity.TopicBean;
import com.norvadex.needou.trend.mvp.model.entity.TrendCacheProvide;
import com.norvadex.needou.trend.mvp.model.entity.ViewBigImage;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;
import com.norvadex.needou.trend.mvp.ui.activity.GreatActivity;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsViewHolder;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/trend/content")
public class TrendContentFragment extends YiQiBaseFragment<TrendPresenter> implements TrendView {
	public       View         emptyView;
	/**
	 * startAvatarSvga and stopAvatarSvga use this as a guard, so each acts only when the state
	 * actually changes, and initData passes it to the adapter as the starting auto-play state.
	 */
	@Autowired(name = "param_is_show")
	public volatile boolean   isShow            = false;
	public       SvgaPlayer svgaHelper;
	public       SmartRefreshLayout refreshLayout;
	public       RecyclerView  recyclerView;
	public       List<AdvertBean> adverts;
	public       FrameLayout      maskView;
	public       Fragment         giftFragment;
	public       TipsDialog       tipsPopup;
	/**
	 * The MSG_* values are codes handed to the presenter and routed back unchanged into
	 * showResult, next to the bare numeric codes handled there.
	 */
	public final int             MSG_LOVE_PARTICIPANTS = 101;
	public final int             MSG_LOAD_NEARBY       = 102;
	public final int             MSG_STOP_REFRESH      = 103;
	public final int             MSG_TRANSLATE         = 106;
	/**
	 * Position of the row opened in the big-image viewer; onActivityResult reads it for
	 * REQUEST_BIG_IMAGE.
	 */
	public int                   bigImagePosition;
	public final int REQUEST_BIG_IMAGE = 9527;
	public final int REQUEST_COMMENT   = 9528;
	/**
	 * Feed kind. initData overwrites it from the arguments, or sets it to 1 when there are none,
	 * so the default of 2 only holds before initData runs.
	 */
	public int                     type           = 2;
	public       String userId;
	/**
	 * Last page loaded. onRefresh resets it to 1, load-more asks for page + 1, and showResult code
	 * 1 increments it only when the returned page is non-empty.
	 */
	public       int    page           = 1;
	/**
	 * Adapter position bound to the primary player, -1 for none. It is reset on pause and after
	 * rows are removed so that playVisibleVideo binds again.
	 */
	public       int    playingPosition = -1;
	public final int    REQUEST_PUBLISH  = 9529;
	public              TextView tipText;
	public              TrendsAdapter                 adapter;
	public              TrendCommendFragmentDialog    commendDialog;
	public              LinearLayoutManager           layoutManager;
	/**
	 * The same list object is handed to TrendsAdapter in initData, so every change to it here must
	 * be followed by an adapter notify call.
	 */
	public ArrayList<Object> items            = new ArrayList<>();
	/**
	 * clickedType and clickedIndex locate the row that later activity results and messages 10, 11
	 * and 1000 act on. Both are set on row clicks and in viewBigImage; a like (message 10000000)
	 * sets clickedIndex too.
	 */
	public int               clickedType      = -1;
	public int               clickedIndex     = -1;
	/**
	 * Row whose gift button was pressed last; showSVGA and the gift result add one to that row's
	 * gift total.
	 */
	public int               giftIndex        = -1;
	public boolean           showDelete;
	public SVGAImageView     svgaImage;
	public int               pendingIndex     = -1;
	public final String      showTrendDialogKey = "show_trend_dialog_time_";
	/**
	 * Set true when a refresh or load-more request is sent, and cleared in onRefreshFinished and
	 * onLoadMoreFinished; while it is true, scroll preload and onLoadMore send nothing.
	 */
	public boolean           loading          = false;
	/**
	 * Lets refreshEvent act on the first event only.
	 */
	public boolean           nearShowRefreshed = false;
	public VapUtil vapUtil;
	/**
	 * True from onResume until onStop; showSVGA ignores gift animations while it is false.
	 */
	public boolean visible = false;

	@SensorsDataInstrumented
	private void onDeleteItemClick(TrendsBean trend, SingleChoosePopup popup, AdapterView<?> parent, View view, int position, long id) {

		if (null != presenter) {
			presenter.deleteTrend(trend.getId());
			popup.dismiss();
		}
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	/**
	 * index is 1-based: index 1 returns array[0], and index 0, a negative index or one past the
	 * array length returns "".
	 */
	public final String getStringArrayItem(int resId, int index) {
		String[] array = getResources().getStringArray(resId);
		if (index > 0 && index <= array.length) {
			return array[index - 1];
		}
		return "";
	}

	/**
	 * Handles clicks by view id. Translate, like, dislike and childType 4 are handled before the
	 * row check; every other click needs a TrendsBean at position and records clickedType and
	 * clickedIndex first.
	 */
	private void onChildClick(View view, int childType, Object data, int position) {
		if (view.getId() == R.id.iv_trans || view.getId() == R.id.iv_trans_friends_ship) {
			TrendsBean trend = (TrendsBean) items.get(position);
			// When isShowTransText is false the row is only redrawn. Otherwise the presenter
			// translates the normalized content and topic title and answers with MSG_TRANSLATE
			// carrying the position.
			if (!trend.isShowTransText()) {    // 翻译
				adapter.notifyItemChanged(position);
			} else {
				presenter.translateTopicTitle(MSG_TRANSLATE, trend.getU_id(),
						TextUtil2.normalize(trend.getContent()), TextUtil2.normalize(trend.getTopicsTitle()), position, trend);
			}
			return;
		}
		if (view.getId() == R.id.tv_sel_like) {
			TrendsBean trend = (TrendsBean) items.get(position);
			// Status "1" opens the chat directly. Any other status sends a like with code
			// 10000000, whose result is handled in showResult.
			if (TextUtils.equals(trend.getLikeStatus(), "1")) {
				//互回我喜欢,直接打开私聊
				RouteNavigator.openC2cChatDefault(requireContext(), trend.getU_id(), trend.getNickname(),
						trend.getAvatar(), "");
			} else {
				presenter.likeOrDislike(10000000, trend.getU_id(), 1, position);
			}
			return;
		}

		if (view.getId() == R.id.tv_sel_no_like) {
			TrendsBean trend = (TrendsBean) items.get(position);
			// Once the user picked "don't show again" (onNoPop stores the flag), the dislike is
			// sent without the tip dialog.
			if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
				if (presenter != null) {
					presenter.likeOrDislike(10000000, trend.getU_id(), 0, position);
					return;
				}
				return;
			}

			// The dialog is built once and reused. Its listener is replaced on every click so it
			// captures the current trend and position.
			if (tipsPopup == null) {
				tipsPopup = new TipsDialog(getActivity());
			}
			tipsPopup.setListener(new TipsDialog.Listener() {
				@Override
				public void onKnow() {
					if (presenter != null) {
						presenter.likeOrDislike(10000000, trend.getU_id(), 0, position);
					}
				}

				@Override
				public void onNoPop() {
					PreferenceHelper.getInstance().putBoolean("sp_no_pop_coll_tips", true);
					if (presenter != null) {
						presenter.likeOrDislike(10000000, trend.getU_id(), 0, position);
					}
				}

				@Override
				public void close() {

				}
			});
			tipsPopup.show();
			return;
		}
		// childType 4 is handled without reading items. It asks for location permission with
		// MSG_LOAD_NEARBY, the code showResult uses to start a nearby load.
		if (childType == 4) {
			if (presenter != null) {
				presenter.requestLocationPermission(MSG_LOAD_NEARBY);
			}

			return;
		}

		Object value = items.get(position);
		if (!(value instanceof TrendsBean)) {
			return;
		}
		// Recorded so that activity results and showResult codes 10, 11 and 1000 later act on this
		// row.
		clickedType = this.type;
		clickedIndex = position;
		TrendsBean trends = (TrendsBean) value;
		if (view.getId() == R.id.ivHead || view.getId() == R.id.tvNickname) {
			RouteNavigator.openUserInfoSimple(getContext(), trends.getU_id(), trends.getAvatar(),
					trends.getId(), "trendList");
		} else if (view.getId() == R.id.ivMore) {
			// The user's own trend gets a delete-only popup with no title. Other users' trends get
			// the report reasons from the report_trends array.
			if (TextUtils.equals(LoginUserService.getInstance().getId(), trends.getU_id())) {
				SingleChoosePopup popup = new SingleChoosePopup(getContext(),
						new String[]{getString(R.string.btn_delete)});
				popup.getTitleView().setVisibility(View.GONE);
				popup.getListView().setOnItemClickListener((parent, view1, position1, id) -> onDeleteItemClick(trends, popup, parent, view1, position1, id));
				popup.showPopupWindow();
			} else {
				String[] array = getResources().getStringArray(R.array.report_trends);
				SingleChoosePopup popup = new SingleChoosePopup(getContext(), array);
				popup.getTitleView().setText(R.string.popup_title_report);
				popup.getListView().setOnItemClickListener((parent, view12, position1, id)
						-> onReportItemClick(trends, popup, parent, view12, position1, id));
				popup.showPopupWindow();
			}
		} else if (view.getId() == R.id.tvGift) {
			giftIndex = position;
			showGiftInput(0, trends.getU_id(), trends.getNickname(), trends.getAvatar());
		} else if (view.getId() == R.id.ll_great) {
			// The second argument is 0 when the trend has no likes and 1 otherwise; the trend
			// travels as JSON.
			GreatActivity.launch(requireActivity(), position,  trends.getLikes() == 0 ? 0 : 1, new Gson().toJson(trends));
		} else if (view.getId() == R.id.tvLike) {
			if (presenter != null) {
				presenter.likeTrend(position, trends.getId(), trends.getU_id(), true, trends.getC_type(),
						trends.getSubject(), trends.getImgs());
			}
		} else if (view.getId() == R.id.tvAccost) {
			// showDelete comes from the arguments and turns the accost button into a delete
			// button.
			if(showDelete){
				showDeleteDialog(trends);
			}else{
				if (null != presenter) {
					// Male users go through chatUpGirl. Everyone else goes through girlChatup with
					// code 1000, whose result resets the accost button in showResult.
					if(LoginUserService.getInstance().isMale()){
						presenter.chatUpGirl(trends.getU_id(), "dynamic", trends.getId(), trends.getAvatar(), trends.getNickname());
					}else if(!LoginUserService.getInstance().isMale()){
						presenter.girlChatup(1000, trends.getU_id(), trends.getAvatar(), trends.getNickname(), position);
					}else{
						RouteNavigator.openC2cChatDefault(requireContext(), trends.getU_id(), trends.getNickname(), trends.getAvatar(), "");
					}
				}
			}
		} else if (view.getId() == R.id.flVideo) {
			if (null != presenter) {
				presenter.sendTrendClick(2, trends.getId());
			}
			// Video clicks are counted with click kind 2 before the player opens; text and voice
			// clicks below only send kinds 8 and 3.
			RouteNavigator.openTrendVideo(getContext(), trends.getVideo().getUrl());
		} else if (view.getId() == R.id.etvContent) {
			if (null != presenter) {
				presenter.sendTrendClick(8, trends.getId());
			}
		} else if (view.getId() == R.id.voicePlayView) {
			if (null != presenter) {
				presenter.sendTrendClick(3, trends.getId());
			}
		} else if (view.getId() == R.id.tvComment) {
			if (commendDialog == null) {
				commendDialog = new TrendCommendFragmentDialog();
				commendDialog.setCommentListener(this::onCommentSent);
			}
			// Guards against showing the dialog twice. The reply-hint flag is stored and the list
			// redrawn before the dialog gets the trend.
			if (!commendDialog.isAdded()) {
				SpHelper.putBoolean2(getContext(), "spKeyTrendsReplyHint", true);
				adapter.notifyDataSetChanged();
				commendDialog.setTrend(trends);
				commendDialog.show(getFragmentManager(), "commendPop");
			}
		} else if (view.getId() == R.id.layoutLabelLove) {
			RouteNavigator.openTrendsLove(getContext(),
					((TrendsBean) items.get(position)).getSubject_tabs().getId(), null);
		}else if(view.getId() == R.id.tv_chat) {
			RouteNavigator.openC2cChatDefault(getContext(), trends.getU_id(), trends.getNickname(), trends.getAvatar(), "");
		}else {
			SpHelper.putBoolean2(getActivity(), "spKeyTrendsReplyHint", true);
			RouteNavigator.openTrendDetailWithType(getActivity(), REQUEST_COMMENT, trends.getId(), 0, trends.getGroupName());
		}
	}

	@SensorsDataInstrumented
	private void onReportItemClick(TrendsBean trend, SingleChoosePopup popup, AdapterView<?> parent, View view, int position, long id) {
		if (null != presenter) {
			// position + 1 turns the chosen list index into a 1-based reason number, so the first
			// reason is sent as 1.
			presenter.reportTrend(trend.getU_id(), trend.getId(), position + 1, 0);
		}
		popup.dismiss();
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	/**
	 * Confirm deletes the trend through the presenter; cancel only closes the popup.
	 */
	public final void showDeleteDialog(TrendsBean trend) {
		MessagePopup popup = new MessagePopup(requireContext());
		popup.getTitleView().setText(R.string.delete_trend_title);
		popup.getMessageView().setText(R.string.delete_trend_tips);
		popup.getCancelButton().setText(R.string.btn_cancel);
		popup.getConfirmButton().setText(R.string.btn_confirm);
		popup.getCancelButton().setOnClickListener(view -> {
			popup.dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
		popup.getConfirmButton().setOnClickListener(v -> onDeleteConfirm(trend, popup, v));
		popup.showPopupWindow();
	}

	@SensorsDataInstrumented
	private void onDeleteConfirm(TrendsBean trend, MessagePopup popup, View v) {
		if (null != presenter) {
			presenter.deleteTrend(trend.getId());
			popup.dismiss();
		}
		popup.dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Called from the comment dialog after a comment is sent, and redraws the whole list.
	 */
	private void onCommentSent(TrendsBean trend) {
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shown at most once per user: the key is the prefix plus the user id, for example
	 * show_trend_dialog_time_42, and it is set to 1 before the popup opens. onScrolled calls this
	 * each time the scroll offset passes two screen heights.
	 */
	public final void showPublishTip() {

		if (SpHelper.getInt(requireContext().getApplicationContext(),
				"show_trend_dialog_time_" + LoginUserService.getInstance().getId()) == 1)
			return;

		SpHelper.putInt2(requireContext().getApplicationContext(),
				"show_trend_dialog_time_" + LoginUserService.getInstance().getId(), 1);

		final MessagePopup popup = new MessagePopup(requireActivity());

		String text_1 = "";
		if (LoginUserService.getInstance().isMale()) {
			// Picks the first entry of users_array for male users and the second for everyone
			// else, then fills it into the trend_tips text.
			text_1 = getStringArrayItem(R.array.users_array, 1);
		} else {
			text_1 = getStringArrayItem(R.array.users_array, 2);
		}
		popup.getMessageView().setText(MessageFormat.format(getString(R.string.trend_tips), text_1));
		popup.setTitleVisible(true);
		popup.getCancelButton().setVisibility(View.GONE);
		popup.getConfirmButton().setText(R.string.publish_trend);
		popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick() {
				popup.dismiss();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 0);
				// Publishing opens for REQUEST_PUBLISH, and onActivityResult inserts the new trend
				// into the list.
				RouteNavigator.openPublishTrendForResult(getActivity(), REQUEST_PUBLISH, bundle);
			}
		});
		popup.showPopupWindow();
	}

	@Override
	public void initInjector() {
		ChatManagerHolder.getInstance().inject(this);
	}

	@Override
	public void showResult(int msg, Object data) {
		switch (msg) {
			case MSG_LOVE_PARTICIPANTS: {
				// An existing participants header in slot 0 or 1 is replaced in place, and
				// otherwise the new one goes in at 0. With [adverts, participants, trend] the
				// header at index 1 is removed and the new one inserted at index 1.
				List participants = (List) data;
				LoveParticipantsBean participantsBean = new LoveParticipantsBean();
				participantsBean.setList(participants);
				int index = 0;
				if (!items.isEmpty()) {
					if (items.get(0) instanceof LoveParticipantsBean) {
						items.remove(0);
					} else if (items.size() > 1 && items.get(1) instanceof LoveParticipantsBean) {
						items.remove(1);
						index = 1;
					}
				}
				items.add(index, participantsBean);
				adapter.notifyDataSetChanged();
				break;
			}
			case MSG_LOAD_NEARBY:
				// autoRefresh shows the refresh header, location starts, and page `page` of 20
				// nearby trends is requested.
				adapter.setShowEmptyView(true);
				refreshLayout.setEnableRefresh(true);
				refreshLayout.setEnableLoadMore(true);
				refreshLayout.autoRefresh();
				// 手动调用定位
				LocationUtil.getDefault().startLocation();
				presenter.loadNearbyTrends(true, page, 20);
				break;
			case MSG_STOP_REFRESH:
				adapter.setShowEmptyView(false);
				refreshLayout.finishRefresh();
				break;
			case 9:
				// Adverts are only stored here. Topics are requested with code 12, and the header
				// rows are rebuilt only when that answer arrives.
				adverts = (List<AdvertBean>) data;
				presenter.loadTopics(12);
				break;
			case 10: {
				// Removes the row recorded in clickedIndex; an index at or past the end is
				// ignored.
				if (clickedIndex >= items.size()) return;
				items.remove(clickedIndex);
				adapter.notifyDataSetChanged();
				break;
			}
			case 12: {
				// First strips any old advert list and TopicBean from the first two slots. Then,
				// for a non-empty advert list with type 2, the result is [adverts, topics, ...].
				// With no advert list, the topics go in at 0 for any type. An empty advert list
				// with type 2 also puts the topics at 0, and an empty list with another type adds
				// no header.
				if (items.size() > 1) {
					if (items.get(0) instanceof List) {
						items.remove(0);
					} else if (items.get(1) instanceof List) {
						items.remove(1);
					}

					if (!items.isEmpty() && items.get(0) instanceof TopicBean) {
						items.remove(0);
					} else if (items.size() > 1 && items.get(1) instanceof TopicBean) {
						items.remove(1);
					}
				} else if (items.size() > 0) {
					if (items.get(0) instanceof List) {
						items.remove(0);
					}
					if (!items.isEmpty() && items.get(0) instanceof TopicBean) {
						items.remove(0);
					}
				}
				List topics = (List) data;
				TopicBean topicBean = new TopicBean();
				topicBean.setList(topics);
				if (adverts != null && adverts.size() > 0 && type == 2) {
					items.add(0, adverts);
					items.add(1, topicBean);
				}
				if (adverts == null || (adverts.size() == 0
						&& type == 2)) {
					items.add(0, topicBean);
				}
				adapter.notifyDataSetChanged();
				break;
			}
			case MSG_TRANSLATE:
				// Redraws only the row at the returned position, and only while it still holds a
				// trend.
				TransLanguageTextBean translateTo = (TransLanguageTextBean) data;
				if (items.get(translateTo.getPosition()) instanceof TrendsBean) {
					adapter.notifyItemChanged(translateTo.getPosition());
				}
				break;
			case 11:
			case 1000:
				// Codes 11 and 1000 follow a chat-up. The clicked row's accost button is reset if
				// its holder is on screen, and the trend is posted under show_trend_popup.
				if (clickedIndex < 0 || clickedIndex >= items.size() || !(items.get(clickedIndex) instanceof TrendsBean)) {
					return;
				}
				TrendsViewHolder holder = (TrendsViewHolder) recyclerView.findViewHolderForAdapterPosition(clickedIndex);
				if (holder != null) {
					holder.resetAccostButton();
				}
				TrendsBean trend = (TrendsBean) items.get(clickedIndex);
				EventBus.getDefault().post(trend, "show_trend_popup");
				break;
			case 8:
				// data is the followed user's id; every row of that user is set to is_follows 2
				// and redrawn.
				showToast(getStringById(R.string.success_follow));
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i) instanceof TrendsBean) {
						TrendsBean trendsBean = (TrendsBean) items.get(i);
						if (TextUtils.equals(trendsBean.getU_id(), (String) data)) {
							trendsBean.setIs_follows(2);
							adapter.notifyItemChanged(i);
						}
					}
				}
				break;
			case 1: {
				// Load-more result. An empty page ends load-more with no more data and leaves page
				// unchanged. Otherwise rows are appended, nulls dropped and later duplicates
				// removed by equals, and only the added range is notified. For example, 30 rows
				// plus 20 with 2 duplicates gives notifyItemRangeInserted(30, 18).
				ArrayList<TrendsBean> value = (ArrayList<TrendsBean>) data;
				if (value.size() == 0) {
					refreshLayout.finishLoadMoreWithNoMoreData();
					return;
				}
				page++;
				refreshLayout.finishLoadMore();
				int initNum = items.size();
				items.addAll(value);
				items.removeAll(Collections.singleton(null));
				removeDuplicates(items);
				adapter.notifyItemRangeInserted(initNum, items.size() - initNum);
				break;
			}
			case 0: {
				// Refresh result. Types 1 and 8 always clear the list first. Other types clear it
				// and stop when data is null.
				refreshLayout.finishRefresh();
				if (this.type == 1 || this.type == 8) {
					if (items != null) {
						items.clear();
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				} else if (data == null) {
					if (items != null) {
						items.clear();
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					return;
				}
				refreshLayout.finishRefresh();
				// Types 1 and 8 post 0 under trend_unread once refreshed data arrives.
				if (this.type == 1
						|| this.type == 8) {
					EventBus.getDefault().post(0, "trend_unread");
				}
				List<Object> v = new ArrayList<>();
				// Non-trend headers in slots 0 and 1 (adverts, topics, participants) are kept
				// across the refresh, but only type 2 puts them back.
				if (!items.isEmpty()) {
					if (!(items.get(0) instanceof TrendsBean)) {
						v.add(items.get(0));
					}
					if (items.size() > 1 && !(items.get(1) instanceof TrendsBean)) {
						v.add(items.get(1));
					}
				}
				items.clear();
				if (!v.isEmpty() && this.type == 2) {
					items.addAll(v);
				}
				ArrayList<TrendsBean> trends = (ArrayList<TrendsBean>) data;
				if (trends.size() > 0) {
					emptyView.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
					if (type == 1 || this.type == 8) {
						// For types 1 and 8 the id of the newest trend is saved.
						TrendIdStore.saveLatestTrendId(getContext(), trends.get(0).getId());
					}
					items.addAll(trends);
					removeDuplicates(items);
					// Only the first trend whose sex text differs from the user's sex is flagged
					// firstOpposite, because the loop breaks.
					for (Object obj : items) {
						if (obj instanceof TrendsBean) {
							TrendsBean trendsBean = (TrendsBean) obj;
							if (!TextUtils.equals(trendsBean.getSex(), String.valueOf(LoginUserService.getInstance().getSex()))) {
								trendsBean.firstOpposite = true;
								break;
							}
						}
					}
					items.removeAll(Collections.singleton(null));
					adapter.notifyDataSetChanged();
					playVisibleVideo();
				} else {
					// For types 1 and 8 an empty result leaves the cleared list without switching
					// to the empty view.
					if (this.type == 1 || this.type == 8) return;
					emptyView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				}
				break;
			}
			case 3:
				// Like success: data is the row position. The row gets is_like 2 and one more
				// like, and the like is saved in TrendsLikeDao so the big-image result does not
				// like it again.
				Integer value = (Integer) data;
				if (items.get(value) instanceof TrendsBean) {
					TrendsBean trendsBean = (TrendsBean) items.get(value);
					trendsBean.setIs_like(2);
					trendsBean.setLikes(trendsBean.getLikes() + 1);
					TrendsLikeDao.getInstance().save(
							new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendsBean.getId(), trendsBean.getU_id(), true));
					adapter.notifyItemChanged(value);
				}
				break;
			case 104:
				// Location is off. Confirm opens the location settings through
				// locationSettingsLauncher, and onLocationSettingsResult handles the return.
				refreshLayout.finishRefresh();
				MessagePopup popup = new MessagePopup(requireContext());
				popup.getMessageView().setText("未开启位置信息，是否前往开启");
				popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
					@Override
					public void onSingleClick() {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						locationSettingsLauncher.launch(intent);
						popup.dismiss();
					}
				});
				popup.getCancelButton().setOnClickListener(new SingleClickListener() {
					@Override
					public void onSingleClick() {
						popup.dismiss();
					}
				});
				popup.showPopupWindow();
				break;
			case 7:
				showToast(getStringById(R.string.success_report));
				break;
			case 10002: {
				// Marks the row liked and saves it in the DAO, but unlike code 3 it leaves the
				// like count unchanged.
				Integer likedIndex = (Integer) data;
				if (items.get(likedIndex) instanceof TrendsBean) {
					TrendsBean trendsBean = (TrendsBean) items.get(likedIndex);
					trendsBean.setIs_like(2);
					TrendsLikeDao.getInstance().save(
							new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendsBean.getId(), trendsBean.getU_id(), true));
					adapter.notifyItemChanged(likedIndex);
				}
				break;
			}
			case 10000000:
				// Like or dislike result. Status 0 sends the conversation back; types 1 and 8 only
				// mark that user's rows "0", while other feeds drop all of that user's rows and
				// reset playingPosition so the shifted rows are bound again. Any other status
				// marks the rows "1", sets clickedIndex for codes 11 and 1000, and starts a
				// chat-up as in onChildClick.
				V2ConversationSelectLikeBean selectLikeBean = (V2ConversationSelectLikeBean) data;
				if (selectLikeBean.getLikeStatus() == 0) {
					ConversationManager.getInstance().sendBackC2CConversation(selectLikeBean.getUserId());
					if (type == 1 || type == 8) {
						updateLikeStatus(selectLikeBean.getUserId(), "0");
					} else {
						removeTrendsByUserId(selectLikeBean.getUserId());
						playingPosition = -1;
						playVisibleVideo();
					}
				} else {
					TrendsBean trend1 = (TrendsBean) items.get(selectLikeBean.getPosition());
					clickedIndex = selectLikeBean.getPosition();
					updateLikeStatus(selectLikeBean.getUserId(), "1");
					if (LoginUserService.getInstance().isMale()) {
						presenter.chatUpGirl(trend1.getU_id(), "dynamic", trend1.getId(), trend1.getAvatar(), trend1.getNickname());
					} else if (!LoginUserService.getInstance().isMale()) {
						presenter.girlChatup(1000, trend1.getU_id(),
								trend1.getAvatar(), trend1.getNickname(), selectLikeBean.getPosition());
					}
				}
				break;
		}
	}

	/**
	 * Acts only while isShow is true and the adapter exists. isShow and adapter auto-play flip
	 * before the layoutManager check, and then the avatar frames of the visible TrendsViewHolders
	 * are released.
	 */
	public void stopAvatarSvga() {
		if(!isShow){
			return;
		}
		if(adapter == null){
			return;
		}

		isShow = false;
		adapter.setAutoPlay(false);
		if(layoutManager == null){
			return;
		}
		LogUtil.d("memeryopt", "stopAvatarSvga----TrendContentFragment");
		int start = layoutManager.findFirstVisibleItemPosition();
		int end = layoutManager.findLastVisibleItemPosition();
		LogUtil.d("memeryopt", "star:" + "----" + start + "----"+"end:"+"----"+end );
		for(int i = start;i <= end; i++){
			LogUtil.d("memeryopt", "position" + "----" + i );
			View view = layoutManager.findViewByPosition(i);
			if(view != null){
				RecyclerView.ViewHolder viewHolder =  recyclerView.getChildViewHolder(view);
				if(viewHolder instanceof TrendsViewHolder){
					TrendsViewHolder trendsViewHolder = (TrendsViewHolder) viewHolder;
					trendsViewHolder.releaseAvatarFrame();
				}
			}
		}
	}

	/**
	 * Mirror of stopAvatarSvga: acts only while isShow is false, and plays the avatar frames of
	 * the visible rows.
	 */
	public void startAvatarSvga() {
		if(isShow){
			return;
		}
		if(adapter == null){
			return;
		}
		isShow = true;
		adapter.setAutoPlay(true);
		if(layoutManager == null){
			return;
		}

		LogUtil.d("memeryopt", "starAvasarSvga----TrendContentFragment");
		// Unlike stopAvatarSvga, the visible range is read again on every pass of the loop.
		for(int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++){
			View view = layoutManager.findViewByPosition(i);
			if(view != null){
				RecyclerView.ViewHolder viewHolder =  recyclerView.getChildViewHolder(view);
				if(viewHolder instanceof TrendsViewHolder){
					TrendsViewHolder trendsViewHolder = (TrendsViewHolder) viewHolder;
					trendsViewHolder.playAvatarFrame();
				}
			}
		}
	}

	/**
	 * Sets the status on every trend by this user, not just one row, and then redraws the whole
	 * list.
	 */
	public final void updateLikeStatus(String u_id, String status) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof TrendsBean) {
				TrendsBean trendsBean = (TrendsBean) items.get(i);
				if (TextUtils.equals(trendsBean.getU_id(), u_id)) {
					trendsBean.setLikeStatus(status);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	public final void removeTrendsByUserId(String u_id) {
		// Removing through the iterator lets rows be dropped during the traversal without a
		// ConcurrentModificationException.
		ListIterator<Object> iterator = items.listIterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof TrendsBean) {
				TrendsBean trendsBean = (TrendsBean) obj;
				if (TextUtils.equals(trendsBean.getU_id(), u_id)) {
					iterator.remove();
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public String getStringById(int resId) {
		return super.getStringById(resId);
	}

	@Override
	public void showToast(@NonNull String message) {
		ErrorLogger.log(message);
		super.showToast(message);
	}

	@Override
	public void showDefaultWaitDialog() {
		super.showDefaultWaitDialog();
	}

	@Override
	public void dismissWaitDialog() {
		super.dismissWaitDialog();
	}

	@Override
	public boolean isLazyLoadEnabled() {
		return true;
	}

	@Override
	public void lazyLoad(boolean selected) {
		super.lazyLoad(selected);
		if (type != 0 && (selected || items.size() == 0)) {
			refreshLayout.autoRefresh();
		}
	}

	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		DaggerTrendComponent.builder().appComponent(appComponent).view(this).build().injectTrendContentFragmentOverride(this);
	}

	@Override
	public void onEventReceived(@Nullable Object data) {
	}

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_trend_content, container, false);
		refreshLayout = mainView.findViewById(R.id.refreshLayout);
		recyclerView = mainView.findViewById(R.id.recyclerView);
		maskView = mainView.findViewById(R.id.maskview);
		tipText = mainView.findViewById(R.id.tvTip);
		emptyView = mainView.findViewById(R.id.include_empty);
		svgaImage = mainView.findViewById(R.id.svgaImage);
		svgaHelper = new SvgaPlayer();
		svgaHelper.attach(requireActivity(), svgaImage);
		vapUtil = new VapUtil();
		getLifecycle().addObserver(vapUtil);
		vapUtil.init(mainView.findViewById(R.id.fl_vap_contain), getContext());
		return mainView;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Without arguments, type becomes 1 and isShow false, while showDelete stays false and
		// userId null.
		if (getArguments() != null) {
			type = getArguments().getInt("type");
			isShow = getArguments().getBoolean("param_is_show");
			showDelete = getArguments().getBoolean("showDelete");
		} else {
			type = 1;
			isShow = false;
		}
		tipText.setVisibility(View.GONE);

		userId = getArguments() != null ? getArguments().getString("user_id") : null;
		AppLogger.d("=================mUserId:" + userId);

		// layoutManager must be set before playVisibleVideo and the avatar methods run, because
		// they dereference it.
		layoutManager = new CustomLinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// A video row is only chosen once scrolling has settled.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					playVisibleVideo();
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				AppLogger.d("trend--------dy=" + dy + ";scre=" + QMUIDisplayHelper.getScreenHeight(requireContext()) * 2);
				if (getScrollOffset() > QMUIDisplayHelper.getScreenHeight(requireContext()) * 2) {
					showPublishTip();
				}
				if (adapter.getData().size() == 0) {
					return;
				}
				int totalItemCount = adapter.getItemCount();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// Preloads when fewer than 10 positions remain after the last visible one. With 40
				// items and the last visible at 31, 40 - 31 = 9 is below 10, so page + 1 is
				// requested, and loading blocks repeats until the presenter finishes.
				if (totalItemCount - lastVisibleItem < 10) {
					if (loading) return;
					AppLogger.d("================= 预加载 " + lastVisibleItem);

					if (null != presenter) {
						loading = true;
						// The paging cursor is the id of the last trend row, or "" when the last
						// item is not a trend.
						String trendId = "";
						int size = items.size();
						if (size > 0 && items.get(size - 1) instanceof TrendsBean) {
							TrendsBean trends = (TrendsBean) items.get(size - 1);
							trendId = trends.getId();
						}
						if (type == 0) {
							presenter.loadNearbyTrends(false, page + 1, 20);
						} else {
							// Type 3 is requested as type 1 for later pages, but as type 0 on
							// refresh.
							presenter.loadTrendsList(false, 0, userId, trendId,
									type == 3 ? 1 : type, page + 1, 20);
						}
					}
				}
			}
		});

		// The adapter gets the items list itself plus type, showDelete and isShow.
		adapter = new TrendsAdapter(items, type, 0, showDelete, isShow, false);
		adapter.setOnItemClickListener((view, childType, data, position) -> onChildClick(view, childType, data, position));
		recyclerView.setAdapter(adapter);

		// Cached trends are shown before the network answer for every type except 0 and 3.
		if (type != 3 && type != 0) {
			loadCachedTrends();
		}

		refreshLayout.setEnableRefresh(true);
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
				// Sends the same request as the scroll preload, so either trigger is blocked while
				// loading is true.
				if (loading) return;
				if (null != presenter) {
					loading = true;
					String trendId = "";
					int size = items.size();
					if (size > 0 && items.get(size - 1) instanceof TrendsBean) {
						TrendsBean trends = (TrendsBean) items.get(size - 1);
						trendId = trends.getId();
					}
					if (type == 0) {
						presenter.loadNearbyTrends(false, page + 1, 20);
					} else {
						presenter.loadTrendsList(false, 0, userId, trendId,
								type == 3 ? 1 : type, page + 1, 20);
					}
				}
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				AppLogger.d("=====================onRefresh");
				if (null != presenter) {
					loading = true;
					page = 1;

					if (type == 0) {
						presenter.requestLocationPermission(MSG_LOAD_NEARBY);
					} else {
						if (type == 2) {
							presenter.loadAdverts();
							presenter.loadLoveSubjects(MSG_LOVE_PARTICIPANTS);
						}
						presenter.loadTrendsList(true, 0, userId, "",
								type == 3 ? 0 : type, 1, 20);
					}
				}
			}
		});
	}

	/**
	 * Estimates the scrolled distance by assuming every row has the height of the first attached
	 * child: height × (first visible position + 1) − that child's bottom edge. With height 500,
	 * position 3 and bottom 200, that gives 2000 − 200 = 1800.
	 */
	public final int getScrollOffset() {
		LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
		View firstItemView = layoutManager1.getChildAt(0);
		if (firstItemView == null) return 0;
		int firstItemPosition = layoutManager1.findFirstVisibleItemPosition();
		int lastItemPosition = layoutManager1.getDecoratedBottom(firstItemView);
		int listHeight = firstItemView.getHeight() * (firstItemPosition + 1);
		return listHeight - lastItemPosition;
	}

	@SensorsDataInstrumented
	private void onMaskClick(View view) {
		view.setVisibility(View.GONE);
		if (getParentFragment() instanceof TrendFragment) {
			((TrendFragment) getParentFragment()).setShowFloatIcon(true);
		}

		if(getActivity().getClass() == RouteNavigator.getUiProvider().getMainActivity()){
			EventBus.getDefault().post(Boolean.TRUE ,"EVENT_SHOW_FLOAT_BUTTON");
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void showGiftInput(int fromType, String userId, String nickname, String avatar) {
		// An empty user id is ignored. Any existing gift fragment is removed and a new one built
		// for this recipient, added into maskview and shown with the mask, and the floating icons
		// are hidden. commitAllowingStateLoss lets this run after the state has been saved.
		if (TextUtils.isEmpty(userId)) return;
		if (null != giftFragment) {
			getChildFragmentManager().beginTransaction().remove(giftFragment).commitAllowingStateLoss();
			giftFragment = null;
		}
		if (null == giftFragment) {
			giftFragment = RouteNavigator.getGiftInputFragment(requireActivity(), true, false, false, fromType, 0, userId, nickname, avatar);
		}
		if (giftFragment != null) {
			if (!giftFragment.isAdded()) {
				getChildFragmentManager().beginTransaction().add(R.id.maskview, giftFragment).commitAllowingStateLoss();
				maskView.setOnClickListener(this::onMaskClick);
			}
			if (giftFragment.isHidden()) {
				getChildFragmentManager().beginTransaction().show(giftFragment);
			}
			maskView.setVisibility(View.VISIBLE);

			if (getParentFragment() instanceof TrendFragment) {
				((TrendFragment) getParentFragment()).setShowFloatIcon(false);
			}

			if(getActivity().getClass() == RouteNavigator.getUiProvider().getMainActivity()){
				EventBus.getDefault().post(Boolean.FALSE ,"EVENT_SHOW_FLOAT_BUTTON");
			}
		}
	}

	@Subscriber(tag = "trends_view_big_image")
	public void viewBigImage(ViewBigImage viewBigImage) {
		AppLogger.d("========================viewBigImage" + viewBigImage.getPage_type());

		if (viewBigImage.getPage_type() != this.type) {
			return;
		}

		if (viewBigImage.getSubject() != 0) {
			return;
		}
		bigImagePosition = viewBigImage.getTrendsPosition();
		clickedType = viewBigImage.getPage_type();
		clickedIndex = viewBigImage.getTrendsPosition();

		int pos = viewBigImage.getTrendsPosition();
		Object val = items.get(pos);
		if (!(val instanceof TrendsBean)) {
			return;
		}

		if (null != presenter) {
			presenter.sendTrendClick(1, viewBigImage.getTrendId());
		}

		TrendsBean info = (TrendsBean) val;
		RouteNavigator.openBigImageView(getActivity(),
				REQUEST_BIG_IMAGE, info.getId(),
				info.getU_id(),
				info.getNickname(),
				info.getAvatar(),
				viewBigImage.getUrls(),
				viewBigImage.getIndex(),
				info.getIs_like() == 2);
	}


	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_BIG_IMAGE:
				if (clickedType != type) {
					return;
				}
				// RESULT_OK from the big-image viewer means a like, sent only if TrendsLikeDao
				// holds none yet for this user. Any other result just redraws the row.
				if (resultCode == Activity.RESULT_OK) {
					Object obj = items.get(bigImagePosition);
					if (!(obj instanceof TrendsBean)) {
						return;
					}
					TrendsBean trends = (TrendsBean) obj;
					if (!TrendsLikeDao.getInstance().isLiked(LoginUserService.getInstance().getId(), trends.getId())) {
						if (null != presenter) {
							presenter.likeTrend(bigImagePosition, trends.getId(),
									trends.getU_id(), false, trends.getC_type(), trends.getSubject(), trends.getImgs());
						}
					}
				} else {
					adapter.notifyItemChanged(bigImagePosition);
				}
				break;
			case REQUEST_COMMENT:
				if (clickedType != type) {
					return;
				}
				if (null == data) {
					return;
				}
				// The action extra delete_trend removes the clicked row, and comment_trend adds
				// one to its replyCount.
				String result = data.getStringExtra("action");
				if (!TextUtils.isEmpty(result)) {
					if (TextUtils.equals("delete_trend", result)) {
						items.remove(clickedIndex);
						adapter.notifyDataSetChanged();
					} else if (TextUtils.equals("comment_trend", result)) {
						((TrendsBean) items.get(clickedIndex)).replyCount++;
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case REQUEST_PUBLISH:
				// The published trend from TrendUtils gets the user's tag URL and goes in before
				// the first trend row, after the headers; [adverts, topics, trend] inserts it at
				// index 2. Nothing is inserted when no trend row exists. The parent then selects
				// page 2.
				if (Activity.RESULT_OK == resultCode) {
					if (null != TrendUtils.getInstance().getTrendsBean() && items.size() > 0) {
						for (int i = 0; i < items.size(); i++) {
							if (items.get(i) instanceof TrendsBean) {
								TrendUtils.getInstance().getTrendsBean().setTimeExaltedTagUrl(LoginUserService.getInstance().getLoginUerInfo().getTimeExaltedTagUrl());
								adapter.getData().add(i, TrendUtils.getInstance().getTrendsBean());
								break;
							}
						}
						adapter.notifyDataSetChanged();
						recyclerView.scrollToPosition(0);
					}
					if (getParentFragment() != null && getParentFragment() instanceof TrendFragment) {
						((TrendFragment) getParentFragment()).selectPage(2);
					}
				}
				break;
		}
	}


	/**
	 * Type 1 and 8 read the attention cache, other types the recommend cache. A non-empty result
	 * replaces items, with duplicates dropped through LinkedHashSet. An empty cache leaves items
	 * as it is, and parse errors are caught and printed.
	 */
	public final void loadCachedTrends() {
		try {
			String json;
			if (type == 1
					|| type == 8) {
				json = TrendCacheProvide.getAttentionTrend(getContext());
			} else {
				json = TrendCacheProvide.getRecommendTrend(getContext());
			}
			if (TextUtils.isEmpty(json)) return;
			List<TrendsBean> cachedData = (List<TrendsBean>) new Gson().fromJson(json, new TypeToken<List<TrendsBean>>() {
			}.getType());
			if (cachedData.size() > 0) {
				items.clear();
				LinkedHashSet<Object> hashSet = new LinkedHashSet<>(cachedData);
				items.addAll(hashSet);
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		visible = false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationSettingsLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> onLocationSettingsResult(result)
		);
	}

	public ActivityResultLauncher<Intent> locationSettingsLauncher;

	@Subscriber(tag = "YNAMIC_NEAR_SHOW_REFRESH")
	public void refreshEvent(Byte[] bytes) {
		if (nearShowRefreshed) return;
		nearShowRefreshed = true;
		if (type == 0 && adapter.getItemCount() == 0) {
			presenter.requestLocationPermission(MSG_LOAD_NEARBY);
		}
	}

	private void onLocationSettingsResult(ActivityResult result) {
		// 从设置页返回后，定位已开启则重新加载附近动态
		// Only the GPS provider is checked. Network-only location counts as off.
		if (((LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			presenter.requestLocationPermission(MSG_LOAD_NEARBY);
		} else {
			Toast.makeText(requireActivity(), "未开启位置信息", Toast.LENGTH_SHORT).show();
		}
	}

	@Subscriber(tag = "send_gift_failed")
	public void sendGiftFailed(int errorType) {
		String message = requireContext().getString(R.string.error_msg_send_gift_free_gold_limit);
		if (TextUtils.isEmpty(message)) return;
		RouteNavigator.openFreeGoldLimitSimple(requireContext(), message, "other");
	}

	@Subscriber(tag = "show_gift_anim")
	public void showSVGA(String res) {
		try {
			if (!visible) {
				return;
			}

			JSONObject jsonObject = new JSONObject(res);
			String url = jsonObject.optString("giftSvgaUrl");
			if (StringUtils.isSvga(url) && null != svgaHelper) {
				svgaHelper.playGift(
						jsonObject.optString("url"),
						jsonObject.optString("giftSvgaUrl"),
						jsonObject.optInt("giftPlayNum"),
						jsonObject.optString("nums"));
			}

			if (StringUtils.isMp4(url)) {
				vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(jsonObject.optString("giftSvgaUrl")), null,
						jsonObject.optString("giftSvgaUrl"),
						jsonObject.optInt("giftPlayNum"),
						jsonObject.optInt("nums")));
			}

			if (giftIndex >= 0) {
				Object obj = adapter.getData().get(giftIndex);
				if (obj instanceof TrendsBean) {
					TrendsBean trend = (TrendsBean) obj;
					trend.setSendGiftTotal(trend.getSendGiftTotal() + 1);
					adapter.notifyItemChanged(giftIndex);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Subscriber(tag = "event_close_great")
	public void refreshUI(int position1) {
		Object obj = adapter.getData().get(position1);
		if (obj instanceof TrendsBean) {
			TrendsBean trendsBean = (TrendsBean) obj;
			trendsBean.setIs_like(2);
			trendsBean.setLikes(trendsBean.getLikes() + 1);
			TrendsLikeDao.getInstance().save(
					new TrendsLikeEntity(LoginUserService.getInstance().getId(), trendsBean.getId(), trendsBean.getU_id(), true));
			adapter.notifyItemChanged(position1);
		}

	}

	@SuppressLint("NotifyDataSetChanged")
	@Subscriber(tag = "push_text_trend")
	public void onPush(String msg) {
		if (null != TrendUtils.getInstance().getTrendsBean()) {
			if (items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i) instanceof TrendsBean) {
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
	public void onUpdateLikes(String userId) {
		adapter.notifyDataSetChanged();
	}

	@Subscriber(tag = "event_update_like_no")
	public void onUpdateNoLikes(String userId) {
		updateLikeStatus(userId, "1");
	}

	/**
	 * Keeps the first copy of each equal element in its original order: [a, b, a, c] becomes [a,
	 * b, c].
	 */
	public final <T> void removeDuplicates(ArrayList<T> list) {
		LinkedHashSet<T> set = new LinkedHashSet<>(list);
		list.clear();
		list.addAll(set);
	}

	public void scrollToTop() {
		// Does nothing before initView has bound the views.
		if (recyclerView != null && refreshLayout != null) {
			recyclerView.scrollToPosition(0);
			refreshLayout.autoRefresh();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping the player and resetting playingPosition lets onResume bind a video again.
		playingPosition = -1;
		MediaPlayerController.getInstance().stopPrimaryPlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
		visible = true;
		playVisibleVideo();
	}

	@Override
	public void onRefreshFinished() {
		// Clearing loading here lets the next preload or load-more send its request.
		loading = false;
		if (refreshLayout != null)
			refreshLayout.finishRefresh();
	}

	@Override
	public void onLoadMoreFinished() {
		loading = false;
		if (refreshLayout != null)
			refreshLayout.finishLoadMore();
	}

	public final void playVisibleVideo() {

		int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
		int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
		if (firstVisibleItem < 0 || lastVisibleItem < 0) {
			return;
		}
		if (adapter.getData() == null || adapter.getData().size() == 0) {
			return;
		}
		if (firstVisibleItem >= adapter.getData().size() || lastVisibleItem >= adapter.getData().size()) {
			return;
		}
		for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
			View view = layoutManager.findViewByPosition(i);
			Object object = adapter.getItem(i);

			if (view != null && object instanceof TrendsBean) {
				TrendsBean bean = (TrendsBean) object;
				if (bean.getC_type() == 2 && playingPosition != i) {
					View oldVideo = layoutManager.findViewByPosition(playingPosition);
					if (oldVideo != null) {
						View textureView = oldVideo.findViewById(R.id.textureView);
						if (textureView != null) {
							textureView.setVisibility(View.GONE);
						}
					}

					playingPosition = i;

					TextureView textureView = view.findViewById(R.id.textureView);
					textureView.setVisibility(View.VISIBLE);
					// Rounded clipping with a 12 dp corner radius is applied to the texture view
					// before the player is bound.
					textureView.setOutlineProvider(new TextureVideoViewOutlineProvider(DensityUtil.dp2px(getContext(), 12.0F)));
					textureView.setClipToOutline(true);
					// The player is stopped and its volume set to 0 before the new view is bound
					// and the video URL loaded.
					MediaPlayerController.getInstance().stopPrimaryPlayer();
					MediaPlayerController.getInstance().setPrimaryVolume(0);
					MediaPlayerController.getInstance().bindPrimaryView(textureView);
					MediaPlayerController.getInstance().enablePrimaryLoop(-1);
					MediaPlayerController.getInstance().bindPrimaryViewWithInit(textureView);
					MediaPlayerController.getInstance().loadAndPlayPrimary(bean.getVideo().getUrl());
					return;
				}
			}
		}
	}

	@Subscriber(tag = "event_close_great")
	public void refreshUI(JsonObject jsonObject) {
		int position1 = jsonObject.get("position").getAsInt();
		String giftSvgaUrl = jsonObject.get("svgaUrl").getAsString();
		String firstUserAvatar = jsonObject.get("firstUserAvatar").getAsString();
		Object obj = adapter.getData().get(position1);
		if (!TextUtils.isEmpty(giftSvgaUrl)) {
			if (StringUtils.isSvga(giftSvgaUrl)) {
				svgaHelper.playGift("", giftSvgaUrl, 1, "1");
			}
			if (StringUtils.isMp4(giftSvgaUrl)) {
				vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(giftSvgaUrl), null, giftSvgaUrl, 1, 1));
			}
		}
		if (obj instanceof TrendsBean) {
			TrendsBean trendsBean = (TrendsBean) obj;
			trendsBean.setFirstUserAvatar(firstUserAvatar);
			trendsBean.setSendGiftTotal(trendsBean.getSendGiftTotal() + 1);
			adapter.notifyItemChanged(position1);
		}
	}

	@Override
	public void onDestroyView() {
		// Detaches the SVGA player that initView attached to svgaImage.
		super.onDestroyView();

		if(svgaHelper != null)
			svgaHelper.detach();
	}
}
