// Stand-in for ConvenientBanner's page listener (com.bigkoo.convenientbanner, not served), under the
// name and package the code imports it by.
package shared.banner.view.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface PageChangeCallback {
    void onPageScrollStateChanged(RecyclerView recyclerView, int newState);

    void onPageScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
