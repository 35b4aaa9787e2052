/*
 * Copies the float extra "mQmdValue" from the launching intent into a QuickReplyActivity's
 * qmdValue field.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class QuickReplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    QuickReplyActivity substitute = (QuickReplyActivity)target;
    // getFloatExtra falls back to the field's own value, so the -1 default survives when the extra
    // is absent.
    substitute.qmdValue = substitute.getIntent().getFloatExtra("mQmdValue", substitute.qmdValue);
  }
}
