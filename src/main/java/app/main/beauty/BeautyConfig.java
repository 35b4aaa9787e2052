package app.main.beauty;

/**
 * The beauty renderer's bundles (assets) and switches.
 */
public final class BeautyConfig {

    public static final String FACE_PROCESSOR_BUNDLE = "model/ai_face_processor.bundle";
    public static final String HUMAN_PROCESSOR_BUNDLE = "model/ai_human_processor.bundle";
    public static final String EXPRESSION_BUNDLE = "graphics/expression_recognition.bundle";
    /** Whether the room loads expression recognition once the beauty renderer is authorised. */
    public static boolean expressionRecognitionEnabled = false;

    private BeautyConfig() {
    }
}
