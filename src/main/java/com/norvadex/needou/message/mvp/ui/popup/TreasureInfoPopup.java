/*
 * Shows a popup about a treasury's top contributors. The layout is inflated once, then bindUsers
 * fills the title, hint, avatars, names and button text from a user list and two mode flags. The
 * flags and listener come from chained setters, but only setUsers triggers binding, so setVisitor
 * and setPublicMode must be called before setUsers for their values to show.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.media.api.ScreenUtils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.GroupTreasuryUserBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TreasureInfoPopup extends BasePopupWindow {
    /**
     * Optional callback; when null, the gift button only dismisses the popup and tracks the click.
     */
    public OnSendGiftListener listener;
    /**
     * Holds the last list passed to setUsers; bindUsers reads its argument, not this field.
     */
    public List<GroupTreasuryUserBean> users;
    public TextView contributionText;
    public ImageView titleImage;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public TextView hintText;
    public TextView sendGiftButton;
    public TextView closeButton;
    /**
     * When true, bindUsers gives the gift button the visitor label at 14 sp; when false, the
     * send-gift label at 18 sp.
     */
    public boolean visitor;
    /**
     * Chooses between the public and group variants of the title image, hint and contribution
     * string.
     */
    public boolean publicMode;


    public TreasureInfoPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_treasure_info));
        contributionText = findViewById(R.id.tv_treasure_contribution);
        titleImage = findViewById(R.id.iv_title);
        firstImage = findViewById(R.id.iv_treasure_first);
        secondImage = findViewById(R.id.iv_treasure_second);
        thirdImage = findViewById(R.id.iv_treasure_third);
        hintText = findViewById(R.id.tv_treasure_hint);
        sendGiftButton = findViewById(R.id.tv_send_gift);
        closeButton = findViewById(R.id.tv_close);

        sendGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The popup is dismissed before the listener runs, and the click is tracked last.
                dismiss();
                if (listener != null) {
                    listener.onSendGift();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * Rebinds every view from the current flags and the given list, so repeated calls leave no
     * state from an earlier bind.
     */
    public final void bindUsers(List<GroupTreasuryUserBean> users) {
        // Returns early if the views were not found; the constructor assigns them right after
        // setting the content view.
        if (sendGiftButton == null) {
            return;
        }

        if (publicMode) {
            titleImage.setImageResource(R.drawable.ic_treasure_title);
            hintText.setText(R.string.treasure_pop_public_hint);
        } else {
            titleImage.setImageResource(R.drawable.ic_treasure_title_group);
            hintText.setText(R.string.treasure_pop_hint);
        }

        // Resource 0 clears each avatar first, so binding a shorter list than before leaves empty
        // slots instead of old pictures.
        firstImage.setImageResource(0);
        secondImage.setImageResource(0);
        thirdImage.setImageResource(0);

        // A null or empty list shows the no-contributor text and leaves all three avatars blank.
        if (users == null || users.size() == 0) {
            contributionText.setText(R.string.treasure_pop_null);

        } else {
            StringBuilder nameText = new StringBuilder();

            // The top three contributors get avatars, the first two are named
            for (int i = 0; i < users.size(); i++) {
                if (i == 0) {
                    // The third argument is in pixels, converted from 18 dp for the first
                    // contributor and from 14 dp for the second and third.
                    GlideUtil.loadRoundImage(users.get(i).getAvatar(), firstImage, (int) ScreenUtils.dpToPx(getContext(), 18F));

                } else if (i == 1) {
                    GlideUtil.loadRoundImage(users.get(i).getAvatar(), secondImage, (int) ScreenUtils.dpToPx(getContext(), 14F));

                } else if (i == 2) {
                    GlideUtil.loadRoundImage(users.get(i).getAvatar(), thirdImage, (int) ScreenUtils.dpToPx(getContext(), 14F));
                }
                if (i < 2) {
                    nameText.append(users.get(i).getNick());
                    // The separator goes only between the first two names: users A, B, C give
                    // "A、B"; with only A, min(1,2)-1 is 0, so nothing is appended and the text is
                    // "A". Entries from index 3 on add nothing.
                    if (i < Math.min(users.size(), 2) - 1) {
                        nameText.append("、");
                    }
                }
            }
            if (publicMode) {
                contributionText.setText(getContext().getString(R.string.treasure_pop_pubilc_text, nameText.toString()));
            } else {
                contributionText.setText(getContext().getString(R.string.treasure_pop_text, nameText.toString()));
            }
        }

        if (visitor) {
            sendGiftButton.setText(R.string.treasure_pop_visitor);
            sendGiftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        } else {
            sendGiftButton.setText(R.string.send_gift);
            sendGiftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        }

    }


    public TreasureInfoPopup setListener(OnSendGiftListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stores the list and binds at once; it returns nothing, so it must be the last call in a
     * chain.
     */
    public void setUsers(List<GroupTreasuryUserBean> users) {
        this.users = users;
        bindUsers(users);
    }

    public TreasureInfoPopup setVisitor(boolean visitor) {
        this.visitor = visitor;
        return this;
    }

    public TreasureInfoPopup setPublicMode(boolean publicMode) {
        this.publicMode = publicMode;
        return this;
    }


    public interface OnSendGiftListener {
        void onSendGift();
    }

}
