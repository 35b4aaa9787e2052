/*
 * Copies the "type" intent extra into LogoutDialogActivity.dialogType, and also looks up a
 * SerializationService from ChatManagerHolder.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LogoutDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    LogoutDialogActivity substitute = (LogoutDialogActivity)target;
    // A missing extra leaves dialogType at its current value, 0 by default, which the activity
    // treats as the other-device-login case.
    substitute.dialogType = substitute.getIntent().getIntExtra("type", substitute.dialogType);
  }
}
