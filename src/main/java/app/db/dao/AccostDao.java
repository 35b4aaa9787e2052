/*
 * Keeps one ObjectBox row per pair of current login and accosted user, recording when that login
 * last accosted someone. getInstance creates one shared instance on first use, and getBox asks the
 * shared store for the box on each call. recordAccost looks up the existing row through
 * findByToUser, then overwrites its sender, target and time before put, so repeated accosts of the
 * same user update that row instead of adding more.
 */
package app.db.dao;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.AccostEntity;
import com.norvadex.needou.commonsdk.db.entity.AccostEntity_;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import core.base.common.utils.LogUtil;

import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * 搭讪缓存管理
 */
public class AccostDao {

    public static AccostDao instance;

    public static AccostDao getInstance() {
        if (instance == null) {
            synchronized (LogUtil.class) {
                if (instance == null) {
                    instance = new AccostDao();
                }
            }
        }
        return instance;
    }

    public final Box<AccostEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(AccostEntity.class);
    }

    /**
     * 查询指定被搭讪用户的是否已经被搭讪过
     *
     * @param toUserId 被搭讪用户
     * @return 搭讪缓存模型
     */
    @Nullable
    public AccostEntity findByToUser(String toUserId) {
        // An empty or null target skips the query, so recordAccost then builds a new row on every
        // call for that value.
        if (TextUtils.isEmpty(toUserId)) {
            return null;
        }
        // Both conditions use the current login id, so rows written by another account on the
        // device are not returned.
        Query<AccostEntity> build = getBox().query()
                .equal(AccostEntity_.fromUserId, LoginUserService.getInstance().getId())
                .and()
                .equal(AccostEntity_.toUserId, toUserId)
                .build();
        return build.findFirst();
    }

    /**
     * 记录被搭讪用户的搭讪缓存信息
     *
     * @param toUserId 被搭讪对象
     */
    public void recordAccost(String toUserId) {
        AccostEntity entity = findByToUser(toUserId);
        if (entity == null) {
            entity = new AccostEntity();
        }
        entity.toUserId = toUserId;
        entity.accostTime = System.currentTimeMillis();
        entity.fromUserId = LoginUserService.getInstance().getId();
        // put inserts when the entity is new and updates the matched row when it came from
        // findByToUser.
        getBox().put(entity);
    }
}
