package lib.picture.selector.core.engine;

import com.jess.arms.base.BaseApplication;
import com.luck.picture.lib.engine.ImageEngine;

import core.app.common.picture.GlideEngine;

/** The picture selector's image loading: the app's Glide engine, one for every selector. */
public final class GlideEngineFactory {

    private static GlideEngine engine;

    public static synchronized ImageEngine createGlideEngine() {
        if (engine == null) {
            engine = new GlideEngine(BaseApplication.application);
        }
        return engine;
    }
}
