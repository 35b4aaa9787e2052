/*
 * Keeps the intimate-friend links of a logged-in user in ObjectBox, one row per pair of friend
 * user id and login user id. setIntimateFriend builds a row and hands it to save, which looks the
 * pair up and reuses its id so put replaces rather than duplicates; deleteByUserId uses the same
 * lookup before removing. findByUserIds fetches many friends of one login user at once, while
 * findByUserId ignores the login user.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.IntimateFriendEntity;
import com.norvadex.needou.commonsdk.db.entity.IntimateFriendEntity_;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class IntimateFriendDao {
    public static IntimateFriendDao instance;



    public static IntimateFriendDao getInstance() {
        if (instance == null) {
            synchronized (IntimateFriendDao.class) {
                if (instance == null) {
                    instance = new IntimateFriendDao();
                }
            }
        }
        return instance;
    }

    /**
     * A null list returns null rather than an empty list, so callers must check for it; an empty
     * list still builds an in condition with no values.
     */
    public List<IntimateFriendEntity> findByUserIds(ArrayList<String> userIds , String loginUserId) {
        if (userIds == null) {
            return null;
        }
        return getBox().query()
                .in(IntimateFriendEntity_.userId, userIds.toArray(new String[userIds.size()]))
                .and()
                .equal(IntimateFriendEntity_.loginUserId,loginUserId)
                .build()
                .find();
    }

    /**
     * Matches an existing row by userId and loginUserId, so only the row for the same pair is
     * overwritten.
     */
    public void save(IntimateFriendEntity entity) {
        IntimateFriendEntity found = findByUserIdAndLoginUserId(entity.userId, entity.loginUserId);
        if (found != null) {
            entity._id = found._id;
        }
        getBox().put(entity);
    }

    /**
     * Removes only the row for this exact pair; when nothing matches, or userId is empty, nothing
     * happens.
     */
    public void deleteByUserId(String userId, String loginUserId) {
        IntimateFriendEntity friendEntity = findByUserIdAndLoginUserId(userId, loginUserId);
        if (friendEntity != null) {
            getBox().remove(friendEntity);
        }
    }

    /** Makes userId an intimate friend of loginUserId. */
    public void setIntimateFriend(String userId, String loginUserId) {
        IntimateFriendEntity entity = new IntimateFriendEntity();
        entity.userId = userId;
        entity.loginUserId = loginUserId;
        save(entity);
    }

    public final Box<IntimateFriendEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(IntimateFriendEntity.class);
    }


    public IntimateFriendEntity findByUserIdAndLoginUserId(String userId, String loginUserId) {
        if (TextUtils.isEmpty(userId)){
            return null;
        }
        return getBox().query()
                .equal(IntimateFriendEntity_.userId, userId)
                .and()
                .equal(IntimateFriendEntity_.loginUserId, loginUserId)
                .build()
                .findFirst();
    }

    /**
     * Filters on userId alone, so if the same friend is stored under several login users,
     * findFirst returns one of those rows regardless of which login user it belongs to.
     */
    public IntimateFriendEntity findByUserId(String userId) {
        if (TextUtils.isEmpty(userId)){
            return null;
        }
        return getBox().query()
                .equal(IntimateFriendEntity_.userId, userId)
                .build()
                .findFirst();
    }

}
