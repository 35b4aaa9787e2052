/*
 * Stores PlayCarEntity rows keyed by the pair of userId and loginUserId. save looks the pair up
 * through find and copies the stored _id so put replaces the existing row for that pair instead of
 * inserting another.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.PlayCarEntity;
import com.norvadex.needou.commonsdk.db.entity.PlayCarEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class PlayCarDao {

    public static PlayCarDao instance;

    public static PlayCarDao getInstance() {
        if (instance == null) {
            synchronized (PlayCarDao.class) {
                if (instance == null) {
                    instance = new PlayCarDao();
                }
            }
        }
        return instance;
    }

    public final Box<PlayCarEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(PlayCarEntity.class);
    }

    public void save(PlayCarEntity playCarEntity) {

        // If several rows share the pair, only the first one found is replaced.
        PlayCarEntity findS = find(playCarEntity.userId, playCarEntity.loginUserId);

        if (findS != null) {
            playCarEntity._id = findS._id;
        }

        getBox().put(playCarEntity);

    }

    public PlayCarEntity find(String userId, String loginUserId) {
        // An empty userId returns null before querying, so save then inserts a new row on each
        // call; loginUserId is not checked.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }


        Query<PlayCarEntity> query = getBox().query().equal(PlayCarEntity_.userId, userId).and()
                .equal(PlayCarEntity_.loginUserId, loginUserId).build();

        return query.findFirst();
    }
}
