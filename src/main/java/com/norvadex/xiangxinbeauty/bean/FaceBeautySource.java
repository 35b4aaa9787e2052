package com.norvadex.xiangxinbeauty.bean;

import com.faceunity.core.model.facebeauty.FaceBeauty;

/**
 * The beauty settings a call or room starts with before the user changes any.
 */
public final class FaceBeautySource {

    /** The beauty the user saved on the beauty settings page, while the app runs. */
    private static FaceBeauty saved;

    private FaceBeautySource() {
    }

    public static FaceBeauty getDefaultFaceBeauty() {
        return saved != null ? saved : new FaceBeauty();
    }

    public static void setDefaultFaceBeauty(FaceBeauty faceBeauty) {
        saved = faceBeauty;
    }
}
