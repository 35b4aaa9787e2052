/*
 * Stand-in for ObjectBox's Box (io.objectbox:objectbox-java 2.9.1): see BoxStore. It holds copies
 * of the objects put, by id; what it hands out are new copies, as ObjectBox reads objects anew.
 * The id is the entity's `long` field `_id`, or else its `long` field `id` (the fields the app's
 * entities mark with @Id, an annotation that is not kept at run time). A put with id 0 takes the
 * next free id and writes it into the object; a put with a given id replaces that object.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {

    private final Class<T> entityClass;
    private final TreeMap<Long, Object> objects;
    private final Field idField;

    Box(Class<T> entityClass, TreeMap<Long, Object> objects) {
        this.entityClass = entityClass;
        this.objects = objects;
        Field id;
        try {
            id = findField(entityClass, "_id");
        } catch (IllegalArgumentException e) {
            id = findField(entityClass, "id");
        }
        if (id.getType() != long.class) {
            id = findField(entityClass, "id");
        }
        if (id.getType() != long.class) {
            throw new IllegalArgumentException(entityClass.getName() + " has no long id field");
        }
        this.idField = id;
    }

    public long put(T entity) {
        synchronized (objects) {
            try {
                long id = idField.getLong(entity);
                if (id == 0) {
                    id = objects.isEmpty() ? 1 : objects.lastKey() + 1;
                    idField.setLong(entity, id);
                }
                objects.put(id, copy(entity));
                return id;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void put(Collection<T> entities) {
        synchronized (objects) {
            for (T entity : entities) {
                put(entity);
            }
        }
    }

    public void remove(T entity) {
        synchronized (objects) {
            try {
                objects.remove(idField.getLong(entity));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void removeAll() {
        synchronized (objects) {
            objects.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Copies of all objects in id order (for Query). */
    public List<T> all() {
        synchronized (objects) {
            List<T> list = new ArrayList<>(objects.size());
            for (Object stored : objects.values()) {
                list.add(copy(entityClass.cast(stored)));
            }
            return list;
        }
    }

    private T copy(T entity) {
        try {
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = constructor.newInstance();
            for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(entity));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(entityClass.getName() + " needs a no-argument constructor", e);
        }
    }

    static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no field " + name);
    }
}
