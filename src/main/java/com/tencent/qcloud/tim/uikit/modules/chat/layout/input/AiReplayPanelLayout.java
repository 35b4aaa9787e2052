/*
 * Shows a panel of AI-suggested reply texts in one of three states: loading, load failure, or the
 * suggestion list. refresh() switches the panel to loading and asks the GiftAnimHelper callback
 * for data with refresh(1). The caller hands the result back through setRvData, which chooses
 * failure or success from the status and stores isFreeUse on the adapter. Taps on a suggestion go
 * to AiLayoutCallback as clickLock when isFreeUse is 0, otherwise as clickAiText with the tapped
 * string. The info row shows a popup built from the tips passed to setAiTips, or requests a
 * refresh when no tips have been set yet.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import app.core.util.text.DebugPrinter;
import app.chat.group.custom.panel.ai.reply.callback.GiftAnimHelper;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonres.bean.AiTipText;
import com.norvadex.needou.commonres.bean.AiTips;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class AiReplayPanelLayout extends LinearLayout {

    private LinearLayout llRefreshAi;
    private ConstraintLayout clLoading;
    private ProgressBar loading;
    private TextView tvError;
    private RecyclerView recyclerView;
    private TextView tvAiFreeDesc;
    private LinearLayout llWahtAi;
    private Adapter adapter = null;

    public ConstraintLayout getClLoading() {
        return clLoading;
    }

    public ProgressBar getLoading() {
        return loading;
    }

    public TextView getTvError() {
        return tvError;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public LinearLayout getLlRefreshAi() {
        return llRefreshAi;
    }

    public TextView getTvAiFreeDesc() {
        return tvAiFreeDesc;
    }

    public AiLayoutCallback getAiLayoutCallback() {
        return aiLayoutCallback;
    }

    public void setAiLayoutCallback(AiLayoutCallback aiLayoutCallback) {
        this.aiLayoutCallback = aiLayoutCallback;
    }

    /**
     * Inflates the panel into this LinearLayout before init(), because init() finds its child
     * views by id and those views exist only after inflation.
     */
    public AiReplayPanelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ai_replay_panel_layout, this);
        init();
    }

    private void init() {
        clLoading = findViewById(R.id.cl_loading);
        loading = findViewById(R.id.loading);
        tvError = findViewById(R.id.tv_error);
        recyclerView = findViewById(R.id.recyclerview_ai);
        llRefreshAi = findViewById(R.id.ll_refresh_ai);
        tvAiFreeDesc = findViewById(R.id.tv_ai_free_desc);
        llWahtAi = findViewById(R.id.ll_waht_ai);


        // The error text and the refresh row both retry through refresh(), which does nothing
        // until setmAiReplayRefreshCallBack has supplied a callback.
        tvError.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                refresh();
            }
        });

        llRefreshAi.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                refresh();
            }
        });
        llWahtAi.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // With no tips there is nothing to show, so this asks the callback for data
                // directly; unlike refresh(), it does not switch the panel into the loading state.
                if (aiTips == null) {
                    if (mAiReplayRefreshCallBack != null) {
                        mAiReplayRefreshCallBack.refresh(1);
                    }
                    return;
                }

                MessagePopup messagePopup = new MessagePopup(llWahtAi.getContext());
                messagePopup.getTitleView().setText("欢迎使用聊天建议服务");
                messagePopup.getMessageView().setText(DebugPrinter.safeText(aiTips.getContent()));
                messagePopup.getMessageView().setGravity(Gravity.START);
                messagePopup.getDescView().setGravity(Gravity.START);
                messagePopup.getDescView().setVisibility(VISIBLE);

                // Builds the description from a plain lead-in plus a clickable span in the primary
                // color that opens the agreement URL; updateDrawState keeps that color and removes
                // the default link underline.
                SpanUtils spanUtils = SpanUtils.with(messagePopup.getDescView())
                        .append("使用聊天建议，即代表已阅读并同意")
                        .append("《聊天建议服务协议》")
                        .setForegroundColor(ContextCompat.getColor(llWahtAi.getContext(), R.color.color_primary))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                RouteNavigator.openWebUrl(llWahtAi.getContext(), ApiConfig.AgreementLinks.CHAT_SUGGESTION_AGREEMENT, "");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(llWahtAi.getContext(), R.color.color_primary));
                                ds.setUnderlineText(false);
                            }
                        });

                // The built text is applied to the description view passed to SpanUtils.with only
                // when create() runs.
                spanUtils.create();

                messagePopup.getConfirmButton().setText("我已知晓");
                messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        messagePopup.dismiss();
                    }
                });
                messagePopup.getCancelButton().setVisibility(GONE);
                messagePopup.showPopupWindow();


            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));


        // Starts with no data; setRvData fills the list later through setNewData.
        adapter = new Adapter(null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads isFreeUse from the outer adapter field rather than the listener parameter.
                // When it is 0 and a callback is set, the tap is reported only as clickLock; when
                // no callback is set, neither branch fires.
                if (AiReplayPanelLayout.this.adapter.getIsFreeUse() == 0) {
                    if (aiLayoutCallback != null) {
                        aiLayoutCallback.clickLock();
                        return;
                    }
                }
                if (aiLayoutCallback != null) {
                    // The cast matches the adapter's String item type, so the callback receives
                    // the exact suggestion text that was tapped.
                    aiLayoutCallback.clickAiText((String) AiReplayPanelLayout.this.adapter.getData().get(position));
                }
            }
        });
    }

    /**
     * Null tips are ignored, so the previous tips and description text stay in place.
     */
    public void setAiTips(AiTips aiTips) {
        if (aiTips == null) {
            return;
        }
        tvAiFreeDesc.setText(DebugPrinter.safeText(aiTips.getDesc()));
        this.aiTips = aiTips;
    }

    private AiTips aiTips;

    /**
     * VISIBLE starts a reload before the panel is shown; INVISIBLE or GONE only hides it and
     * leaves the current loading state unchanged.
     */
    public void setAiVisibility(int visibility) {
        if (visibility == VISIBLE) {
            refresh();
        }
        setVisibility(visibility);
    }


    /**
     * loading(), loadingFailure() and loadingSuccess() each set the same views. Only this one
     * shows the progress bar, and only loadingFailure() shows the error text.
     */
    public void loading() {
        clLoading.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        loading.setVisibility(VISIBLE);
        tvError.setVisibility(GONE);
    }

    public void loadingFailure() {
        recyclerView.setVisibility(GONE);
        clLoading.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        tvError.setVisibility(VISIBLE);
        tvError.setText("加载失败");
    }

    /**
     * Leaves the progress bar as it is but hides its container clLoading, so the bar is hidden
     * along with it.
     */
    public void loadingSuccess() {
        clLoading.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        tvError.setVisibility(GONE);
    }


    public void refresh() {
        if (mAiReplayRefreshCallBack != null) {
            loading();
            mAiReplayRefreshCallBack.refresh(1);
        }
    }

    private GiftAnimHelper mAiReplayRefreshCallBack;


    /**
     * Status 0 is ignored, so the panel keeps its current state, for example loading. Status 2
     * shows the failure view, and any other status replaces the list and shows it. Example: status
     * 1, isFreeUse 0 and three strings give three rows, and tapping any row reports clickLock.
     */
    public void setRvData(AiTipText aiTipText) {
        if (aiTipText == null) {
            return;
        }
        if (aiTipText.getStatus() == 0) {
            return;
        }

        if (aiTipText.getStatus() == 2) {
            loadingFailure();
        } else {
            if (adapter == null) {
                return;
            }
            this.adapter.setIsFreeUse(aiTipText.getIsFreeUse());
            this.adapter.setNewData(aiTipText.getContentList());
            loadingSuccess();
        }
    }

    public void setmAiReplayRefreshCallBack(GiftAnimHelper mAiReplayRefreshCallBack) {
        this.mAiReplayRefreshCallBack = mAiReplayRefreshCallBack;
    }

    private AiLayoutCallback aiLayoutCallback;


    public interface AiLayoutCallback {

        void clickAiText(String content);

        void clickTvChatTips();

        void clickLock();
    }


    /**
     * Inner adapter that renders each suggestion string in the item layout. isFreeUse is kept here
     * only so the click listener can read it, and binding does not use it.
     */
    public class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int isFreeUse;

        public int getIsFreeUse() {
            return isFreeUse;
        }

        public void setIsFreeUse(int isFreeUse) {
            this.isFreeUse = isFreeUse;
        }

        public Adapter(@Nullable List<String> data) {
            super(R.layout.item_ai_replay_text_layout, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            // Marks every row root as selected, so selected-state drawables apply to all items.
            helper.getView(R.id.ll_root).setSelected(true);
            helper.setText(R.id.tv_text, DebugPrinter.safeText(item));
        }
    }

}
