/*
 * Fills SetRemarkNameDialogActivity.userId from the "user_id" intent extra and looks up ARouter's
 * SerializationService.
 */
package com.norvadex.needou.message.mvp.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetRemarkNameDialogActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `target` as SetRemarkNameDialogActivity
        // When the extras or the key are missing, the existing userId is kept.
        substitute.userId = substitute.getIntent().getExtras()?.getString("user_id", substitute.userId) ?: substitute.userId
    }
}
