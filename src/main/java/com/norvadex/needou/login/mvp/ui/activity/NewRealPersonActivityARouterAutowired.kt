/*
 * Copies the launch intent's extras into NewRealPersonActivity's autowired fields: the
 * KEY_PAY_ENTRANCE string into payEntrance and the flag boolean into flag.
 */
package com.norvadex.needou.login.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewRealPersonActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target =
            `object` as NewRealPersonActivity
        // A missing bundle or missing extra leaves each field at the value it already held.
        target.payEntrance = target.getIntent().getExtras()
            ?.getString("KEY_PAY_ENTRANCE", target.payEntrance) ?: target.payEntrance
        target.flag = target.getIntent().getBooleanExtra("flag", target.flag)
    }
}
