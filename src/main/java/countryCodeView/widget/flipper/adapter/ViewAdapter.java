package countryCodeView.widget.flipper.adapter;

import android.view.View;

/**
 * The items a bulletin flipper shows: how many, and the view of each.
 */
public interface ViewAdapter {
    int getCount();

    View getView(int position);
}
