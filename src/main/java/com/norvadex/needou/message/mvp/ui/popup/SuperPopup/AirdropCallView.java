/*
 * Builds a popup view where the user picks filters and one airdrop batch, then reports the choice
 * to a listener. Each constructor inflates the layout, looks up the child views, then wires the
 * click and radio handlers. The sex, real-person and time handlers write the user's picks into
 * public int fields. setAirdropCallData resets those fields and the widgets, then loads the
 * batches into the nested adapter. When the call button is pressed, the adapter's selected batch
 * supplies the type and batch id, and all five values go to OnCallAirdropListener in one call.
 */
package com.norvadex.needou.message.mvp.ui.popup.SuperPopup;

import app.media.api.util.DensityUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.recylerview.DivItemDecoration;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBatchBean;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallGiftBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 调用空投的弹框
 */
public class AirdropCallView extends LinearLayout {
    //空投过滤性别,0则不过滤
    public int sexFilter = 0;
    //是否真人:0:不过滤，1：是
    public int personCheckState = 0;
    //限定时间:0：不限定，5：限定
    public int timeLimit = 0;
    //选择数据的id
    public int batchId;
    //空投的类型
    public int airdropType = 2;


    /**
     * At most one of the three sex labels is selected at a time: each select handler selects one
     * label and clears the other two, so the selected label matches sexFilter.
     */
    public TextView tvSexUnlimited, tvSexLady, tvSexMan;
    public LinearLayout linearIsPerson;
    /**
     * Only one of these two icons is visible at a time. togglePersonChecked reads the visibility
     * of ivPersonChecked as the current real-person state.
     */
    public ImageView ivPersonChecked, ivPersonNotChecked;
    public RadioButton rbTimeEnd, rbInTime;

    public Button btnCallAirdrop;
    /**
     * Holds the batch list and the highlighted row; callAirdrop reads the chosen batch from it at
     * click time.
     */
    public AirdropGiftAdapter giftAdapter;

    /**
     * Stays null until setOnCallAirdropListener is called; with no listener, the call button only
     * records the click.
     */
    public OnCallAirdropListener callAirdropListener;
    public TextView tvCondition;//条件选择的标题
    public RelativeLayout layoutCondition;//条件选择的布局
    public RadioGroup rgTime;//时间选择的Radio

    //是否开启时间限定
    public boolean limitEnabled = true;


    public void setOnCallAirdropListener(OnCallAirdropListener callAirdropListener) {
        this.callAirdropListener = callAirdropListener;
    }

    /**
     * All three constructors run the same two steps, and initViews has to come first because
     * initListeners attaches handlers to the views it looks up.
     */
    public AirdropCallView(Context context) {
        super(context);
        initViews(context);
        initListeners();
    }

    public AirdropCallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initListeners();
    }

    public AirdropCallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initListeners();
    }

    public final void initViews(Context context) {
        // Inflates straight into this LinearLayout, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.popup_airdrop_call, this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tvSexUnlimited = findViewById(R.id.tv_sex_unlimited);
        tvSexLady = findViewById(R.id.tv_sex_lady);
        tvSexMan = findViewById(R.id.tv_sex_man);
        linearIsPerson = findViewById(R.id.linear_is_person);
        ivPersonNotChecked = findViewById(R.id.iv_person_not_checked);
        ivPersonChecked = findViewById(R.id.iv_person_checked);
        rbTimeEnd = findViewById(R.id.rb_time_end);
        rbInTime = findViewById(R.id.rb_in_time);
        btnCallAirdrop = findViewById(R.id.btn_call_airdrop);
        tvCondition = findViewById(R.id.tvCondition);
        layoutCondition = findViewById(R.id.layoutCondition);
        rgTime = findViewById(R.id.rgTime);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Spaces the gift rows 12 dp apart, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DivItemDecoration(DensityUtil.dp2px(context, 12), true));
        // The adapter is created once per view; later calls to setAirdropCallData replace its
        // contents, not the adapter itself.
        giftAdapter = new AirdropGiftAdapter(context);
        recyclerView.setAdapter(giftAdapter);
    }

    public final void initListeners() {
        //性别选择

        tvSexUnlimited.setOnClickListener(this::selectUnlimited);
        tvSexLady.setOnClickListener(this::selectLady);
        tvSexMan.setOnClickListener(this::selectMan);
        //是否真人
        linearIsPerson.setOnClickListener(this::togglePersonChecked);

        //限定时间
        rgTime.setOnCheckedChangeListener((group, checkedId) -> {
            // Only the end-time button sets a limit; the other button, or a cleared group, gives
            // 0. This listener also fires when setAirdropCallData checks rb_time_end from code, if
            // the checked state changes.
            if (checkedId == R.id.rb_time_end) {
                timeLimit = 5;
            } else {
                timeLimit = 0;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        //调用空投
        btnCallAirdrop.setOnClickListener(this::callAirdrop);

    }

    /**
     * 调用空投
     */
    @SensorsDataInstrumented
    private void callAirdrop(View view) {
        if (callAirdropListener != null) {
            // The batch is read when the button is clicked, so the row the user tapped last wins.
            // batchId and airdropType are overwritten with that batch's values before the listener
            // receives them.
            AirdropCallBatchBean batch = giftAdapter.getSelectedBatch();
            batchId = batch.getBatchId();
            airdropType = batch.getType();
            callAirdropListener.onCallAirdrop(sexFilter, personCheckState, timeLimit, airdropType, batchId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void selectLady(View view) {
        // Lady is code 2, man is 1 and no filter is 0. Only the tapped label is left selected.
        sexFilter = 2;
        tvSexUnlimited.setSelected(false);
        tvSexLady.setSelected(true);
        tvSexMan.setSelected(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 切换是否为真人选择
     */
    @SensorsDataInstrumented
    private void togglePersonChecked(View view) {
        // The visibility of the checked icon is the state: GONE means the option is currently off,
        // so this tap turns it on, sets personCheckState to 1 and swaps the icons; any other
        // visibility turns it back off and sets 0.
        if (ivPersonChecked.getVisibility() == GONE) {
            personCheckState = 1;
            linearIsPerson.setSelected(true);
            ivPersonChecked.setVisibility(VISIBLE);
            ivPersonNotChecked.setVisibility(GONE);

        } else {
            personCheckState = 0;
            linearIsPerson.setSelected(false);
            ivPersonChecked.setVisibility(GONE);
            ivPersonNotChecked.setVisibility(VISIBLE);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void selectMan(View view) {
        sexFilter = 1;
        tvSexUnlimited.setSelected(false);
        tvSexLady.setSelected(false);
        tvSexMan.setSelected(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void selectUnlimited(View view) {
        sexFilter = 0;
        tvSexUnlimited.setSelected(true);
        tvSexLady.setSelected(false);
        tvSexMan.setSelected(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Resets every filter to its default and loads new batches. getAllAirdrop() must hold at least
     * one batch, because its first entry seeds airdropType and batchId.
     */
    public void setAirdropCallData(AirdropCallBean bean) {
        tvSexUnlimited.setSelected(true);
        tvSexLady.setSelected(false);
        tvSexMan.setSelected(false);
        // Checking this button may fire the radio listener and set timeLimit to 5. The assignment
        // below then settles timeLimit from limitEnabled, so when the limit controls are hidden
        // the value still ends up as 0.
        rbTimeEnd.setChecked(true);
        linearIsPerson.setSelected(false);
        ivPersonChecked.setVisibility(GONE);
        ivPersonNotChecked.setVisibility(VISIBLE);
        airdropType = bean.getAllAirdrop().get(0).getType();
        sexFilter = 0;
        personCheckState = 0;
        // timeLimit is forced to 5 only when the limit is enabled. Otherwise it is set to 0.
        if (limitEnabled) {
            timeLimit = 5;
        } else {
            timeLimit = 0;
        }
        batchId = bean.getAllAirdrop().get(0).getBatchId();
        // The highlighted row goes back to the first one for the new data.
        giftAdapter.selectedPosition = 0;
        // setBatches copies the list into the adapter and redraws every row.
        giftAdapter.setBatches(bean.getAllAirdrop());

    }

    /**
     * 调用空投的时间限定控制
     */
    public void setLimit(boolean isLimit) {
        // limitEnabled is read by the next setAirdropCallData, so calling setLimit first decides
        // the time limit that call applies. Changing visibility here does not change timeLimit by
        // itself.
        limitEnabled = isLimit;
        if (isLimit) {
            //显示时间限定
            tvCondition.setVisibility(VISIBLE);
            layoutCondition.setVisibility(VISIBLE);
            rgTime.setVisibility(VISIBLE);
        } else {
            //隐藏时间限定
            tvCondition.setVisibility(GONE);
            layoutCondition.setVisibility(GONE);
            rgTime.setVisibility(GONE);
        }

    }

    /**
     * Shows one row per batch and tracks a single highlighted row by its position. Tapping a row
     * moves the highlight and redraws all rows.
     */
    public static class AirdropGiftAdapter extends RecyclerView.Adapter<AirdropGiftAdapter.GiftViewHolder> {
        public final Context context;
        /**
         * The adapter keeps its own list: setBatches clears and refills it instead of holding on
         * to the caller's list.
         */
        public List<AirdropCallBatchBean> batches = new ArrayList<>();
        public int selectedPosition = 0;

        public AirdropGiftAdapter(Context context) {
            this.context = context;
        }


        @NonNull
        @Override
        public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passes the parent so the row gets correct layout params, but false so that
            // RecyclerView attaches the row itself.
            return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.popup_airdrop_call_gift_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return batches.size();
        }

        public void setBatches(List<AirdropCallBatchBean> batchList) {
            batches.clear();
            batches.addAll(batchList);
            notifyDataSetChanged();
        }

        public AirdropCallBatchBean getSelectedBatch() {
            // Returns null when selectedPosition falls outside the list, for example position 0
            // when there are no batches.
            if (selectedPosition >= batches.size()) {
                return null;
            }
            return batches.get(selectedPosition);
        }

        @Override
        public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
            AirdropCallBatchBean data = batches.get(position);
            // The listener captures the position at bind time. Because a tap calls
            // notifyDataSetChanged, every row is rebound and gets a fresh listener and the correct
            // mask.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The selected row gets a fully transparent mask; every other row is dimmed by a mask
            // at alpha 0.7.
            if (position == selectedPosition) {
                holder.itemView.setSelected(true);
                holder.viewMask.setAlpha(0);
            } else {
                holder.itemView.setSelected(false);
                holder.viewMask.setAlpha(0.7f);
            }

            holder.tvTotalGoldNum.setText(String.valueOf(data.getTotal()));
            holder.tvTotalGiftNum.setText(data.getDesc());
            // Only the first four gifts are shown. A null entry returns early, so it and the slots
            // after it stay empty.
            holder.ivGiftIconOne.setImageDrawable(null);
            holder.tvGiftNumOne.setText("");
            holder.ivGiftIconTwo.setImageDrawable(null);
            holder.tvGiftNumTwo.setText("");
            holder.ivGiftIconThree.setImageDrawable(null);
            holder.tvGiftNumThree.setText("");
            holder.ivGiftIconFour.setImageDrawable(null);
            holder.tvGiftNumFour.setText("");
            if (data.getGifts().size() > 0) {
                AirdropCallGiftBean giftBeanOne = data.getGifts().get(0);
                if (giftBeanOne == null) {
                    return;
                }

                GlideUtil.loadCenterImage(holder.ivGiftIconOne, data.getGifts().get(0).getGiftImg());
                // The count is shown with an x prefix; for example, a gift number of 3 shows as
                // x3.
                holder.tvGiftNumOne.setText(MessageFormat.format("x{0}", data.getGifts().get(0).getGiftNum()));
            }
            if (data.getGifts().size() > 1) {
                AirdropCallGiftBean giftBeanTwo = data.getGifts().get(1);
                if (giftBeanTwo == null) {
                    return;
                }

                GlideUtil.loadCenterImage(holder.ivGiftIconTwo, data.getGifts().get(1).getGiftImg());
                holder.tvGiftNumTwo.setText(MessageFormat.format("x{0}", data.getGifts().get(1).getGiftNum()));
            }
            if (data.getGifts().size() > 2) {
                AirdropCallGiftBean giftBeanThree = data.getGifts().get(2);
                if (giftBeanThree == null) {
                    return;
                }

                GlideUtil.loadCenterImage(holder.ivGiftIconThree, data.getGifts().get(2).getGiftImg());
                holder.tvGiftNumThree.setText(MessageFormat.format("x{0}", data.getGifts().get(2).getGiftNum()));
            }
            if (data.getGifts().size() > 3) {
                AirdropCallGiftBean giftBeanFour = data.getGifts().get(3);
                if (giftBeanFour == null) {
                    return;
                }

                GlideUtil.loadCenterImage(holder.ivGiftIconFour, data.getGifts().get(3).getGiftImg());
                holder.tvGiftNumFour.setText(MessageFormat.format("x{0}", data.getGifts().get(3).getGiftNum()));
            }

        }


        public class GiftViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTotalGoldNum, tvTotalGiftNum;
            public TextView tvGiftNumOne, tvGiftNumTwo, tvGiftNumThree, tvGiftNumFour;
            public ImageView ivGiftIconOne, ivGiftIconTwo, ivGiftIconThree, ivGiftIconFour;
            public View viewMask;

            /**
             * Looks up the row's views once, so each bind only has to set their contents.
             */
            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);
                ivGiftIconOne = itemView.findViewById(R.id.ivGiftIconOne);
                tvGiftNumOne = itemView.findViewById(R.id.tvGiftNumOne);

                ivGiftIconTwo = itemView.findViewById(R.id.ivGiftIconTwo);
                tvGiftNumTwo = itemView.findViewById(R.id.tvGiftNumTwo);

                ivGiftIconThree = itemView.findViewById(R.id.ivGiftIconThree);
                tvGiftNumThree = itemView.findViewById(R.id.tvGiftNumThree);

                ivGiftIconFour = itemView.findViewById(R.id.ivGiftIconFour);
                tvGiftNumFour = itemView.findViewById(R.id.tvGiftNumFour);

                tvTotalGoldNum = itemView.findViewById(R.id.tvTotalGoldNum);
                tvTotalGiftNum = itemView.findViewById(R.id.tvTotalGiftNum);

                viewMask = itemView.findViewById(R.id.viewMask);

            }
        }
    }

    /**
     * Receives the final choice from callAirdrop. The parameter names differ from the view's
     * fields: the first three arguments are sexFilter, personCheckState and timeLimit, in that
     * order.
     */
    public interface OnCallAirdropListener {
        /**
         * 调用空投
         */
        void onCallAirdrop(int loveAirdropType, int userAuth, int activeTimeLimit, int airdropType, int batchId);
    }
}
