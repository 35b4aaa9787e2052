package app.main.beauty.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Beauty settings of the video calls: the camera facing and the listeners told when the beauty
 * render is set up. The frames themselves go through the FaceUnity engine, which has no renderer
 * on this host, so a texture is handed on as it came in.
 */
public class SettingsRegistry {

    public static volatile SettingsRegistry instance;

    public final List<SettingsListener> listeners = new ArrayList<>();

    public boolean frontCamera = true;

    public boolean initialized;

    public static SettingsRegistry getInstance() {
        if (instance == null) {
            synchronized (SettingsRegistry.class) {
                if (instance == null) {
                    instance = new SettingsRegistry();
                }
            }
        }
        return instance;
    }

    public interface SettingsListener {
        void onFailure(int id, String s);

        void onSuccess(int id, String s);
    }

    public synchronized void addListener(SettingsListener listener) {
        listeners.add(listener);
        if (initialized) {
            listener.onSuccess(0, "ready");
        }
    }

    /**
     * Called when the live engine starts; tells every listener that the beauty render is ready.
     */
    public synchronized void init() {
        initialized = true;
        for (SettingsListener listener : new ArrayList<>(listeners)) {
            listener.onSuccess(0, "ready");
        }
    }

    public int processTexture(int textureId, int width, int height) {
        return textureId;
    }

    public void saveFrontCamera(boolean isFrontCamera) {
        frontCamera = isFrontCamera;
    }
}
