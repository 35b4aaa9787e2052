/*
 * Builds and starts the app's initialization tasks through the android-startup StartupManager,
 * split across two separate managers. One AppStartup is kept in a static field, created lazily by
 * getInstance(). initCoreTasks() registers six tasks and initExtendedTasks() registers twenty-two.
 * Each method builds its manager against BaseApplication.application, starts it at once and stores
 * it in a public field. When each method runs, and in which order, is left to the callers.
 */
package app.startup;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.launcher.task.ArouterTask;
import com.norvadex.needou.launcher.task.BoxClearTask;
import com.norvadex.needou.launcher.task.BuglyTask;
import com.norvadex.needou.launcher.task.ClassicsHeaderTask;
import com.norvadex.needou.launcher.task.FileDownloaderTask;
import com.norvadex.needou.launcher.task.GaodeLocationTask;
import com.norvadex.needou.launcher.task.GeeguardSdkTask;
import com.norvadex.needou.launcher.task.HTProtectTask;
import com.norvadex.needou.launcher.task.IMTask;
import com.norvadex.needou.launcher.task.ImBackNotificationTask;
import com.norvadex.needou.launcher.task.LastLoginTask;
import com.norvadex.needou.launcher.task.OaidSdkTask;
import com.norvadex.needou.launcher.task.OfflinePushTask;
import com.norvadex.needou.launcher.task.PushSdkTask;
import com.norvadex.needou.launcher.task.QiyuTask;
import com.norvadex.needou.launcher.task.RetrofitTask;
import com.norvadex.needou.launcher.task.RxJavaErrorHandlerTask;
import com.norvadex.needou.launcher.task.SDKTencentCosTask;
import com.norvadex.needou.launcher.task.SVGATask;
import com.norvadex.needou.launcher.task.TimberTask;
import com.norvadex.needou.launcher.task.ToastTask;
import com.norvadex.needou.launcher.task.TradPlusSdkTask;
import com.norvadex.needou.launcher.task.UMShareSDKTask;
import com.norvadex.needou.launcher.task.UiTask;
import com.norvadex.needou.launcher.task.UmAnalyticsTask;
import com.norvadex.needou.launcher.task.VideoCacheTask;
import com.norvadex.needou.launcher.task.X5WebViewTask;
import com.norvadex.needou.launcher.task.ZeGoTask;
import com.rousetime.android_startup.StartupManager;
import com.rousetime.android_startup.model.LoggerLevel;

public class AppStartup {
    /**
     * Null until the first getInstance() call, then holds the object that every later call
     * returns.
     */
    public static AppStartup instance;
    /**
     * Each manager field stays null until its init method runs, and it is replaced by a new
     * manager if that method is called again.
     */
    public StartupManager coreStartupManager;
    public StartupManager extendedStartupManager;

    /**
     * The outer null check skips the lock once the instance exists; the inner check, made while
     * holding the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static AppStartup getInstance() {
        if (instance == null) {
            synchronized (AppStartup.class) {
                if (instance == null) {
                    instance = new AppStartup();
                }
            }
        }
        return instance;
    }

    /**
     * A repeated call builds and starts a fresh manager with the same six tasks and overwrites
     * coreStartupManager.
     */
    public void initCoreTasks() {

        // Tasks are added in this order, but the order they run in is set by StartupManager
        // together with any dependencies the tasks declare.
        coreStartupManager = new StartupManager.Builder()
                .setLoggerLevel(LoggerLevel.NONE)   //设置log　等级
                .addStartup(new ImBackNotificationTask())
                .addStartup(new OaidSdkTask())  // sdk初始化
                .addStartup(new ArouterTask())
                .addStartup(new LastLoginTask()) //获取上次登录的信息
                .addStartup(new RxJavaErrorHandlerTask()) //RxJava 错误统一处理
                .addStartup(new BoxClearTask())
                .build(BaseApplication.application)
                .start();

    }

    /**
     * Builds the extended manager, also with logging at NONE. It shares nothing with the core
     * manager except BaseApplication.application.
     */
    public void initExtendedTasks() {
        // BaseApplication.application must already be set when this runs, and because start() is
        // called inline, the tasks are launched as part of this call.
        extendedStartupManager = new StartupManager.Builder()
                .setLoggerLevel(LoggerLevel.NONE)
                .addStartup(new UmAnalyticsTask())//sdk初始化
                .addStartup(new BuglyTask()) //bugly初始化
                .addStartup(new IMTask())
                .addStartup(new HTProtectTask())
                .addStartup(new OfflinePushTask())
                .addStartup(new PushSdkTask())
                .addStartup(new GeeguardSdkTask())
                .addStartup(new SDKTencentCosTask())
                .addStartup(new TradPlusSdkTask())
                .addStartup(new VideoCacheTask())
                .addStartup(new X5WebViewTask())
                .addStartup(new UMShareSDKTask()) // UMShare初始化
                .addStartup(new QiyuTask()) //客服
                .addStartup(new ClassicsHeaderTask()) //SmartRefreshLayout
                .addStartup(new RetrofitTask())//网络框架
                .addStartup(new SVGATask()) //特效引擎
                .addStartup(new TimberTask()) //Log日志
                .addStartup(new FileDownloaderTask())
                .addStartup(new ToastTask())
                .addStartup(new GaodeLocationTask())
                .addStartup(new ZeGoTask())
                .addStartup(new UiTask())
                .build(BaseApplication.application)
                .start();
    }

}
