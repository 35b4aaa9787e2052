/*
 * Copies the "group_id", "name" and "face_url" intent extras into the groupId, groupName and
 * faceUrl fields of a ChatTemporaryGroupActivity. Each field keeps its existing value when the
 * intent has no extras bundle. The current value is also passed as getString's default, so an
 * absent key leaves the field as it was.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ChatTemporaryGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    ChatTemporaryGroupActivity substitute = (ChatTemporaryGroupActivity)target;
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
    substitute.groupName = substitute.getIntent().getExtras() == null ? substitute.groupName : substitute.getIntent().getExtras().getString("name", substitute.groupName);
    substitute.faceUrl = substitute.getIntent().getExtras() == null ? substitute.faceUrl : substitute.getIntent().getExtras().getString("face_url", substitute.faceUrl);
  }
}
