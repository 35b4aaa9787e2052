package app.framework.core.utils;

/** The non-null checks of parameters that must not be null. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
