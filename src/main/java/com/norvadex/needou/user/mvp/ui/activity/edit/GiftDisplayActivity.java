/*
 * Lets the user choose which gifts are displayed and in what order. The top grid holds the
 * displayed gifts passed in with the intent. The bottom grid fills page by page from the
 * presenter's loadGifts, and tapping a gift moves it between the two grids. The edit button
 * toggles edit mode, which enables dragging in the top grid and lets its gifts be tapped away.
 * Saving sends the top grid's gift ids, in order, to sortGifts, and a type 39 result closes the
 * screen with RESULT_OK.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.user.di.component.UserComponentImpl;
import app.routing.core.api.launcher.ChatManagerHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.mvp.adapter.ColumnAdapter;
import com.norvadex.needou.user.mvp.adapter.TouchMoveCallback;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/edit_gift_info")
public class GiftDisplayActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    @Autowired(name = "title")
    public String pageTitle;

    @Autowired(name = "sort_id")
    public int sortId;

    public RecyclerView giftRecyclerView, selectedRecyclerView;
    public ColumnAdapter giftAdapter, pickAdapter;
    public TouchMoveCallback touchCallback;
    public TextView editButton;

    public SmartRefreshLayout refreshLayout;
    public final int pageSize = 50;
    /**
     * The next page to request, starting at 1. It goes up by one on every type 37 result, so
     * load-more asks for the page after the last one received.
     */
    public int currentPage = 1;

    /**
     * Set when a gift moves between the grids or when a drag reports a change.
     */
    public boolean hasChanged;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_gift_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, pageTitle);

        ChatManagerHolder.getInstance().inject(this);

        initView();
        initListener();
        initRecyclerViews();
        // Runs after initRecyclerViews so that pickAdapter already exists when the page arrives in
        // onSuccess.
        if (presenter != null) {
            presenter.loadGifts(pageSize, currentPage);
        }
    }

    public final void initView() {
        giftRecyclerView = findView(R.id.recyclerView);
        selectedRecyclerView = findView(R.id.recyclerView2);
        editButton = findView(R.id.check_gift_edit);

        refreshLayout = findView(R.id.refreshLayout);
        // Only load-more is wired here: pull-to-refresh is off, and each load-more fetches
        // currentPage.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
    }

    public final void initListener() {
        // Selected means not editing. The button starts selected, and each click flips that state,
        // swaps the label, and toggles the top adapter's edit mode and drag together.
        editButton.setSelected(true);
        editButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (editButton.isSelected()) {//进入编辑模式
                    editButton.setSelected(false);
                    editButton.setText(getResString(R.string.picture_send));
                    giftAdapter.setEditMode(true);
                    touchCallback.setDragEnabled(true);
                } else {//退出编辑模式
                    editButton.setSelected(true);
                    editButton.setText(getResString(R.string.edit));
                    giftAdapter.setEditMode(false);
                    touchCallback.setDragEnabled(false);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Requests currentPage, which onSuccess has already moved past the last page received; for
     * example, after the first page arrives, currentPage is 2.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadGifts(pageSize, currentPage);
        }
    }

    public final <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    public final void initRecyclerViews() {
        // The gifts currently displayed, passed by the caller under gift_info; they fill the top
        // grid.
        ArrayList<GiftNewBean> giftList = (ArrayList<GiftNewBean>) getIntent().getSerializableExtra("gift_info");

        // Uses four columns, with the grid's own vertical scrolling turned off.
        giftRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tapping a top-grid gift calls removeGift, and tapping a bottom-grid gift calls addGift.
        giftAdapter = new ColumnAdapter(this, this::removeGift);
        giftRecyclerView.setAdapter(giftAdapter);
        giftAdapter.addGifts(giftList);

        selectedRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Not attached to a view here: onSuccess sets it on the bottom grid when a page arrives.
        pickAdapter = new ColumnAdapter(this, this::addGift);

        // Drag reordering applies only to the top grid and stays off until edit mode turns it on.
        touchCallback = new TouchMoveCallback(giftAdapter);
        touchCallback.setListener(new TouchMoveCallback.OnDragListener() {
            @Override
            public void onDragStateChanged(boolean hasChanged) {
                // Any drag state report marks the order as changed, whatever flag is passed in.
                GiftDisplayActivity.this.hasChanged = true;
            }

            @Override
            public void clearView() {

            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(giftRecyclerView);
    }

    private void removeGift(GiftNewBean giftBean, int position) {
        // Ignored outside edit mode, while the button is selected. In edit mode the gift goes to
        // the front of the bottom grid and is removed from the top one.
        if (editButton.isSelected()) return;

        hasChanged = true;
        pickAdapter.addGiftFirst(giftBean);
        giftAdapter.removeGift(position);

    }


    private void addGift(GiftNewBean giftBean, int position) {
        // The top grid holds at most eight gifts. With eight already there, a toast is shown and
        // nothing moves; with seven, the gift is added at the front, giving eight.
        if (giftAdapter.getItemCount() >= 8) {
            showToast(getResString(R.string.most_add_eight));
        } else {
            hasChanged = true;
            giftAdapter.addGiftFirst(giftBean);
            pickAdapter.removeGift(position);
        }

    }


    @Override
    public void onSuccess(int type, Object var) {
        switch (type) {
            case 37:
                // Advanced before the page is checked, so an empty page still moves the counter
                // on.
                currentPage++;
                ArrayList<GiftNewBean> gifts = (ArrayList<GiftNewBean>) var;
                // An empty page ends load-more for good; otherwise the loading indicator stops and
                // more pages can still be fetched.
                if (gifts.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                {
                    // Appends the page and then sets the adapter on the bottom grid again, each
                    // time a page arrives.
                    pickAdapter.addGifts(gifts);
                    selectedRecyclerView.setAdapter(pickAdapter);
                }
                break;
            case 39:
                showToast(getResString(R.string.success_save));
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Logs each message before showing it as a toast.
        ErrorLogger.log(message);
        DensityUtil.showToast(message);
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
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showTipDialog(boolean isLogin) {
        super.showTipDialog(isLogin);
    }

    @Override
    public void openTarget() {
        ActivityNavigator.open(this);
    }

    @Override
    public void openUserPage() {
        UserInfoViewDefaults.open(this);
    }

    @Override
    public void openPage(int userId) {
        UserInfoViewDefaults.openPage(this, userId);
    }

    @Override
    public void openCallHelper() {
        CallActivityHelper.launch(this);
    }

    @Override
    public void openCallHelperAlt() {
        CallActivityHelper.open(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Reuses the generic menu item, retitled as the save action that onOptionsItemSelected
        // handles.
        MenuItem itemSave = menu.findItem(R.id.menu_more);
        itemSave.setTitle(R.string.btn_save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more && presenter != null) {
            // Ids are taken in the top grid's current order, so each id's list position gives its
            // new sort place; for example, gifts with ids 5, 2, 9 give ["5","2","9"].
            List<GiftNewBean> gifts = giftAdapter.getGifts();
            ArrayList<String> sortList = new ArrayList<>();
            for (int i = 0; i < gifts.size(); i++) {
                sortList.add(gifts.get(i).getId() + "");
            }
            presenter.sortGifts(sortList);
        }
        // The super call runs and the tap is tracked for every item, whether or not it was the
        // save item.
        boolean ret = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return ret;
    }
}
