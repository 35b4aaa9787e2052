/*
 * Records and checks when each kind of invite was last sent from one user to another. A single
 * InviteEntity per pair of myUserId and userId holds one timestamp field per kind. markInviteTime
 * finds the pair with findInvite, creates it if absent, stamps the field picked by the type string
 * and puts it back. isInviteRecent reads the same field and compares its age with a time window.
 * Both methods map type strings to fields in the same way, and "family" uses inviteGroupTime.
 */
package app.db.dao;

import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonsdk.db.entity.InviteEntity;
import com.norvadex.needou.commonsdk.db.entity.InviteEntity_;

import app.db.store.BoxStoreHolder;
import io.objectbox.Box;

public class InviteDao {
    public static InviteDao instance;

    public static InviteDao getInstance() {
        if (instance == null) {
            synchronized (InviteDao.class) {
                if (instance == null) {
                    instance = new InviteDao();
                }
            }
        }
        return instance;
    }

    public void markInviteTime(String type, final String myUserId, final String userId) {
        // When either id is empty, findInvite returns null, so a fresh entity is built and put
        // rather than an existing record being updated.
        InviteEntity entity = findInvite(myUserId, userId);
        if (entity == null) {
            entity = new InviteEntity();
            entity.myUserId = myUserId;
            entity.userId = userId;
        }
        // An unrecognised type changes no timestamp, but the entity is still put, so a new pair
        // record is stored holding only its ids.
        if (TextUtils.equals(type, "info")) {
            entity.inviteInfoTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "real")) {
            entity.inviteRealTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "voice")) {
            entity.inviteVoiceTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "album")) {
            entity.inviteAlbumTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "dynamic")) {
            entity.inviteDynamicTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "intro")) {
            entity.inviteIntroTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "label")) {
            entity.inviteLabelTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "hobby")) {
            entity.inviteHobbyTime = System.currentTimeMillis();
        } else if (TextUtils.equals(type, "family")) {
            entity.inviteGroupTime = System.currentTimeMillis();
        }
        getBox().put(entity);
    }

    public void clearAll() {
        getBox().removeAll();
    }


    public final Box<InviteEntity> getBox() {
        return BoxStoreHolder.getInstance().getStore().boxFor(InviteEntity.class);
    }


    @Nullable
    public InviteEntity findInvite(final String myUserId, final String userId) {
        // Null or empty ids return null without querying the store.
        if (TextUtils.isEmpty(myUserId) || TextUtils.isEmpty(userId)) return null;
        // Both properties must match, so the pair is directional: swapping myUserId and userId
        // finds a different record.
        return getBox().query()
                .equal(InviteEntity_.userId, userId)
                .and()
                .equal(InviteEntity_.myUserId, myUserId)
                .build()
                .findFirst();
    }

    /**
     * Returns false when no record exists for the pair or the type is unrecognised. For example,
     * an info invite stamped 30 minutes ago gives a difference of 1,800,000 ms, which is below the
     * 3,600,000 ms hour, so the result is true; at 61 minutes it is false.
     */
    public boolean isInviteRecent(String type, final String myUserId, final String userId) {
        InviteEntity entity = findInvite(myUserId, userId);
        if (entity == null) return false;
        if (TextUtils.equals(type, "info")) {
            return System.currentTimeMillis() - entity.inviteInfoTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "real")) {
            return System.currentTimeMillis() - entity.inviteRealTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "voice")) {
            return System.currentTimeMillis() - entity.inviteVoiceTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "album")) {
            return System.currentTimeMillis() - entity.inviteAlbumTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "dynamic")) {
            return System.currentTimeMillis() - entity.inviteDynamicTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "intro")) {
            return System.currentTimeMillis() - entity.inviteIntroTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "label")) {
            return System.currentTimeMillis() - entity.inviteLabelTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "hobby")) {
            return System.currentTimeMillis() - entity.inviteHobbyTime < DateUtils.HOUR_IN_MILLIS;
        } else if (TextUtils.equals(type, "family")) {
            // Family invites use a two-minute window of 120,000 ms instead of an hour.
            return System.currentTimeMillis() - entity.inviteGroupTime < DateUtils.MINUTE_IN_MILLIS * 2;
        }
        return false;
    }
}
