/*
 * Shows a centered sign-in popup that lays out one tile per SignList item through a
 * ConstraintLayout Flow, marks days already signed, and highlights today's unsigned day as the
 * item to sign. A calendar checkbox is persisted in preferences under save_sign_calendar. Pressing
 * sign passes the highlighted item and the checkbox state to the OnSignListener and closes the
 * popup; tapping any tile opens the sign gift web page and closes it.
 */
package com.norvadex.needou.mvp.ui.activity.popup;

import app.network.ApiConfig;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.SpHelper;
import app.ui.voice.SingleClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.SignList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SignDialog extends BasePopupWindow {
	public ConstraintLayout contentLayout;
	
	public Flow signFlow;
	
	public Button signButton;
	public ImageView closeButton;
	public CheckBox calendarBox;
	
	public final List<View> giftViews = new ArrayList<>();
	public SignList signList;
	public List<SignList.SignItem> signItems;
	public OnSignListener signListener;
	/**
	 * Set in setupGifts to the item whose day equals the list date with status 0; stays null when
	 * none matches.
	 */
	public SignList.SignItem selectedItem;
	public Context context;
	public SignDialog(@NonNull Context context, SignList signList, OnSignListener listener) {
		super(context);
		setContentView(createPopupById(R.layout.dialog_sign_today));
		setPopupGravity(Gravity.CENTER);
		this.context = context;
		signFlow = findViewById(R.id.flow_sign);
		signButton = findViewById(R.id.btn_sign);
		closeButton = findViewById(R.id.iv_close);
		contentLayout = findViewById(R.id.cl_content);
		
		calendarBox = findViewById(R.id.cb_open_calendar);
		// Restores the last saved choice, or false when nothing was saved.
		calendarBox.setChecked(SpHelper.getBooleanWithDefault(calendarBox.getContext(), "save_sign_calendar",false));
		
		this.signList = signList;
		this.signItems = signList.getSignDataVos();
		this.signListener = listener;
	
		// Must run after signItems and the views are assigned, since it reads both.
		setupGifts();
	}
	
	
	
	/**
	 * Attaches the button and checkbox handlers, then rebuilds the tiles. Each tile gets a
	 * generated view id so the Flow can reference it, and the ids array keeps list order, so tiles
	 * flow in item order. With null or empty items no tiles are built.
	 */
	public final void setupGifts() {
		signButton.setOnClickListener(this::onSignClick);
		closeButton.setOnClickListener(this::onCloseClick);
		calendarBox.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick() {
				// Saves the state on each tap, so the choice persists even if sign is never
				// pressed.
				SpHelper.putBoolean2(calendarBox.getContext(), "save_sign_calendar",calendarBox.isChecked());
			}
		});
		View.OnClickListener listener = this::onGiftClick;
		if (signItems != null && signItems.size() > 0) {
			//多次点放置先清空旧Gift 并清空缓存
			for (View view:giftViews) {
				contentLayout.removeView(view);
			}
			// giftViews is the only record of added tiles, so it must be cleared to stay in step
			// with the layout.
			giftViews.clear();
			int[] ids = new int[signItems.size()];
			for (int i=0;i<signItems.size();i++) {
				SignList.SignItem item = signItems.get(i);
				
				View giftView1 = LayoutInflater.from(getContext()).inflate(R.layout.item_sign_gift, null);
				int id = View.generateViewId();
				giftView1.setId(id);
				ids[i] = id;
				contentLayout.addView(giftView1);
				giftViews.add(giftView1);
		
				
				// Stores the item's position as the tile's tag.
				giftView1.setTag(((Integer)i));
				giftView1.setOnClickListener(listener);
				if (item.getStatus() == 2 || item.getStatus() == 1) { //已经签到或补签
					TextView itemTagView1 = giftView1.findViewById(R.id.tv_tag);
					TextView itemDescView1 = giftView1.findViewById(R.id.tv_desc);
					if (item.getStatus() == 2) { //补签
						itemTagView1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_reissue));
						itemTagView1.setText("补");
					} else { //已经签到
						itemTagView1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_sign_num));
						// Signed days show their 1-based position, so the third item shows 3.
						itemTagView1.setText(String.valueOf(i + 1));
					}
					giftView1.setBackgroundResource(R.drawable.shape_item_sign_bg);
					itemDescView1.setTextColor(Color.parseColor("#FF666666"));
				
					// Passes -1 so bindGiftView keeps the tag text set above.
					bindGiftView(item, giftView1, -1);
				} else if(item.getDay().equals(signList.getDate()) && item.getStatus() == 0){ //当前签到
					selectedItem = item;
					giftView1.setSelected(true);
					bindGiftView(item, giftView1, i+1);
				} else { //正常状态
					giftView1.setSelected(false);
					bindGiftView(item, giftView1, i+1);
				}
			}
			
			
			signFlow.setReferencedIds(ids);
		}
	}
	
	@SensorsDataInstrumented
	private void onGiftClick(View view) {
		// Opens the page only while the context is a live Activity; the popup is dismissed either
		// way.
		if (context instanceof Activity && !((Activity) context).isDestroyed()) {
			RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.SIGN_GIFT_URL,"");
		}
		dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	/**
	 * Fills one tile's title and image; itemTag -1 leaves the tag text as it is, any other value
	 * becomes the text. The title takes one color on a selected tile and another otherwise.
	 */
	public final void bindGiftView(SignList.SignItem item, View giftView, int itemTag) {
		TextView tvTag = giftView.findViewById(R.id.tv_tag);
		ImageView ivIcon = giftView.findViewById(R.id.iv_icon);
		TextView tvDesc = giftView.findViewById(R.id.tv_desc);
		if (itemTag != -1) {
			tvTag.setText(String.valueOf(itemTag));
		}
		tvDesc.setText(item.getTitle());
		if(giftView.isSelected()){
			tvDesc.setTextColor(Color.parseColor("#FFFFFFFF"));
		}else{
			tvDesc.setTextColor(Color.parseColor("#FF8A5200"));
		}
		GlideUtil.loadCenterCropImage(ivIcon, item.getImg());
	}
	
	@SensorsDataInstrumented
	private void onCloseClick(View view) {
		dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	@SensorsDataInstrumented
	private void onSignClick(View view) {
		if (signListener != null) {
			// selectedItem is null when no item matched today's date with status 0.
			signListener.onSign(selectedItem,calendarBox.isChecked());
		}
		dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	public interface OnSignListener {
		void onSign(SignList.SignItem signItem, boolean calendar);
	}
	
	
}
