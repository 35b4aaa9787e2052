// Stand-in for ConvenientBanner's page creator (com.bigkoo.convenientbanner, not served): the page
// layout and the Holder that fills it.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    int getLayoutId();

    Holder createHolder(View itemView);
}
