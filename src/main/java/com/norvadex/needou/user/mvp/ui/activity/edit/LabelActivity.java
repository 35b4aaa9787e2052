/*
 * A screen where the user picks up to 15 tags, each shown as a checkbox chip in one of two float
 * layouts. Checked tags are split into two lists: the user's own tags and recommended ones. A
 * shared static counter, LabelManager.sharedCount, tracks how many are checked and is shown as
 * "n/15" in the TextView that initView registers with LabelManager. A trailing "add" chip opens a
 * chooser with request code 1005, and onActivityResult appends the returned tag. The menu item
 * uploads both lists through the presenter, whose replies arrive in handleMessage.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.media.api.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.framework.core.mvp.ActivityNavigator;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.label.LabelManager;
import app.user.di.component.UserComponentImpl;
import app.ui.voice.SingleClickListener;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.detail.LabelTagBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import java.util.ArrayList;

@Route(path = "/user/edit_label_info")
public class LabelActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Both layouts are bound in initView and set to null in onDestroy. Only labelFloatLayout
     * receives user-added tags and supports long-press removal.
     */
    public QMUIFloatLayout tagFloatLayout;
    public QMUIFloatLayout labelFloatLayout;  //设置个性标签


    /**
     * 请求跳转携带的数据
     */
    @Autowired(name = "title")
    public String title;
    /**
     * Filled from the "sort_id" extra by the generated injector; it stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "sort_id")
    public int sortId;

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    /**
     * Holds the text of every chip added, checked or not, so a tag can't be added twice even if it
     * is unchecked.
     */
    public ArrayList<String> allTags = new ArrayList<>();    //全部标签
    public ArrayList<String> selectedOtherTags = new ArrayList<>();  //推荐的标签
    public ArrayList<String> selectedTags = new ArrayList<>();   //用户的标签

    /**
     * An empty layout is left alone, so the call does nothing if the views were already cleared.
     */
    public final void removeChildView(QMUIFloatLayout floatLayout, View view) {
        if (floatLayout.getChildCount() == 0) {
            return;
        }
        floatLayout.removeView(view);
    }

    @Override
    public void handleMessage(int type, Object o) {
        switch (type) {
            case 36:    //获取到标签数据
                // The counter is reset before the lists and both layouts are cleared, so the
                // screen restarts at "0/15".
                LabelManager.sharedCount = 0;
                LabelTagBean bean = (LabelTagBean) o;
                if (null == bean) {
                    return;
                }
                selectedOtherTags.clear();  //添加前清空
                selectedTags.clear();
                tagFloatLayout.removeAllViews();
                labelFloatLayout.removeAllViews();
                LabelManager.getInstance().getLabelView().setText(LabelManager.sharedCount + "/15");
                break;
            // The result puts recommended tags first, then the user's own. For example, other [a]
            // and own [b] give ["a", "b"], returned under "result" with RESULT_OK.
            case 96:    //标签提交成功
                showTipDialog(true);
                LabelManager.sharedCount = 0;
                Intent intent = new Intent();
                ArrayList<String> list = new ArrayList<>();
                list.addAll(selectedOtherTags);
                list.addAll(selectedTags);
                intent.putStringArrayListExtra("result", list);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * When add is true the chip is one of the user's own tags: it goes into selectedTags and can
     * be deleted by long press. When false it is a recommended tag tracked in selectedOtherTags.
     * The data object becomes the view tag.
     */
    public final void addTagView(QMUIFloatLayout floatLayout, boolean add, String text, Object data, boolean checked) {
        CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.item_tag_choice_label, floatLayout, false);
        checkBox.setText(text);
        checkBox.setTag(data);

        checkBox.setChecked(checked);
        floatLayout.addView(checkBox);
        // allTags feeds the duplicate check in onActivityResult. Deleted tags are taken out of it,
        // and it is cleared in onDestroy.
        allTags.add(text);

        // Chips that start checked are counted without checking the 15 limit, and the "n/15" text
        // is not refreshed here.
        if (checked) {
            if (add) {
                selectedTags.add(text);
            } else {
                selectedOtherTags.add(text);
            }
            LabelManager.sharedCount += 1;
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only changes made by a user touch are handled. Calls to setChecked from code,
            // including the revert below, do not re-enter this bookkeeping.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    //判断当前选择了几个标签
                    if (LabelManager.sharedCount >= 15) {
                        buttonView.setChecked(false);
                        return;
                    }
                    if (add) {
                        // The contains check keeps the list free of duplicates and stops the
                        // counter from counting a tag twice.
                        if (!selectedTags.contains(text)) {
                            selectedTags.add(text);
                            LabelManager.sharedCount += 1;
                            LabelManager.getInstance().getLabelView().setText(LabelManager.sharedCount + "/15");
                        }
                    } else {
                        if (!selectedOtherTags.contains(text)) {
                            selectedOtherTags.add(text);
                            LabelManager.sharedCount += 1;
                            LabelManager.getInstance().getLabelView().setText(LabelManager.sharedCount + "/15");
                        }
                    }
                } else {   //checkbox非选中状态
                    if (add) {
                        if (selectedTags.contains(text)) {
                            selectedTags.remove(text);
                            LabelManager.sharedCount -= 1;
                            // The counter is clamped so it never shows a negative value.
                            LabelManager.sharedCount = LabelManager.sharedCount <= 0 ? 0 : LabelManager.sharedCount;
                            LabelManager.getInstance().getLabelView().setText(LabelManager.sharedCount + "/15");
                        }
                    } else {
                        if (selectedOtherTags.contains(text)) {
                            selectedOtherTags.remove(text);
                            LabelManager.sharedCount -= 1;
                            LabelManager.sharedCount = LabelManager.sharedCount <= 0 ? 0 : LabelManager.sharedCount;
                            LabelManager.getInstance().getLabelView().setText(LabelManager.sharedCount + "/15");
                        }
                    }
                }
            }
        });

        // Recommended chips stop here, so only the user's own tags get the delete popup.
        if (!add) {
            return;
        }

        checkBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRemovePopup(R.string.edit_info_tag_message, v, text);
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the user DI component around this view and injects the presenter.
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_label_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must run before initToolbarWithDefaultIcon, which reads title.
        ARouter.getInstance().inject(this);   //属性注入
        if (null != presenter) {
            // The reply to this request is handled in handleMessage as type 36.
            presenter.loadUserLabels();
        }
        //初始化
        initView();
        initToolbarWithDefaultIcon(true, title);
    }

    //新增标签
    public final TextView createAddTagView(Context context, String addTag) {
        TextView addTagView = new TextView(context);
        addTagView.setWidth((int) ScreenUtils.dpToPixel(context, 62));
        addTagView.setHeight((int) ScreenUtils.dpToPixel(context, 24));
        addTagView.setText(addTag);
        addTagView.setGravity(Gravity.CENTER);
        addTagView.setTextSize(14);
        addTagView.setCompoundDrawablePadding(6);
        Drawable addLabel = context.getResources().getDrawable(R.drawable.ic_add_hobby);
        addLabel.setBounds(0, 0, addLabel.getMinimumWidth(), addLabel.getMinimumHeight());
        addTagView.setCompoundDrawables(addLabel, null, null, null);
        addTagView.setBackgroundResource(R.drawable.shape_round_f0eff2);
        addTagView.setPadding(DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 2), DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 2));
        addTagView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openChoiceLabel(LabelActivity.this, 1005, getResString(R.string.edit_info_tag));
            }
        });
        return addTagView;
    }

    /**
     * The confirm button removes the chip from labelFloatLayout and takes its text out of allTags,
     * so the same tag can be added again later.
     */
    public final void showRemovePopup(int resString, View view, String text) {
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.tips_reminder);
        popup.getMessageView().setText(resString);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.btn_confirm);
        popup.getCancelButton().setOnClickListener(v1 -> popup.dismiss());
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
                removeChildView(labelFloatLayout, view);
                allTags.remove(text);
                // List.remove(Object) returns true only if the tag was present, so an unchecked
                // tag, which was never counted, leaves the counter unchanged.
                if (selectedTags.remove(text)) {
                    LabelManager.sharedCount -= 1;
                    LabelManager.sharedCount = LabelManager.sharedCount <= 0 ? 0 : LabelManager.sharedCount;
                    LabelManager.getInstance().getLabelView().setText(LabelManager.sharedCount + "/15");
                }
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Logs the message, then shows it to the user.
        ErrorLogger.log(message);
        DensityUtil.showText(message);
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    public final void initView() {
        tagFloatLayout = findView(R.id.label_tag_float_layout);
        labelFloatLayout = findView(R.id.label_float_layout);
        // Every "n/15" update goes through getLabelView, so this registration must happen before
        // any chip is toggled.
        LabelManager.getInstance().setLabelView(findView(R.id.tv_edit_info_choice_size));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add-tag chooser is handled; a cancel or a missing intent is
        // ignored.
        if (requestCode == 1005 && resultCode == RESULT_OK && null != data) {
            String result = data.getStringExtra("result");
            /*保存添加的标签*/
            boolean isSuccess = true;
            // String.equals is case-sensitive, so "Music" and "music" count as different tags.
            for (String s : allTags) {
                if (s.equals(result)) {
                    showToast(getString(R.string.label_is_exists));
                    isSuccess = false;
                    break;
                }
            }

            if (isSuccess) {
                LabelTagBean.LabelBean bean = new LabelTagBean.LabelBean();
                bean.setTagName(result);
                bean.setSelected(1);
                // Assumes the "add" view is the last child of labelFloatLayout: it is removed, the
                // new tag is appended, and a fresh "add" view is appended after it.
                removeChildView(labelFloatLayout, labelFloatLayout.getChildAt(labelFloatLayout.getChildCount() - 1));    //移除新增标签
                // The new chip starts checked and is counted inside addTagView. Its data is its
                // index among the user's tags; with 3 already selected it gets 3.
                addTagView(labelFloatLayout, true, result, selectedTags.size(), true);
                labelFloatLayout.addView(createAddTagView(this, getResString(R.string.edit_info_add)));
                // Refreshes the text here because addTagView does not update the display on its
                // checked path.
                LabelManager.getInstance().getLabelView().setText(LabelManager.sharedCount + "/15");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item is retitled and acts as the submit button handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        MenuItem item = menu.findItem(R.id.menu_more);
        item.setTitle(R.string.picture_send);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releases LabelManager and clears the lists and layouts before the base class is
        // destroyed.
        LabelManager.getInstance().release();
        allTags.clear();
        selectedOtherTags.clear();
        selectedTags.clear();
        if (null != tagFloatLayout) {
            tagFloatLayout.removeAllViews();
            tagFloatLayout = null;
        }

        if (null != labelFloatLayout) {
            labelFloatLayout.removeAllViews();
            labelFloatLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            if (null != presenter) {
                // A successful upload comes back through handleMessage as type 96, which returns
                // the tags and finishes the screen.
                presenter.uploadUserTags(selectedOtherTags, selectedTags);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openPage() {
        // This and the remaining UserInfoView methods delegate to shared helper classes.
        ActivityNavigator.openPage(this);
    }

    @Override
    public void showEmptyView() {
        UserInfoViewDefaults.showEmptyView(this);
    }

    @Override
    public void showToastRes(int resId) {
        UserInfoViewDefaults.showToastRes(this, resId);
    }

    @Override
    public void showProgress() {
        CallActivityHelper.showProgress(this);
    }

    @Override
    public void hideProgress() {
        CallActivityHelper.hideProgress(this);
    }
}
