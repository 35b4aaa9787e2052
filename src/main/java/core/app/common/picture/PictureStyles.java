package core.app.common.picture;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * The look of the picture selector.
 */
public class PictureStyles {

    public static PictureSelectorStyle defaultStyle() {
        return new PictureSelectorStyle();
    }
}
