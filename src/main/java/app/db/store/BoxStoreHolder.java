/*
 * Holds the single ObjectBox store used by the DAOs, opened from the device context when the
 * holder is first created. getStore hands it out and reopens it under the same name if it was
 * closed, so DAOs can keep calling boxFor on it.
 */
package app.db.store;

import lib.base.util.context.DeviceInfo;
import android.content.Context;

import com.norvadex.needou.commonsdk.db.entity.MyObjectBox;

import io.objectbox.BoxStore;

public class BoxStoreHolder {
    public Context context;
    public BoxStore store;
    public static BoxStoreHolder instance;

    public static BoxStoreHolder getInstance(){
        if (instance == null) {
            synchronized (BoxStoreHolder.class) {
                if (instance == null) {
                    instance = new BoxStoreHolder();
                }
            }
        }
        return instance;
    }
    public BoxStoreHolder() {
        initWithContext(DeviceInfo.getContext());
    }

    public final BoxStore openStore () {
        store = MyObjectBox.builder()
                .name("yiqi_objectbox")
                .androidContext(context.getApplicationContext())
                .build();
        return store;
    }
    public BoxStore getStore() {
        // A closed store is rebuilt before it is returned; a null store is returned as it is.
        if (store != null && store.isClosed()) {
            openStore();
        }
        return store;
    }

    public final void initWithContext(Context context) {
        this.context = context;
        openStore();
    }

}
