/*
 * Limits the hot quick-reply tip to once a day per pair of sender and receiver. shouldShowTip
 * reads the stored row through query and compares its timestamp with the current time, while
 * saveTip writes the current time for the pair. Nothing is stored by the check itself, so the
 * caller must call saveTip after showing the tip for the cooldown to start.
 */
package app.db.dao;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.db.store.BoxStoreHolder;
import com.norvadex.needou.commonsdk.db.entity.HotQuickReplyTipsEntity;
import com.norvadex.needou.commonsdk.db.entity.HotQuickReplyTipsEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class HotQuickReplyTipsDao {

    public static HotQuickReplyTipsDao instance;

    public static HotQuickReplyTipsDao getInstance() {
        if (instance == null) {
            synchronized (HotQuickReplyTipsDao.class) {
                if (instance == null) {
                    instance = new HotQuickReplyTipsDao();
                }
            }
        }
        return instance;
    }

    public final Box<HotQuickReplyTipsEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(HotQuickReplyTipsEntity.class);
    }

    public boolean shouldShowTip(String myUserId, String toUserId) {
        // 参数校验
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(toUserId)) {
            // Without both ids no tip is shown, and saveTip likewise stores nothing for such
            // input.
            return false;
        }

        HotQuickReplyTipsEntity entity = query(myUserId, toUserId);

        // 情况1：从未保存过 → 显示提示
        if (entity == null) {
            return true;
        }

        // 情况2：保存过，检查时间
        long currentTime = System.currentTimeMillis();
        // The window is 24 × 60 × 60 × 1000 = 86,400,000 ms; a tip saved at time T shows again at
        // T + 25 h but not at T + 23 h, nor at exactly T + 24 h since the test is strictly
        // greater.
        return (currentTime - entity.timestamp) > 24L * 60 * 60 * 1000;
    }

    public void saveTip(String myUserId, String toUserId) {
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(toUserId)) {
            return;
        }
        // A fresh entity is built each time, so any other fields of a stored row are not carried
        // over when it is replaced.
        HotQuickReplyTipsEntity entity = new HotQuickReplyTipsEntity();
        entity.myUserId = myUserId;
        entity.toUserId = toUserId;
        entity.timestamp = System.currentTimeMillis();

        HotQuickReplyTipsEntity queryEntity = query(myUserId, toUserId);

        if (queryEntity != null) {
            // Reusing the found _id makes put overwrite the pair's row, keeping one timestamp per
            // pair.
            entity._id = queryEntity._id;
        }

        getBox().put(entity);
    }

    @Nullable
    public HotQuickReplyTipsEntity query(String myUserId, String toUserId) {

        Query<HotQuickReplyTipsEntity> query = getBox().query()
                .equal(HotQuickReplyTipsEntity_.myUserId, myUserId)
                .and()
                .equal(HotQuickReplyTipsEntity_.toUserId, toUserId)
                .build();

        return query.findFirst();
    }
}
