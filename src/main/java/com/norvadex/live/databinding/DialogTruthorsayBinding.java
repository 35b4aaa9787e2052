/*
 * Binds the dialog_truthorsay layout: three Buttons, two RadioGroups, three RadioButtons and a
 * TextView under a ConstraintLayout root. inflate builds the tree and calls bind, which looks up
 * the nine children in declaration order and builds the holder only when all are present. A
 * missing child ends binding with a NullPointerException that names the first absent ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class DialogTruthorsayBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnOk;

    /**
     * One of two RadioGroups held here; the binding does not record which RadioButtons belong to
     * which group.
     */
    @NonNull
    public final RadioGroup radio;

    @NonNull
    public final RadioButton rbBigAdventure;

    @NonNull
    public final RadioButton rbCounterpart;

    @NonNull
    public final RadioButton rbTruthorSay;

    @NonNull
    public final RadioGroup rgBottom;

    @NonNull
    public final TextView tvContent;

    /**
     * Only assigns the nine references; it checks nothing, so bind is the path that guarantees
     * they are non-null.
     */
    public DialogTruthorsayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
        @NonNull Button btnNext, @NonNull Button btnOk, @NonNull RadioGroup radio,
        @NonNull RadioButton rbBigAdventure, @NonNull RadioButton rbCounterpart,
        @NonNull RadioButton rbTruthorSay, @NonNull RadioGroup rgBottom,
        @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnOk = btnOk;
        this.radio = radio;
        this.rbBigAdventure = rbBigAdventure;
        this.rbCounterpart = rbCounterpart;
        this.rbTruthorSay = rbTruthorSay;
        this.rgBottom = rgBottom;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTruthorsayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; attaching the root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTruthorsayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root; the following addView needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_truthorsay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTruthorsayBinding bind(@NonNull View rootView) {
        int id;
        // Each search sets id first, so a break leaves the failing ID in id; lookups after it
        // never run.
        missingId: {
            // btn_close, btn_ok and tv_content are ID names also used by the reply dialog's
            // layout; each lookup is scoped to this rootView.
            id = R.id.btn_close;
            Button btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioGroup radio = rootView.findViewById(id);
            if (radio == null) {
                break missingId;
            }

            // RadioButton lookups cast to RadioButton, so a view of another class with this ID
            // throws ClassCastException before the null test.
            id = R.id.rb_big_adventure;
            RadioButton rbBigAdventure = rootView.findViewById(id);
            if (rbBigAdventure == null) {
                break missingId;
            }

            id = R.id.rb_counterpart;
            RadioButton rbCounterpart = rootView.findViewById(id);
            if (rbCounterpart == null) {
                break missingId;
            }

            id = R.id.rb_truthor_say;
            RadioButton rbTruthorSay = rootView.findViewById(id);
            if (rbTruthorSay == null) {
                break missingId;
            }

            id = R.id.rg_bottom;
            RadioGroup rgBottom = rootView.findViewById(id);
            if (rgBottom == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // All nine are non-null; a root that is not a ConstraintLayout throws at this cast.
            return new DialogTruthorsayBinding((ConstraintLayout) rootView, btnClose, btnNext, btnOk, radio,
                rbBigAdventure, rbCounterpart, rbTruthorSay, rgBottom, tvContent);
        }
        // If rg_bottom is missing, for example, seven lookups pass, id is R.id.rg_bottom, and its
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
