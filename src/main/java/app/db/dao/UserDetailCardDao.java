/*
 * Caches one UserDetailCardEntity row per userId. save looks the user up through find and copies
 * the stored _id, so put overwrites the cached card instead of adding a second row for the same
 * user.
 */
package app.db.dao;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.UserDetailCardEntity;
import com.norvadex.needou.commonsdk.db.entity.UserDetailCardEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class UserDetailCardDao {

    public static UserDetailCardDao instance;

    public static UserDetailCardDao getInstance() {
        if (instance == null) {
            synchronized (UserDetailCardDao.class) {
                if (instance == null) {
                    instance = new UserDetailCardDao();
                }
            }
        }
        return instance;
    }

    public final Box<UserDetailCardEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(UserDetailCardEntity.class);
    }

    public void save(UserDetailCardEntity userDetailCardEntity) {

        // Only userId is compared, so saving a card for a user replaces whatever card was stored
        // for that user before.
        UserDetailCardEntity findS = find(userDetailCardEntity.userId);

        if (findS != null) {
            userDetailCardEntity._id = findS._id;
        }

        getBox().put(userDetailCardEntity);

    }

    public UserDetailCardEntity find(String useId) {
        // No emptiness check is made, so a null or empty id is passed to the query unchanged.
        Query<UserDetailCardEntity> query = getBox().query().equal(UserDetailCardEntity_.userId, useId).build();

        return query.findFirst();
    }
}
