/*
 * Fills a ForbiddenRosterActivity's groupId from the "group_id" string extra of the intent that
 * started it; when the intent has no extras or lacks that key, the field keeps the value it
 * already held.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ForbiddenRosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    ForbiddenRosterActivity substitute = (ForbiddenRosterActivity)target;
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
  }
}
