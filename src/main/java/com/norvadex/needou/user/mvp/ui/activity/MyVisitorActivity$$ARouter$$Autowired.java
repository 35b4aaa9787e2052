/*
 * Copies the "complete_progress" and "chat_vip" intent extras into the fields of the
 * MyVisitorActivity passed to inject.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MyVisitorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    MyVisitorActivity substitute = (MyVisitorActivity)target;
    // Each read falls back to the field's current value, so a missing extra leaves
    // completeProgress at 0 and chatVip at -1.
    substitute.completeProgress = substitute.getIntent().getFloatExtra("complete_progress", substitute.completeProgress);
    substitute.chatVip = substitute.getIntent().getIntExtra("chat_vip", substitute.chatVip);
  }
}
