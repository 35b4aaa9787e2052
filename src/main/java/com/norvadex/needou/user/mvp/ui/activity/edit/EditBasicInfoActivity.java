/*
 * Shows and edits the logged-in user's basic profile on one screen. initData looks up the views,
 * wires the click handlers and asks the presenter for the user's details. The presenter answers
 * through onResult: type 1 stores the bean in userDetails, and refreshUserInfo fills every row
 * from it. Each edit comes from a picker, a select popup or a child screen returning through
 * onActivityResult. It writes a key into the shared params map, updates the row's text and calls
 * submitChanges, which sends the whole map to the presenter. The row tags set during the refresh
 * are the params keys, so rows routed through onClick ignore taps until the first load arrives.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import kotlin.Unit;

import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.media.api.util.DensityUtil;
import app.user.label.EditBasicInfoAction;
import app.dialog.ModifySexSuccessDialog;
import app.user.di.component.UserComponentImpl;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.AreaBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GetJsonDataUtil;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.commonsdk.widget.NumberProgressView;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.popup.ModifySexFailurePop;
import com.norvadex.needou.user.mvp.ui.popup.ModifySexVerifyPop;
import com.norvadex.needou.user.mvp.ui.popup.NoModifySexPop;
import com.norvadex.needou.user.mvp.ui.popup.UserInfoSelectPopup;
import com.norvadex.needou.user.mvp.ui.widget.EditItemView;
import com.norvadex.needou.user.mvp.ui.widget.ItemTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 编辑基本信息
 */
@Route(path = "/user/edit_basic_info")
public class EditBasicInfoActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView, View.OnClickListener {

    /**
     * Rows of the profile form, bound in initView. A row's tag, set in refreshUserInfo, is the
     * params key that its edits are stored under.
     */
    public EditItemView ageItem;
    public EditItemView heightItem;
    public EditItemView weightItem;
    public EditItemView incomeItem;
    public EditItemView hometownItem;
    public EditItemView liveCityItem;
    public EditItemView jobItem;
    public EditItemView educationItem;
    public EditItemView sexItem;
    public ImageView preIcon;
    public ImageView backIcon;
    public LinearLayout nextLayout;
    public FrameLayout moreLayout;
    public EditItemView nicknameItem;
    public EditItemView constellationItem;
    public EditItemView careerExpectationsItem;
    public EditItemView emotionalStateItem;
    /**
     * Set to true by submitChanges once a change has been sent.
     */
    public boolean modified = false;
    public TextView editText;
    public TextView signText;
    public TextView moneyText;
    public TextView goldText;
    public TextView goldBottomText;
    public TextView materialText;
    public ItemTitleView basicItemTitle;

    /**
     * Request code for the more-info screen opened from nextLayout; a RESULT_OK return with it
     * reloads the details. As a final int with a constant initializer it can serve as a case label
     * in onActivityResult.
     */
    public final int selectPhotoCode = 256;
    /**
     * Passed to presenter.modifySex as the result type, so a successful sex change comes back to
     * onResult under this same value, 257.
     */
    public final int requestCodeSex = 257;
    /**
     * Latest details bean from the presenter. It is null until the first type 1 result, and
     * refreshUserInfo and updateCompletionState do nothing while it is null.
     */
    public UserDetailsInfoBean userDetails;
    /**
     * Last isComplete flag parsed by handleCompleteResult; it keeps its previous value when the
     * JSON cannot be parsed.
     */
    public boolean complete = false;

    /**
     * Pending profile changes keyed by field name: row tags, or fixed keys such as nickname,
     * emotion and professionV2. Pickers and child screens add to it and submitChanges sends it
     * whole. Nothing here removes entries after sending, so a later submission still carries
     * earlier edits that remain in the map.
     */
    public final Map<String, Object> params = new WeakHashMap<>();

    public NumberProgressView progressView;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injects this activity through the user component, with the activity itself as the view.
        UserComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_basicinfo;
    }

    /**
     * Runs when an edit_complete event is posted, as the back icon does. It only finishes, without
     * the update_user_info post and the RESULT_OK that killMyself adds.
     */
    @Subscriber(tag = "edit_complete")
    public void onComplete(String data) {
        finish();
    }

    @Subscriber(tag = "edit_red_bag")
    public void onEdit(Map<String, String> data) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first because initListener attaches handlers to the views it looks up.
        // The details request then fills the form asynchronously through onResult.
        initView();

        initListener();

        if (presenter != null) {
            presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
        }
    }

    public final void initListener() {
        // The back icon closes the screen indirectly, by posting edit_complete for onComplete and
        // any other subscriber to that tag.
        backIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                EventBus.getDefault().post("", "edit_complete");
            }
        });

        preIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                killMyself();
            }
        });

        // The nickname row uses its own handler instead of onClick, so it opens the editor even
        // before the details have loaded and the row tags are set.
        nicknameItem.setOnClickListener(view -> editNickname(view));

        editText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Request code 1003 brings the edited text back to onActivityResult, which puts it
                // in signText and under the emotion key.
                RouteNavigator.openLongTextEdit(EditBasicInfoActivity.this, 1003, getString(R.string.friends_voice), signText.getText().toString(), 36);
            }
        });

        nextLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Uses selectPhotoCode so that a successful return reloads the details. The more
                // layout below passes 0, which onActivityResult has no case for, so its return
                // changes nothing here.
                RouteNavigator.openEditMore(EditBasicInfoActivity.this, selectPhotoCode);
            }
        });

        moreLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openEditMore(EditBasicInfoActivity.this, 0);
            }
        });

        // These rows share onClick, which casts the clicked view to EditItemView, so only
        // EditItemView rows can be registered this way.
        heightItem.setOnClickListener(this);

        weightItem.setOnClickListener(this);

        hometownItem.setOnClickListener(this);

        educationItem.setOnClickListener(this);

        incomeItem.setOnClickListener(this);

        jobItem.setOnClickListener(this);

        ageItem.setOnClickListener(this);

        sexItem.setOnClickListener(this);

        liveCityItem.setOnClickListener(this);

        constellationItem.setOnClickListener(this);

        careerExpectationsItem.setOnClickListener(this);

        emotionalStateItem.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public final void initView() {
        // Binds every view that initListener and refreshUserInfo use, so it must run before either
        // of them.
        moneyText = findViewById(R.id.tv_money);
        preIcon = findViewById(R.id.iv_pre);
        nextLayout = findViewById(R.id.ll_next);
        backIcon = findViewById(R.id.iv_back);
        moreLayout = findViewById(R.id.fl_more);

        goldText = findViewById(R.id.tv_gold);
        goldBottomText = findViewById(R.id.tv_gold_bottom);
        basicItemTitle = findViewById(R.id.item_basic);

        materialText = findViewById(R.id.tv_material);

        nicknameItem = findViewById(R.id.item_nickname);
        sexItem = findViewById(R.id.item_sex);
        ageItem = findViewById(R.id.item_age);
        heightItem = findViewById(R.id.item_height);
        weightItem = findViewById(R.id.item_weight);
        hometownItem = findViewById(R.id.item_hometown);
        jobItem = findViewById(R.id.item_job);
        educationItem = findViewById(R.id.item_education);
        incomeItem = findViewById(R.id.item_income);
        liveCityItem = findViewById(R.id.item_now_residence);
        constellationItem = findViewById(R.id.item_constellations);
        careerExpectationsItem = findViewById(R.id.item_career_expectations);
        emotionalStateItem = findViewById(R.id.item_emotional_state);

        editText = findViewById(R.id.tv_edit);
        signText = findViewById(R.id.tv_sign);

        progressView = findViewById(R.id.np_numberProgressBar);

        // The reward text depends on the stored sex. Males see 3 with the gold label. Others see
        // the currency symbol followed by the double 0.1, appended to the string as the text 0.1.
        boolean isMale = LoginUserService.getInstance().isMale();
        if (isMale) {
            goldBottomText.setText(getString(R.string.gold));
            moneyText.setText("3");
        } else {
            goldBottomText.setText("");
            moneyText.setText(getString(R.string.yuan_symbol) + 0.1);
        }
        basicItemTitle.setGold(4);
    }

    @Override
    public void applyStatusBar() {
        DensityUtil.applyStatusBar(this);
    }

    @Override
    public void setStatusBarColor(int statusBarColor) {
        DensityUtil.setStatusBarColor(this, statusBarColor);
    }

    @Override
    public void showToast(@NonNull String msg) {
    }

    @Override
    public void showTipDialog(boolean isSign) {
    }

    @Override
    public void showLoading() {
        UserInfoViewDefaults.showLoading(this);
    }

    @Override
    public void hideLoading() {
        UserInfoViewDefaults.hideLoading(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns are handled; a cancelled child screen leaves the form and params
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case selectPhotoCode:
                    if (presenter != null) {
                        presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                    }
                    break;
                case 1001:  // 修改昵称
                    if (data != null) {
                        String content = data.getStringExtra("result");
                        // The row shows the raw text, while the value sent has its line breaks
                        // removed. A null result is stored in params as null.
                        nicknameItem.setValue(content);

                        if (content != null && !TextUtils.isEmpty(content)) {
                            content = content.replaceAll("\n", "").replace("\r", "");
                        }
                        params.put("nickname", content);
                        submitChanges();
                    }
                    break;
                case 1003:  // 修改一句心声
                    if (data != null) {
                        String content = data.getStringExtra("result");
                        signText.setText(content);
                        // The sign line is stored under the emotion key, not under a key named
                        // after the sign.
                        params.put("emotion", content);
                    }
                    // The completion check reads signText, so it must run after the text is set
                    // above. The submit runs even when no data came back, and then resends
                    // whatever params already holds.
                    updateCompletionState();
                    submitChanges();
                    break;
                case 1009:  // 职业
                    if (data != null) {
                        String ids = data.getStringExtra("result");
                        //根据id查询到具体职业,只获取个名称
                        ProfessionTypeBean professionTypeBean = ProfessionTypeUtils.getProfessionTypeBeanWithIds(this, ids);
                        if (professionTypeBean != null && professionTypeBean.getSubDatas() != null && professionTypeBean.getSubDatas().size() != 0) {
                            ProfessionTypeBean.ProfessionBean bean = professionTypeBean.getSubDatas().get(0);
                            jobItem.setValue(bean.getName());
                            params.put("professionV2", ids);
                            submitChanges();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // killMyself posts update_user_info and sets RESULT_OK before the default back handling
        // runs.
        killMyself();
        super.onBackPressed();
    }

    @Override
    public void killMyself() {
        // Tells subscribers to reload user info, then reports RESULT_OK to the caller whether or
        // not anything was changed.
        EventBus.getDefault().post("", "update_user_info");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResult(int type, Object data) {
        // The result type selects the branch. 1 carries the details bean, 8 a completion response
        // read as JSON text, 42 a failure message for a sex change, and requestCodeSex the new sex
        // code.
        switch (type) {
            case 1://用户基本信息
                if (data instanceof UserDetailsInfoBean) {
                    UserDetailsInfoBean userInfo = (UserDetailsInfoBean) data;
                    this.userDetails = userInfo;
                    refreshUserInfo();
                }
                break;
            case 8:
                // After the completion flag is stored, the details are reloaded so that the
                // progress bar and the rows reflect the new state.
                showTipDialog(true);

                handleCompleteResult(data);

                if (presenter != null) {
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                }
                break;
            case 42://性别修改失败
                // The failure reason arrives as a String and is shown in the failure popup.
                String message = (String) data;
                ModifySexFailurePop sexFailurePopup = new ModifySexFailurePop(message, this);
                sexFailurePopup.showPopupWindow();
                break;
            case requestCodeSex://性别修改成功
                int sex = (int) data;
                // Marks the stored login info as having had its sex edited. Code 1 is shown as
                // male, and any other code as female.
                LoginUserService.getInstance().getLoginUerInfo().setEditSexFlag(true);
                if (sex == 1) {
                    sexItem.setValue("男");
                } else {
                    sexItem.setValue("女");
                }
                // The dialog is built before setSex below, so isMale still reports the old sex.
                // Changing from 2 to 1 therefore passes the female label first and the male label
                // second.
                new ModifySexSuccessDialog(LoginUserService.getInstance().isMale() ? "男" : "女",
                        sex == 1 ? "男" : "女", this).show();
                LoginUserService.getInstance().setSex(sex);
                break;
        }
    }

    public final void handleCompleteResult(Object data) {
        // Reads isComplete from data.toString() parsed as JSON, giving false when the key is
        // absent. On a parse error, complete keeps its previous value, and that value is what gets
        // saved and persisted below.
        try {
            JSONObject obj = new JSONObject(data.toString());
            complete = obj.optBoolean("isComplete");
            int isFinish = obj.optInt("isFinish");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoginUserService.getInstance().getLoginUerInfo().setShoot(complete);
        LoginUserService.getInstance().setLoginUserInfo();
    }

    /**
     * Does nothing without a presenter or with no pending changes. Otherwise it shows a
     * non-blocking hint when the birthday starts with either listed year. It then marks the screen
     * modified, adds type 1 to the map and sends every pending key.
     */
    public final void submitChanges() {
        if (presenter == null) {
            return;
        }
        if (params.size() > 0) {
            if (params.containsKey("birthday")) {
                String birthday = params.get("birthday").toString();
                if (birthday.startsWith("1960") || birthday.startsWith("2003")) {
                    Toaster.show("真实的年龄更有助于找到合适的TA哦");
                }
            }
            modified = true;
            params.put("type", 1);
            presenter.submitTrend(params);
        }
    }

    /**
     * Fills each row from userDetails, using the unset or empty label when a value is zero or
     * empty. It also sets each row's tag to the params key its edits use. It ends with the
     * completion check, which reads some of the rows it has just set.
     */
    public final void refreshUserInfo() {
        if (userDetails == null) {
            return;
        }
        String nickname = userDetails.getNickname();
        nicknameItem.setValue(nickname);
        if (!TextUtils.isEmpty(userDetails.getIntro())) {
            signText.setText(userDetails.getIntro());
        }

        String sex;
        // Sex code 1 is male, 2 female and 3 secret; any other code shows the empty label.
        if (userDetails.getSex() == 1) {
            sex = getResString(R.string.man);
        } else if (userDetails.getSex() == 2) {
            sex = getResString(R.string.lady);
        } else if (userDetails.getSex() == 3) {
            sex = getResString(R.string.edit_info_secrecy);
        } else {
            sex = getResString(R.string.personal_detail_empty);
        }

        sexItem.setValue(sex);
        sexItem.setTag("sex");
        sexItem.setClickable(true);


        if (userDetails.getOld() > 0) {
            int age = userDetails.getOld();
            String ageStr = MessageFormat.format(getResString(R.string.user_old), age + "");
            ageItem.setValue(ageStr);
        } else {
            ageItem.setValue(getResString(R.string.personal_detail_empty));
        }
        ageItem.setTag("birthday");

        if (userDetails.getHeight() == 0) {
            heightItem.setValue(getResString(R.string.unset));
        } else {
            int height = userDetails.getHeight();
            // MessageFormat inserts the number, so a height of 170 shows as 170cm.
            heightItem.setValue(MessageFormat.format("{0}cm", height));
        }
        heightItem.setTag("height");

        if (userDetails.getWeight() == 0) {
            weightItem.setValue(getResString(R.string.unset));
        } else {
            int weight = userDetails.getWeight();
            weightItem.setValue(MessageFormat.format("{0}kg", weight));
        }
        weightItem.setTag("weight");

        String hometown = userDetails.getHometown();
        if (TextUtils.isEmpty(hometown)) {
            hometownItem.setValue(getResString(R.string.unset));
        } else {
            hometownItem.setValue(hometown);
        }
        hometownItem.setTag("hometown");


        if (userDetails.getEducation() == 0) {
            educationItem.setValue(getResString(R.string.unset));
        } else {
            int edu = userDetails.getEducation();
            // Education, like income and the legacy profession, is a 1-based index into its string
            // array, resolved by getOptionText.
            educationItem.setValue(getOptionText(R.array.mine_education, edu));
        }
        educationItem.setTag("education");


        // A non-null professionV2 takes priority. Its string form is resolved and the first sub
        // entry's name is shown, or unset when no sub entry is found. Otherwise the legacy numeric
        // profession indexes mine_position.
        if (userDetails.getProfessionV2() != null) { //新的职业
            ProfessionTypeBean professionTypeBean = ProfessionTypeUtils.getProfessionTypeBeanWithIds(this, userDetails.getProfessionV2Str());
            if (professionTypeBean == null || professionTypeBean.getSubDatas() == null || professionTypeBean.getSubDatas().size() == 0) {
                jobItem.setValue(getResString(R.string.unset));
            } else {
                ProfessionTypeBean.ProfessionBean professionBean = professionTypeBean.getSubDatas().get(0);
                jobItem.setValue(professionBean.getName());
            }
        } else if (userDetails.getProfession() == 0) { //老的职业
            jobItem.setValue(getResString(R.string.unset));
        } else {
            jobItem.setValue(getOptionText(R.array.mine_position, userDetails.getProfession()));
        }

        // Job edits go through a child screen and are stored under the fixed professionV2 key,
        // which has the same value as this tag.
        jobItem.setTag("professionV2");

        if (userDetails.getIncome() == 0) {
            incomeItem.setValue(getResString(R.string.unset));
        } else {
            int income = userDetails.getIncome();
            incomeItem.setValue(getOptionText(R.array.mine_income, income));
        }

        incomeItem.setTag("income");


        progressView.setProgress(userDetails.getCompleteProgress());

        if (TextUtils.isEmpty(userDetails.getLive_city())) {
            liveCityItem.setValue(getResString(R.string.unset));
        } else {
            liveCityItem.setValue(userDetails.getLive_city());
        }
        liveCityItem.setTag("live_city");

        if (TextUtils.isEmpty(userDetails.getXingzuo())) {
            constellationItem.setValue(getResString(R.string.unset));
        } else {
            constellationItem.setValue(userDetails.getXingzuo());
        }
        constellationItem.setTag("xingzuo");

        if (TextUtils.isEmpty(userDetails.getSocial_expectancy())) {
            careerExpectationsItem.setValue(getResString(R.string.unset));
        } else {
            careerExpectationsItem.setValue(userDetails.getSocial_expectancy());
        }
        careerExpectationsItem.setTag("social_expectancy");


        if (TextUtils.isEmpty(userDetails.getEmotional_status())) {
            emotionalStateItem.setValue(getResString(R.string.unset));
        } else {
            emotionalStateItem.setValue(userDetails.getEmotional_status());
        }
        emotionalStateItem.setTag("emotional_status");

        updateCompletionState();
    }

    public final void updateCompletionState() {
        if (userDetails == null) {
            return;
        }

        // The basic section counts as complete only when all nine checks pass. Job and sign are
        // read from the rows, so a local edit counts at once. The other seven come from
        // userDetails and change only after a reload.
        if (!TextUtils.isEmpty(userDetails.getNickname()) && userDetails.getOld() > 0 &&
                userDetails.getHeight() > 0
                && userDetails.getWeight() > 0 && !TextUtils.isEmpty(userDetails.getHometown())
                && userDetails.getIncome() > 0
                && userDetails.getEducation() > 0 && !TextUtils.equals(jobItem.getValue(), getString(R.string.unset))
                && !TextUtils.isEmpty(signText.getText())) {
            basicItemTitle.setComplete(true);
        } else {
            basicItemTitle.setComplete(false);
        }

        // The more layout is shown only when the tongju, juzhu and yuehui values are all positive.
        if (userDetails.getTongju() > 0 && userDetails.getJuzhu() > 0 && userDetails.getYuehui() > 0) {
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a 1-based stored value to its array entry: value 3 gives options[2]. Zero, negative
     * values and values past the end of the array give the unset label, so the array is never
     * indexed out of range.
     */
    public final String getOptionText(int optionArrayResId, int selectedValue) {
        String[] options = getResources().getStringArray(optionArrayResId);
        if (selectedValue <= 0 || selectedValue > options.length) {
            return getResString(R.string.unset);
        }
        return options[selectedValue - 1];
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A row without a tag, which every row has until refreshUserInfo runs, does nothing. The
        // analytics call runs in either case.
        EditItemView itemView = (EditItemView) v;
        if (itemView.getTag() != null) {
            String tag = itemView.getTag().toString();
            handleItemClick(tag, itemView, itemView.getName(), itemView.getValue());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void handleItemClick(final String tag, final EditItemView itemView, String name, String currentValue) {
        // Chooses the editor by comparing the row's displayed name with string resources; the tag
        // only names the params key. A name that matches none of these falls through to the select
        // popup with a single empty option.
        if (name.equals(getString(R.string.birthday))) { //年龄
            showAgePicker(itemView, tag);
        } else if (name.equals(getString(R.string.job))) { //职业
            RouteNavigator.openEditProfession(this, 1009, itemView.getValue());
        } else if (name.equals(getString(R.string.hometown))) { //家乡
            showHometownPicker(itemView, tag);
        } else if (name.equals(getString(R.string.now_residence))) { //居住地
            showResidencePicker(itemView, tag);
        } else if (name.equals(getString(R.string.nickname))) { //编辑昵称
            RouteNavigator.openSimpleInfoEdit(this, 1001, getString(R.string.nickname), currentValue, getString(R.string.hint_nickname), 9);
        } else if (name.equals(getString(R.string.monologue))) { //编辑一句心声
            // Placeholder labels are cleared so that the editor starts empty instead of showing
            // the placeholder text.
            if (currentValue.equals(getString(R.string.unset)) || currentValue.equals(getString(R.string.personal_detail_empty))) {
                currentValue = "";
            }
            RouteNavigator.openLongTextEdit(this, 1003, getString(R.string.monologue), currentValue, 36);
        } else { //单选框

            // Defaults for a name that matches no branch below: one empty option and an initial
            // position of 1.
            String[] selectDatas = {""};
            int currenPostion = 1;
            if (name.equals(getString(R.string.height))) { //身高
                // 81 options from 140cm to 220cm. Position 30 is 170cm, or position 20, which is
                // 160cm, when the stored sex is 2.
                selectDatas = buildRangeOptions(140, 220, "cm");

                currenPostion = 30;
                if (LoginUserService.getInstance().getSex() == 2) {
                    currenPostion = 20;
                }
            } else if (name.equals(getString(R.string.weight))) { //体重
                // 71 options from 30kg to 100kg. Position 25 is 55kg, or position 15, which is
                // 45kg, for sex 2.
                selectDatas = buildRangeOptions(30, 100, "kg");

                currenPostion = 25;
                if (LoginUserService.getInstance().getSex() == 2) {
                    currenPostion = 15;
                }
            } else if (name.equals(getString(R.string.edu))) { //学历
                selectDatas = getResources().getStringArray(R.array.mine_education);
            } else if (name.equals(getString(R.string.annual_income))) { //言收入
                selectDatas = getResources().getStringArray(R.array.mine_income);
            } else if (name.equals(getString(R.string.living_info))) {  // 居住情况
                selectDatas = getResources().getStringArray(R.array.mine_dwelling_state);
            } else if (name.equals(getString(R.string.premarital_cohabitation))) {  // 婚前同居观
                selectDatas = getResources().getStringArray(R.array.mine_premarital_cohabitation);
            } else if (name.equals(getString(R.string.accept_date))) {  // 接受约会
                selectDatas = getResources().getStringArray(R.array.mine_appointments);
            } else if (name.equals(getString(R.string.sex))) {  // 性别
                selectDatas = getResources().getStringArray(R.array.mine_sex);
                currenPostion = 0;
            } else if (name.equals(getResString(R.string.constellations))) {  // 星座
                selectDatas = getResources().getStringArray(R.array.xingzuo);
                // Starts at half the array length, rounded down by integer division.
                currenPostion = selectDatas.length / 2;
            } else if (name.equals(getResString(R.string.career_expectations))) {  // 事业期望
                // These options come with the loaded details. If they are missing, the details are
                // reloaded and no popup opens, so the user has to tap again.
                if (userDetails == null || userDetails.getSocialExpectationsOption() == null) {
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                    return;
                }
                selectDatas = userDetails.getSocialExpectationsOption().toArray(new String[0]);
                currenPostion = 0;
            } else if (name.equals(getResString(R.string.item_emotional_state))) {  // 情感状态
                if (userDetails == null || userDetails.getEmotionalStatusOption() == null) {
                    presenter.loadUserDetails(LoginUserService.getInstance().getId(), "");
                    return;
                }
                selectDatas = userDetails.getEmotionalStatusOption().toArray(new String[0]);
                currenPostion = 0;
            }
            UserInfoSelectPopup popup = new UserInfoSelectPopup(EditBasicInfoActivity.this, selectDatas, currenPostion);
            if (name.equals(getString(R.string.sex))) {  // 性别

                // A user whose details say sex cannot be edited gets the explanation popup
                // instead. With no details loaded, this check is skipped.
                if (userDetails != null && !userDetails.isEditSex()) {
                    NoModifySexPop noModifySexPop = new NoModifySexPop(this);
                    noModifySexPop.showPopupWindow();
                    return;
                }

                popup.getConfirmButton().setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                popup.getTitleView().setText(getResString(R.string.modify_sex_tips));
                popup.getDivider().setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary));
            }
            popup.showPopupWindow();
            // Confirming passes the chosen text and its index to applySelection, along with the
            // row and its key.
            popup.setOnConfirmClickListener((str, position) -> {
                applySelection(name, tag, itemView, str, position);
            });
        }
    }

    private void applySelection(
            String name,
            String tag,
            EditItemView itemView,
            String selectedValue,
            int selectedIndex
    ) {
        // Sex is never put in params. The chosen index goes to a verification popup together with
        // an EditBasicInfoAction for this activity, and nothing is submitted here.
        if (name.equals(getString(R.string.sex))) {  // 性别
            ModifySexVerifyPop popup = new ModifySexVerifyPop(selectedIndex, EditBasicInfoActivity.this, new EditBasicInfoAction(EditBasicInfoActivity.this, selectedIndex));
            popup.showPopupWindow();
            return;
        }
        if (name.equals(getString(R.string.height)) || name.equals(getString(R.string.weight))) {
            // Drops the two-letter unit, so 170cm is stored and shown as 170.
            selectedValue = selectedValue.substring(0, selectedValue.length() - 2);
            params.put(tag, selectedValue);
            itemView.setValue(selectedValue);
        } else if (name.equals(getString(R.string.constellations)) || name.equals(getString(R.string.item_emotional_state))
                || name.equals(getString(R.string.career_expectations))) {
            // These text-valued fields are sent as the chosen text and shown through setValueText.
            params.put(tag, selectedValue);
            itemView.setValueText(selectedValue);
        } else {
            // The remaining fields send the index reported by the popup rather than its text.
            params.put(tag, selectedIndex);
            itemView.setValue(selectedValue);
        }
        submitChanges();
    }

    /**
     * Builds max - min + 1 labels with both ends included: (30, 100, "kg") gives 71 entries, from
     * 30kg to 100kg.
     */
    public final String[] buildRangeOptions(int min, int max, String unit) {
        int size = max - min + 1;
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = (min + i) + unit;
        }
        return values;
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    public final void showAgePicker(final EditItemView itemView, final String reportKey) {
        // Ages 18 to 60, 43 entries, so the list position equals the ageVal used in the callback.
        List<Integer> ages = new ArrayList<>();
        for (int i = 18; i < 61; i++) {
            ages.add(i);
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(EditBasicInfoActivity.this, (options1, option2, options3, v) -> {

            // The picker position maps to an age offset: position 0 gives ageVal 0, so the
            // birthday sent is "2005-01-01" and the item shows 18. Position 9 gives ageVal 9,
            // "1996-01-01" and 27. The year base 2005 and the display base 18 must change
            // together.
            int ageVal = options1;
            params.put(reportKey, (2005 - ageVal) + "-01-01");

            itemView.setValue(MessageFormat.format("{0}{1}", 18 + ageVal, itemView.getContext().getString(R.string.user_ege)));

            submitChanges();
        }).setDividerColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setDividerColor(Color.parseColor("#E6E6E6"))
                .setSubmitTextSize(20)
                .setCancelTextSize(18)
                .setBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setTitleText("年龄会影响系统给你推荐的人群，请如实填写")
                .setTitleSize(12)
                .setTitleColor(getResources().getColor(R.color.color_999999))
                .setCancelText(getString(R.string.btn_cancel))
                .setTitleText(getString(R.string.old_tips))
                .setTitleColor(Color.parseColor("#999999"))
                .setTitleSize(12)
                .setSubmitText(getString(R.string.btn_confirm))
                .setTextColorCenter(getResources().getColor(R.color.color_4872FF))
                .setLabels(itemView.getContext().getString(R.string.user_ege), "", "")
                .build();
        // Starts at position 7, which is age 25.
        pickerView.setSelectOptions(7);
        pickerView.setPicker(ages);
        pickerView.show();
    }

    /**
     * Reads province and city names from the city.json asset into two parallel lists.
     * options1Items holds the provinces, and options2Items holds, at the same index, that
     * province's city names, which is the shape the two-level picker takes.
     */
    public final void showHometownPicker(EditItemView itemView, final String reportKey) {
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(EditBasicInfoActivity.this, "city.json");
        Gson gson = new Gson();
        ArrayList<AreaBean> entity = gson.fromJson(JsonData, new TypeToken<ArrayList<AreaBean>>() {
        }.getType());

        for (int i = 0; i < entity.size(); i++) { //遍历省份
            AreaBean cityBean = entity.get(i);
            String pinkName = cityBean.getName();
            options1Items.add(pinkName);
            List<AreaBean.CityBean> cities = cityBean.getCityList();

            List<String> cityName = new ArrayList<>();
            for (int j = 0; j < cities.size(); j++) {//遍历该省份的所有城市
                String CityName = cities.get(j).getName();
                cityName.add(CityName);
            }
            options2Items.add(cityName);
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(EditBasicInfoActivity.this, (options1, option2, options3, v) -> {
            // Only the city name is stored, not the province. The placeholder entry is sent as an
            // empty string but is still shown on the row.
            params.put(reportKey, TextUtils.equals(options2Items.get(options1).get(option2), "暂不选择") ? "" : options2Items.get(options1).get(option2));
            itemView.setValue(options2Items.get(options1).get(option2));
            submitChanges();

        }).setDividerColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setDividerColor(Color.parseColor("#E6E6E6"))
                .setSubmitTextSize(20)
                .setCancelTextSize(18)
                .setBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setCancelText(getString(R.string.btn_cancel))
                .setSubmitText(getString(R.string.btn_confirm))
                .setTextColorCenter(getResources().getColor(R.color.color_4872FF))
                .build();
        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();
    }

    /**
     * Works like showHometownPicker but reads city1.json and has no placeholder handling, so the
     * chosen city name is always sent as it is.
     */
    public final void showResidencePicker(final EditItemView itemView, final String reportKey) {
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(EditBasicInfoActivity.this, "city1.json");
        Gson gson = new Gson();
        ArrayList<AreaBean> entity = gson.fromJson(JsonData, new TypeToken<ArrayList<AreaBean>>() {
        }.getType());

        for (int i = 0; i < entity.size(); i++) { //遍历省份
            AreaBean cityBean = entity.get(i);
            String pinkName = cityBean.getName();
            options1Items.add(pinkName);
            List<AreaBean.CityBean> cities = cityBean.getCityList();
            List<String> cityName = new ArrayList<>();
            for (int j = 0; j < cities.size(); j++) {//遍历该省份的所有城市
                String CityName = cities.get(j).getName();
                cityName.add(CityName);
            }
            options2Items.add(cityName);
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(EditBasicInfoActivity.this, (options1, option2, options3, v) -> {
            params.put(reportKey, options2Items.get(options1).get(option2));

            itemView.setValue(options2Items.get(options1).get(option2));

            submitChanges();
        }).setDividerColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setDividerColor(Color.parseColor("#E6E6E6"))
                .setSubmitTextSize(20)
                .setCancelTextSize(18)
                .setBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setCancelText(getString(R.string.btn_cancel))
                .setSubmitText(getString(R.string.btn_confirm))
                .setTextColorCenter(getResources().getColor(R.color.color_4872FF))
                .build();
        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();
    }

    private Unit sendSexRequest(int sex) {
        // Passes requestCodeSex so that a successful change returns to onResult under that type;
        // the method itself returns null typed as Unit.
        presenter.modifySex(requestCodeSex, sex);
        return null;
    }

    public Unit startSexRequest(int gender) {
        // Public wrapper around sendSexRequest; like it, this returns null.
        sendSexRequest(gender);
        return null;
    }

    @SensorsDataInstrumented
    private void editNickname(View v) {
        // Uses the view's tag as the starting text when one is set, and an empty string otherwise.
        // Request code 1001 brings the edited nickname back to onActivityResult.
        String nickname = v.getTag() == null ? "" : v.getTag().toString();
        RouteNavigator.openSimpleInfoEdit(this, 1001, getString(R.string.nickname), nickname, getString(R.string.hint_nickname), 9);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
