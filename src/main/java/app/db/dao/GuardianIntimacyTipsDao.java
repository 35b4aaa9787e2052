/*
 * Stores guardian intimacy tip rows in ObjectBox, keyed by user id and login user id. save looks
 * the pair up first and reuses the found row's id, so put overwrites that row instead of adding
 * another; clearAll empties the whole box.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.GuardianIntimacyTipsEntity;
import com.norvadex.needou.commonsdk.db.entity.GuardianIntimacyTipsEntity_;

import io.objectbox.Box;

public class GuardianIntimacyTipsDao {
    public static GuardianIntimacyTipsDao instance;

    public static GuardianIntimacyTipsDao getInstance() {
        if (instance == null) {
            synchronized (GuardianIntimacyTipsDao.class) {
                if (instance == null) {
                    instance = new GuardianIntimacyTipsDao();
                }
            }
        }
        return instance;
    }

    public void clearAll() {
        getBox().removeAll();
    }

    public final Box<GuardianIntimacyTipsEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(GuardianIntimacyTipsEntity.class);
    }


    public GuardianIntimacyTipsEntity findByUserIdAndLoginUserId(String userId, String loginUserId) {
        // An empty or null userId returns null without querying, so save with such an entity finds
        // no match and puts it with whatever id it already has.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return getBox().query()
                .equal(GuardianIntimacyTipsEntity_.userId, userId)
                .and()
                .equal(GuardianIntimacyTipsEntity_.loginUserId, loginUserId)
                .build()
                .findFirst();
    }

    public void save(GuardianIntimacyTipsEntity entity) {
        GuardianIntimacyTipsEntity found = findByUserIdAndLoginUserId(entity.userId, entity.loginUserId);
        if (found != null) {
            // Copying the stored id makes put replace that row; an entity left with id 0 would be
            // added as a second row for the same pair.
            entity._id = found._id;
        }
        getBox().put(entity);
    }


}
