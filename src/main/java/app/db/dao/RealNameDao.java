/*
 * Stores real-name rows in ObjectBox keyed by user id alone. save looks the user up and takes over
 * the stored id so put replaces that row, while update puts the entity as it is and relies on the
 * id it already carries.
 */
package app.db.dao;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.RealNameEntity;
import com.norvadex.needou.commonsdk.db.entity.RealNameEntity_;

import io.objectbox.Box;

public class RealNameDao {
    public static RealNameDao instance;

    public static RealNameDao getInstance(){
        if (instance == null) {
            synchronized (RealNameDao.class) {
                if (instance == null) {
                    instance = new RealNameDao();
                }
            }
        }
        return instance;
    }

    public void save(RealNameEntity entity) {
        RealNameEntity found = findByUserId(entity.userId);
        if (found != null) {
            entity._id = found._id;
        }
        getBox().put(entity);
    }


    public final Box<RealNameEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(RealNameEntity.class);
    }

    @Nullable
    public RealNameEntity findByUserId(String userId) {
        // There is no empty-id check; the query runs with whatever userId is passed and returns
        // the first match or null.
        return getBox()
                .query()
                .equal(RealNameEntity_.userId, userId)
                .build()
                .findFirst();
    }

    public void update(RealNameEntity realNameEntity) {
        getBox().put(realNameEntity);
    }
}
