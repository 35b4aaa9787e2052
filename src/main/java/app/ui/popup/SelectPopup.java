/*
 * Floating selection menu. setItems turns an array of SelectItem into row views inside a container
 * and measures each row to size the popup. A tap on a row hands its SelectItem to Callback2 and
 * dismisses the popup. Dismissal by a tap or by an outside touch reaches Callback2.onDismiss
 * through the dismiss listener. setItems must run before the popup is shown, because it sets the
 * width and height.
 */
package app.ui.popup;

import app.media.api.ScreenUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectPopup extends PopupWindow {
    public boolean hasIcons;
    public final LinearLayout container;
    public SelectItem[] items;
    public final Callback2 callback;
    public int contentWidth;
    public int contentHeight;
    public final Context context;
    public int itemWidth;
    public int popupHeight;
    public final int screenWidth, screenHeight;
    /**
     * Always 0, so screenWidth and screenHeight equal the full screen size cast to int.
     */
    public final int offset = 0;
    public final ItemClickListener clickListener = new ItemClickListener();

    public SelectPopup(Context context, Callback2 callback) {
        super();
        this.context = context;
        this.callback = callback;
        ViewGroup wrapper = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.popup_text_float_select_new, null);
        container = wrapper.findViewById(R.id.linear);
        screenWidth = (int) ScreenUtils.getScreenWidth(context) - (int) ScreenUtils.dp2px(context, offset);
        screenHeight = (int) ScreenUtils.getScreenHeight(context) - (int) ScreenUtils.dp2px(context, offset);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        setContentView(wrapper);
        setAnimationStyle(R.style.UpPopupAnimation);
        // An empty ColorDrawable gives a transparent background; with focusable and
        // outside-touchable set, a tap outside closes the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    public final View createItemView(SelectItem item) {
        ViewGroup item2 = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_float_text_select_new, null);
        TextView itemText = item2.findViewById(R.id.tv_title);
        // hasIcons is set for the whole list before any row is built. So when any item has an
        // icon, rows without one get 20 dp left padding and 16 dp top and bottom padding in place
        // of a drawable.
        if (hasIcons) {
            if (item.iconRes != 0) {
                itemText.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                itemText.setCompoundDrawablePadding((int) ScreenUtils.dp2px(context, 4));
            } else {
                itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemText.setPadding((int) ScreenUtils.dp2px(context, 20), (int) ScreenUtils.dp2px(context, 16), 0,
                        (int) ScreenUtils.dp2px(context, 16));
            }
        }
        itemText.setText(item.text);
        // textColor is a color resource id; 0 keeps the layout's own text color.
        if (item.textColor != 0) {
            itemText.setTextColor(itemText.getResources().getColor(item.textColor));
        }

        // UNSPECIFIED lets the row take its natural size; the screen sizes passed in do not limit
        // it.
        item2.measure(
                View.MeasureSpec.makeMeasureSpec(((int) ScreenUtils.getScreenWidth(context)), View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(((int) ScreenUtils.getScreenHeight(context)), View.MeasureSpec.UNSPECIFIED)
        );
        int height = item2.getMeasuredHeight();
        // Updates the popup's totals: width keeps the widest row and height sums all rows.
        // Example: rows of 120x48 and 90x48 give a width of 120 and a height of 96.
        contentWidth = Math.max(item2.getMeasuredWidth(), contentWidth);
        contentHeight += height;

        // The item is stored in the view tag so the shared clickListener can get it back.
        item2.setTag(R.id.click_tag_1, item);
        item2.setOnClickListener(clickListener);
        return item2;
    }

    public final void hideLastDivider() {
        LinearLayout container = this.container;
        int count = container.getChildCount();
        if (count > 0) {
            View child = container.getChildAt(count - 1);
            // Expects each row layout to contain a view with the id line.
            View line = child.findViewById(R.id.line);
            line.setVisibility(View.GONE);
        }
    }

    public void setItems(SelectItem[] items) {
        this.items = items;
        // The totals and hasIcons are reset first, because createItemView adds into them.
        contentHeight = 0;
        contentWidth = 0;
        hasIcons = false;
        container.removeAllViews();
        // A null or empty array leaves the container empty and the popup at its minimum size.
        if (items != null && items.length != 0) {
            for (SelectItem item : items) {
                if (item.iconRes != 0) {
                    hasIcons = true;
                }
            }
            for (SelectItem item : items) {
                View itemView = createItemView(item);
                container.addView(itemView);
            }
        }
        hideLastDivider();
        itemWidth = (int) ScreenUtils.dp2px(context, 69);
        // The popup size is at least 69dp by 35dp, and grows to the measured contentWidth and
        // contentHeight.
        setWidth(Math.max(itemWidth, contentWidth));
        popupHeight = Math.max((int) ScreenUtils.dp2px(context, 35), contentHeight);
        setHeight(popupHeight);
    }

    public static class SelectItem {
        public SelectItem(int id, String text, int textColor, int iconRes) {
            this.text = text;
            this.textColor = textColor;
            this.iconRes = iconRes;
            this.id = id;
        }

        public String text;
        public int textColor;
        public int iconRes;
        public int id;
    }


    public interface Callback2 {
        void onItemClick(SelectItem item);

        void onDismiss();
    }

    public final class ItemClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // A tap dismisses the popup even without a callback or tag, and dismiss then triggers
            // onDismiss as well.
            if (callback != null && v.getTag(R.id.click_tag_1) != null) {
                callback.onItemClick((SelectItem) v.getTag(R.id.click_tag_1));
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
