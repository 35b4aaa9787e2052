/*
 * Records one home dress row per pair of user id and login user id in ObjectBox. save first looks
 * the pair up and, on a match, copies the stored id so put overwrites that row; otherwise the
 * entity is put as given.
 */
package app.db.dao;

import android.text.TextUtils;

import app.db.store.BoxStoreHolder;

import com.norvadex.needou.commonsdk.db.entity.MsgPlayHomeDressRecordEntity;
import com.norvadex.needou.commonsdk.db.entity.MsgPlayHomeDressRecordEntity_;

import io.objectbox.Box;

public class MsgPlayHomeDressRecordDao {

    public static MsgPlayHomeDressRecordDao instance;

    public static MsgPlayHomeDressRecordDao getInstance() {
        if (instance == null) {
            synchronized (IntimateFriendDao.class) {
                if (instance == null) {
                    instance = new MsgPlayHomeDressRecordDao();
                }
            }
        }
        return instance;
    }

    public void save(MsgPlayHomeDressRecordEntity entity) {
        MsgPlayHomeDressRecordEntity found = findByUserIdAndLoginUserId(entity.userId, entity.loginUserId);
        if (found != null) {
            entity._id = found._id;
        }
        getBox().put(entity);
    }

    public final Box<MsgPlayHomeDressRecordEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(MsgPlayHomeDressRecordEntity.class);
    }


    public MsgPlayHomeDressRecordEntity findByUserIdAndLoginUserId(String userId, String loginUserId) {
        // With an empty userId the lookup returns null, so save then puts the entity without
        // taking over any stored id.
        if (TextUtils.isEmpty(userId)){
            return null;
        }
        return getBox().query()
                .equal(MsgPlayHomeDressRecordEntity_.userId, userId)
                .and()
                .equal(MsgPlayHomeDressRecordEntity_.loginUserId, loginUserId)
                .build()
                .findFirst();
    }
}
