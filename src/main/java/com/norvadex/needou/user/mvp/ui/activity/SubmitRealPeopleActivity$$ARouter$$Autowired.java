/*
 * Copies the boolean "type" extra from the target SubmitRealPeopleActivity's launching intent into
 * its isVerified field. When the extra is absent, the field keeps whatever value it already held,
 * because that value is passed as the default.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SubmitRealPeopleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitRealPeopleActivity substitute = (SubmitRealPeopleActivity)target;
    substitute.isVerified = substitute.getIntent().getBooleanExtra("type", substitute.isVerified);
  }
}
