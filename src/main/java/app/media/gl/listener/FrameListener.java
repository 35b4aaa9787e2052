package app.media.gl.listener;

/**
 * Draws one frame for the given render context (an encoder's or a window's surface renderer).
 */
public interface FrameListener<T> {
    void draw(T ctx);
}
