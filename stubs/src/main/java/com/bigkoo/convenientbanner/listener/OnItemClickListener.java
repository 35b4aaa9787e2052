// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): a tap on a page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
