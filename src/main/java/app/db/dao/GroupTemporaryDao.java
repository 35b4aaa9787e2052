package app.db.dao;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.GroupTemporaryEntity;
import com.norvadex.needou.commonsdk.db.entity.GroupTemporaryEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * The userIds field holds a comma-joined list that starts with ",", with each entry appended as "id,".
 */
public class GroupTemporaryDao {

    public static GroupTemporaryDao instance;

    public static GroupTemporaryDao getInstance() {
        if (instance == null) {
            synchronized (GroupTemporaryDao.class) {
                if (instance == null) {
                    instance = new GroupTemporaryDao();
                }
            }
        }
        return instance;
    }

    public final Box<GroupTemporaryEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(GroupTemporaryEntity.class);
    }

    @Nullable
    public GroupTemporaryEntity findByGroup(String groupId) {

        Query<GroupTemporaryEntity> query = getBox().query()
                .equal(GroupTemporaryEntity_.groupId, groupId)
                .build();

        return query.findFirst();
    }

    /**
     * 查询指定群组里是否包含特定用户
     *
     * @param groupId 群组ID
     * @param userId  用户ID
     * @return 包含则返回对应记录，否则返回 null
     */
    @Nullable
    public GroupTemporaryEntity findByGroupAndUser(String groupId, String userId) {

        // contains() matches the whole entry ",id," in the comma-joined userIds text, so an id
        // that is only part of another member's id is not found. A null userId becomes the text
        // "null".
        Query<GroupTemporaryEntity> query = getBox().query()
                .equal(GroupTemporaryEntity_.groupId, groupId)
                .and()
                .contains(GroupTemporaryEntity_.userIds, "," + userId + ",")
                .build();

        return query.findFirst();
    }

    public boolean isUserInGroup(String groupId, String userId) {
        return findByGroupAndUser(groupId, userId) != null;

    }

    /**
     * 添加用户到指定群组
     *
     * @param groupId 群组ID
     * @param userId  用户ID
     */
    public void addUser(String groupId, String userId) {
        // When a row for this group already lists the user, it is put back unchanged. Otherwise the
        // user is appended to the group's row, or to a new one when the group has none yet.
        GroupTemporaryEntity entity = findByGroupAndUser(groupId, userId);

        if (entity == null) {
            GroupTemporaryEntity row = findByGroup(groupId);
            entity = row != null ? row : new GroupTemporaryEntity();
            entity.groupId = groupId;
            entity.userIds = (entity.userIds != null ? entity.userIds : ",") + userId + ",";
        }

        getBox().put(entity);

    }

    /**
     * Removes only the first row findByGroup returns. Nothing happens if the group has no row.
     */
    public void removeByGroup(String groupId) {
        GroupTemporaryEntity entity = findByGroup(groupId);

        if (entity != null) {
            getBox().remove(entity);
        }
    }
}
