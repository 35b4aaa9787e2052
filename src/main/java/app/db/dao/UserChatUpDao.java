/*
 * Stores a chat-up row with an isOut flag for each pair of myUserId and userId in ObjectBox.
 * saveOrUpdate fetches the pair's row or makes a new one, sets the ids and flag and passes it to
 * save, whose own lookup keeps one row per pair. isOut and exists read through the same lookup,
 * and clearAll empties the box.
 */
package app.db.dao;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.UserChatUpEntity;
import com.norvadex.needou.commonsdk.db.entity.UserChatUpEntity_;

import io.objectbox.Box;

public class UserChatUpDao {
    public static UserChatUpDao instance;
    public static UserChatUpDao getInstance(){
        if (instance == null) {
            synchronized (UserChatUpDao.class) {
                if (instance == null) {
                    instance = new UserChatUpDao();
                }
            }
        }
        return instance;
    }

    public  void save(UserChatUpEntity entity) {
        UserChatUpEntity found = findByMyUserIdAndUserId(entity.myUserId , entity.userId);
        if (found != null) {
            entity._id = found._id;
        }
        getBox().put(entity);
    }

    public void clearAll(){
        getBox().removeAll();
    }
    @Nullable
    public UserChatUpEntity findByMyUserIdAndUserId(String myUserId , String userId) {
        // Either id empty returns null without querying, so isOut and exists give false and
        // saveOrUpdate starts from a fresh entity for such input.
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(userId)){
            return null;
        }
        return getBox()
                .query()
                .equal(UserChatUpEntity_.myUserId, myUserId)
                .and()
                .equal(UserChatUpEntity_.userId, userId)
                .build()
                .findFirst();
    }

    public void saveOrUpdate(String myUserId , String userId , boolean isOut) {
        UserChatUpEntity entity = findByMyUserIdAndUserId(myUserId , userId);
        // For a new pair a blank entity is built; save then looks again, finds nothing and puts it
        // as a new row.
        if (entity == null) {
            entity = new UserChatUpEntity();
        }
        entity.myUserId = myUserId;
        entity.userId = userId;
        entity.isOut = isOut;
        save(entity);
    }

    public final Box<UserChatUpEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(UserChatUpEntity.class);
    }

    public boolean isOut(String myUserId , String userId) {
        UserChatUpEntity entity = findByMyUserIdAndUserId(myUserId , userId);
        // A missing row reads as false, so this cannot tell an absent row from a stored false;
        // callers needing that use exists.
        if (entity == null) {
            return false;
        }
        return entity.isOut;
    }

    public boolean exists(String myUserId , String userId) {
        UserChatUpEntity entity = findByMyUserIdAndUserId(myUserId , userId);
        return entity != null;
    }

}
