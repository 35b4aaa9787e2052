/*
 * Shows a centered, full-screen dialog where the user picks one gift from a row and sends it to
 * the user whose id, name and face URL arrive as arguments. onCreate injects the fragment through
 * ChatManagerHolder and initView binds the views. initData then draws gifts from the static
 * giftList, or asks the presenter for them; the presenter's reply comes back in onCallBack under
 * code 1000. showGifts builds one item per gift and preselects the first. A single click listener
 * moves the selection, cancels, or checks the gold balance before sending the selected gift
 * through the IM provider.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.media.api.ScreenUtils;
import app.common.module.ui.call.CallActivityHelper;
import common.app.module.index.contract.view.IndexView;
import index.di.component.DaggerIndexComponent;
import app.jsbridge.ProviderRouter;
import app.callback.listener.CompletionCallback;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.model.entity.ClipGiftBean;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Route(path = "/home/clip_gift")
public class ClipGiftDialogFragment extends YiQiBaseDialogFragment<IndexPresenter> implements IndexView {

    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "name")
    public String nickName;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "content")
    public String contentText;

    public ImageView headImage;
    public TextView nickNameView;
    public TextView hintView;
    public Button sendButton;
    public LinearLayout giftContainer;
    public TextView cancelView;

    /**
     * Static, so a list loaded once is shared by every later instance of this dialog in the
     * process, and those instances skip the presenter request.
     */
    public static List<ClipGiftBean> giftList;
    public LayoutInflater inflater;
    /**
     * The gift the send button acts on. showGifts sets it to the first gift, a tap on an item
     * replaces it, and it stays null until gifts are shown.
     */
    public ClipGiftBean selectedGift;

    /**
     * Fetched on the first send that passes the gold check, then reused for later sends.
     */
    public IMProvider imProvider;


    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerIndexComponent.builder()
                .appComponent(appComponent)
                .indexModule(this)
                .build().injectClipGiftDialog(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clip_gift, container, false);
        this.inflater = inflater;
        headImage = rootView.findViewById(R.id.iv_head);
        nickNameView = rootView.findViewById(R.id.tv_nick_name);
        hintView = rootView.findViewById(R.id.tv_hint);
        giftContainer = rootView.findViewById(R.id.ll_gift);
        sendButton = rootView.findViewById(R.id.btn_send);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData reads the @Autowired fields, so this injection has to happen before it.
        ChatManagerHolder.getInstance().inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        GlideUtil.loadRoundImage(faceUrl, headImage, 12);
        nickNameView.setText(nickName);
        hintView.setText(contentText);
        sendButton.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        // Only a dialog that finds no cached list sends request 1000, and onCallBack caches the
        // reply. If presenter is null, nothing loads and the gift row stays empty.
        if (giftList == null) {
            if (presenter != null) {
                presenter.loadClipGifts(1000);
            }
        } else {
            showGifts(giftList);
        }
    }

    /**
     * Each item gets full height and a width of 264dp divided by maxCountInLine, so two gifts are
     * 132dp each. The bean is stored under click_tag_1 so a click can recover which gift was
     * tapped.
     */
    public final void addGiftView(ClipGiftBean bean, int maxCountInLine) {
        View itemView = inflater.inflate(R.layout.item_clip_gift, giftContainer, false);
        ImageView giftView = itemView.findViewById(R.id.iv_gift);
        TextView giftNameView = itemView.findViewById(R.id.tv_gift_name);
        TextView priceView = itemView.findViewById(R.id.tv_gold);
        int itemWidth = (int) ScreenUtils.dp2px(getContext(), 264.0F) / maxCountInLine;
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideUtil.load(giftView, bean.img);
        giftNameView.setText(bean.title);
        priceView.setText(bean.price);
        itemView.setOnClickListener(clickListener);
        itemView.setTag(R.id.click_tag_1, bean);
        giftContainer.addView(itemView);
    }

    @Override
    public void onCallBack(int what, Object data) {
        // 1000 matches the request code passed to loadClipGifts in initData; any other code is
        // ignored.
        if (what == 1000) {
            List<ClipGiftBean> list = (List<ClipGiftBean>) data;
            giftList = list;
            showGifts(list);
        }
    }

    public final void showGifts(List<ClipGiftBean> giftList) {
        // A null or empty list leaves both the container and selectedGift unchanged.
        if (giftList == null || giftList.size() == 0)
            return;
        giftContainer.removeAllViews();
        // Up to three gifts share the 264dp width evenly. From four gifts on, each item takes a
        // quarter of it, so five gifts give five 66dp items and the row is wider than 264dp.
        boolean needScroll = giftList.size() >= 4;
        for (ClipGiftBean clipGiftBean : giftList) {
            addGiftView(clipGiftBean, needScroll ? 4 : giftList.size());
        }
        // Preselecting the first child means the send button has a gift whenever at least one is
        // shown.
        View firstView = giftContainer.getChildAt(0);
        selectedGift = (ClipGiftBean) firstView.getTag(R.id.click_tag_1);
        firstView.findViewById(R.id.iv_select).setSelected(true);
    }


    /**
     * One instance serves the cancel text, the send button and every gift item, and tells them
     * apart by view id.
     */
    public final View.OnClickListener clickListener = new ItemClickListener();


    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }


    @Override
    public void endCall() {
        CallActivityHelper.end(this);
    }

    @Override
    public String getResString(int id) {
        throw null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void openActivity() {
        ActivityNavigator.navigate(this);
    }

    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    @Override
    public void isHandled(@Nullable Object event) {

    }


    @Override
    public void startCall() {
        CallActivityHelper.start(this);
    }


    /**
     * Cancel dismisses the dialog, send tries to send the selected gift, and a tapped gift item
     * becomes the selection. Every click, whichever branch runs, is reported to
     * SensorsDataAutoTrackHelper at the end.
     */
    public class ItemClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancel) {
                dismiss();
            } else if (v.getId() == R.id.btn_send) {//如果未选礼物则不予理会
                if (selectedGift == null) {
                    //未选中礼物
                } else {
                    try {
                        // The price is held as text. If it can't be parsed, the catch below shows
                        // a toast and nothing is sent.
                        double price = Double.valueOf(selectedGift.price);
                        //余额足够
                        if (LoginUserService.getInstance().getGold() >= price) {
                            // The dialog closes before sending starts. The gold balance is only
                            // compared with the price here and is not changed.
                            dismiss();
                            if (imProvider == null) {
                                imProvider = ProviderRouter.getImProvider(getContext());
                            }
                            // The animation plays at once, before sendGift reports back, and
                            // neither callback does anything.
                            GiftAnimationView.showGift(getActivity(), selectedGift.img);
                            // Copies id, img, price and title from the selected bean, with an
                            // empty class id.
                            GiftItem giftItem = new GiftItem();
                            giftItem.setClassId("");//empty
                            giftItem.setId(selectedGift.id);
                            giftItem.setImg(selectedGift.img);
                            giftItem.setPrice(selectedGift.price);
                            giftItem.setTitle(selectedGift.title);

                            // Addresses the gift with userId, nickName and faceUrl taken from the
                            // arguments.
                            imProvider.sendGift(giftItem, 1, userId, nickName, faceUrl, new CompletionCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errCode) {
                                }
                            });
                        } else {
                            showToast("金币不足");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showToast("error");
                    }

                }

            } else if (v.getId() == R.id.rl_clip_gift_item) {
                // Compares each child with the clicked view, so only the tapped item's iv_select
                // is marked and every other item's is cleared.
                selectedGift = (ClipGiftBean) v.getTag(R.id.click_tag_1);
                int childCount = giftContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = giftContainer.getChildAt(i);
                    View view = childAt.findViewById(R.id.iv_select);
                    if (childAt == v) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Runs on each start and sets the window to match the parent in both directions, centered,
     * with no dim, the alpha animation and a translucent color background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setDimAmount(0.0F);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(com.norvadex.needou.commonsdk.R.style.AlphaDialog_Animation);
                window.setBackgroundDrawableResource(R.color.color_66000000);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(wlp);
            }
        }
    }

}
