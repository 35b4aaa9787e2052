package media.render.core.graphics;

/** A GL texture handed to a TextureListener when a new frame is ready. */
public class TextureObject {
}
