package com.norvadex.xiangxinbeauty.bean;

import com.faceunity.core.model.facebeauty.FaceBeauty;

/**
 * The beauty settings a call or room starts with before the user changes any.
 */
public final class FaceBeautySource {

    private FaceBeautySource() {
    }

    public static FaceBeauty getDefaultFaceBeauty() {
        return new FaceBeauty();
    }
}
