/*
 * Keeps remembered login records keyed by phone number. save replaces any record with the same
 * number by reusing its _id. The update methods look a record up by number and rewrite one field.
 * findRecentLogins lists records newest first by loginTime.
 */
package app.db.dao;

import android.text.TextUtils;

import com.norvadex.needou.commonsdk.db.entity.LoginWayEntity;
import com.norvadex.needou.commonsdk.db.entity.LoginWayEntity_;

import app.db.store.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class LoginWayDao {
    public static LoginWayDao instance;

    public static LoginWayDao getInstance() {
        if (instance == null) {
            synchronized (LoginWayDao.class) {
                if (instance == null) {
                    instance = new LoginWayDao();
                }
            }
        }
        return instance;
    }


    public final Box<LoginWayEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(LoginWayEntity.class);
    }

    /**
     * Sorts by loginTime descending and takes offset 0 with limit count, so a count of 3 returns
     * the three latest logins.
     */
    public List<LoginWayEntity> findRecentLogins(final int count) {
        return getBox().query()
                .order(LoginWayEntity_.loginTime, QueryBuilder.DESCENDING)
                .build()
                .find(0, count);
    }

    public LoginWayEntity findByPhoneNumber(String phoneNumber) {
        // An empty number returns null without querying, so save with an empty number never
        // matches an existing record.
        if (TextUtils.isEmpty(phoneNumber)) return null;
        return getBox().query()
                .equal(LoginWayEntity_.phoneNumber, phoneNumber)
                .build()
                .findFirst();
    }

    public void save(LoginWayEntity loginWayEntity) {
        LoginWayEntity local = findByPhoneNumber(loginWayEntity.phoneNumber);
        if (local != null) {
            // Copying the stored _id makes put overwrite that object instead of inserting a second
            // record for the same number.
            loginWayEntity._id = local._id;
        }
        getBox().put(loginWayEntity);
    }

    public void updateHeadImg(String phoneNumber, String headImg) {
        // Nothing is written if either argument is empty or no record has that number.
        if (TextUtils.isEmpty(phoneNumber)
                || TextUtils.isEmpty(headImg)) return;
        LoginWayEntity target = findByPhoneNumber(phoneNumber);
        if (target != null) {
            target.headImg = headImg;
            getBox().put(target);
        }
    }

    public void updatePhoneNumber(String old, String newNumber) {
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(newNumber)) {
            return;
        }
        LoginWayEntity target = findByPhoneNumber(old);
        if (target != null) {
            target.phoneNumber = newNumber;
            getBox().put(target);
        }
    }
}
