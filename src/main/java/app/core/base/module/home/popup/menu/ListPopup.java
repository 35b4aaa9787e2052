package app.core.base.module.home.popup.menu;

import app.ui.listener.OnItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvadex.needou.R;

import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;

/**
 * The list of greeting lines (R.array.man_call) shown under a text; picking one hands it to the
 * listener and closes the list.
 */
public class ListPopup extends BasePopupWindow {

    public final String[] lines;
    public OnItemClickListener<String> itemClickListener;

    public ListPopup(Context context) {
        super(context);
        lines = context.getResources().getStringArray(R.array.man_call);
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList(lines)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(lines[position]);
            }
            dismiss();
        });
        setContentView(list);
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        itemClickListener = listener;
    }

    /**
     * Shows the list at the anchor, moved by the offsets (e.g. up by the anchor's height).
     */
    public void show(Activity activity, android.view.View anchor, int offsetX, int offsetY) {
        setOffsetX(offsetX);
        setOffsetY(offsetY);
        showPopupWindow(anchor);
    }
}
