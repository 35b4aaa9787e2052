/*
 * Tracks pickup list rows in ObjectBox, each keyed by myUserId and userId. save and exists both go
 * through findByMyUserIdAndUserId, so save overwrites the row of a pair already stored and exists
 * reports whether such a row is there; clearAll empties the box.
 */
package app.db.dao;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.PickupListEntity;
import com.norvadex.needou.commonsdk.db.entity.PickupListEntity_;

import io.objectbox.Box;

public class PickupListDao {
    public static PickupListDao instance;
    public static PickupListDao getInstance(){
        if (instance == null) {
            synchronized (PickupListDao.class) {
                if (instance == null) {
                    instance = new PickupListDao();
                }
            }
        }
        return instance;
    }
    @Nullable
    public PickupListEntity findByMyUserIdAndUserId(String myUserId , String userId) {
        // Either id empty gives null without querying, so exists returns false and save reuses no
        // stored id for such input.
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(userId)){
            return null;
        }
        return getBox()
                .query()
                .equal(PickupListEntity_.userId, userId)
                .and()
                .equal(PickupListEntity_.myUserId, myUserId)
                .build()
                .findFirst();
    }
    public void clearAll(){
        getBox().removeAll();
    }
    public final Box<PickupListEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(PickupListEntity.class);
    }

    public  void save(PickupListEntity entity) {
        PickupListEntity found = findByMyUserIdAndUserId(entity.myUserId , entity.userId);
        if (found != null) {
            // Reusing the found id turns the put into an update of that row instead of a second
            // row for the same pair.
            entity._id = found._id;
        }
        getBox().put(entity);
    }

    public boolean exists(String myUserId , String userId) {
        PickupListEntity entity = findByMyUserIdAndUserId(myUserId , userId);
        return entity != null;
    }

}
