/*
 * Two-level profession picker: a list of profession types beside the professions of the selected
 * type. initData loads every type, preselects a type and profession parsed from the
 * "defaultChoiceCode" extra when present, binds both adapters and scrolls to the selections after
 * 200 ms. Tapping a type swaps the profession list and clears its selection; tapping a profession
 * returns the selected type id and profession id, formatted by ProfessionTypeUtils, under "result"
 * with RESULT_OK and finishes. typeAdapter's selected position is the state shared by both
 * listeners.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.module.common.user.mvp.contract.UserInfoView;
import app.media.api.util.DensityUtil;
import app.user.di.component.UserComponentImpl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.ChoiceProfessionAdapter;
import com.norvadex.needou.user.mvp.ui.adapter.ChoiceProfessionTypeAdapter;

import java.util.List;

/**
 * @FileName: ChoiceProfessionActivity
 * @Des: 类描述: 编辑职业 view
 */
@Route(path = "/user/edit_choose_profession")
public class ChoiceProfessionActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

	/**
	 * Every type with its professions; if loading gives null the screen closes before any view is
	 * bound.
	 */
	public List<ProfessionTypeBean> typeList;

	/**
	 * Preselection ids from the parsed default code; both stay null when there is no usable code.
	 */
	public String typeId, professionId;

	public RecyclerView typeRecycler, professionRecycler;
	public ChoiceProfessionTypeAdapter typeAdapter;
	public ChoiceProfessionAdapter professionAdapter;

	@Override
	public void injectComponent(@NonNull AppComponent appComponent) {
		UserComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
	}

	@Override
	public String getResString(int resId) {
		return super.getResString(resId);
	}

	@Override
	public int getLayoutResId(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_choice_profession;
	}

	@Override
	public void initDensity() {
		DensityUtil.initDensity(this);
	}

	@Override
	public void setDensity(int defaultDensity) {
		DensityUtil.setDensity(this, defaultDensity);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		initToolbarWithDefaultIcon(true, getResString(R.string.job_title));
		typeList = ProfessionTypeUtils.getAllProfessionList(this);
		if (typeList == null) {
			navigateBack();
			return;
		}
		String code = getIntent().getStringExtra("defaultChoiceCode");
		if (code != null) {
			// Only a parse result with at least two parts is used, the first as type id and the
			// second as profession id.
			String[] result = ProfessionTypeUtils.parseProfession(code);
			if (result != null && result.length > 1) {
				typeId = result[0];
				professionId = result[1];
			}
		}
		typeRecycler = (RecyclerView) findViewById(R.id.rl_type);
		professionRecycler = (RecyclerView) findViewById(R.id.rl_profession);
		typeRecycler.setLayoutManager(new LinearLayoutManager(this));
		professionRecycler.setLayoutManager(new LinearLayoutManager(this));
		typeRecycler.setAdapter(typeAdapter = new ChoiceProfessionTypeAdapter(typeList, new TypePickListener()));
		professionRecycler.setAdapter(professionAdapter = new ChoiceProfessionAdapter(new ProfessionPickListener()));
		// Preselection path; it is also taken for an empty list, where the loop does nothing and
		// the else branch's get(0) is avoided. A typeId that matches no type leaves both
		// selections unset by this method.
		if (!TextUtils.isEmpty(typeId) || typeList.size() == 0) {
			for (int i = 0; i < typeList.size(); i++) {
				ProfessionTypeBean type = typeList.get(i);
				if (TextUtils.equals(type.getIdWithStr(), typeId)) {
					typeAdapter.setSelectedPosition(i);
					if (type.getSubDatas() == null || type.getSubDatas().size() == 0) {
						professionAdapter.setSelectedPosition(-1);
						professionAdapter.setProfessions(null);
					} else {
						professionAdapter.setProfessions(type.getSubDatas());
						for (int j = 0; j < type.getSubDatas().size(); j++) {
							ProfessionTypeBean.ProfessionBean profession = type.getSubDatas().get(j);
							// An empty professionId selects the first profession; a professionId
							// matching no profession selects none here.
							if ((TextUtils.isEmpty(professionId) && j == 0)
								|| TextUtils.equals(professionId, profession.getId())) {
								professionAdapter.setSelectedPosition(j);
								break;
							}
						}
					}
					break;
				}
			}
		} else {
			// No preselection: the first type is highlighted and its professions listed with none
			// selected; for three types and no code, type 0 is selected and the profession
			// position is -1.
			ProfessionTypeBean type = typeList.get(0);
			typeAdapter.setSelectedPosition(0);
			if (type.getSubDatas() == null || type.getSubDatas().size() == 0) {
				professionAdapter.setProfessions(null);
				professionAdapter.setSelectedPosition(-1);
			} else {
				professionAdapter.setProfessions(type.getSubDatas());
				professionAdapter.setSelectedPosition(-1);
			}
		}
		typeAdapter.notifyDataSetChanged();
		professionAdapter.notifyDataSetChanged();
		// Both lists scroll to their selected rows 200 ms later, after the adapters have been
		// notified.
		typeRecycler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (typeRecycler != null) {
					typeRecycler.scrollToPosition(typeAdapter.getSelectedPosition());
					professionRecycler.scrollToPosition(professionAdapter.getSelectedPosition());
				}
			}
		}, 200);
	}

	@Override
	public void showToast(@NonNull String msg) {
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
	public void navigateBack() {
		// Finishes without setting a result, so the caller receives RESULT_CANCELED.
		finish();
	}

	@Override
	public void showTipDialog(boolean isForce) {
		super.showTipDialog(isForce);
	}

	@Override
	public void handleCall(int callType, Object object) {

	}


	public class TypePickListener implements ChoiceProfessionTypeAdapter.OnTypeClickListener {
		@Override
		public void onTypeClick(int position, ProfessionTypeBean type) {
			// The old position is kept so both the old and the new type rows are redrawn; the
			// profession list is refreshed whole because its contents change.
			int lastPosition = typeAdapter.getSelectedPosition();
			typeAdapter.setSelectedPosition(position);
			professionAdapter.setSelectedPosition(-1);
			if (type.getSubDatas() == null || type.getSubDatas().size() == 0) {
				professionAdapter.setProfessions(null);
			} else {
				professionAdapter.setProfessions(type.getSubDatas());
			}
			typeAdapter.notifyItemChanged(lastPosition);
			typeAdapter.notifyItemChanged(position);
			professionAdapter.notifyDataSetChanged();
		}
	}

	public class ProfessionPickListener implements ChoiceProfessionAdapter.OnProfessionClickListener {
		@Override
		public void onProfessionClick(int position, ProfessionTypeBean.ProfessionBean profession) {
			// A null profession is ignored and the screen stays open.
			if (profession != null) {
				// The type id comes from typeAdapter's current selection, so the code pairs the
				// tapped profession with the type whose list is on screen.
				setResult(RESULT_OK, new Intent().putExtra("result",
						ProfessionTypeUtils.formatProfession(typeList.get(typeAdapter.getSelectedPosition()).getIdWithStr(), profession.getId())));
				finish();
			}
		}
	}

	@Override
	public void startCall() {
		CallActivityHelper.startCall(this);
	}


	@Override
	public void endCall() {
		CallActivityHelper.endCall(this);
	}
}
