/*
 * Draws frames onto an EGL window surface built on demand from a native window, applies a fit-mode
 * projection, and can save a PNG of the frame. setSize and setReady must come first: draw does
 * nothing until released is set and nativeWindow is non-null. It then creates the surface and
 * shader program once and reuses them on later calls. Each draw makes the surface current, sets
 * the viewport and frame rate, calls the overridable saveCapture hook and swaps buffers. When the
 * context reports enabled, the next draw instead destroys the surface and program, so a later draw
 * can rebuild them.
 */
package codec.surface;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.media.gl.shader.DefaultShaderProgram;
import app.media.gl.shader.ShaderProgram;
import app.media.gl.listener.FrameListener;
import encoder.EncoderParams;
import egl.EglHelper;

/**
 * <p>Renders to an EGL Surface</p>
 */
public class GlFrameRenderer implements FrameListener<EncoderParams> {
    /**
     * <p>Shader program</p>
     */
    public ShaderProgram program;
    /**
     * <p>Current Egl surface</p>
     */
    public EGLSurface eglSurface;
    /**
     * <p>Tag built from the class name</p>
     */
    public String tag = this.getClass().getSimpleName() + "---";
    /**
     * <p>Native window or surface used to create eglSurface</p>
     */
    public Object nativeWindow;
    /**
     * <p>Set to true when ready to render Egl surface</p>
     */
    public boolean released = false;
    /**
     * <p>Frame width</p>
     */
    public int width;
    /**
     * <p>Frame height</p>
     */
    public int height;
    /**
     * <p>Fit mode</p>
     */
    public int fitMode = 2;
    /**
     * <p>Directory for saving image captures</p>
     */
    public String outputDir;
    /**
     * <p>Capture is pending</p>
     */
    public boolean capturePending;

    @Override
    public void draw(EncoderParams ctx) {
        // Fields are read into locals once, so the checks below and the creation step see the same
        // values for the whole call.
        EGLSurface surface = eglSurface;
        Object window = nativeWindow;
        // Teardown path: with enabled set and a live surface, the surface and its program are
        // freed and this call draws nothing. The next draw with enabled cleared rebuilds both.
        if (ctx.enabled && surface != null) {
            // Destroy the surface and its shader program
            EGL14.eglDestroySurface(ctx.eglHelper.display, surface);
            eglSurface = null;
            if (program != null) {
                GLES20.glDeleteProgram(program.programId);
                program = null;
            }
            return;
        }
        // Nothing happens until setReady has set released and a native window exists.
        if (released && window != null) {
            // The surface, program and projection matrix are created only once per surface. Later
            // changes to width, height or fitMode reach the matrix only after a teardown.
            if (surface == null) {
                surface = EGL14.eglCreateWindowSurface(ctx.eglHelper.display, ctx.eglHelper.config, nativeWindow,
                    new int[]{EGL14.EGL_NONE}, 0);
                eglSurface = surface;
                program = new DefaultShaderProgram();
                // create runs only when both shader sources are present.
                if (program.vertexShader != null && program.fragmentShader != null) {
                    program.create();
                }
                ShaderProgram prog = program;
                // The program gets the video size from the context, while the frame size comes
                // from setSize.
                int videoWidth = ctx.width;
                int videoHeight = ctx.height;
                prog.width = videoWidth;
                prog.height = videoHeight;
                float[] matrix = prog.matrix;
                int mode = this.fitMode;
                int frameWidth = width;
                int frameHeight = height;
                // Projection that fits the video into the frame according to the fit mode
                if (videoHeight > 0 && videoWidth > 0 && frameWidth > 0 && frameHeight > 0) {
                    float[] projection = new float[16];
                    float[] view = new float[16];
                    // Mode 0 keeps the unit square on both axes, so the video is stretched to the
                    // frame without regard to aspect ratio.
                    if (mode == 0) {
                        android.opengl.Matrix.orthoM(projection, 0, -1.0F, 1.0F, -1.0F, 1.0F, 1.0F, 3.0F);
                        android.opengl.Matrix.setLookAtM(view, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
                        android.opengl.Matrix.multiplyMM(matrix, 0, projection, 0, view, 0);
                    } else {
                        // The ratios decide which axis gets a wider or narrower orthographic
                        // range. Example: a 1080x1920 frame gives frameRatio 0.5625, a 1920x1080
                        // video gives videoRatio 1.778, so the wider-video branch is taken.
                        float frameRatio = (float) frameWidth / frameHeight;
                        float videoRatio = (float) videoWidth / videoHeight;
                        if (videoRatio > frameRatio) {
                            if (mode == 1) {
                                // In the example, mode 1 narrows x to ±0.316, magnifying the image
                                // horizontally so it fills the frame and the sides fall outside.
                                android.opengl.Matrix.orthoM(projection, 0, -frameRatio / videoRatio,
                                        frameRatio / videoRatio, -1.0F, 1.0F, 1.0F, 3.0F);
                            } else if (mode == 2) {
                                // In the example, mode 2 widens y to ±3.16, shrinking the image
                                // vertically so all of it fits, with empty space above and below.
                                android.opengl.Matrix.orthoM(projection, 0, -1.0F, 1.0F, -videoRatio / frameRatio,
                                        videoRatio / frameRatio, 1.0F, 3.0F);
                            } else if (mode == 3) {
                                // Modes 3 and 4 keep the mode 2 scale but anchor one edge. In the
                                // example, mode 3 spans y from -5.32 to 1 and mode 4 spans -1 to
                                // 5.32.
                                android.opengl.Matrix.orthoM(projection, 0, -1.0F, 1.0F,
                                        1.0F - videoRatio * 2.0F / frameRatio, 1.0F, 1.0F, 3.0F);
                            } else if (mode == 4) {
                                android.opengl.Matrix.orthoM(projection, 0, -1.0F, 1.0F, -1.0F,
                                        videoRatio * 2.0F / frameRatio - 1.0F, 1.0F, 3.0F);
                            }
                        } else if (mode == 1) {
                            // For a video no wider than the frame: mode 1 narrows y
                            // (videoRatio/frameRatio ≤ 1) to fill, and mode 2 widens x to fit.
                            // Modes 3 and 4 keep the mode 2 width but hold the left or the right
                            // edge at ±1.
                            android.opengl.Matrix.orthoM(projection, 0, -1.0F, 1.0F, -videoRatio / frameRatio,
                                    videoRatio / frameRatio, 1.0F, 3.0F);
                        } else if (mode == 2) {
                            android.opengl.Matrix.orthoM(projection, 0, -frameRatio / videoRatio,
                                    frameRatio / videoRatio, -1.0F, 1.0F, 1.0F, 3.0F);
                        } else if (mode == 3) {
                            android.opengl.Matrix.orthoM(projection, 0, -1.0F, frameRatio * 2.0F / videoRatio - 1.0F,
                                    -1.0F, 1.0F, 1.0F, 3.0F);
                        } else if (mode == 4) {
                            android.opengl.Matrix.orthoM(projection, 0, 1.0F - frameRatio * 2.0F / videoRatio, 1.0F,
                                    -1.0F, 1.0F, 1.0F, 3.0F);
                        }
                        android.opengl.Matrix.setLookAtM(view, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
                        android.opengl.Matrix.multiplyMM(matrix, 0, projection, 0, view, 0);
                    }
                }
                // Negates the y axis of the final matrix, flipping the image vertically. This runs
                // on every surface creation, including when the fit step was skipped.
                android.opengl.Matrix.scaleM(program.matrix, 0, 1.0F, -1.0F, 1.0F);
            }
            EglHelper helper = ctx.eglHelper;

            // A failed make-current is only logged; the viewport, frame rate, capture and swap
            // below still run.
            if (!EGL14.eglMakeCurrent(helper.display, surface, surface, helper.context)) {
                helper.log("eglMakeCurrent failed : " + EGL14.eglGetError());
            }
            // The viewport uses the current setSize values on every call, unlike the matrix, which
            // was fixed when the surface was created.
            GLES20.glViewport(0, 0, width, height);
            program.setFrameRate(ctx.frameRate);

            // Runs after setup and before the swap, so a capture reads this frame's back buffer.
            // Subclasses override this hook for per-frame work.
            saveCapture(surface, ctx);

            if (surface != null) {
                // Exceptions from the swap are swallowed, so a failed frame does not propagate to
                // the caller.
                try {
                    EGL14.eglSwapBuffers(ctx.eglHelper.display, surface);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * <p>Saves the current frame as PNG when a capture is pending</p>
     */
    public void saveCapture(EGLSurface surface, EncoderParams ctx) {
        if (capturePending) {
            // Cleared before reading, so each request yields at most one file, even if writing
            // fails.
            capturePending = false;
            // One trailing slash is trimmed, so "out/" and "out" give the same path. outputDir
            // must be non-null here.
            if(outputDir.endsWith("/")){
                outputDir = outputDir.substring(0, outputDir.length() - 1);
            }
            // The millisecond timestamp in the name keeps captures apart; two captures in the same
            // millisecond would share a name.
            String path = outputDir + File.separator + "capture_" + System.currentTimeMillis() + ".png";

            int bmpWidth = width;
            int bmpHeight = height;
            // Four bytes per RGBA pixel: a 1280x720 frame needs 3,686,400 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(bmpWidth * bmpHeight * 4);
            buffer.position(0);
            // Reads the whole frame from the current surface; rows arrive bottom-first because
            // GL's origin is at the lower left.
            GLES20.glReadPixels(0, 0, bmpWidth, bmpHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            Bitmap bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buffer);
            BufferedOutputStream ostream = null;
            Matrix matrix = new Matrix();
            // Mirroring vertically turns the bottom-up rows from GL into a top-down image; the
            // zero rotation leaves it unchanged.
            matrix.postScale(1, -1);
            matrix.postRotate(0);

            try {
                // Write failures are swallowed, and the stream is closed in finally whether or not
                // compression succeeded.
                ostream = new BufferedOutputStream(new FileOutputStream(path));
                Bitmap flipped = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
                // PNG is lossless, so the compressor ignores the quality value 100.
                flipped.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                flipped.recycle();
            } catch (IOException e) {
            } finally {
                try {
                    if (ostream != null) ostream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * <p>Set surface size</p>
     *
     * @param _width  width
     * @param _height height
     */
    public void setSize(int _width, int _height) {
        // Only stores the size. It reaches the viewport on each draw, but the projection only when
        // draw next creates a surface.
        width = _width;
        height = _height;
    }

    /**
     * <p>Set released to true so that draw renders to the native window</p>
     */
    public void setReady() {
        // Lets the next draw create the EGL surface, provided nativeWindow is set.
        released = true;
    }
}
