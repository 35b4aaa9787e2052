/*
 * Creates a StringBuilder with the given text already appended.
 */
package ad.download.task;

public final class TextBuilders {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }
}
