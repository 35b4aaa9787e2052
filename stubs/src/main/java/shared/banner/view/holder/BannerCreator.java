// Stand-in for ConvenientBanner's page creator (com.bigkoo.convenientbanner, not served), under the
// name and package the code imports it by: the page layout and the Holder that fills it.
package shared.banner.view.holder;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;

public interface BannerCreator {
    int getLayoutId();

    Holder createHolder(View itemView);
}
