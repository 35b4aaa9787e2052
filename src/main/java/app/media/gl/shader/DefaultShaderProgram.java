package app.media.gl.shader;

/**
 * The program a surface renderer draws a frame's texture with: positions through the projection
 * matrix, the texture sampled as it is.
 */
public class DefaultShaderProgram extends ShaderProgram {

    public DefaultShaderProgram() {
        super("uniform mat4 uMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec2 aTexCoord;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_Position = uMatrix * aPosition;\n"
                        + "  vTexCoord = aTexCoord;\n"
                        + "}\n",
                "precision mediump float;\n"
                        + "uniform sampler2D uTexture;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                        + "}\n");
    }
}
