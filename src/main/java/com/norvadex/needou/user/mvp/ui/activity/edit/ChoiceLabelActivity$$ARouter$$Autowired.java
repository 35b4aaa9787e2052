/*
 * Fills ChoiceLabelActivity's title from the launching intent's "title" extra when inject is
 * called with that activity.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ChoiceLabelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    ChoiceLabelActivity substitute = (ChoiceLabelActivity)target;
    // Keeps the current title when the intent has no extras or has no "title" key.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
