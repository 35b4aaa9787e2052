// Stand-in for Banner 1.4.x (com.youth.banner, only 2.x is served): makes a page view and fills it
// with one of the banner's images.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
