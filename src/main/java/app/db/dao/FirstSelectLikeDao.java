/*
 * Caches first-screening likes as FirstSelectLikeEntity rows, each tied to a liked userId and the
 * login user in myUserId. save and removeByUser both locate the row through findByUserAndLogin, so
 * a row is replaced or deleted only for the matching pair. findByUser matches by liked user alone
 * and so can return a row written under any login.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.FirstSelectLikeEntity;
import com.norvadex.needou.commonsdk.db.entity.FirstSelectLikeEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * 初筛喜欢缓存管理
 */
public class FirstSelectLikeDao {

    public static FirstSelectLikeDao instance;

    public static FirstSelectLikeDao getInstance() {
        if (instance == null) {
            synchronized (FirstSelectLikeDao.class) {
                if (instance == null) {
                    instance = new FirstSelectLikeDao();
                }
            }
        }
        return instance;
    }

    public final Box<FirstSelectLikeEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(FirstSelectLikeEntity.class);
    }


    /**
     * 判断是否已经有喜欢记录
     *
     * @param likeUserId 被喜欢用户
     * @return 已经有记录则返回该记录，否则返回 null
     */
    public FirstSelectLikeEntity findByUser(String likeUserId) {
        if (TextUtils.isEmpty(likeUserId)) {
            return null;
        }
        // Without a login condition this returns the first row for the liked user, which may
        // belong to a different account on the device.
        Query<FirstSelectLikeEntity> build = getBox().query()
                .equal(FirstSelectLikeEntity_.userId, likeUserId)
                .build();
        return build.findFirst();
    }

    /**
     * 删除当前登录用户指定用户的喜欢记录
     *
     * @param likeUserId 被喜欢用户Id
     */
    public void removeByUser(String likeUserId, String loginUserId) {
        // Deletes only the row of this login; rows for the same liked user under other logins
        // stay.
        FirstSelectLikeEntity find = findByUserAndLogin(likeUserId, loginUserId);
        if (find != null) {
            getBox().remove(find);
        }
    }

    public void save(FirstSelectLikeEntity firstSelectLikeEntity) {

        // Uniqueness here is by userId and login user. Rows of other logins with the same userId
        // are left as they are.
        FirstSelectLikeEntity userS = findByUserAndLogin(firstSelectLikeEntity.userId, firstSelectLikeEntity.myUserId);

        if (userS != null) {
            firstSelectLikeEntity._id = userS._id;
        }

        getBox().put(firstSelectLikeEntity);
    }

    public FirstSelectLikeEntity findByUserAndLogin(String likeUserId, String loginUserId) {
        // Both ids must be non-empty, otherwise null comes back; save then inserts a new row each
        // time instead of replacing one.
        if (!TextUtils.isEmpty(likeUserId) && !TextUtils.isEmpty(loginUserId)) {
            Query<FirstSelectLikeEntity> build = getBox().query()
                    .equal(FirstSelectLikeEntity_.userId, likeUserId)
                    .and()
                    .equal(FirstSelectLikeEntity_.myUserId, loginUserId)
                    .build();
            return build.findFirst();
        }
        return null;
    }
}
