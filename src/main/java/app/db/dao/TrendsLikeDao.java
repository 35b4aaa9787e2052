/*
 * Stores like state for trends, one record per pair of myUserId and trendId. save writes over an
 * existing record by copying the _id of the record that already holds the pair. isLiked reads that
 * record's isLike flag.
 */
package app.db.dao;

import android.text.TextUtils;

import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity_;

import app.db.store.BoxStoreHolder;
import io.objectbox.Box;

public class TrendsLikeDao {
    public static TrendsLikeDao instance;

    public static TrendsLikeDao getInstance() {
        if (instance == null) {
            synchronized (TrendsLikeDao.class) {
                if (instance == null) {
                    instance = new TrendsLikeDao();
                }
            }
        }
        return instance;
    }

    public boolean isLiked(String myUserId, String trendId) {
        // Empty ids report not liked without touching the store.
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(trendId)) return false;
        TrendsLikeEntity trendsLikeEntity = findLike(myUserId, trendId);
        return trendsLikeEntity != null && trendsLikeEntity.isLike;
    }

    public final Box<TrendsLikeEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(TrendsLikeEntity.class);
    }



    /**
     * Unlike isLiked, this does no empty check; both properties must match, and the result is the
     * first hit or null.
     */
    public TrendsLikeEntity findLike(String myUserId, String trendsId) {
        return getBox().query()
                .equal(TrendsLikeEntity_.myUserId, myUserId)
                .and()
                .equal(TrendsLikeEntity_.trendId, trendsId)
                .build().findFirst();
    }

    public void save(TrendsLikeEntity trendsLikeEntity) {
        TrendsLikeEntity local = findLike(trendsLikeEntity.myUserId, trendsLikeEntity.trendId);
        if (local != null) {
            // With the _id reused, storing isLike false overwrites the pair's earlier row instead
            // of adding one beside it.
            trendsLikeEntity._id = local._id;
        }
        getBox().put(trendsLikeEntity);
    }

}
