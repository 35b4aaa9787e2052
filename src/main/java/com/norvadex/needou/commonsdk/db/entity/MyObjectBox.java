package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.BoxStoreBuilder;

/**
 * The entry to the ObjectBox store of the entities of this package, as objectbox-processor would
 * generate it. With the in-memory ObjectBox of stubs/ the entity classes are their own model.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        return new BoxStoreBuilder();
    }
}
