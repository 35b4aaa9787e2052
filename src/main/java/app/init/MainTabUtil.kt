/*
 * Maps bottom tab indexes 0 to 4 to localized names and reads the logged-in user's feedTagShow to
 * drive two tab decisions. The first is whether to request feed tag visibility; the second is
 * whether to show the dynamic tab. Each result is logged under the MainTabUtil tag.
 */
package app.init

import app.common.util.log.Logger
import com.jess.arms.base.BaseApplication
import com.norvadex.needou.R
import com.norvadex.needou.commonsdk.model.LoginUserService

object MainTabUtil {

    /**
     * Names are read once, when the object is first accessed. BaseApplication.application must be
     * ready by then, and later locale changes are not picked up.
     */
    val tabNames = HashMap<Int, String>().apply {
        put(0, BaseApplication.application.getString(R.string.nv_index))
        put(1, BaseApplication.application.getString(R.string.nv_trends))
        put(2, BaseApplication.application.getString(R.string.nv_video_show))
        put(3, BaseApplication.application.getString(R.string.nv_message))
        put(4, BaseApplication.application.getString(R.string.nv_mine))
    }

    /**
     *  是否需要请求判断显示feed接口
     */
    fun shouldRequestFeedTagShow(): Boolean {
        val loginUserService = LoginUserService.getInstance()
        // A null feedTagShow means the value is unknown, so a request is needed.
        val flag = loginUserService.loginUerInfo.feedTagShow == null
        Logger.log("MainTabUtil", "是否需要请求判断显示feed接口-----" + "flag:" + flag)
        return flag
    }

    /**
     *  是否显示动态tab
     */
    fun shouldShowDynamicTab(): Boolean {
        val loginUserService = LoginUserService.getInstance()
        // Until feedTagShow is known, the dynamic tab is shown by default.
        val flag = loginUserService.loginUerInfo.feedTagShow ?: true
        Logger.log("MainTabUtil", "是否显示动态tab-----" + "flag:" + flag)
        return flag
    }

    /**
     *  获取对应的tab名称
     */
    fun getTabName(tabIndex: Int): String {
        // An index outside 0 to 4, such as 5, is logged and returns an empty string.
        if (tabNames.containsKey(tabIndex)) {
            Logger.log("MainTabUtil", "tab返回： " + tabNames[tabIndex] + "-----" + "flag:" + tabIndex)
            return tabNames[tabIndex]!!
        } else {
            Logger.log("MainTabUtil", "tab返回错误-----" + "flag:" + tabIndex)
            return ""
        }
    }

}
