/*
 * Copies an EvaluationActivity's launch intent extras "id", "param_time" and "param_room_id" into
 * its targetUserId, callTime and roomId fields.
 */
package com.norvadex.needou.message.mvp.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `EvaluationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if the target is not an EvaluationActivity.
    val substitute = target as EvaluationActivity
    // If the extras bundle or the key is missing, the field keeps its current value, so values
    // already set on the activity stay in place.
    substitute.targetUserId = substitute.intent.extras?.getString("id", substitute.targetUserId) ?: substitute.targetUserId
    substitute.callTime = substitute.intent.extras?.getString("param_time", substitute.callTime) ?: substitute.callTime
    substitute.roomId = substitute.intent.extras?.getString("param_room_id", substitute.roomId) ?: substitute.roomId
  }
}
