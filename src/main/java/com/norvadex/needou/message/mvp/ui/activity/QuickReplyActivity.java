/*
 * Shows a list of common reply phrases. On start it triggers a refresh that asks the presenter to
 * load phrases for the user's sex, and the presenter's results come back through onResult, keyed
 * by an integer type. Type 0 replaces the list and then appends "hot" phrases read from a JSON
 * cache in shared preferences, picked by comparing qmdValue with the cached intimacy threshold and
 * by sex. Tapping a phrase returns its text (and id for hot ones) as the activity result and
 * closes the page. Long-pressing a non-hot phrase offers deletion, and the menu opens a text
 * editor whose result is added as a new phrase.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;
import app.jsbridge.RouteNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.needou.adapter.QuickReplyAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;

import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 快捷回复界面
 */

@Route(path = "/message/quick_reply")
public class QuickReplyActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public QuickReplyAdapter adapter;
    /**
     * Starts at 1 and is incremented only when type-1 results arrive; a refresh does not reset it.
     */
    public int page = 1;
    /**
     * Stays -1 when the extra is missing. onResult compares it with the cached intimacy, so with
     * -1 the "first" list wins unless the intimacy is below -1.
     */
    @Autowired(name = "mQmdValue")
    public float qmdValue = -1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_quick_reply;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first because initListener registers on the refresh layout and adapter
        // it creates. autoRefresh comes last so that the listener is already in place to receive
        // onRefresh.
        initView();
        initListener();
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        // Guards against a presenter callback arriving before initView has assigned the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoading() {
        LorsaFenCallbacks.super.showLoading();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showLoading(boolean cancelable) {
        LorsaFenCallbacks.super.showLoading(cancelable);
    }

    @Override
    public void showToast(@NonNull String msg) {
        super.showToast(msg);
    }

    @Override
    public void hideLoading() {
        LorsaFenCallbacks.super.hideLoading();
    }

    public final void initListener() {
        // The sex is read once here and captured by the listener, so every later pull-to-refresh
        // reuses this value.
        int sex = LoginUserService.getInstance().getSex();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Type 0 routes the loaded list into onResult's replace branch.
                    presenter.loadCommonWords(0, sex);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        adapter.setOnItemClickListener(this::returnWord);
        adapter.setOnItemLongClickListener(this::showDeletePopup);
    }

    public final void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        initToolbarWithDefaultIcon(true, getResString(R.string.common_word));
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickReplyAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each type is paired with a payload: 0 is the full list, 1 is an extra page, 2 is one added
     * word and 3 is one removed word. The casts assume the presenter sends the matching payload
     * type.
     */
    @Override
    public void onResult(int type, Object data) {
        if (type == 0) {
            List<InputTextQuickReplyLayout.CommonWordBean> words = (List<InputTextQuickReplyLayout.CommonWordBean>) data;
            adapter.replaceWords(words);

            // When nothing is cached, fromJson of a null string yields null. The whole hot-phrase
            // block, including the refresh-layout calls below, is then skipped.
            String json = SPHelper.getStringSF(QuickReplyActivity.this, "SP_SAVE_QuickReplyNewVO");
            C2CChatData.QuickReplyNewVO temp = new Gson().fromJson(json, C2CChatData.QuickReplyNewVO.class);
            if (temp != null) {
                List<InputTextQuickReplyLayout.CommonWordBean> tempBeans = null;
                // Example: qmdValue 30 against intimacy 20 picks the acquaintance list, while
                // qmdValue 10 against intimacy 20 (or equal values) picks the first list.
                if (qmdValue > temp.getIntimacy()) {
                    // Sex 1 reads the boy set; any other value reads the girl set.
                    if (LoginUserService.getInstance().getSex() == 1) {
                        if (temp.getBoy() != null) {
                            tempBeans = temp.getBoy().getAcquaintance();
                        }
                    } else {
                        if (temp.getGirl() != null) {
                            tempBeans = temp.getGirl().getAcquaintance();
                        }
                    }
                } else {
                    if (LoginUserService.getInstance().getSex() == 1) {
                        if (temp.getBoy() != null) {
                            tempBeans = temp.getBoy().getFirst();
                        }
                    } else {
                        if (temp.getGirl() != null) {
                            tempBeans = temp.getGirl().getFirst();
                        }
                    }
                }
                // Marking beans hot makes returnWord include their id and makes showDeletePopup
                // refuse to delete them. They are appended after the normal words.
                if (tempBeans != null && tempBeans.size() != 0) {
                    for (InputTextQuickReplyLayout.CommonWordBean bean : tempBeans) {
                        bean.setHot(true);
                    }
                    adapter.addWords(tempBeans);
                }

                // Stops both indicators and keeps load more off after the combined list is shown.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }
        } else if (type == 1) {
            List<InputTextQuickReplyLayout.CommonWordBean> words = (List<InputTextQuickReplyLayout.CommonWordBean>) data;
            adapter.addWords(words);
            page++;
        } else if (type == 2) {
            InputTextQuickReplyLayout.CommonWordBean bean = (InputTextQuickReplyLayout.CommonWordBean) data;
            adapter.addWord(bean);
        } else if (type == 3) {
            InputTextQuickReplyLayout.CommonWordBean bean = (InputTextQuickReplyLayout.CommonWordBean) data;
            adapter.removeWord(bean);
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            // Request code 100 is the one onActivityResult checks to pick up the edited text. The
            // editor opens with an empty initial value.
            RouteNavigator.openLongTextEdit(this, 100, getString(R.string.custom_common_words), "", 36);
        }
        // The default handling still runs for every item, including this one, and the click is
        // tracked after it.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Reuses the shared "more" menu but retitles its item as "add".
        menu.findItem(R.id.menu_more).setTitle(R.string.add);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor request is accepted; a cancelled edit or a null intent
        // adds nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (presenter != null) {
                    // Type 2 routes the created word into onResult, which appends it to the list.
                    presenter.addCommonWord(2, result, 1);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports success with no intent data, so the caller receives no "text" extra in this
        // case.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Sends the chosen phrase back to the caller. The id is included only for hot phrases, and the
     * page closes straight away.
     */
    private void returnWord(InputTextQuickReplyLayout.CommonWordBean bean) {
        Intent intent = new Intent();
        intent.putExtra("text", bean.getContent());
        if (bean.isHot()) {
            intent.putExtra("id", bean.getId());
        }
        setResult(RESULT_OK, intent);
        finishPage();
    }

    private void showDeletePopup(View targetView, int type, InputTextQuickReplyLayout.CommonWordBean bean) {
        // Hot phrases come from the local cache rather than the user's own list, so no delete
        // option is offered for them.
        if (bean.isHot()) {
            return;
        }
        QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_delete)
                .config(new QuickPopupConfig()
                        .backgroundColor(0)
                        .withClick(R.id.tvDelete, v -> {
                            onDeleteClick(bean, v);
                        }, true))
                .show(targetView);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(InputTextQuickReplyLayout.CommonWordBean bean, View view) {
        // Type 3 routes the confirmation to onResult's removal branch. The bean itself is passed
        // along so removeWord can drop that same entry.
        presenter.deleteCommonWord(3, bean.getId(), bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
