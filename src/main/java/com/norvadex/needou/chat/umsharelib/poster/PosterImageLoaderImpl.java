/*
 * Supplies each banner page by inflating poster_view with no parent; subclasses fill the inflated
 * view in displayImage.
 */
package com.norvadex.needou.chat.umsharelib.poster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norvadex.needou.umsharelib.R;
import com.youth.banner.loader.ImageLoaderInterface;

public abstract class PosterImageLoaderImpl implements ImageLoaderInterface<android.view.View> {

    @Override
    public View createImageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.poster_view, null);
    }
}
