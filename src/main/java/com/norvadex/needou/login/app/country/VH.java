/*
 * A recycler row holder for one country. It looks up the tv_name and tv_code views once, so
 * binding can set them directly.
 */
package com.norvadex.needou.login.app.country;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.login.R;

public class VH extends RecyclerView.ViewHolder {
    public TextView tvCode;
    public TextView tvName;

    public VH(View v) {
        super(v);
        tvName = v.findViewById(R.id.tv_name);
        tvCode = v.findViewById(R.id.tv_code);
    }
}
