/*
 * Caches user info cards with at most one card per userId. findByUserId returns the cached card or
 * null, and save reuses an existing card's _id before put so the new card replaces it.
 */
package app.db.dao;

import com.norvadex.needou.commonsdk.db.entity.UserInfoCardEntity;
import com.norvadex.needou.commonsdk.db.entity.UserInfoCardEntity_;

import app.db.store.BoxStoreHolder;
import io.objectbox.Box;

public class UserInfoCardDao {
    public static UserInfoCardDao instance;

    public static UserInfoCardDao getInstance() {
        if (instance == null) {
            synchronized (UserInfoCardDao.class) {
                if (instance == null) {
                    instance = new UserInfoCardDao();
                }
            }
        }
        return instance;
    }


    public final Box<UserInfoCardEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(UserInfoCardEntity.class);
    }


    /**
     * 根据userId获取缓存的用户卡片资料
     * @param userId userId
     * @return cache UserInfoCardEntity
     */
    public UserInfoCardEntity findByUserId(String userId) {
        // Matches userId exactly, with no empty check.
        return getBox().query()
                .equal(UserInfoCardEntity_.userId, userId)
                .build()
                .findFirst();
    }

    public void save(UserInfoCardEntity userInfoCardEntity) {
        UserInfoCardEntity local = findByUserId(userInfoCardEntity.userId);
        if (local != null) {
            // Without this copy, put would insert a second card for the same user, and
            // findByUserId would keep returning only the first match.
            userInfoCardEntity._id = local._id;
        }
        getBox().put(userInfoCardEntity);
    }
}
