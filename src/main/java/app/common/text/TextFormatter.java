package app.common.text;

/** Text for a view: a null becomes "", any other text is kept. */
public class TextFormatter {

    public static String format(String text) {
        return text == null ? "" : text;
    }
}
