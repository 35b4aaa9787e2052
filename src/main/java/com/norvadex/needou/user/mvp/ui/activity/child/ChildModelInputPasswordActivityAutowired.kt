/*
 * Copies the route extras into the fields of ChildModelInputPasswordActivity, so the activity's
 * step and its step-1 password are set from the intent that started it.
 */
package com.norvadex.needou.user.mvp.ui.activity.child

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of ChildModelInputPasswordActivity from its intent.
class `ChildModelInputPasswordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ChildModelInputPasswordActivity?
    substitute!!.actionType = substitute.intent.getIntExtra("action", substitute.actionType)
    substitute.resultValue =
      substitute.intent.extras?.getString("result", substitute.resultValue) ?: substitute.resultValue
  }
}
