/*
 * Stand-in for ObjectBox's BoxStoreBuilder (io.objectbox:objectbox-java 2.9.1), which the
 * generated MyObjectBox.builder() returns: see BoxStore. The name picks the store; with no
 * database file there is no directory to find, so the Android context is taken and not used.
 */
package io.objectbox;

public class BoxStoreBuilder {

    private String name = "objectbox";

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(name);
    }
}
