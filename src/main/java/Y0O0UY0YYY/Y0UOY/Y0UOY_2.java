package Y0O0UY0YYY.Y0UOY;

/** Supplies an instance of T when asked: what the presenter and model factories read their inputs from. */
public interface Y0UOY_2<T> {
    T get();
}
