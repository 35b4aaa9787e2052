package OUUUYO;

/**
 * Sets the injected fields of an existing T. Injectors that only offer static setters keep the
 * default, which sets nothing.
 */
public interface U0YO0YUUOO_2<T> {
    default void injectMembers(T instance) {
    }
}
