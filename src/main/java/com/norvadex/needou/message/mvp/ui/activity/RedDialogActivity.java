/*
 * Shows a two-page red packet dialog, routed at /message/open_red, for an invite popup passed in
 * the intent under "red_popup". initData looks up the views first and then wires the avatars and
 * buttons from the popup. Tapping the open button asks the injected presenter for the packet
 * detail, tagged 99. onResult handles a non-null result with that code: it switches to the detail
 * page, shows the gold amount and arms the detail button to open the full detail screen. Either
 * cancel icon finishes the activity.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.voice.SingleClickListener;
import app.ui.dialog.loading.LoadingDialogHelper;
import app.jsbridge.RouteNavigator;
import roomDesc.log.AppLogger;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

@Route(path = "/message/open_red")
public class RedDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * Views of the open page and the detail page of the switcher; initView sets them all, and each
     * stays null before it runs.
     */
    public ViewSwitcher viewSwitcher;
    public ImageView openAvatarLeft;
    public ImageView openAvatarRight;
    public TextView openRedButton;
    public ImageView openCancel;
    public ImageView detailCancel;
    public TextView goldNum;
    public ImageView detailAvatarLeft;
    public ImageView detailAvatarRight;
    public TextView redDetailButton;

    /**
     * Read from the intent in initListener; when the extra is absent it stays null and no avatar
     * or open-button listener is set.
     */
    public InvitePopupBean invitePopup;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this activity as the view and injects it, which
        // supplies the presenter field used for the packet requests.
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_red_dialog;
    }

    @Override
    public void showLoading() {
        // The loading state is a dialog attached to this activity; hideLoading dismisses the same
        // helper's dialog.
        LoadingDialogHelper.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismiss(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: initListener sets listeners on the fields that initView fills, so running
        // it first would dereference null views.
        initView();
        initListener();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also sent to the error logger before it is displayed.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showTipDialog(boolean dismissActivity) {
        super.showTipDialog(dismissActivity);
    }

    @Override
    public void showEmptyView() {
        LorsaFenCallbacks.super.showEmptyView();
    }

    @Override
    public void showErrorView() {
        LorsaFenCallbacks.super.showErrorView();
    }

    @Override
    public void killMyself() {
        // Closing on the view contract's request simply finishes the activity.
        finish();
    }

    public final void initListener() {
        openCancel.setOnClickListener(this::onOpenCancelClick);
        detailCancel.setOnClickListener(this::onDetailCancelClick);

        // A missing extra yields null; an extra of another Serializable type would throw
        // ClassCastException at this cast.
        invitePopup = (InvitePopupBean) getIntent().getSerializableExtra("red_popup");
        if (invitePopup != null) {
            AppLogger.log("RedDialogActivity" + invitePopup.getFromUserAvatar());
            AppLogger.log("RedDialogActivity" + invitePopup.getToUserAvatar());
            // Both avatars are rounded with a 15dp value converted to pixels for the screen
            // density; the same pair is loaded again below for the detail page, so both pages of
            // the switcher show the two users.
            GlideUtil.loadRoundImage(invitePopup.getFromUserAvatar(), openAvatarLeft, DensityUtil.dp2px(this, 15f));
            GlideUtil.loadRoundImage(invitePopup.getToUserAvatar(), openAvatarRight, DensityUtil.dp2px(this, 15f));
            // Left is the popup's sender and right its receiver; tapping either opens that user's
            // simple profile with an empty third argument and the "other" tag, once per tap
            // through SingleClickListener.
            openAvatarLeft.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openUserInfoSimple(RedDialogActivity.this, invitePopup.getFromUserId(), invitePopup.getFromUserAvatar(), "", "other");
                }
            });
            openAvatarRight.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openUserInfoSimple(RedDialogActivity.this, invitePopup.getToUserId(), invitePopup.getToUserAvatar(), "", "other");
                }
            });

            GlideUtil.loadRoundImage(invitePopup.getFromUserAvatar(), detailAvatarLeft, DensityUtil.dp2px(this, 15f));
            GlideUtil.loadRoundImage(invitePopup.getToUserAvatar(), detailAvatarRight, DensityUtil.dp2px(this, 15f));
            detailAvatarLeft.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openUserInfoSimple(RedDialogActivity.this, invitePopup.getFromUserId(), invitePopup.getFromUserAvatar(), "", "other");
                }
            });
            detailAvatarRight.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openUserInfoSimple(RedDialogActivity.this, invitePopup.getToUserId(), invitePopup.getToUserAvatar(), "", "other");
                }
            });


            // Needs only an injected presenter; the request carries code 99, which is the code
            // onResult matches before it switches pages.
            openRedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.loadRedPacketDetail2(99, invitePopup.getPackageId());
                    }
                }
            });
        } else {
            if (presenter != null && invitePopup != null) {
                presenter.checkRedReceived(100, invitePopup.getPackageId());
            }
        }
    }

    public final void initView() {
        // Each lookup resolves against activity_red_dialog; an id that is absent from that layout
        // leaves its field null.
        viewSwitcher = findViewById(R.id.viewSwitcher);
        openAvatarLeft = findViewById(R.id.ivOpenAvatarLeft);
        openAvatarRight = findViewById(R.id.ivOpenAvatarRight);
        openRedButton = findViewById(R.id.tvOpenRed);
        openCancel = findViewById(R.id.ivOpenCancel);
        detailCancel = findViewById(R.id.ivDetailCancel);
        goldNum = findViewById(R.id.tvGoldNum);
        detailAvatarLeft = findViewById(R.id.ivDetailAvatarLeft);
        detailAvatarRight = findViewById(R.id.ivDetailAvatarRight);
        redDetailButton = findViewById(R.id.tvRedDetail);
    }

    // 99 is the request code used when the packet is opened
    @Override
    public void onResult(int resultCode, Object object) {
        // A null result, or a result with any other code, is ignored, so the dialog stays on the
        // open page.
        if (99 == resultCode && object != null) {
            // The ViewSwitcher holds two children, so showNext moves from the open page to the
            // detail page; a second call would wrap back to the open page.
            viewSwitcher.showNext();
            RedPacketDetailBean bean = (RedPacketDetailBean) object;
            // With two or more claimants, entry 1's amount is shown when its uid equals the
            // logged-in user's id, and otherwise entry 0's. For example, with list [A, B] and
            // current user B the text shows B's amount; with current user A, or anyone else, it
            // shows A's.
            if (bean.getUserList().size() > 1) {
                if (LoginUserService.getInstance().getId().equals(bean.getUserList().get(1).getUid())) {
                    goldNum.setText(bean.getUserList().get(1).getAmount());
                } else {
                    goldNum.setText(bean.getUserList().get(0).getAmount());
                }
                // With two or more entries the detail screen gets empty avatar and id, because it
                // takes both heads from the list itself.
                redDetailButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (bean.getUserList().size() > 1) {
                            RouteNavigator.openRedPacketDetail(RedDialogActivity.this, bean, "", "");
                        } else {
                            if (bean.getUserList().size() > 0) {
                                // A single entry is one party, so the other party is passed: the
                                // receiver when the entry's uid equals the sender's id, and the
                                // sender otherwise. The detail screen shows that party as its
                                // right-hand head.
                                if (invitePopup.getFromUserId().equals(bean.getUserList().get(0).getUid())) {
                                    RouteNavigator.openRedPacketDetail(RedDialogActivity.this, bean, invitePopup.getToUserAvatar(), invitePopup.getToUserId());
                                } else {
                                    RouteNavigator.openRedPacketDetail(RedDialogActivity.this, bean, invitePopup.getFromUserAvatar(), invitePopup.getFromUserId());
                                }
                            }
                        }
                    }
                });
            } else {
                // With exactly one entry, its amount is shown; an empty list leaves the gold text
                // as the layout set it.
                if (bean.getUserList().size() > 0) {
                    goldNum.setText(bean.getUserList().get(0).getAmount());
                }
                // This uses the same detail-button logic as above, and the list size is checked
                // again against the bean when the button is tapped.
                redDetailButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        if (bean.getUserList().size() > 1) {
                            RouteNavigator.openRedPacketDetail(RedDialogActivity.this, bean, "", "");
                        } else {
                            if (bean.getUserList().size() > 0) {
                                if (invitePopup.getFromUserId().equals(bean.getUserList().get(0).getUid())) {
                                    RouteNavigator.openRedPacketDetail(RedDialogActivity.this, bean, invitePopup.getToUserAvatar(), invitePopup.getToUserId());
                                } else {
                                    RouteNavigator.openRedPacketDetail(RedDialogActivity.this, bean, invitePopup.getFromUserAvatar(), invitePopup.getFromUserId());
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Both cancel icons close the dialog with no result set.
     */
    private void onDetailCancelClick(View view) {
        finish();
    }

    private void onOpenCancelClick(View view) {
        finish();
    }
}
