/*
 * Shows an extra-profile editing screen with three single-choice option groups, each built from a
 * string array, plus a progress bar, a completion marker and an entry point to a hobby editor.
 * Each tap on an option stores its 1-based index in selectedValues and submits the map to the
 * presenter at once. Presenter data comes back through onDataResult, keyed by an integer type.
 * Type 1 repopulates the groups and the completion state. Types 35 and 36 decide together whether
 * the extra entry is shown, and types 8, 35 and 36 also reload details.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.media.api.util.DensityUtil;
import app.user.di.component.UserComponentImpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.NumberProgressView;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.detail.HobbiesBean;
import com.norvadex.needou.user.di.module.entity.detail.LabelTagBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.widget.ItemTitleView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@Route(path = "/user/edit_more")
public class EditUserMoreActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    /**
     * Set from the "isComplete" key in handleShootResult and copied into the login user info. If
     * parsing fails, it keeps its previous value.
     */
    public boolean complete = false;

    public TextView moneyText;
    public ImageView previousImage, backImage;
    public LinearLayout nextLayout;

    public TextView moreText;
    public FrameLayout moreLayout;

    public TextView goldBottomText;

    public ItemTitleView moreInfoItem;
    public TextView livingSituationText;
    public QMUIFloatLayout livingSituationLayout;
    public TextView cohabitationText;
    public QMUIFloatLayout cohabitationLayout;
    public TextView datingText;
    public QMUIFloatLayout datingLayout;
    public NumberProgressView progressView;

    /**
     * Maps a field key to the 1-based index of the chosen option. This code never removes entries,
     * so each submit resends every field picked so far, plus "type".
     */
    public final Map<String, Object> selectedValues = new WeakHashMap<>();
    /**
     * Passed when nextLayout opens the hobby editor. onActivityResult compares against the literal
     * 256, which must stay equal to this value.
     */
    public final int requestCode = 256;
    public UserDetailsInfoBean userDetails;
    public boolean pendingFlag = false;


    /**
     * Stays null until a type 35 result arrives. updateHobbiesVisibility does nothing until both
     * this and labelTag are set.
     */
    public HobbiesBean hobbies;

    public LabelTagBean labelTag;


    /**
     * Types 8, 35 and 36 each ask for user details again, so a type 1 result normally follows and
     * refreshes the groups. Types 35 and 36 cast without a type check.
     */
    @Override
    public void onDataResult(int dataType, Object obj) {
        switch (dataType) {
            case 1:
                if (obj instanceof UserDetailsInfoBean) {
                    userDetails = (UserDetailsInfoBean) obj;
                    populateDetails();
                }
                break;

            case 8:
                handleShootResult(obj);
                if (presenter != null) {
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(),"");
                }
                break;
            case 35:
                hobbies = (HobbiesBean) obj;
                updateHobbiesVisibility();
                if (presenter != null) {
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(),"");
                }
                break;
            case 36:
                labelTag = (LabelTagBean) obj;
                updateHobbiesVisibility();
                if (presenter != null) {
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(),"");
                }
                break;
        }
    }

    /**
     * Returns the first entry with selected == 1, or null when none is selected or the list is
     * empty or missing.
     */
    public final HobbiesBean.CommonBean findSelected(List<HobbiesBean.CommonBean> list) {
        if (list == null) {
            return null;
        }
        for (HobbiesBean.CommonBean bean : list) {
            if (bean.getSelected() == 1) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Shows moreLayout only if all six hobby categories and the system label list each have an
     * entry with selected == 1. For example, if everything is selected except the travel city, the
     * layout becomes GONE. If either bean is still null, visibility is left as it was.
     */
    public final void updateHobbiesVisibility() {
        if (hobbies == null || labelTag == null) {
            return;
        }
        HobbiesBean.CommonBean sport = findSelected(hobbies.getSport());
        HobbiesBean.CommonBean music = findSelected(hobbies.getMusic());
        HobbiesBean.CommonBean food = findSelected(hobbies.getFood());
        HobbiesBean.CommonBean movie = findSelected(hobbies.getMovie());
        HobbiesBean.CommonBean book = findSelected(hobbies.getBookAndAnime());
        HobbiesBean.CommonBean city = findSelected(hobbies.getTravelCity());
        HobbiesBean.CommonBean label = findSelected(labelTag.getSystem());

        if (sport != null && music != null && food != null && movie != null && book != null && city != null && label != null) {
            moreLayout.setVisibility(View.VISIBLE);
            moreText.setText(R.string.personality_and_interest);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component and injects this activity. The other methods still check
        // presenter for null before using it.
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_more_userinfo;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first, because the listeners and later population code use the views
        // it looks up.
        initView();
        initListener();
        if (presenter!=null){
            presenter.loadUserDetails(LoginUserService.getInstance().getId(),"");
            presenter.loadUserHobbies2();
            presenter.loadUserLabels();
        }
    }


    @Override
    public void showToastRes(int resId) {
        DensityUtil.showToast(this, resId);
    }

    @Override
    public void showLoadingDialog() {
        CallActivityHelper.show(this);
    }

    @Override
    public void dismissLoadingDialog() {
        CallActivityHelper.dismiss(this);
    }

    /**
     * Also reached from the previous button and from onBackPressed. Posts an empty string under
     * the "update_user_info" tag before finishing with RESULT_OK.
     */
    @Override
    public void onUpdateSuccess() {
        org.simple.eventbus.EventBus.getDefault().post("", "update_user_info");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        DensityUtil.showLoading(this);
    }

    @Override
    public void showToast(@NonNull String s) {

    }

    @Override
    public void showTipDialog(boolean isMale) {

    }


    /**
     * Parses the object's toString() as JSON. optBoolean yields false when "isComplete" is absent.
     * Whether or not parsing succeeds, the current value of complete is written to the login user
     * info.
     */
    public final void handleShootResult(Object obj) {
        try {
            JSONObject obj1 = new JSONObject(obj.toString());
            complete = obj1.optBoolean("isComplete");
            int result = obj1.optInt("isFinish");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginUserService.getInstance().getLoginUerInfo().setShoot(complete);
        LoginUserService.getInstance().setLoginUserInfo();
    }

    /**
     * Treats index as 1-based, matching the tags set in fillOptions. With a three-item array,
     * index 2 returns values[1]. Index 0 or 4 returns the empty-detail placeholder string.
     */
    public final String getOptionText(int stringArrayId,int index){
        String[] values = getResources().getStringArray(stringArrayId);
        return (index > 0 && index <= values.length) ? values[index - 1] : getResString(R.string.personal_detail_empty);
    }
    /**
     * Fills cohabitationLayout from goufang, livingSituationLayout from juzhu and datingLayout
     * from gouche. onDataResult calls this only after assigning a UserDetailsInfoBean, so
     * updateCompletion sees a non-null userDetails.
     */
    public final void populateDetails() {
        int goufangId = R.array.mine_goufang_state;
        fillOptions(goufangId,cohabitationLayout, userDetails != null ? getOptionText(goufangId,userDetails.getGoufang()) : "", "goufang");
        int juzhuId = R.array.mine_dwelling_state;
        fillOptions(juzhuId, livingSituationLayout, userDetails != null ? getOptionText(juzhuId,userDetails.getJuzhu()) : "", "juzhu");
        int goucheId = R.array.mine_gouche_state;
        fillOptions(goucheId, datingLayout, userDetails != null ? getOptionText(goucheId,userDetails.getGouche()) : "", "gouche");
        updateCompletion();
    }

    /**
     * Rebuilds the group from scratch on each call, so repeated detail loads do not duplicate
     * options. The active option is chosen by text equality, so any array item equal to
     * activeValue is marked selected.
     */
    public final void fillOptions(int stringArrayResId, ViewGroup layout, String activeValue, String key) {
        layout.removeAllViews();
        String[] items = getResources().getStringArray(stringArrayResId);
        // One listener is shared by every option in the group; it captures the group and its field
        // key.
        View.OnClickListener listener = view -> selectOption(layout, key, view);
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            View optionView = LayoutInflater.from(this).inflate(R.layout.item_user_live_state, null);
            TextView valueView = optionView.findViewById(R.id.rbtn_value);
            // Tags start at 1, so the first option stores 1 and 0 can mean "not set" in
            // getOptionText and updateCompletion.
            valueView.setTag(i + 1);
            valueView.setText(item);
            valueView.setSelected(item.equals(activeValue));
            valueView.setOnClickListener(listener);
            layout.addView(optionView);
        }
    }

    /**
     * The item counts as complete if tongju, juzhu and yuehui are all positive, or if goufang,
     * juzhu and gouche are all positive. Example: goufang=1, juzhu=2, gouche=0 and tongju=0 gives
     * false; setting gouche to 1 gives true.
     */
    public final void updateCompletion() {
        progressView.setProgress(userDetails.getCompleteProgress());
        if(userDetails.getTongju()>0&&userDetails.getJuzhu()>0&& userDetails.getYuehui()>0){
           moreInfoItem.setComplete(true);
       }else if (userDetails.getGoufang()>0&&userDetails.getJuzhu()>0&&userDetails.getGouche()>0){
           moreInfoItem.setComplete(true);
       }else {
           moreInfoItem.setComplete(false);
       }
    }

    /**
     * Does nothing without a presenter or before any value has been stored. Once "type" has been
     * added, the map is never empty again.
     */
    public final void submitMoreInfo() {
        if ((presenter == null) || !(selectedValues.size() > 0)) return;
        if (selectedValues.containsKey("birthday")) {
            String birthday = selectedValues.get("birthday").toString();
            // The toast only warns; the values are submitted regardless.
            if (birthday.startsWith("1960") || birthday.startsWith("2003")) {
                Toaster.show("真实的年龄更有助于找到合适的TA哦");
            }
        }
        selectedValues.put("type", 2);
        presenter.submitTrend(selectedValues);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    /**
     * Works like a radio group: it clears every option's selection, marks the tapped view, stores
     * that view's tag under the field key and submits immediately. As a result, every tap sends
     * one request.
     */
    private void selectOption(ViewGroup layout, String field, View selectedView) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View option = layout.getChildAt(i);
            TextView valueView = option.findViewById(R.id.rbtn_value);
            valueView.setSelected(false);
        }
        selectedView.setSelected(true);
        selectedValues.put(field, selectedView.getTag());
        submitMoreInfo();
    }

    public final void initListener() {
        // Finishes straight away with RESULT_OK, without submitting anything.
        previousImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                onUpdateSuccess();
            }
        });

        // Posts "edit_complete", which onComplete handles by finishing whenever this activity is
        // subscribed to the bus.
        backImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                org.simple.eventbus.EventBus.getDefault().post("", "edit_complete");
            }
        });
        nextLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Uses requestCode so that a RESULT_OK return reloads hobbies and labels.
                // moreLayout passes 0, so its return triggers no reload.
                RouteNavigator.openEditHobby(EditUserMoreActivity.this,requestCode);
            }
        });
        moreLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openEditHobby(EditUserMoreActivity.this,0);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void initView() {
        moneyText = findViewById(R.id.tv_money);
        previousImage = findViewById(R.id.iv_pre);
        backImage = findViewById(R.id.iv_back);
        nextLayout = findViewById(R.id.ll_next);
        moreText = findViewById(R.id.tv_more);
        moreLayout = findViewById(R.id.fl_more);
        goldBottomText = findViewById(R.id.tv_gold_bottom);
        moreInfoItem = findViewById(R.id.item_more_info);
        livingSituationText = findViewById(R.id.tv_living_situation);
        livingSituationLayout = findViewById(R.id.flow_living_situation);
        cohabitationText = findViewById(R.id.tv_cohabitation);
        cohabitationLayout = findViewById(R.id.ll_cohabitation);
        datingText = findViewById(R.id.tv_dating);
        datingLayout = findViewById(R.id.ll_dating);
        progressView = findViewById(R.id.np_numberProgressBar);

        // Male users see "3" with the gold label. Others see the currency symbol with "0.1" and an
        // empty label.
        if (LoginUserService.getInstance().isMale()) {
            goldBottomText.setText(getString(R.string.gold));
            moneyText.setText("3");
        } else {
            goldBottomText.setText("");
            moneyText.setText(getString(R.string.yuan_symbol)+"0.1");
        }

        int gold = 5;
        moreInfoItem.setGold(gold);
    }

    @Subscriber(tag = "edit_red_bag")
    public void onEdit(Map<String, String> text) {
    }

    @Subscriber(tag = "edit_complete")
    public void onComplete(String text) {
        finish();
    }

    /**
     * Reloads only for RESULT_OK from request 256. The reloads return as types 35 and 36, which
     * refresh visibility and then the details.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK==resultCode&&requestCode==256){
            if(presenter!=null) {
                presenter.loadUserHobbies2();
                presenter.loadUserLabels();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super finishes the page: a result set after finish is not delivered.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        // Still posts the "update_user_info" event. Its setResult and finish repeat what has
        // already happened.
        onUpdateSuccess();
    }
}
