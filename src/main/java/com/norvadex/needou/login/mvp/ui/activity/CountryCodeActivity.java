/*
 * Lists countries with their dialling codes and hands the one the user taps back to the calling
 * screen. initData delegates to initView, which loads the whole list from
 * CountryBean.getCountryList and gives it to a CountryAdapter before attaching that adapter to the
 * RecyclerView. The adapter binds each CountryBean into a VH row. A tap on a row puts that row's
 * country into a result Intent under the key "country", sets RESULT_OK and finishes the activity.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import app.login.core.mvp.ui.view.LoginView;
import app.common.module.ui.call.CallActivityHelper;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.login.app.country.CountryBean;
import app.login.core.mvp.di.component.DaggerLoginComponent;
import app.media.api.ErrorLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.app.country.VH;
import com.norvadex.needou.login.mvp.presenter.LoginPresenter;

import java.util.ArrayList;

/**
 * 描述：选择国籍
 */
@Route(path = "/login/country_code")
public class CountryCodeActivity extends YiQiBaseActivity<LoginPresenter> implements LoginView {
    /**
     * Assigned in initView, so it is null until initData has run.
     */
    public RecyclerView recyclerView;

    /**
     * Presenter task events are ignored here, whereas the other two pages in this module forward
     * them to CallActivityHelper.
     */
    @Override
    public void onTaskStatus(int typeCode, Object data) {

    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectCountryCode(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_country_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    /**
     * Every toast message is passed to ErrorLogger.log before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    public final void initView() {

        initToolbarWithDefaultIcon(true, getResString(R.string.country_code_title));

        recyclerView = findViewById(R.id.recyclerView);
        CountryAdapter adapter = new CountryAdapter(this);
        // The list is loaded in one call and set on the adapter before the adapter is attached, so
        // the first layout already has every row.
        ArrayList<CountryBean> countryCodes = CountryBean.getCountryList(this, null);
        adapter.setItems(countryCodes);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Lets RecyclerView skip remeasuring itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * An inner rather than static class, so that its row click handler can call the enclosing
     * activity's setResult and finish.
     */
    public class CountryAdapter extends RecyclerView.Adapter<VH> {
        public ArrayList<CountryBean> items = new ArrayList<>();
        /**
         * -1 keeps the height from item_country, and any other value is forced onto every bound
         * row; nothing here changes it from -1.
         */
        public int itemHeight = -1;
        public LayoutInflater inflater;
        public Context context;

        public CountryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
            // the layout params.
            View view = inflater.inflate(R.layout.item_country, parent, false);
            VH holder = new VH(view);
            return holder;
        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row. The list must not
         * be null, because getItemCount calls size on it.
         */
        public void setItems(ArrayList<CountryBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final CountryBean item = items.get(position);
            holder.tvName.setText(item.name);
            // A code of 86 is shown as "+86".
            holder.tvCode.setText("+" + item.code);

            if (itemHeight != -1) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = itemHeight;
                holder.itemView.setLayoutParams(params);
            }

            // The listener is replaced on every bind because holders are recycled. Capturing the
            // final item makes a click return the country of the row as it is bound at that
            // moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Callers read the chosen country back from the result Intent under this key.
                    intent.putExtra("country", item.getCountry());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }


    /**
     * Start and stop are forwarded to CallActivityHelper, the same as in the other pages of this
     * module.
     */
    @Override
    public void onViewStart() {
        CallActivityHelper.onStart(this);
    }

    @Override
    public void onViewStop() {
        CallActivityHelper.onStop(this);
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onErrorCode(int resultCode) {

    }
}
