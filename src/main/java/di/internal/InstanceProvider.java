package di.internal;

import javax.inject.Provider;

/** A provider of an object already built (a component's module or view), as Dagger's InstanceFactory. */
public final class InstanceProvider<T> implements Provider<T> {
    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceProvider<T> create(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
