/*
 * Callback contract for a SurfaceTexture becoming available and for its width and height changing.
 */
package engine.api.core.texture;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureListener
{
    /**
     * surface available
     *
     */
    void onSurfaceAvailable(SurfaceTexture surface);

    /**
     * surface size changed
     *
     */
    void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height);

}
