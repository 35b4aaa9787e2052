/*
 * Copies IntimacyActivity's route extras into its fields: the serializable "object" into
 * intimateIllustrate, the strings "user_id" and "face_url", and the double "mQmdValue".
 */
package com.norvadex.needou.message.mvp.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.norvadex.needou.commonres.bean.IntimateIllustrate

class `IntimacyActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as IntimacyActivity
    // Unlike the other fields, a missing key sets this field to null instead of keeping the
    // previous value. An extra of another type throws ClassCastException.
    substitute.intimateIllustrate = substitute.intent.getSerializableExtra("object") as IntimateIllustrate?
    substitute.userId = substitute.intent.extras?.getString("user_id", substitute.userId) ?: substitute.userId
    substitute.faceUrl = substitute.intent.extras?.getString("face_url", substitute.faceUrl) ?: substitute.faceUrl
    // Falls back to the current qmdValue, which defaults to 0.0, when the extra is absent.
    substitute.qmdValue = substitute.intent.getDoubleExtra("mQmdValue", substitute.qmdValue)
  }
}
