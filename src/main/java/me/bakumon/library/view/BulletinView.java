package me.bakumon.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import countryCodeView.widget.flipper.adapter.ViewAdapter;
import me.bakumon.library.R;

/**
 * A bulletin board: flips through the adapter's views one after another, every bulletinInterval
 * milliseconds, with the bulletinEnterAnim/bulletinLeaveAnim animations.
 */
public class BulletinView extends ViewFlipper implements View.OnClickListener {

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BulletinView);
        int interval = a.getInt(R.styleable.BulletinView_bulletinInterval, 3000);
        int enterAnim = a.getResourceId(R.styleable.BulletinView_bulletinEnterAnim, R.anim.bulletin_item_enter);
        int leaveAnim = a.getResourceId(R.styleable.BulletinView_bulletinLeaveAnim, R.anim.bulletin_item_leave);
        a.recycle();
        setFlipInterval(interval);
        setInAnimation(context, enterAnim);
        setOutAnimation(context, leaveAnim);
        setAutoStart(true);
    }

    /** Shows the adapter's views, in order. */
    public void setAdapter(ViewAdapter adapter) {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    /** A tapped item; subclasses that tag their items answer it. */
    @Override
    public void onClick(View v) {
    }
}
