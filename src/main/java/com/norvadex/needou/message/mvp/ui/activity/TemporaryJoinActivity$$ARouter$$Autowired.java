/*
 * Fills TemporaryJoinActivity.groupId from the intent's "group_id" string extra and also looks up
 * a SerializationService.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TemporaryJoinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    TemporaryJoinActivity substitute = (TemporaryJoinActivity)target;
    // With no extras bundle, or no such key, the field keeps its current value, which is null
    // unless it was set earlier.
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
  }
}
