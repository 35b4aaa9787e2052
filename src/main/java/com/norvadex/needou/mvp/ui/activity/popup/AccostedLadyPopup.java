/*
 * Shows a popup with a grid of up to six users drawn at random from a given list, a greeting the
 * user can swap from a dropdown, a reload link and a send button. The initial fill and each reload
 * draw distinct positions through randomIndices and hand the picked users to LadyAdapter. Pressing
 * send reports the grid's current users and the greeting text to the registered
 * OnAccostedListener.
 */
package com.norvadex.needou.mvp.ui.activity.popup;

import app.core.base.module.home.popup.adapter.LadyAdapter;
import app.core.base.module.home.popup.menu.ListPopup;
import app.ui.listener.OnItemClickListener;
import app.ui.voice.SingleClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.R;
import com.norvadex.needou.expose.model.UserBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import razerdp.basepopup.BasePopupWindow;

public class AccostedLadyPopup extends BasePopupWindow {
	
	public ImageView cancelIcon;
	
	public GridView ladyGrid;
	
	public Button accostedButton;
	
	public TextView infoText;
	
	public TextView reloadText;
	
	public LadyAdapter ladyAdapter;
	
	/**
	 * Read at click time, so it may be set after construction; while null the send button does
	 * nothing.
	 */
	public OnAccostedListener accostedListener;
	
	public AccostedLadyPopup(Context context, List<UserBean> forHerLadies) {
		super(context);
		setContentView(createPopupById(R.layout.popup_accosted));
		cancelIcon = findViewById(R.id.ivCancel);
		ladyGrid = findViewById(R.id.gridLady);
		infoText = findViewById(R.id.tvText);
		reloadText = findViewById(R.id.tvReload);
		accostedButton = findViewById(R.id.btnAccosted);
		cancelIcon.setOnClickListener(this::onCancelClick);
		ladyAdapter = new LadyAdapter(context, pickRandomLadies(forHerLadies));
		ladyGrid.setAdapter(ladyAdapter);
		String[] recommends = context.getResources().getStringArray(R.array.man_call);
		reloadText.setOnClickListener(view -> {
			onReloadClick(forHerLadies, view);
		});
		// The greeting starts as the first entry of R.array.man_call, so that array must not be
		// empty.
		infoText.setText(recommends[0]);
		infoText.setOnClickListener(new View.OnClickListener() {
			
			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				ListPopup listPopup = new ListPopup(context);
				// Casts the context to Activity, so this popup must be built with one; the
				// negative offset shifts the list up by the text's height.
				listPopup.show((Activity) context,infoText, 0,-infoText.getHeight());
				listPopup.setOnItemClickListener(new OnItemClickListener<String>() {
					@Override
					public void onItemClick(String data) {
						infoText.setText(data);
					}
				});
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		accostedButton.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick() {
				if (accostedListener != null) {
					accostedListener.onAccosted(ladyAdapter.getItems(), infoText.getText().toString());
				}
			}
		});
	}
	
	@SensorsDataInstrumented
	private void onCancelClick(View view) {
		dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	@SensorsDataInstrumented
	private void onReloadClick(List<UserBean> forHerLadies, View view) {
		int maxIndex = forHerLadies.size() - 1;
		// For an empty list max is -1, randomIndices returns null and the grid keeps its current
		// users.
		int randomCount = forHerLadies.size() < 6 ? forHerLadies.size() : 6;
		int[] indexes = randomIndices(0, maxIndex, randomCount);
		if (indexes != null) {
			List<UserBean> newLadies = new ArrayList<>();
			for (int i : indexes) {
				newLadies.add(forHerLadies.get(i));
			}
			updateLadies(newLadies);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	public void updateLadies(List<UserBean> ladies) {
		// Ignores null or empty input so the grid keeps its previous users.
		if (ladies == null || ladies.size() <= 0) {
			return;
		}
		ladyAdapter.update(ladies);
	}
	
	public final List<UserBean> pickRandomLadies(List<UserBean> forHerLadies) {
		int maxIndex = forHerLadies.size() - 1;
		// With 10 users this picks 6 of them; with 3 it returns all 3 in random order; with none
		// the result is empty.
		int randomCount = forHerLadies.size() < 6 ? forHerLadies.size() : 6;
		int[] indexes = randomIndices(0, maxIndex, randomCount);
		List<UserBean> ladies = new ArrayList<>();
		if (indexes != null) {
			for (int i : indexes) {
				ladies.add(forHerLadies.get(i));
			}
		}
		return ladies;
	}
	
	/**
	 * Returns count distinct values from min to max inclusive in random order, or null when max is
	 * below min or the range holds fewer than count values. Each pick takes a random slot among
	 * the first n, then moves the last live value into that slot and shrinks n, so no value
	 * repeats. Example: min 0, max 4 gives n 5; drawing slot 1 returns 1 and leaves 0,4,2,3 live.
	 */
	public static int[] randomIndices(int min, int max, int count) {
		int n = max - min + 1;
		if (max < min || count > n) {
			return null;
		}
		int[] resultArr = new int[count];
		int[] wholeArr = new int[n];
		//初始化一个临时数组
		for (int i = min; i < min + n; i++) {
			wholeArr[i - min] = i;
		}
		//临时变量用于存储随机索引
		int randomIndex = 0;
		Random random = new Random();
		for (int i = 0; i < resultArr.length; i++) {
			// The remainder lies between -(n-1) and n-1, so its absolute value is a valid slot
			// from 0 to n-1.
			randomIndex = Math.abs(random.nextInt() % n);
			resultArr[i] = wholeArr[randomIndex];
			//把wholeArr中的最后一位（位置在变）覆盖掉已经被取走的索引（randomIndex）
			wholeArr[randomIndex] = wholeArr[n - 1];
			n--;
		}
		return resultArr;
	}
	
	public void setOnAccostedListener(OnAccostedListener listener) {
		accostedListener = listener;
	}
	
	public interface OnAccostedListener {
		void onAccosted(List<UserBean> sendUsers, String accostedWordContent);
	}
}
