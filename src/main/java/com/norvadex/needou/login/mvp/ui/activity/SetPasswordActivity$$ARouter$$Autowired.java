/*
 * Copies the "is_real" and "phone" intent extras into a SetPasswordActivity's fields, keeping each
 * field's current value when its extra is missing.
 */
package com.norvadex.needou.login.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetPasswordActivity substitute = (SetPasswordActivity)target;
    substitute.isReal = substitute.getIntent().getBooleanExtra("is_real", substitute.isReal);
    // Checks for a null extras bundle first, because getString is called on the bundle directly.
    substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
  }
}
