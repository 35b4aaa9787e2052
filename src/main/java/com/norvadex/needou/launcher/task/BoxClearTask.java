/*
 * Startup task that empties five local data tables through their DAO singletons on a worker
 * thread. It has no dependencies and does not hold the main thread.
 */
package com.norvadex.needou.launcher.task;

import app.db.dao.UserChatUpDao;
import app.db.dao.UserClipDao;
import app.db.dao.PickupListDao;
import app.db.dao.GroupWelcomeDao;
import app.db.dao.InviteDao;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rousetime.android_startup.AndroidStartup;

import java.util.List;

public class BoxClearTask extends AndroidStartup<Object> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        //清除数据表
        PickupListDao.getInstance().clearAll();
        // The clearAll calls run one after another, so if one throws, the tables after it stay
        // uncleared.
        UserClipDao.getInstance().clearAll();
        UserChatUpDao.getInstance().clearAll();
        InviteDao.getInstance().clearAll();
        GroupWelcomeDao.getInstance().clearAll();
        return null;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        // Since the main thread is not held, other startup code may still read rows before the
        // clearing finishes.
        return false;
    }
}
