package app.media.gl.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * A GL program made from a vertex and a fragment shader. The renderer sets the frame size and
 * writes its projection into matrix (identity until then); create compiles and links the program.
 */
public class ShaderProgram {
    public int programId;
    public String vertexShader;
    public String fragmentShader;
    public int width;
    public int height;
    public int frameRate;
    public final float[] matrix = new float[16];

    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        Matrix.setIdentityM(matrix, 0);
    }

    /** Compiles both shaders and links them; programId stays 0 when either fails. */
    public void create() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vertex == 0 || fragment == 0) {
            return;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return;
        }
        programId = program;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
