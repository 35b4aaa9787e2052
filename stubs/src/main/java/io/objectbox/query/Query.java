/*
 * Stand-in for ObjectBox's Query (io.objectbox:objectbox-java 2.9.1): see BoxStore. Each find
 * reads the box anew: the objects that meet every condition, in id order unless ordered.
 */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query<T> {

    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;
    private final Comparator<T> order;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions, Comparator<T> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T entity : box.all()) {
            boolean matches = true;
            for (QueryBuilder.Condition condition : conditions) {
                if (!condition.matches(entity)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(entity);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    /** Skips offset objects and returns at most limit of the rest (0 = no limit). */
    public List<T> find(long offset, long limit) {
        List<T> found = find();
        int from = (int) Math.min(offset, found.size());
        int to = limit == 0 ? found.size() : (int) Math.min(found.size(), from + limit);
        return new ArrayList<>(found.subList(from, to));
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }
}
