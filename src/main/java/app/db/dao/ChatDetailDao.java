/*
 * Stores ChatDetailEntity rows keyed by the pair of selfUserId and otherUserId. save looks the
 * pair up through find and reuses the stored _id, so put overwrites the existing row for that pair
 * instead of adding another.
 */
package app.db.dao;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.ChatDetailEntity;
import com.norvadex.needou.commonsdk.db.entity.ChatDetailEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class ChatDetailDao {
    public static ChatDetailDao instance;

    public static ChatDetailDao getInstance() {
        if (instance == null) {
            synchronized (ChatDetailDao.class) {
                if (instance == null) {
                    instance = new ChatDetailDao();
                }
            }
        }
        return instance;
    }

    public final Box<ChatDetailEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(ChatDetailEntity.class);
    }

    public void save(ChatDetailEntity chatDetailEntity) {

        // When several rows share the pair, only the first one found has its row replaced.
        ChatDetailEntity findS = find(chatDetailEntity.selfUserId, chatDetailEntity.otherUserId);

        if (findS != null) {
            chatDetailEntity._id = findS._id;
        }
        getBox().put(chatDetailEntity);
    }

    @Nullable
    public ChatDetailEntity find(String selfUserId, String otherUserId) {

        // The two equal conditions are joined with AND by default, the same as an explicit and();
        // no emptiness check is done on either id.
        Query<ChatDetailEntity> query = getBox().query()
                .equal(ChatDetailEntity_.selfUserId, selfUserId)
                .equal(ChatDetailEntity_.otherUserId, otherUserId)
                .build();

        return query.findFirst();
    }
}
