/*
 * Stand-in for ObjectBox's Property (io.objectbox:objectbox-java 2.9.1): see BoxStore. A property
 * of an entity class, named as its field; the generated `X_` classes hold one per queried field.
 */
package io.objectbox;

import java.lang.reflect.Field;

public class Property<ENTITY> {

    public final Class<ENTITY> entityClass;
    public final String name;
    private final Field field;

    public Property(Class<ENTITY> entityClass, String name) {
        this.entityClass = entityClass;
        this.name = name;
        this.field = Box.findField(entityClass, name);
    }

    /** The value of this property in the given object. */
    public Object valueOf(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
