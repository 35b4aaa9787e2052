/*
 * Caches intimacy-level dialog data for each peer user and decides when and where to show it. JSON
 * arrives through addData and storeBean merges it into intimacyMap. checkAndShowDialog then takes
 * the peer whose data was cached first and either embeds a fragment in the resumed activity's
 * toolbar container through showDialog, or opens a separate container activity. register must be
 * called once with the Application, so that resumes of screens other than the dialog activity
 * update currentActivity and rerun the check. Showing is held back while an embedded fragment is
 * alive, while no activity is known, or during a video call. lastData skips a repeat of the same
 * JSON, and removeBean drops a peer and checks again half a second later.
 */
package app.call.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.mvp.model.entity.DialogIntimacyLevelMsgBean;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import app.call.beautyoverlay.LiveRoomManager;
import app.jsbridge.RouteNavigator;
import app.framework.core.integration.ActivityProvider;
import app.common.util.log.Logger;
/**
 * 封装红心弹窗逻辑
 * 1、监听activity生命周期 ，判断是否可显示|更新 红心弹窗
 * 2、缓存数据到map 中，管理数据
 * 3、弹出红心弹窗
 */
public class IntimacyDialogHelper {

    private static final String TAG = "IntimacyDialogHelper";

    /**
     * Created lazily by getInstance; the state below is shared by every caller in the process.
     */
    public static IntimacyDialogHelper instance;
    public Gson gson = new Gson();
    //缓存所有数据
    public LinkedHashMap<String, DialogIntimacyLevelMsgBean> intimacyMap = new LinkedHashMap<>();

    //上一次显示的弹窗数据
    public String lastData;

    public DialogIntimacyLevelMsgBean currentBean = null;

    /**
     * The last resumed activity other than the dialog activity, held weakly. isBlocked and
     * checkAndShowDialog read it to decide whether and where to show.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * The embedded fragment while it is on screen. Its dismiss listener sets this to null, and
     * while the referent is live isBlocked returns true.
     */
    public WeakReference<YiQiBaseDialogFragment> dialogFragment;

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static IntimacyDialogHelper getInstance() {
        if (instance == null) {
            synchronized (IntimacyDialogHelper.class) {
                if (instance == null) {
                    instance = new IntimacyDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Without this call currentActivity is never set, so isBlocked sees an empty class name and
     * blocks every check.
     */
    public void register(Application application) {
        if (application == null) {
            Logger.log(TAG, "register--application为空");
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Resumes of the dialog activity itself are ignored, so currentActivity keeps
                // pointing at the screen underneath and opening the dialog does not start another
                // check.
                if (activity.getClass().getCanonicalName().contains(RouteNavigator.getUiProvider().getIntimacyDialogActivityClass().getName())) {
                    return;
                }
                currentActivity = new WeakReference<>(activity);
                Logger.log(TAG, "界面切换------判断是否需要弹出｜更新亲密度弹窗");
                checkAndShowDialog();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    //处理弹窗相关
    public void checkAndShowDialog() {
        if (isBlocked()) {
            Logger.log(TAG, "showUploadDialog--拦截显示弹窗");
            return;
        }
        // LinkedHashMap keeps insertion order, so this is the peer whose data arrived first.
        // Merging into an existing entry does not move it.
        String uid = firstUserId();
        if (!TextUtils.isEmpty(uid)) {
            if (intimacyMap.get(uid) != null) {
                DialogIntimacyLevelMsgBean bean = intimacyMap.get(uid);
                if (TextUtils.isEmpty(uid)) {
                    if (intimacyMap.get(uid) != null) {
                        return;
                    }
                }
                currentBean = intimacyMap.get(uid);
                // Embedding is chosen only for a live YiQiBaseActivity that reports a nonzero
                // toolbar id; every other case falls through to the separate activity below.
                if (currentActivity != null && currentActivity.get() != null && currentActivity.get() instanceof YiQiBaseActivity) {
                    YiQiBaseActivity activity = (YiQiBaseActivity) currentActivity.get();
                    if (activity.getToolbarId() != 0 && !activity.isFinishing() && !activity.isDestroyed()) {
                        Logger.log(TAG, "showUploadDialog--布局中嵌入 显示|更新弹窗");
                        showDialog(activity, activity.getToolbarId(), gson.toJson(bean));
                        return;
                    }
                }
                Logger.log(TAG, "showUploadDialog--新起的activity 显示|更新弹窗");
                if (dialogFragment != null && dialogFragment.get() != null) {
                    dialogFragment.get().dismiss();
                    dialogFragment = null;
                }
                String json = gson.toJson(bean);
                // The same JSON as last time means nothing changed. Because merged items change
                // the serialized text, an update still gets through.
                if (TextUtils.equals(lastData, json)) {
                    Logger.log(TAG, "数据一致拦截");
                    return;
                }
                lastData = json;
                // The container activity is started from the current top activity with the route
                // path and the JSON payload.
                RouteNavigator.openIntimacyContainer(ActivityProvider.getInstance().getTopActivity(), "/message/intimacy_dialog", json);
            } else {
                Logger.log(TAG, "noProcess--数据为空");
            }
        } else {
            Logger.log(TAG, "noProcess--用户id为空");
        }
    }

    //存储数据
    public void storeBean(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        DialogIntimacyLevelMsgBean bean = gson.fromJson(data, DialogIntimacyLevelMsgBean.class);
        // The map is keyed by the other party. For a login id A, a bean from A to B and a bean
        // from B to A both land under key B.
        if (TextUtils.equals(bean.getFromUserId(), LoginUserService.getInstance().getId())) {
            DialogIntimacyLevelMsgBean res = intimacyMap.get(bean.getToUserId());
            // An existing entry is updated in place: if the new bean has items, its subtitle
            // replaces the old one and its items are appended; a bean without items leaves the
            // entry as it was.
            if (res != null) {
                if (bean.getItems() != null) {
                    res.setSubTitle(bean.getSubTitle());
                    if (res.getItems() != null) {
                        res.getItems().addAll(bean.getItems());
                    } else {
                        res.setItems(bean.getItems());
                    }
                }

                intimacyMap.put(bean.getToUserId(), res);
            } else {
                intimacyMap.put(bean.getToUserId(), bean);
            }
        } else {
            // Same merge rule as above, with the sender as the key.
            DialogIntimacyLevelMsgBean res = intimacyMap.get(bean.getFromUserId());
            if (res != null) {
                if (bean.getItems() != null) {
                    res.setSubTitle(bean.getSubTitle());
                    if (res.getItems() != null) {
                        res.getItems().addAll(bean.getItems());
                    } else {
                        res.setItems(bean.getItems());
                    }

                    intimacyMap.put(bean.getFromUserId(), res);
                }

            } else {
                intimacyMap.put(bean.getFromUserId(), bean);

            }
        }

    }

    //移除数据
    public void removeBean(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        DialogIntimacyLevelMsgBean bean = gson.fromJson(data, DialogIntimacyLevelMsgBean.class);
        // The entry is found with the same peer-key rule that storeBean uses.
        if (TextUtils.equals(bean.getFromUserId(), LoginUserService.getInstance().getId())) {
            intimacyMap.remove(bean.getToUserId());
        } else {
            intimacyMap.remove(bean.getFromUserId());
        }
        // Half a second later, on the UI thread, the next cached peer (if any) is considered for
        // display.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                checkAndShowDialog();
            }
        }, 500);
    }

    public void showDialog(YiQiBaseActivity activity, @IdRes int toolbarId, String data) {
        // This check runs before anything else, so identical data never reaches an already shown
        // fragment.
        if (TextUtils.equals(lastData, data)) {
            Logger.log(TAG, "数据一致拦截");
            return;
        }
        lastData = data;

        // A live fragment only receives the new data; it is not added again.
        if (dialogFragment != null && dialogFragment.get() != null) {
            dialogFragment.get().setData(data);
            Logger.log(TAG, "更新数据");
            return;
        } else if (dialogFragment == null || dialogFragment.get() == null) {
            YiQiBaseDialogFragment fragment = RouteNavigator.getIntimacyDialog(activity);
            // Clearing the reference on dismiss lets isBlocked allow the next dialog.
            fragment.setDismissListener(new YiQiBaseDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    Logger.log(TAG, "关闭dismiss，dialogFragment设置为空");
                    dialogFragment = null;
                }
            });
            dialogFragment = new WeakReference<>(fragment);
        }

        Logger.log(TAG, "show，dialogFragment");
        //显示dialog
        ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getIntimacyDialogActivityClass());

        dialogFragment.get().setData(data);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The fragment replaces whatever the toolbar container holds, but only while the
            // activity is neither finishing nor destroyed.
            activity.getSupportFragmentManager().beginTransaction().replace(toolbarId, dialogFragment.get()).commit();
        }
    }

    //添加数据
    public void addData(String data) {
        // Stores the JSON first and then runs the display check; empty input does neither.
        if (TextUtils.isEmpty(data)) {
            Logger.log(TAG, "addData------data为空");
            return;
        }
        Logger.log(TAG, "addData------添加进来的数据为：" + data);
        storeBean(data);
        Logger.log(TAG, "addData------判断是否需要弹出｜更新亲密度弹窗");
        checkAndShowDialog();
    }

    /**
     * Returns true when a fragment is already showing, when no current activity is known, or when
     * the current screen is a call screen.
     */
    public boolean isBlocked() {
        if (dialogFragment != null && dialogFragment.get() != null) {
            Logger.log(TAG, "noProcess--当前界面｜dialogfragment正在显示");
            return true;
        }
        String className = "";
        if (currentActivity != null && currentActivity.get() != null) {
            className = currentActivity.get().getClass().getCanonicalName();
        }
        Logger.log(TAG, "noProcess--当前界面：" + className);

        if (TextUtils.isEmpty(className)) {
            Logger.log(TAG, "noProcess--当前界面｜顶部界面为空");
            return true;
        }
        // Call screens block only while the room type is "video"; other room types fall through to
        // false.
        if ((className.contains(RouteNavigator.getUiProvider().getCallActivityClass().getName()) ||
                className.contains(RouteNavigator.getUiProvider().getCallWindowActivityClass().getName())) &&
                LiveRoomManager.getInstance().getRoomType().equals("video")) {
            Logger.log(TAG, "noProcess--正在通话中");
            return true;
        }
        return false;
    }

    /**
     * Returns the first key in insertion order, or an empty string for an empty map, which
     * checkAndShowDialog treats as nothing to show.
     */
    public String firstUserId() {
        String uid = "";
        Set<String> keys = intimacyMap.keySet();
        if (keys.isEmpty()) {
            return uid;
        }
        for (String s : keys) {
            //只取第一个用户数据
            return s;
        }
        return uid;
    }
}
