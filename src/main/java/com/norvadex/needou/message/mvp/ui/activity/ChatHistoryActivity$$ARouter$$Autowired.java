/*
 * Copies the route's "user_id" and "nickname" extras into a ChatHistoryActivity before it uses
 * them. When the intent has no extras bundle, the field keeps its current value. When a key is
 * absent, getString's default is the field's current value, so a missing extra leaves that field
 * unchanged.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ChatHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    ChatHistoryActivity substitute = (ChatHistoryActivity)target;
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("nickname", substitute.nickname);
  }
}
