package OUUUYO.UYOO;

/** The null checks of the components and their builders (Dagger's Preconditions). */
public final class YUYO0UYU_2 {

    private YUYO0UYU_2() {
    }

    /** A value a component method returned: null breaks the rule the message states. */
    public static <T> T UYOO(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /** A value given to a builder. */
    public static <T> T U0YO0YUUOO(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** A builder's required value, checked at build(). */
    public static void Y0UOY(Object requirement, Class<?> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
