package app.common.core.picker;

import com.luck.picture.lib.engine.ImageEngine;

import lib.picture.selector.core.engine.GlideEngineFactory;

/** The picture selector's image engine under the names the pickers ask for it (the app's Glide engine). */
public final class PickerImageEngine {

    private PickerImageEngine() {
    }

    public static ImageEngine getInstance() {
        return GlideEngineFactory.createGlideEngine();
    }

    public static ImageEngine create() {
        return getInstance();
    }

    public static ImageEngine createEngine() {
        return getInstance();
    }
}
