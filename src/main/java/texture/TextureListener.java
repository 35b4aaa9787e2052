/*
 * Single-method callback receiving a pixel format, a TextureObject and an updateTexImage flag.
 */
package texture;

import media.render.core.graphics.TextureObject;

public interface TextureListener {
    void newTextureReady(int pixelFormat, TextureObject newTexture, boolean updateTexImage);
}
