/*
 * Caches VideoPhotoEntity rows keyed by url. save calls find with the entity's url and reuses the
 * stored _id, so saving the same url again replaces its row rather than adding one.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.VideoPhotoEntity;
import com.norvadex.needou.commonsdk.db.entity.VideoPhotoEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class VideoPhotoDao {

    public static VideoPhotoDao instance;

    public static VideoPhotoDao getInstance() {
        if (instance == null) {
            synchronized (VideoPhotoDao.class) {
                if (instance == null) {
                    instance = new VideoPhotoDao();
                }
            }
        }
        return instance;
    }

    public final Box<VideoPhotoEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(VideoPhotoEntity.class);
    }

    public void save(VideoPhotoEntity videoPhotoEntity) {

        // Only the url is compared, so two entities with the same url share one row and the later
        // save wins.
        VideoPhotoEntity findS = find(videoPhotoEntity.url);

        if (findS != null) {
            videoPhotoEntity._id = findS._id;
        }

        getBox().put(videoPhotoEntity);

    }

    public VideoPhotoEntity find(String url) {
        // An empty url returns null without querying, so save then inserts a new row every time.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Query<VideoPhotoEntity> query = getBox().query().equal(VideoPhotoEntity_.url, url).build();

        return query.findFirst();
    }
}
