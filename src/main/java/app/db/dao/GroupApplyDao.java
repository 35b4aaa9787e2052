/*
 * Looks up group application rows in ObjectBox by the pair of group id and user id; exists just
 * tests whether that lookup found a row, and both fetch the box from the shared store on every
 * call.
 */
package app.db.dao;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.GroupApplyEntity;
import com.norvadex.needou.commonsdk.db.entity.GroupApplyEntity_;

import io.objectbox.Box;

public class GroupApplyDao {
    public static GroupApplyDao instance;
    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * racing threads from each building one.
     */
    public static GroupApplyDao getInstance(){
        if (instance == null) {
            synchronized (GroupApplyDao.class) {
                if (instance == null) {
                    instance = new GroupApplyDao();
                }
            }
        }
        return instance;
    }

    @Nullable
    public GroupApplyEntity findByGroupIdAndUserId(String groupId , String userId) {
        // Returns the first row matching both ids, or null when none matches; there is no empty-id
        // check, so the query runs for any input.
        return getBox()
                .query()
                .equal(GroupApplyEntity_.groupId, groupId)
                .and()
                .equal(GroupApplyEntity_.userId, userId)
                .build()
                .findFirst();
    }

    public boolean exists(String groupId , String userId) {
        GroupApplyEntity entity = findByGroupIdAndUserId(groupId , userId);
        return entity != null;
    }

    public final Box<GroupApplyEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(GroupApplyEntity.class);
    }
}
