/*
 * Records which welcome messages were handled, one GroupWelcomeEntity row per combination of
 * groupId, msgId and userId. save looks the combination up through findWelcome and reuses the
 * stored _id so put overwrites rather than duplicates. exists gives the same lookup as a yes-or-no
 * answer, and clearAll empties the box.
 */
package app.db.dao;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.GroupWelcomeEntity;
import com.norvadex.needou.commonsdk.db.entity.GroupWelcomeEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class GroupWelcomeDao {

    public static GroupWelcomeDao instance;

    public static GroupWelcomeDao getInstance() {
        if (instance == null) {
            synchronized (GroupWelcomeDao.class) {
                if (instance == null) {
                    instance = new GroupWelcomeDao();
                }
            }
        }
        return instance;
    }

    public final Box<GroupWelcomeEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(GroupWelcomeEntity.class);
    }

    public void save(GroupWelcomeEntity groupWelcomeEntity) {

        // All three fields form the key; changing only msgId, for example, makes a new row rather
        // than updating the old one.
        GroupWelcomeEntity findS = findWelcome(groupWelcomeEntity.groupId, groupWelcomeEntity.msgId, groupWelcomeEntity.userId);
        if (findS != null) {
            groupWelcomeEntity._id = findS._id;
        }
        getBox().put(groupWelcomeEntity);
    }


    /**
     * 判断指定 (groupId, msgId, userId) 组合是否存在于数据库
     *
     * @param groupId 群组ID
     * @param msgId   消息ID
     * @param userId  用户ID
     * @return 如果存在返回 true，否则返回 false
     */
    public boolean exists(String groupId, String msgId, String userId) {
        // Returns true as soon as at least one row holds this exact combination.
        return findWelcome(groupId, msgId, userId) != null;
    }

    @Nullable
    public GroupWelcomeEntity findWelcome(String groupId, String msgId, String userId) {
        // No emptiness check is made, so a null or empty id is passed to the query unchanged.
        Query<GroupWelcomeEntity> query = getBox().query()
                .equal(GroupWelcomeEntity_.groupId, groupId)
                .and()
                .equal(GroupWelcomeEntity_.msgId, msgId)
                .and()
                .equal(GroupWelcomeEntity_.userId, userId)
                .build();
        return query.findFirst();
    }

    public void clearAll() {
        // Removes every row in the box, for all groups, messages and users.
        getBox().removeAll();
    }
}
