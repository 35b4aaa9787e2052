package com.norvadex.needou.login.mvp.ui.activity

import app.routing.core.api.launcher.ChatManagerHolder
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the @Autowired intent extras into SexVerifyModifyManDialogActivity.
class `SexVerifyModifyManDialogActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService::class.java)
    // Throws ClassCastException if target is not this activity.
    val substitute = target as SexVerifyModifyManDialogActivity
    // A missing extra leaves each field at its current value.
    substitute.sex = substitute.intent.getIntExtra("sex", substitute.sex)
    substitute.authRequired = substitute.intent.getBooleanExtra("close", substitute.authRequired)
  }
}
