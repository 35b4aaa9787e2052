/*
 * Copies the "icon" and "text" string extras from the target CallEndReminderDialogActivity's
 * intent into its iconUrl and message fields. When the extras bundle is null, or a key is missing,
 * the field keeps the value it had before.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CallEndReminderDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    CallEndReminderDialogActivity substitute = (CallEndReminderDialogActivity)target;
    // The default value passed to getString is the field's current value, so a missing key never
    // clears it.
    substitute.iconUrl = substitute.getIntent().getExtras() == null ? substitute.iconUrl : substitute.getIntent().getExtras().getString("icon", substitute.iconUrl);
    substitute.message = substitute.getIntent().getExtras() == null ? substitute.message : substitute.getIntent().getExtras().getString("text", substitute.message);
  }
}
