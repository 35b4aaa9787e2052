/*
 * Shows a filter popup for heart-signal matching, with a radio group set from the current switch
 * state and a three-column grid of match types. The first type is marked selected before the
 * adapter is built, so the grid opens with one choice active. Callers read the choices and hook
 * the confirm action through the getters, since this class attaches no listeners itself.
 */
package com.norvadex.needou.expose.wdget.popup;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.HeartMatchBean;
import com.norvadex.needou.expose.wdget.CardiacAdapter;

import razerdp.basepopup.BasePopupWindow;

public class CardiacSignalPopup extends BasePopupWindow {
    public RadioGroup signalRadioGroup;
    public RecyclerView cardiacRecycler;
    public TextView confirmView;
    public CardiacAdapter cardiacAdapter;

    public CardiacSignalPopup(Context context, HeartMatchBean resValue) {
        super(context);

        setContentView(createPopupById(R.layout.popup_signal_filter));

        signalRadioGroup = findViewById(R.id.rgIsStart);
        cardiacRecycler = findViewById(R.id.recyclerCardiac);
        confirmView = findViewById(R.id.btnConfirm);

        // Only a switch value of 1 checks the start option; any other value checks shut.
        if (resValue.getHeartMatchSwitch() == 1) {
            signalRadioGroup.check(R.id.rbSignalStart);
        }
        else {
            signalRadioGroup.check(R.id.rbSignalShut);
        }

        if (resValue.getType() != null && !resValue.getType().isEmpty()) {
            // Mutates the caller's bean in place, so the first type stays marked as selected. A
            // null or empty list skips this step and reaches the adapter unchanged.
            resValue.getType().get(0).setSelect(true);
        }

        cardiacAdapter = new CardiacAdapter(resValue.getType(), context);
        // Uses three columns, so for example 7 types fill rows of 3, 3 and 1.
        cardiacRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        cardiacRecycler.setAdapter(cardiacAdapter);
    }

    public RadioGroup getSignalRadioGroup() {
        return signalRadioGroup;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public CardiacAdapter getCardiacAdapter() {
        return cardiacAdapter;
    }
}
