/*
 * Shows a list of TextOption entries in a RecyclerView inside a drop-down popup window. The
 * adapter's click callback forwards the clicked string to whatever listener was set through
 * setOnItemClickListener, then closes the popup.
 */
package app.ui.popup;

import app.ui.listener.OnItemClickListener;
import app.ui.model.TextOption;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonres.R;
import com.norvadex.needou.commonres.adapter.TextAdapter;

import java.util.List;

public class TextSelectPopup extends PopupWindow {
    public OnItemClickListener<String> listener;

    public TextSelectPopup(Context context, List<TextOption> options) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_text_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextAdapter adapter = new TextAdapter(options);

        // The listener field is read at click time, so it may be set after construction; with a
        // null listener the click still closes the popup.
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
                dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        setContentView(view);
        setAnimationStyle(R.style.UpPopupAnimation);
        // A non-null background together with outside-touchable lets touches outside the list
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    public void showPopup(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Anchors the popup just below the given view.
        showAsDropDown(view);
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }
}
