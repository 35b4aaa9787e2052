/*
 * Remembers per user id whether a send-file notice row exists in ObjectBox. hasRecord and save
 * both go through findByUserId; save copies the stored id on a match so a user keeps a single row.
 */
package app.db.dao;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.SendFileNoticeEntity;
import com.norvadex.needou.commonsdk.db.entity.SendFileNoticeEntity_;

import io.objectbox.Box;

public class SendFileNoticeDao {
    public static SendFileNoticeDao instance;
    public static SendFileNoticeDao getInstance(){
        if (instance == null) {
            synchronized (SendFileNoticeDao.class) {
                if (instance == null) {
                    instance = new SendFileNoticeDao();
                }
            }
        }
        return instance;
    }
    public boolean hasRecord(String userId){
        // Only presence counts; no field of the row is read, so any stored row for the user makes
        // this true.
        SendFileNoticeEntity entity = findByUserId(userId);
        return entity != null;
    }

    public final Box<SendFileNoticeEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(SendFileNoticeEntity.class);
    }

    @Nullable
    public SendFileNoticeEntity findByUserId(String userId) {
        return getBox()
                .query()
                .equal(SendFileNoticeEntity_.userId, userId)
                .build()
                .findFirst();
    }


    public void save(SendFileNoticeEntity entity) {
        SendFileNoticeEntity found = findByUserId(entity.userId);
        if (found != null) {
            entity._id = found._id;
        }
        getBox().put(entity);
    }

}
