/*
 * Shows a list of accounts in a full-width popup whose height wraps its content. Each row shows
 * the item's toString text through ArrayAdapter, and row taps go to the given listener.
 */
package app.module.common.login.ui.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号输入框下拉的最近登录账号列表；点击一项交给 itemClickListener（位置即 accounts 的下标）。
 * 第四个参数是列表底部按钮的点击，登录页不用（传 null）。
 */
public class AccountPopup<T> extends PopupWindow {

    public AccountPopup(Context context) {
        // Gives an empty list and no listeners.
        this(context, new ArrayList<>(), null, null);
    }

    public AccountPopup(Context context, List<T> accounts, AdapterView.OnItemClickListener itemClickListener,
                        View.OnClickListener footerClickListener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                accounts == null ? new ArrayList<T>() : accounts));
        listView.setOnItemClickListener(itemClickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with focusability, this lets a tap outside dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
