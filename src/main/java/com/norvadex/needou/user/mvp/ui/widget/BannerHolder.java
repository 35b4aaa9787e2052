/*
 * Binds one banner page to a VideoConverUrl: initView looks up the cover image, loading indicator
 * and texture view in the page layout, then updateUI loads the cover through GlideUtil and shows
 * the texture only when a video URL is present.
 */
package com.norvadex.needou.user.mvp.ui.widget;

import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.norvadex.needou.commonres.bean.VideoConverUrl;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;

public class BannerHolder extends Holder<VideoConverUrl>{
    public ImageView coverImage;
    public View loadingProgress;
    public TextureView videoTexture;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateUI(VideoConverUrl data) {
        GlideUtil.load(coverImage,data.getVideoCover());
        // A non-empty URL shows the texture but leaves the loading indicator as it was; an empty
        // or null URL hides both, so only the cover remains.
        if(!TextUtils.isEmpty(data.getVideoUrl())){
            videoTexture.setVisibility(View.VISIBLE);
        }else{
            videoTexture.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View itemView) {
        loadingProgress = itemView.findViewById(R.id.loading_progress);
        videoTexture = itemView.findViewById(R.id.textureView);
        coverImage = itemView.findViewById(R.id.image);
    }

}
