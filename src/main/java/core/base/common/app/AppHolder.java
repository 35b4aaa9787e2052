/*
 * Hands out the Application kept in BaseApplication's static field; the private constructor leaves
 * only static use.
 */
package core.base.common.app;

import android.app.Application;

import com.jess.arms.base.BaseApplication;

/**
 * 全局 Application 的入口（Application 创建时由 BaseApplication 保存）。
 */
public final class AppHolder {

    private AppHolder() {
    }

    public static Application getApplication() {
        return BaseApplication.application;
    }
}
