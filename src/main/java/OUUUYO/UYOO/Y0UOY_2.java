package OUUUYO.UYOO;


/** A provider that asks its delegate once and then hands out that one instance (Dagger's scoped provider). */
public final class Y0UOY_2<T> implements Y0O0UY0YYY.Y0UOY.Y0UOY_2<T> {
    private Y0O0UY0YYY.Y0UOY.Y0UOY_2<T> delegate;
    private T instance;
    private boolean made;

    private Y0UOY_2(Y0O0UY0YYY.Y0UOY.Y0UOY_2<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Y0O0UY0YYY.Y0UOY.Y0UOY_2<T> U0YO0YUUOO(Y0O0UY0YYY.Y0UOY.Y0UOY_2<T> delegate) {
        if (delegate instanceof Y0UOY_2) {
            return delegate;
        }
        return new Y0UOY_2<>(delegate);
    }

    @Override
    public synchronized T get() {
        if (!made) {
            instance = delegate.get();
            made = true;
            delegate = null;
        }
        return instance;
    }
}
