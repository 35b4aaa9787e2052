/*
 * Shows a checklist of users passed in through the intent, with every user selected at first, and
 * lets the viewer confirm or cancel. initData builds the views and hands the injected list to the
 * nested adapter, which keeps the selection as a list of user IDs. Confirm joins the selected IDs
 * and calls the presenter with request code 1001, and the page closes when onResult reports that
 * code. The close button posts a cancel request for all listed users and closes at once. The list
 * must be injected before initView runs, because the adapter constructor and both click handlers
 * read it.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.network.ApiConfig;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.lorsafen.contract.LorsaFenCallbacks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgHeartConfirmData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The routing path and the injector's "object" extra together decide how this page is opened and
 * fed.
 */
@Route(path ="/message/cardiac_success")
public class CardiacSuccessActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * A null list makes the adapter constructor throw, and an empty one makes both handlers fail
     * on get(0).
     */
    @Autowired(name = "object")
    public ArrayList<CustomMsgHeartConfirmData> heartConfirmUsers;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this activity as its view and injects this activity's
        // fields.
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this).build().inject(this);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    /**
     * The confirm button passes 1001 to confirmHeart, so only that result closes the page; any
     * other code is ignored.
     */
    @Override
    public void onResult(int what, Object msg) {
        // 1001 is the request code of the heart confirmation
        if(what == 1001) {
            closePage();
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also logged before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    /**
     * Adapter whose selection lives in selectedUserIds rather than in the checkbox views, so
     * recycled rows show the right state.
     */
    public static class CardiacUserAdapter extends RecyclerView.Adapter<CardiacUserAdapter.UserViewHolder> {
        public ArrayList<CustomMsgHeartConfirmData> userList;
        /**
         * Order follows the user's actions: an ID unchecked and then checked again moves to the
         * end of the list.
         */
        public ArrayList<String> selectedUserIds = new ArrayList<>();

        /**
         * Preselects every user, so confirming with no changes sends all of their IDs.
         */
        public CardiacUserAdapter(ArrayList<CustomMsgHeartConfirmData> userList) {
            this.userList = userList;
            for (CustomMsgHeartConfirmData user : userList) {
                selectedUserIds.add(user.getUserId());
            }
        }

        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cardiac_success_user, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            CustomMsgHeartConfirmData user = userList.get(position);
            GlideUtil.loadRoundImage(user.getAvatar(),holder.ivUserAvatar, DensityUtil.dp2px(holder.itemView.getContext(),16.0F));
            holder.tvUserName.setText(user.getNickname());
            holder.tvUserName.getPaint().setFakeBoldText(true);
            // Builds the info line. For example, distance "2km", age "25", height "170" and weight
            // "0" give "2km | 25" plus the age suffix, then " | 170cm"; the weight is skipped
            // because "0" counts as unset.
            StringBuilder infoBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(user.getDistance())){
                infoBuilder.append(user.getDistance());
            }
            if(!TextUtils.isEmpty(user.getOld())){
                if(infoBuilder.length() > 0){
                    infoBuilder.append(" | ");
                }
                infoBuilder.append(MessageFormat.format("{0}{1}", user.getOld(),holder.itemView.getContext().getString(R.string.user_ege)));
            }
            if(!TextUtils.isEmpty(user.getHeight()) && !TextUtils.equals(user.getHeight(), "0")){
                infoBuilder.append(" | ");
                infoBuilder.append(user.getHeight());
                infoBuilder.append("cm");
            }
            if(!TextUtils.isEmpty(user.getWeight()) && !TextUtils.equals(user.getWeight(), "0")){
                infoBuilder.append(" | ");
                infoBuilder.append(user.getWeight());
                infoBuilder.append("kg");
            }
            if(!TextUtils.isEmpty(user.getProfessionV2()) && !TextUtils.equals(user.getProfessionV2(), "0")){
                // Looks up the profession by its child ID and appends only the name of the first
                // sub-entry; a null or empty result adds nothing.
                ProfessionTypeBean typeBean1 = ProfessionTypeUtils.getProfessionTypeBeanWithChildId(holder.itemView.getContext(),user.getProfessionV2());
                if(typeBean1 != null && typeBean1.getSubDatas() != null && typeBean1.getSubDatas().size() != 0) {
                    infoBuilder.append(" | ");
                    infoBuilder.append(((ProfessionTypeBean.ProfessionBean) typeBean1.getSubDatas().get(0)).getName());
                }
            }
            holder.tvUserInfo.setText(infoBuilder);
            holder.tvUserInfo.getPaint().setFakeBoldText(true);
            holder.tvUserDesc.setText(user.getIntro());

            // The old listener is removed first, so that setting the state for a reused holder
            // doesn't fire the previous row's listener and change the selection.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedUserIds.contains(user.getUserId()));
            // Tapping anywhere on the row toggles the checkbox, and the listener set below then
            // updates the selection.
            holder.itemView.setOnClickListener(v -> {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // This listener is bound to the user at this position, so a toggle always adds or
            // removes that user's ID.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                updateSelection(user, buttonView, isChecked);
            });
        }

        @SensorsDataInstrumented
        private void updateSelection(CustomMsgHeartConfirmData user, CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectedUserIds.add(user.getUserId());
            } else {
                selectedUserIds.remove(user.getUserId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }

        @Override
        public int getItemCount() {
            return userList.size();
        }

        /**
         * Joins the IDs with commas in list order, so ["7","9"] gives "7,9" and an empty selection
         * gives "".
         */
        public String getSelectedUserIds() {
            StringBuilder stringBuilder = new StringBuilder();
            for (String userId : selectedUserIds) {
                if(stringBuilder.length() > 0){
                    stringBuilder.append(",");
                }
                stringBuilder.append(userId);
            }
            return stringBuilder.toString();
        }

        public static class UserViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivUserAvatar;
            public TextView tvUserName;
            public TextView tvUserInfo;
            public TextView tvUserDesc;
            public CheckBox checkBox;

            /**
             * Looks up the row's views once so each bind can reuse them.
             */
            public UserViewHolder(@NonNull View itemView) {
                super(itemView);
                ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
                checkBox = itemView.findViewById(R.id.checkbox);
                tvUserName = itemView.findViewById(R.id.tvUserName);
                tvUserInfo = itemView.findViewById(R.id.tvUserInfo);
                tvUserDesc = itemView.findViewById(R.id.tvUserDesc);
            }
        }
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cardiac_success;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Setup is only view building; the list comes from route injection, not from the saved
        // state.
        initView();
    }

    public RecyclerView recyclerView;
    public Button confirmButton;
    public ImageView closeView;

    /**
     * The adapter is a local variable; the confirm handler captures it to read the current
     * selection.
     */
    public final void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        confirmButton = findViewById(R.id.btnCardiacConfirm);
        closeView = findViewById(R.id.ivClose);
        recyclerView.setLayoutManager(new LinearLayoutManager(CardiacSuccessActivity.this));
        recyclerView.setHasFixedSize(true);
        CardiacUserAdapter adapter = new CardiacUserAdapter(heartConfirmUsers);
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Cancel sends every listed user's ID, not only the selected ones.
                StringBuilder stringBuilder = new StringBuilder();
                for (CustomMsgHeartConfirmData userId : heartConfirmUsers) {
                    if(stringBuilder.length() > 0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(userId.getUserId());
                }
                // Posts the JSON body {"type":"cancel","womanID":ids,"timeType":first user's
                // timeType} with no callback. The page closes right away, without waiting for the
                // response.
                String reportUrl=ApiConfig.BASE_URL + "/user/confirm-heart";
                Map<String, Object> map=new HashMap<>();
                map.put("type","cancel");
                map.put("womanID", stringBuilder.toString());
                // timeType comes from the first user only.
                map.put("timeType",heartConfirmUsers.get(0).getTimeType());
                OkHttpUtils.getInstance().postData(reportUrl,new JSONObject(map).toString(),null);
                closePage();
            }
        });
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                String operatorID=adapter.getSelectedUserIds();
                // With nothing selected, it shows a hint and sends no request.
                if(TextUtils.isEmpty(operatorID)){
                    showToast(getString(R.string.tips_cardiac_chat));
                    return;
                }
                // If no presenter was injected, the tap does nothing. Request code 1001 is what
                // onResult checks for to close the page.
                if(presenter != null){
                    presenter.confirmHeart(1001,"confirm",operatorID,heartConfirmUsers.get(0).getTimeType(),"");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides both in-app message banners while this page is in front.
        MessageNoticeManager.getInstance().hide();
        FilteredMessageNoticeManager.getInstance().hide();
    }

    @Override
    public void registerCallHelper() {
        CallActivityHelper.register(this);
    }

    @Override
    public void unregisterCallHelper() {
        CallActivityHelper.unregister(this);
    }

    @Override
    public void closePage() {
        finish();
    }
}
