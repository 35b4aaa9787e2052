/*
 * Router injection helper for VideoListFragment: it copies the "type" string from the fragment's
 * arguments into listType. The arguments must be set, or the !! throws.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import app.routing.core.api.launcher.ChatManagerHolder as RouteLauncher

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `VideoListFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = RouteLauncher.getInstance().getService(SerializationService::class.java)

        val target = `object` as VideoListFragment
        // A missing "type" key leaves listType null, and loadVideos then falls back to request
        // type 1.
        target.listType = target.arguments!!.getString("type")
    }
}
