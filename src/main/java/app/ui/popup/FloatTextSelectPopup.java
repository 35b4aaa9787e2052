/*
 * Builds a floating popup menu whose rows are inflated from an array of SelectItem and stacked in
 * a LinearLayout. setItems rebuilds the rows, with createItemView measuring each one into the
 * shared totalHeight and maxWidth, and then sizes the window from those totals. showPopup must
 * therefore run after setItems, since it reads width and height to decide which side of the touch
 * point the popup opens on. A single ItemClickListener recovers the row's SelectItem from its view
 * tag, reports it to the SelectListener and dismisses the window, which in turn fires the
 * listener's onDismiss.
 */
package app.ui.popup;

import app.media.api.ScreenUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FloatTextSelectPopup extends PopupWindow {

    public final Context context;
    public final SelectListener listener;
    public final LinearLayout container;
    public SelectItem[] items;
    public boolean hasIcons;
    /**
     * Running sums filled by createItemView and reset by setItems; totalHeight adds every row's
     * height and maxWidth keeps the widest row, both in pixels.
     */
    public int totalHeight, maxWidth;
    /**
     * Margin in dp, converted to pixels wherever it is used.
     */
    public final int margin = 20;
    /**
     * Screen size less 2 * margin dp on each axis, capping the content size in setItems.
     */
    public final int maxPopupWidth, maxPopupHeight;
    /**
     * Window size in pixels, set by setItems and read by showPopup to pick the opening direction.
     */
    public int width, height;

    public FloatTextSelectPopup(Context context, SelectListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_text_float_select, null);
        container = view.findViewById(R.id.linear);
        maxPopupWidth = (int) ScreenUtils.getScreenWidth(context) - (int) ScreenUtils.dp2px(context, 2 * margin);
        maxPopupHeight = (int) ScreenUtils.getScreenHeight(context) - (int) ScreenUtils.dp2px(context, 2 * margin);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        setContentView(view);
        // A non-null background lets the window be dismissed by touches outside it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    //创建列表子项
    public final View createItemView(SelectItem item) {
        // Relies on hasIcons being set before the call; the row is inflated without a parent
        // because setItems adds it to container afterwards.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_float_text_select, null);
        TextView textView = view.findViewById(R.id.tv_title);

        //独立设置图标显示
        if (hasIcons) {
            if (item.iconRes != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                textView.setCompoundDrawablePadding((int) ScreenUtils.dp2px(context, 4));
            } else {
                // When any row has an icon, rows without one clear their drawables and take 20 dp
                // left and 16 dp top and bottom padding instead.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setPadding((int) ScreenUtils.dp2px(context, 20)
                        , (int) ScreenUtils.dp2px(context, 16)
                        , 0
                        , (int) ScreenUtils.dp2px(context, 16));
            }
        }

        textView.setText(item.text);

        // textColor is a color resource id; 0 keeps the layout's own text color.
        if (item.textColor != 0) {
            textView.setTextColor(textView.getResources().getColor(item.textColor));
        }

        //计算子项宽、高
        view.measure(View.MeasureSpec.makeMeasureSpec((int) ScreenUtils.getScreenWidth(context), View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec((int) ScreenUtils.getScreenHeight(context), View.MeasureSpec.UNSPECIFIED));

        //累计子项高度、最大子项宽度
        int viewHeight = view.getMeasuredHeight();
        // The UNSPECIFIED specs let each row report its natural size; for example, rows 300, 420
        // and 360 px wide leave maxWidth at 420.
        maxWidth = Math.max(view.getMeasuredWidth(), maxWidth);
        totalHeight += viewHeight;

        // The item rides on the view tag so the one shared click listener can tell rows apart.
        view.setTag(R.id.click_tag_1, item);
        view.setOnClickListener(itemClickListener);
        return view;
    }

    /**
     * Initialised with the other fields, before the constructor body runs, so it exists by the
     * time any row is built.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener();

    public final void hideLastDivider() {
        //隐藏最后一个分割线
        if (container.getChildCount() > 0) {
            // Each row layout carries its own divider; hiding the last one avoids a trailing line,
            // and an empty container is left alone.
            container.getChildAt(container.getChildCount() - 1).findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    /**
     * x and y are pixel offsets from the top-left of the window, per the TOP | START gravity
     * passed below.
     */
    public void showPopup(View view, int x, int y) {
        boolean isLeft = false, isBottom = false;
        //判断左右方向
        if (x + width > ScreenUtils.getScreenWidth(context)) {
            // Opens leftward when the popup would pass the right edge: with width 400, x 800,
            // screen 1080 and margin 60 px, x becomes 800 - 400 + 60 = 460. Otherwise x shifts
            // left by the margin.
            x = x - width + (int) ScreenUtils.dp2px(context, margin);
        } else {
            isLeft = true;
            x = x - (int) ScreenUtils.dp2px(context, margin);
        }

        //判断上下方向
        if (y + height > ScreenUtils.getScreenHeight(context)) {
            // Same rule vertically: opens upward when y + height would pass the bottom edge.
            y = y - height + (int) ScreenUtils.dp2px(context, margin);
        } else {
            isBottom = true;
            y = y - (int) ScreenUtils.dp2px(context, margin);
        }

        //设置弹出框背景
        if (isLeft) {
            if (isBottom) {
                container.setBackgroundResource(R.drawable.shape_rule_popup_bg_lt);
            } else {
                container.setBackgroundResource(R.drawable.shape_rule_popup_bg_lb);
            }
        } else {
            if (isBottom) {
                container.setBackgroundResource(R.drawable.shape_rule_popup_bg_rt);
            } else {
                container.setBackgroundResource(R.drawable.shape_rule_popup_bg_rb);
            }
        }

        super.showAtLocation(view, Gravity.TOP | Gravity.START, x, y);
    }

    public void setItems(SelectItem[] items) {
        this.items = items;
        //初始化数据
        totalHeight = 0;
        maxWidth = 0;
        hasIcons = false;
        // Rows from an earlier call are dropped so the running totals cover only the new items.
        container.removeAllViews();

        if (items != null && items.length != 0) {
            //判断列表子项是否有图标
            for (SelectItem item : items) {
                // The icon check runs over all items first because createItemView lays out every
                // row according to hasIcons.
                if (item.iconRes != 0) {
                    hasIcons = true;
                }
            }

            //创建子项并添加到容器中
            for (SelectItem item : items) {
                container.addView(createItemView(item));
            }
        }

        hideLastDivider();

        //设置宽高
        width = Math.min(maxWidth, maxPopupWidth) + (int) ScreenUtils.dp2px(context, margin + 25);
        setWidth(width);
        height = Math.min(totalHeight, maxPopupHeight) + (int) ScreenUtils.dp2px(context, margin + 25);
        setHeight(height);
    }

    //弹窗列表子项点击监听器
    public final class ItemClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Rows without a tagged item still dismiss but report nothing.
            if (listener != null && v.getTag(R.id.click_tag_1) != null) {
                listener.onItemClick((SelectItem) v.getTag(R.id.click_tag_1));
            }
            // dismiss() fires the dismiss listener, so a click yields onItemClick followed by
            // onDismiss.
            dismiss();
            // Reports the click to the analytics tracker after the popup is closed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    //弹窗选项类
    public static class SelectItem {
        public String text;
        /**
         * Resource ids, where 0 means no custom color or no icon.
         */
        public int textColor, iconRes;
        /**
         * type is not read here; it travels with the item back to the SelectListener.
         */
        public int type;

        public SelectItem(int type, String text, int textColor, int iconRes) {
            this.text = text;
            this.textColor = textColor;
            this.iconRes = iconRes;
            this.type = type;
        }
    }

    //弹窗列表点击监听器
    public interface SelectListener {
        void onItemClick(SelectItem item);

        /**
         * Called on every dismissal, whether from a row click or an outside touch.
         */
        void onDismiss();
    }
}
