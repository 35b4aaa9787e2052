/*
 * Wraps the ObjectBox box of ExpandMenuEntity objects from the shared store holder, offering
 * single and bulk put, a full wipe, and queries by id, by type and by the isNew flag. The box is
 * looked up again on every call, so the only state kept is the lazily created singleton.
 */
package app.db.dao;

import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;
import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity_;

import app.db.store.BoxStoreHolder;
import io.objectbox.Box;

import java.util.List;

public class ExpandMenuDao {
    public static ExpandMenuDao instance;

    /**
     * Creates the instance on first use; the second null check inside the class lock keeps two
     * threads that both passed the first check from each building one.
     */
    public static ExpandMenuDao getInstance() {
        if (instance == null) {
            synchronized (ExpandMenuDao.class) {
                if (instance == null) {
                    instance = new ExpandMenuDao();
                }
            }
        }
        return instance;
    }


    public final Box<ExpandMenuEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(ExpandMenuEntity.class);
    }

    public void save(ExpandMenuEntity expandMenuEntity) {
        getBox().put(expandMenuEntity);
    }

    public void saveAll(List<ExpandMenuEntity> list) {
        getBox().put(list);
    }

    public void clearAll() {
        getBox().removeAll();
    }

    /**
     * True when at least one stored menu has isNew set; every match is loaded just to count them.
     */
    public boolean hasNew() {
        return getBox().query()
                .equal(ExpandMenuEntity_.isNew, true)
                .build()
                .find().size() > 0;
    }

    /**
     * Returns the first menu whose id property matches, or null when none does.
     */
    public ExpandMenuEntity findById(long id) {
        return getBox().query()
                .equal(ExpandMenuEntity_.id, id)
                .build()
                .findFirst();
    }


    /**
     * Returns every menu whose type equals the argument exactly, or an empty list.
     */
    public List<ExpandMenuEntity> query(String type) {
        return getBox().query()
                .equal(ExpandMenuEntity_.type, type)
                .build()
                .find();
    }
}
