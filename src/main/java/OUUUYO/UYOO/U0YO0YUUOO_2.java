package OUUUYO.UYOO;

import Y0O0UY0YYY.Y0UOY.Y0UOY_2;

/** A factory of T: builds a new T from its providers on each get(). */
public interface U0YO0YUUOO_2<T> extends Y0UOY_2<T> {
}
