/*
 * Keeps one clip row per pair of myUserId and userId in ObjectBox, each carrying an isOut flag.
 * saveOrUpdate reuses the pair's stored row or starts a new one, writes the ids and flag, and
 * hands it to save, which repeats the lookup and copies the stored id so put overwrites. isOut,
 * exists and clearAll read or empty the same box.
 */
package app.db.dao;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.UserClipEntity;
import com.norvadex.needou.commonsdk.db.entity.UserClipEntity_;

import io.objectbox.Box;

public class UserClipDao {
    public static UserClipDao instance;
    public static UserClipDao getInstance(){
        if (instance == null) {
            synchronized (UserClipDao.class) {
                if (instance == null) {
                    instance = new UserClipDao();
                }
            }
        }
        return instance;
    }

    public  void save(UserClipEntity entity) {
        UserClipEntity found = findByMyUserIdAndUserId(entity.myUserId , entity.userId);
        if (found != null) {
            entity._id = found._id;
        }
        getBox().put(entity);
    }

    public void clearAll(){
        getBox().removeAll();
    }
    @Nullable
    public UserClipEntity findByMyUserIdAndUserId(String myUserId , String userId) {
        // An empty id on either side skips the query and returns null, so isOut and exists then
        // both yield false.
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(userId)){
            return null;
        }
        return getBox()
                .query()
                .equal(UserClipEntity_.myUserId, myUserId)
                .and()
                .equal(UserClipEntity_.userId, userId)
                .build()
                .findFirst();
    }

    public void saveOrUpdate(String myUserId , String userId , boolean isOut) {
        UserClipEntity entity = findByMyUserIdAndUserId(myUserId , userId);
        // When a row was found, save's second lookup returns that same row, so the id stays
        // unchanged and put updates it in place.
        if (entity == null) {
            entity = new UserClipEntity();
        }
        entity.myUserId = myUserId;
        entity.userId = userId;
        entity.isOut = isOut;
        save(entity);
    }

    public final Box<UserClipEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(UserClipEntity.class);
    }

    public boolean isOut(String myUserId , String userId) {
        UserClipEntity entity = findByMyUserIdAndUserId(myUserId , userId);
        // With no stored row the answer is false, the same as a stored false flag.
        if (entity == null) {
            return false;
        }
        return entity.isOut;
    }

    public boolean exists(String myUserId , String userId) {
        UserClipEntity entity = findByMyUserIdAndUserId(myUserId , userId);
        return entity != null;
    }

}
