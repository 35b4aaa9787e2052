/*
 * Stand-in for ObjectBox's QueryBuilder (io.objectbox:objectbox-java 2.9.1): see BoxStore.
 * Conditions are joined by AND (and() only says so, as in ObjectBox). String conditions ignore
 * case, as ObjectBox 2.x does by default; order() sorts by a property, DESCENDING reverses it.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class QueryBuilder<T> {

    public static final int DESCENDING = 1;

    interface Condition {
        boolean matches(Object entity);
    }

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(entity -> {
            Object v = property.valueOf(entity);
            return v == null ? value == null : value != null && ((String) v).equalsIgnoreCase(value);
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(entity -> {
            Object v = property.valueOf(entity);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(entity -> Boolean.valueOf(value).equals(property.valueOf(entity)));
        return this;
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        conditions.add(entity -> {
            Object v = property.valueOf(entity);
            return v != null && ((String) v).toLowerCase().contains(value.toLowerCase());
        });
        return this;
    }

    public QueryBuilder<T> in(Property<T> property, String[] values) {
        conditions.add(entity -> {
            Object v = property.valueOf(entity);
            for (String value : values) {
                if (v != null && ((String) v).equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property, int flags) {
        // Only the DESCENDING bit of flags is read. ObjectBox's other order flags, such as
        // case-sensitive or nulls-last, change nothing here. Strings are ordered with compareTo,
        // so case counts, whereas ObjectBox orders strings ignoring case unless its case-sensitive
        // flag is set.
        Comparator<T> byProperty = (a, b) -> {
            Comparable va = (Comparable) property.valueOf(a);
            Comparable vb = (Comparable) property.valueOf(b);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : -1) : 1;
            }
            return va.compareTo(vb);
        };
        if ((flags & DESCENDING) != 0) {
            byProperty = byProperty.reversed();
        }
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), order);
    }
}
