package imaging.pipeline.render.gl;

import android.opengl.GLSurfaceView;

/** The GL renderer of an image processing pipeline, drawn by FastImageProcessingView. */
public interface ImageRenderer extends GLSurfaceView.Renderer {
}
