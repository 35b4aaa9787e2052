/*
 * Builds a grid of users from its own copy of the list it is given, and builds each cell in code.
 * Each cell is a vertical LinearLayout with a square avatar image as child 0 and a single-line
 * name as child 1. getView reuses a recycled cell as it is and only binds the image and the text
 * again, so binding depends on the child order set when the cell is made.
 */
package app.core.base.module.home.popup.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.expose.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of users to greet in AccostedLadyPopup: each cell shows the avatar (round) and the
 * nickname.
 */
public class LadyAdapter extends BaseAdapter {

    public final Context context;
    /**
     * A separate list that update fills; changes the caller makes to its own list later do not
     * show here.
     */
    public final List<UserBean> items = new ArrayList<>();

    public LadyAdapter(Context context, List<UserBean> ladies) {
        this.context = context;
        items.addAll(ladies);
    }

    public List<UserBean> getItems() {
        return items;
    }

    /**
     * Replaces the whole content and then redraws the grid; an empty list leaves the grid empty.
     */
    public void update(List<UserBean> ladies) {
        items.clear();
        items.addAll(ladies);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that every recycled view was made by this method.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView avatar = new ImageView(context);
            // 56 dp in px, cut down to a whole number: at density 2.75 this is 154.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            cell.addView(avatar, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            cell.addView(name);
        }
        // A reused cell still shows the last user it held, so the avatar and the name are set
        // again every time.
        UserBean lady = items.get(position);
        Glide.with(context).load(lady.getAvatar()).apply(RequestOptions.circleCropTransform()).into((ImageView) cell.getChildAt(0));
        ((TextView) cell.getChildAt(1)).setText(lady.getNickname());
        return cell;
    }
}
