/*
 * Shows an animated SVGA message, falling back to a still end image or an error image. The
 * message's custom int holds a load status (0 not loaded, 1 loading, 2 loaded, 3 end image, 4
 * error image). bindMessageContent reads it, and loadSvga, playSvga and showHoldImage write it
 * back as the view moves through loading, playback and fallback. Decoding finishes later, so the
 * bound MessageInfo is stored as a view tag. The callbacks only change visibility when the tagged
 * payload still matches the one they started for, so a reused holder does not show another
 * message's result.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.media.api.ScreenUtils;
import com.opensource.svgaplayer.SVGAParser;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import app.svga.player.SvgaParserUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSVGAData;

public class MessageCustomSVGAHolder extends MessageContentHolder {


    public SVGAImageView svgaImage;
    public ImageView holdImage;
    public ProgressBar loadingBar;
    public MessageInfo messageInfo;
    public ViewGroup svgaParent;


    public MessageCustomSVGAHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        svgaParent = rootView.findViewById(R.id.rl_svga_parent);
        svgaImage = rootView.findViewById(R.id.content_image_iv);
        holdImage = rootView.findViewById(R.id.hold_image);
        loadingBar = rootView.findViewById(R.id.loading);
        // Clearing on detach and on stop drops the frame when the row leaves the window or
        // playback stops. A single loop is the default until playSvga chooses.
        svgaImage.setClearsAfterDetached(true);
        svgaImage.setClearsAfterStop(true);
        svgaImage.setLoops(1);
    }

    @Override
    public void bindMessageContent(MessageInfo msg, int position) {
        this.messageInfo = msg;
        // No bubble background is drawn behind the animation.
        chatLayout.setBackground(null);
        if ((msg.getExtraData() != null)
                && (msg.getExtraData() instanceof CustomMsgSVGAData)) {
            CustomMsgSVGAData data = (CustomMsgSVGAData) msg.getExtraData();

            //控制svga的大小
            ViewGroup.LayoutParams params = svgaParent.getLayoutParams();
            // Width and height come from the payload in dp; for example, w 120 on a 2.0-density
            // screen gives 240 px. A missing params object is created so the assignments below
            // have a target.
            if (params == null) {
                params = new ViewGroup.LayoutParams((int) ScreenUtils.dpToPx(svgaParent.getContext(), data.getW()), (int) ScreenUtils.dpToPx(svgaParent.getContext(), data.getH()));
            }
            params.width = (int) ScreenUtils.dpToPx(svgaParent.getContext(), data.getW());
            params.height = (int) ScreenUtils.dpToPx(svgaParent.getContext(), data.getH());
            svgaParent.setLayoutParams(params);

            //加载状态
            //0 未加载， 1 加载中 ,2 加载成功 ,3 加载失败显示尾图,4 加载失败显示默认图
            int status = msg.getCustomInt();
            // An empty animation URL overrides any stored status: it becomes 4 when there is no
            // end image, else 3.
            if (TextUtils.isEmpty(data.getSvga())) {
                if (TextUtils.isEmpty(data.getEndImage())) {
                    status = 4;
                } else {
                    status = 3;
                }
            }
            // This tag is read later by showHoldImage, playSvga and loadSvga's error path to check
            // whether the holder still shows this message.
            svgaImage.setTag(R.id.info_tag_1, msg);
            // Clears the previous message's image before the end image, if any, starts loading.
            holdImage.setImageResource(0);
            if (!TextUtils.isEmpty(data.getEndImage())) {
                GlideUtil.load(holdImage, data.getEndImage());
            }
            // Stops any animation left from the previous message before deciding what to show.
            svgaImage.stopAnimation(true);
            // Statuses outside 0 to 4 match no case, so only the size, tag and hold image are
            // updated.
            switch (status) {
                case 0:
                case 1:
                case 2:
                    // Statuses 0, 1 and 2 all decode the animation again through loadSvga.
                    loadSvga(msg, data);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(data.getEndImage())) {
                        showHoldImage(msg);
                    } else {
                        // Status 3 with no end image arises when an earlier decode failed and
                        // showHoldImage stored 3 while the URL is still set; the decode is then
                        // retried.
                        loadSvga(msg, data);
                    }
                    break;
                case 4:
                    svgaImage.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    holdImage.setVisibility(View.VISIBLE);
                    holdImage.setImageResource(R.drawable.img_error);
                    break;
            }
        }
    }


    /**
     * 显示尾图
     */
    public final void showHoldImage(MessageInfo info) {
        // Records the end-image state on the message, so the next bind goes straight to the still.
        if (info.getCustomInt() != 3) {
            info.setCustomInt(3);
        }
        CustomMsgSVGAData thisMsg = info.getExtraData() instanceof CustomMsgSVGAData ?
                (CustomMsgSVGAData) info.getExtraData() : null;
        CustomMsgSVGAData tagMsg = svgaImage.getTag(R.id.info_tag_1) instanceof MessageInfo ?
                ((CustomMsgSVGAData) ((MessageInfo) svgaImage.getTag(R.id.info_tag_1)).getExtraData()) : null;
        // Matches either the same payload object or, for a reused holder, an equal end-image URL.
        // Otherwise the holder now shows another message and is left alone.
        if (thisMsg != null && tagMsg != null && (thisMsg == tagMsg || TextUtils.equals(thisMsg.getEndImage(), tagMsg.getEndImage()))) {
            svgaImage.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            holdImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 播放svga
     */
    public final void playSvga(MessageInfo info, SvgaDrawable videoItem) {
        if (svgaImage == null) {
            return;
        }
        // Status 2 is stored even when the visibility check below fails, so a later bind of this
        // message decodes and plays again.
        info.setCustomInt(2);
        CustomMsgSVGAData thisMsg = info.getExtraData() instanceof CustomMsgSVGAData ?
                (CustomMsgSVGAData) info.getExtraData() : null;
        CustomMsgSVGAData tagMsg = svgaImage.getTag(R.id.info_tag_1) instanceof MessageInfo ?
                ((CustomMsgSVGAData) ((MessageInfo) svgaImage.getTag(R.id.info_tag_1)).getExtraData()) : null;
        if (thisMsg != null && tagMsg != null && (thisMsg == tagMsg || TextUtils.equals(thisMsg.getSvga(), tagMsg.getSvga()))) {
            svgaImage.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            holdImage.setVisibility(View.INVISIBLE);
            // With no end image, loops is 0, which the SVGA player treats as endless repeat.
            // Otherwise the animation plays once and onFinished swaps to the still.
            if (TextUtils.isEmpty(thisMsg.getEndImage())) {
                svgaImage.setLoops(0);
            } else {
                svgaImage.setLoops(1);
            }
            if (thisMsg == tagMsg || TextUtils.equals(thisMsg.getSvga(), tagMsg.getSvga())) {
                svgaImage.setImageDrawable(videoItem);
                svgaImage.setCallback(new SvgaCallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        if (!TextUtils.isEmpty(thisMsg.getEndImage())) {
                            showHoldImage(info);
                        }
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
                svgaImage.startAnimation();
            }
        }
    }

    /**
     * 加载 svga
     */
    public final void loadSvga(MessageInfo info, CustomMsgSVGAData data) {
        String url = data.getSvga();
        // Status 1 is stored before decoding starts, and showLoading hides the animation and the
        // still while the progress bar shows.
        info.setCustomInt(1);
        showLoading();
        SvgaParserUtils.getInstance().decodeWithCache(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                playSvga(info, new SvgaDrawable(videoItem));
            }

            @Override
            public void onError() {
                // On failure the message is marked 3. If there is no end image and the tag is
                // still the same MessageInfo instance, the hold view gets the error drawable; the
                // next bind then retries through status 3.
                showHoldImage(info);
                if (TextUtils.isEmpty(data.getEndImage()) && svgaImage.getTag(R.id.info_tag_1) == info) {
                    holdImage.setImageResource(R.drawable.img_error);
                }
            }
        });
    }

    /**
     * 显示 loading
     */
    public final void showLoading() {
        svgaImage.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        holdImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_svga;
    }

    @Override
    public void setBubbleFontColor(String customBubbleFontColor) {

    }
}
