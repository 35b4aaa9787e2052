package OUUUYO.UYOO;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

/** A provider of one given instance (Dagger's instance factory). */
public final class UYOO_2<T> implements Y0UOY_2<T> {
    private final T instance;

    private UYOO_2(T instance) {
        this.instance = instance;
    }

    public static <T> Y0UOY_2<T> Y0UOY(T instance) {
        return new UYOO_2<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
