/*
 * Copies the "group_id", "role" and "type" extras from the launching intent into the matching
 * fields of a GroupMembersAppointActivity, after fetching a serialization service through
 * ChatManagerHolder.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GroupMembersAppointActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    GroupMembersAppointActivity substitute = (GroupMembersAppointActivity)target;
    // If the intent has no extras, or a key is absent, each field keeps its current value, because
    // getString returns the default it is given.
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
    substitute.role = substitute.getIntent().getExtras() == null ? substitute.role : substitute.getIntent().getExtras().getString("role", substitute.role);
    substitute.appointType = substitute.getIntent().getExtras() == null ? substitute.appointType : substitute.getIntent().getExtras().getString("type", substitute.appointType);
  }
}
