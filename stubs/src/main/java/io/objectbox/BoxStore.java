/*
 * Stand-in for ObjectBox's BoxStore (io.objectbox:objectbox-java 2.9.1): ObjectBox's native
 * library is not served for Arm, so the store keeps each entity's objects in memory instead of in
 * a database file. Stores of the same name share their objects for the life of the process, so a
 * store that is closed and built again finds what was put before. Only the members the app calls.
 */
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore implements Closeable {

    /** The objects of every store by name: entity class name, then id, then a copy of the object. */
    private static final Map<String, Map<String, TreeMap<Long, Object>>> DATA = new HashMap<>();

    private final Map<String, TreeMap<Long, Object>> objects;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private volatile boolean closed;

    BoxStore(String name) {
        synchronized (DATA) {
            Map<String, TreeMap<Long, Object>> stored = DATA.get(name);
            if (stored == null) {
                stored = new HashMap<>();
                DATA.put(name, stored);
            }
            objects = stored;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                TreeMap<Long, Object> stored;
                synchronized (DATA) {
                    stored = objects.get(entityClass.getName());
                    if (stored == null) {
                        stored = new TreeMap<>();
                        objects.put(entityClass.getName(), stored);
                    }
                }
                box = new Box<>(entityClass, stored);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
