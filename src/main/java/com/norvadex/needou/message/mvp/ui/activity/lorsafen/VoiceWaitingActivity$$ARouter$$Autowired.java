/*
 * Reads the boolean "passive" extra into a VoiceWaitingActivity. When the extra is missing, the
 * field keeps its current value.
 */
package com.norvadex.needou.message.mvp.ui.activity.lorsafen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoiceWaitingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VoiceWaitingActivity substitute = (VoiceWaitingActivity)target;
    // getBooleanExtra reads the intent directly and needs no extras-null check.
    substitute.passive = substitute.getIntent().getBooleanExtra("passive", substitute.passive);
  }
}
