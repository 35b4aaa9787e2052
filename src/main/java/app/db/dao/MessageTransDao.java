/*
 * Caches message translations as MessageTransEntity rows keyed by id, text and url together. save
 * calls find with those three values and reuses the stored _id, so saving the same message again
 * replaces its row instead of adding one.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class MessageTransDao {

    public static MessageTransDao instance;

    public static MessageTransDao getInstance() {
        if (instance == null) {
            synchronized (MessageTransDao.class) {
                if (instance == null) {
                    instance = new MessageTransDao();
                }
            }
        }
        return instance;
    }

    public final Box<MessageTransEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(MessageTransEntity.class);
    }

    public void save(MessageTransEntity translateEntity) {

        // A message whose text or url differs from the stored row counts as a new key, so it gets
        // a row of its own.
        MessageTransEntity findS = find(translateEntity.id, translateEntity.text, translateEntity.url);
        if (findS != null) {
            translateEntity._id = findS._id;
        }
        getBox().put(translateEntity);
    }

    public MessageTransEntity find(String id, String text, String url) {
        // An empty id skips the query and returns null, so save then inserts a new row each time.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        // The three equal conditions are joined with AND by default; text and url are not checked
        // for emptiness.
        Query<MessageTransEntity> query = getBox().query()
                .equal(MessageTransEntity_.id, id)
                .equal(MessageTransEntity_.text, text)
                .equal(MessageTransEntity_.url, url)
                .build();

        return query.findFirst();
    }
}
