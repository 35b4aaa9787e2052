/*
 * Lets the user pick interest tags from a system label group and several hobby groups, and add or
 * delete custom hobbies, uploading each change at once through the presenter. initData binds the
 * views and then asks the presenter for hobbies and labels. The presenter answers through
 * onResult, which fills one float layout per group and, once both answers have arrived, refreshes
 * the completion progress. Each tag's click listener edits its group list and the shared
 * selectedTags list, which caps the total at 15. It then uploads either the hobby lists or the
 * system and custom lists. The custom group ends with an add button that opens a label picker
 * under request code 1005, and onActivityResult inserts the returned title.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.NumberProgressView;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.detail.HobbiesBean;
import com.norvadex.needou.user.di.module.entity.detail.LabelTagBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.widget.ItemTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/user/edit_hobby_info")
public class HobbyActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public ImageView previousIcon;
    public ImageView backIcon;
    public TextView moreText;
    public LinearLayout nextLayout;
    public FrameLayout moreLayout;
    public ItemTitleView interestTitleView;
    public QMUIFloatLayout tagLayout;
    public QMUIFloatLayout sportLayout;
    public QMUIFloatLayout musicLayout;
    public QMUIFloatLayout foodLayout;
    public QMUIFloatLayout movieLayout;
    public QMUIFloatLayout bookLayout;
    public QMUIFloatLayout travelLayout;
    public QMUIFloatLayout customLayout;
    /**
     * Titles selected across every group; its size is what the 15-tag cap in addTagItem checks.
     * Entries are added while rendering and on click, and removed on deselect or delete.
     */
    public final List<String> selectedTags = new ArrayList<>();
    public NumberProgressView progressView;

    /**
     * onActivityResult checks a picked title against this list to reject one that already exists.
     */
    public final ArrayList<String> allTags = new ArrayList<>();//全部的标签（已有）包括系统标签和用户标签

    /**
     * renderTagGroup clears and refills each group list, and tag clicks edit it in place. The
     * presenter uploads these lists directly.
     */
    public final ArrayList<String> systemTags = new ArrayList<>();//用户选择的系统标签
    public final ArrayList<String> sportTags = new ArrayList<>();//用户选择的运动标签
    public final ArrayList<String> musicTags = new ArrayList<>();//用户选择音乐标签
    public final ArrayList<String> foodTags = new ArrayList<>();//用户选择美食标签
    public final ArrayList<String> movieTags = new ArrayList<>();//用户选择电影标签
    public final ArrayList<String> bookTags = new ArrayList<>();//用户选择书籍图书标签
    public final ArrayList<String> travelTags = new ArrayList<>();//用户选择旅游标签
    public final ArrayList<String> customTags = new ArrayList<>();//用户自定义 标签
    /**
     * Both beans start null, and updateProgress waits until both are set.
     */
    public LabelTagBean labelTagBean;
    public HobbiesBean hobbiesBean;
    /**
     * Set only when action 96 arrives. Until then isLoading returns RESULT_OK with no data.
     */
    private Intent resultData;

    public boolean changed = false;
    /**
     * Passed to addTagItem to choose which upload a click triggers: typeHobby uploads all hobby
     * groups, and typeTag uploads system and custom tags.
     */
    public final int typeTag = 1;
    public final int typeHobby = 2;

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter used below. Every presenter call in this class is guarded by a
        // null check.
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectHobbyActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_hobby_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are bound before the load requests so that onResult can render into the float
        // layouts.
        initView();
        if (presenter != null) {
            presenter.loadUserHobbies2();
            presenter.loadUserLabels();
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
    public void onExitCall() {
        CallActivityHelper.exitCall(this);
    }

    @Override
    public void onEnterCall() {
        CallActivityHelper.enterCall(this);
    }

    public final void initView() {
        previousIcon = findViewById(R.id.iv_pre);
        backIcon = findViewById(R.id.iv_back);
        moreText = findViewById(R.id.tv_more);
        nextLayout = findViewById(R.id.ll_next);
        moreLayout = findViewById(R.id.fl_more);
        interestTitleView = findViewById(R.id.item_interest);

        tagLayout = findView(R.id.label_tag_float_layout);
        sportLayout = findView(R.id.label_float_sport_layout);
        musicLayout = findView(R.id.label_float_music_layout);
        foodLayout = findView(R.id.label_float_food_layout);
        movieLayout = findView(R.id.label_float_movie_layout);
        bookLayout = findView(R.id.label_float_book_layout);
        travelLayout = findView(R.id.label_float_travel_layout);
        customLayout = findView(R.id.label_float_custom_hobby_layout);
        progressView = findView(R.id.np_numberProgressBar);

        // INVISIBLE keeps the next area's space in the header, while the more area shows a plain
        // complete label with its drawables cleared.
        nextLayout.setVisibility(View.INVISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        moreText.setCompoundDrawables(null, null, null, null);
        moreText.setText(R.string.btn_complete);

        // Previous closes without posting an event, while back and complete first post on the
        // edit_complete tag.
        previousIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                isLoading();
            }
        });
        backIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                EventBus.getDefault().post("", "edit_complete");
                isLoading();
            }
        });
        moreLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Coming from the register guide, the page flag is cleared so a later visit takes
                // the else branch. The main tab is opened and a guide dialog event is posted
                // instead of edit_complete.
                if (TextUtils.equals(LoginUserService.getInstance().getFromPage(), "register_guide")) {
                    LoginUserService.getInstance().setFromPage("");
                    RouteNavigator.openMainTab(HobbyActivity.this, 3, 1);
                    EventBus.getDefault().post(3, "event_show_guide_dialog");
                } else {
                    EventBus.getDefault().post("", "edit_complete");
                }
                isLoading();
            }
        });

        interestTitleView.setGold(6);
    }

    @Override
    public void onResult(int action, Object data) {
        // Action 36 carries the label bean and 35 the hobbies bean. Action 96 shows the
        // upload-success toast and builds the result.
        switch (action) {
            case 36:
                LabelTagBean bean = (LabelTagBean) data;
                labelTagBean = bean;
                // updateProgress runs before the null check. With a null bean it returns early
                // because labelTagBean is then null.
                updateProgress();
                if (bean == null) return;
                systemTags.clear();
                tagLayout.removeAllViews();
                // System tags use typeTag, so clicking one uploads the system and custom lists.
                renderTagGroup(false, tagLayout, bean.getSystem(), systemTags, typeTag);
                break;
            case 35:
                HobbiesBean hobbiesBean1 = (HobbiesBean) data;
                hobbiesBean = hobbiesBean1;
                updateProgress();
                renderTagGroup(false, sportLayout, hobbiesBean1.getSport(), sportTags, typeHobby);
                renderTagGroup(false, musicLayout, hobbiesBean1.getMusic(), musicTags, typeHobby);
                renderTagGroup(false, foodLayout, hobbiesBean1.getFood(), foodTags, typeHobby);
                renderTagGroup(false, movieLayout, hobbiesBean1.getMovie(), movieTags, typeHobby);
                renderTagGroup(false, bookLayout, hobbiesBean1.getBookAndAnime(), bookTags, typeHobby);
                renderTagGroup(false, travelLayout, hobbiesBean1.getTravelCity(), travelTags, typeHobby);
                // Only the custom group is rendered with custom set to true, which gives its tags
                // a long-press delete and appends the add button.
                renderTagGroup(true, customLayout, hobbiesBean1.getCustom(), customTags, typeHobby);
                break;
            case 96:
                showToast(getResString(R.string.success_upload));
                Intent intent = new Intent();
                // The result lists hobby groups only, in the order sport, music, food, movie,
                // book, travel, custom; system tags are not included.
                ArrayList<String> tags = new ArrayList<>();
                tags.addAll(sportTags);
                tags.addAll(musicTags);
                tags.addAll(foodTags);
                tags.addAll(movieTags);
                tags.addAll(bookTags);
                tags.addAll(travelTags);
                tags.addAll(customTags);
                intent.putStringArrayListExtra("result", tags);
                // Kept so isLoading can set it again when the screen closes.
                resultData = intent;
                setResult(RESULT_OK, intent);
                break;
        }
    }

    public final void updateProgress() {
        // Progress is read from LoginUserService, not from the beans. The early return only waits
        // until both loads have answered, in either order.
        if (labelTagBean == null || hobbiesBean == null) return;
        findSelectedItem(hobbiesBean.getSport());
        findSelectedItem(hobbiesBean.getMusic());
        findSelectedItem(hobbiesBean.getFood());
        findSelectedItem(hobbiesBean.getMovie());
        findSelectedItem(hobbiesBean.getBookAndAnime());
        findSelectedItem(hobbiesBean.getTravelCity());
        findSelectedItem(labelTagBean.getSystem());
        progressView.setProgress(LoginUserService.getInstance().getCompleteProgress());
        // A completion flag of exactly 1 marks the interest title complete, and any other value
        // clears it.
        if (LoginUserService.getInstance().getCompleteTagsAndHobbies() == 1) {
            interestTitleView.setComplete(true);
        } else {
            interestTitleView.setComplete(false);
        }
    }

    /**
     * Returns the first bean with selected == 1, or null when none is. A null list also returns null.
     */
    public final HobbiesBean.CommonBean findSelectedItem(List<HobbiesBean.CommonBean> tags) {
        if (tags == null) {
            return null;
        }
        for (HobbiesBean.CommonBean bean : tags) {
            if (bean.getSelected() == 1) {
                return bean;
            }
        }
        return null;
    }

    /**
     * A null list leaves the group's layout and list untouched; otherwise both are cleared and
     * rebuilt, with each item tagged by its index. For three custom items the layout ends with
     * four children, the three tags plus a trailing add button, and onActivityResult relies on
     * that button being last.
     */
    public final void renderTagGroup(boolean custom, QMUIFloatLayout layout, List<HobbiesBean.CommonBean> beans, ArrayList<String> tags, int tag) {
        if (beans == null) {
            return;
        }
        tags.clear();
        layout.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            addTagItem(custom, layout, beans.get(i), i, tags, tag);
        }
        if (custom) {
            layout.addView(createTagView(this, "+\t" + getResString(R.string.edit_info_add)));
        }
    }

    /**
     * Inflates against the layout for its layout params without attaching, then adds the view
     * explicitly. Every rendered title goes into allTags. Selected ones also go into the group
     * list and selectedTags, so the initial state counts toward the cap.
     */
    public final void addTagItem(boolean custom, QMUIFloatLayout layout, HobbiesBean.CommonBean bean, Object tag, ArrayList<String> tags, int type) {
        View view = getLayoutInflater().inflate(R.layout.item_user_interest, layout, false);
        TextView btnValue = (TextView) view.findViewById(R.id.rbtn_value);
        btnValue.setText(bean.getTitle());
        btnValue.setTag(tag);
        btnValue.setSelected(bean.getSelected() == 1);
        layout.addView(view);
        allTags.add(bean.getTitle());
        if (bean.getSelected() == 1) {
            tags.add(bean.getTitle());
            selectedTags.add(bean.getTitle());
        }
        btnValue.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The view state is flipped first and the lists follow it. The contains checks
                // keep a title from being listed twice.
                btnValue.setSelected(!btnValue.isSelected());
                if (btnValue.isSelected()) {
                    if (!tags.contains(bean.getTitle())) {
                        tags.add(bean.getTitle());
                    }
                    if (!selectedTags.contains(bean.getTitle())) {
                        selectedTags.add(bean.getTitle());
                    }
                } else {
                    tags.remove(bean.getTitle());
                    selectedTags.remove(bean.getTitle());
                }
                // The cap is checked after adding. With 15 selected, a 16th click makes the size
                // 16, so the click is undone and nothing uploads; exactly 15 is allowed.
                if (selectedTags.size() > 15) {
                    btnValue.setSelected(false);
                    tags.remove(bean.getTitle());
                    selectedTags.remove(bean.getTitle());
                    showToast("最多只能选择15个标签");
                } else {//保存用户标签
                    // Hobby tags upload all seven hobby lists, and system tags upload the system
                    // and custom lists.
                    if (type == typeHobby) {
                        saveAllTags();
                    } else {
                        saveSystemAndCustomTags();
                    }
                }

            }
        });
        // Only custom tags can be deleted, by long press.
        if (custom) {
            view.setOnLongClickListener(v -> onLongClickTag(layout, bean, v));
        }

    }

    private boolean onLongClickTag(QMUIFloatLayout layout, HobbiesBean.CommonBean bean, View view) {
        showRemoveTagConfirm(R.string.edit_info_tag_message, layout, view,
                bean.getTitle());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Confirm removes the tag view and its title from customTags, selectedTags and allTags, then
     * uploads the hobbies so the saved lists match the screen. Cancel only dismisses and records
     * the click for analytics.
     */
    public final void showRemoveTagConfirm(int messageRes, QMUIFloatLayout layout, View tagView, String title) {
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.tips_reminder);
        popup.getMessageView().setText(messageRes);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.btn_confirm);
        popup.getCancelButton().setOnClickListener(view -> {
            popup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
                removeTagView(layout, tagView);
                customTags.remove(title);
                selectedTags.remove(title);
                allTags.remove(title);
                saveAllTags();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Returns before removeView when the layout has no children.
     */
    public final void removeTagView(QMUIFloatLayout layout, View view) {
        if (layout.getChildCount() == 0) {
            return;
        }
        layout.removeView(view);
    }

    /**
     * Generic wrapper, so the float layouts and the progress view need no casts.
     */
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Builds the add button. It is inflated with no parent and is not tracked in any tag list. A
     * click clears its selected look and opens the label picker with request code 1005, which
     * onActivityResult handles.
     */
    public final View createTagView(Context context, String tag) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_user_interest, null);
        TextView btnValue = inflate.findViewById(R.id.rbtn_value);
        btnValue.setText(tag);
        btnValue.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                btnValue.setSelected(false);
                RouteNavigator.openChoiceLabel(HobbyActivity.this, 1005, getResString(R.string.edit_info_tag));
            }
        });
        return inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005:
                if (resultCode == RESULT_OK && data != null) {
                    String value = data.getStringExtra("result");
                    // have stays true while the picked title is new. A match in allTags shows a
                    // toast and leaves without adding.
                    boolean have = true;
                    for (String tag : allTags) {
                        if (tag.equals(value)) {
                            showToast(getString(R.string.label_is_exists));
                            have = false;
                            break;
                        }
                    }
                    if (!have) {
                        break;
                    }
                    // The new tag starts selected, so addTagItem also puts it into customTags and
                    // selectedTags.
                    HobbiesBean.CommonBean bean = new HobbiesBean.CommonBean();
                    bean.setTitle(value);
                    bean.setSelected(1);
                    allTags.add(value);
                    // 先移除末尾的添加按钮，加入新标签后再补回
                    removeTagView(customLayout, customLayout.getChildAt(customLayout.getChildCount() - 1));
                    // customTags.size() before insertion becomes the new view's index tag, for
                    // example 2 for a third custom tag.
                    addTagItem(true, customLayout, bean, customTags.size(), customTags, typeHobby);
                    customLayout.addView(createTagView(this, "+\t" + getResString(R.string.edit_info_add)));
                    // Uploads at once, the same way a click on a hobby tag does.
                    saveAllTags();
                }
                break;
        }
    }

    @Override
    public void isLoading() {
        // resultData is null unless action 96 has arrived, so the caller gets RESULT_OK with or
        // without a tag list.
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also logged.
        ErrorLogger.log(message);
        DensityUtil.showToast(message);
    }

    @Override
    public void onAction(int action) {
        UserInfoViewDefaults.handleAction(this, action);
    }

    @Override
    public void injectComponent() {
        UserInfoViewDefaults.inject(this);
    }

    @Subscriber(tag = "edit_red_bag")
    public void onEdit(Map<String, String> values) {
    }

    /**
     * Both save methods do nothing when no presenter was injected.
     */
    public final void saveAllTags() {
        if (presenter != null) {
            presenter.uploadHobbies(sportTags, musicTags, foodTags, movieTags, bookTags, travelTags, customTags);
        }
    }

    public final void saveSystemAndCustomTags() {
        if (presenter != null) {
            presenter.uploadUserTags(systemTags, customTags);
        }
    }
}
