/*
 * Fills MessageSettingActivity.closeChatUp from the launching intent's "closeChatUp" int extra,
 * passing the field's current value as the default so that it stays unchanged when the extra is
 * absent.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MessageSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    MessageSettingActivity substitute = (MessageSettingActivity)target;
    substitute.closeChatUp = substitute.getIntent().getIntExtra("closeChatUp", substitute.closeChatUp);
  }
}
