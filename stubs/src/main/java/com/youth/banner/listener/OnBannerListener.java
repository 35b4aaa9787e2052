// Stand-in for Banner 1.4.x (com.youth.banner, only 2.x is served): a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
