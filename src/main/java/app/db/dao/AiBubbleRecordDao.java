/*
 * Stores AiBubbleRecordEntity rows keyed by the pair of userId and loginUserId, and gives back the
 * first match for such a pair. save calls find first and copies the stored _id, so a later save
 * for the same pair replaces the earlier row in place.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.AiBubbleRecordEntity;
import com.norvadex.needou.commonsdk.db.entity.AiBubbleRecordEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class AiBubbleRecordDao {

    public static AiBubbleRecordDao instance;

    public static AiBubbleRecordDao getInstance() {
        if (instance == null) {
            synchronized (AiBubbleRecordDao.class) {
                if (instance == null) {
                    instance = new AiBubbleRecordDao();
                }
            }
        }
        return instance;
    }

    public final Box<AiBubbleRecordEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(AiBubbleRecordEntity.class);
    }

    public void save(AiBubbleRecordEntity aiBubbleRecordEntity) {

        // Without copying the found _id, put would insert a second row for the same pair.
        AiBubbleRecordEntity findS = find(aiBubbleRecordEntity.userId, aiBubbleRecordEntity.loginUserId);

        if (findS != null) {
            aiBubbleRecordEntity._id = findS._id;
        }

        getBox().put(aiBubbleRecordEntity);

    }


    public AiBubbleRecordEntity find(String userId, String loginUserId) {
        // An empty userId returns null, so save then inserts a new row each time; loginUserId is
        // not checked here.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        Query<AiBubbleRecordEntity> query = getBox().query()
                .equal(AiBubbleRecordEntity_.userId, userId)
                .and()
                .equal(AiBubbleRecordEntity_.loginUserId, loginUserId)
                .build();

        return query.findFirst();
    }
}
