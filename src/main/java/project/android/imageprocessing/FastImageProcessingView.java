/*
 * Shows a GL surface that draws through a supplied renderer.
 */
package project.android.imageprocessing;

import imaging.pipeline.render.gl.ImageRenderer;

import android.opengl.GLSurfaceView;

public class FastImageProcessingView extends GLSurfaceView {

    public void setPipeline(final ImageRenderer renderer) {
        setRenderer(renderer);
        // Must come after setRenderer; frames redraw only when requestRender is called.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    protected FastImageProcessingView() {
        super(null);
    }
}
