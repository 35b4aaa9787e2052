/*
 * Fills the activity's user list from its launch intent when routing injects it. It looks up and
 * stores a serialization service, casts the target, and reads the serializable extra "object" into
 * the list field.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

public class CardiacSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    CardiacSuccessActivity substitute = (CardiacSuccessActivity)target;
    // The key matches the name in the target field's Autowired annotation; the raw cast is
    // unchecked.
    substitute.heartConfirmUsers = (ArrayList)substitute.getIntent().getSerializableExtra("object");
  }
}
