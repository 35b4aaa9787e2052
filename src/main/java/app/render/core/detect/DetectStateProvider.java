package app.render.core.detect;

/**
 * What the beauty renderer's AI processors track: how many faces it may follow at once, and the
 * faces, bodies and hand gestures it found in the last frame (the renderer reports them).
 */
public final class DetectStateProvider {

    private static final DetectStateProvider INSTANCE = new DetectStateProvider();

    public int maxFaces = 1;
    public int faceCount;
    public int humanCount;
    public int handGestureCount;

    public static DetectStateProvider getInstance() {
        return INSTANCE;
    }

    public void setMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public int getMaxFaces() {
        return maxFaces;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public int getHumanCount() {
        return humanCount;
    }

    public int getHandGestureCount() {
        return handGestureCount;
    }
}
