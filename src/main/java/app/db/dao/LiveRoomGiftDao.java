/*
 * Persists live room gifts to ObjectBox and pages them back per room, newest first by timestamp.
 * save puts the entity as given with no lookup, so an entity whose id is still 0 adds a new row;
 * clearAll drops the rows of every room.
 */
package app.db.dao;

import com.norvadex.needou.commonsdk.db.entity.LiveRoomGiftEntity;
import com.norvadex.needou.commonsdk.db.entity.LiveRoomGiftEntity_;

import app.db.store.BoxStoreHolder;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class LiveRoomGiftDao {
    public static LiveRoomGiftDao instance;
    public static LiveRoomGiftDao getInstance(){
        if (instance == null) {
            synchronized (LiveRoomGiftDao.class) {
                if (instance == null) {
                    instance = new LiveRoomGiftDao();
                }
            }
        }
        return instance;
    }
    public void clearAll() {
        getBox().removeAll();
    }

    public final Box<LiveRoomGiftEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(LiveRoomGiftEntity.class);
    }


    /**
     * offset and limit go straight to find, so offset 20 with limit 20 returns the 21st to 40th
     * newest gifts of that room.
     */
    public List<LiveRoomGiftEntity> findByRoomId(String roomId, long offset, long limit) {

        return getBox().query()
                .equal(LiveRoomGiftEntity_.roomId, roomId)
                .order(LiveRoomGiftEntity_.timestamp, QueryBuilder.DESCENDING)
                .build()
                .find(offset, limit);
    }

    public void save(LiveRoomGiftEntity data) {
        getBox().put(data);
    }
}
