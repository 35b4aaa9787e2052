/*
 * Copies Intent extras into ChatGroupActivity's fields for ARouter's ISyringe injection; the
 * boolean fields keep their current value when their key is absent.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

public class ChatGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    ChatGroupActivity substitute = (ChatGroupActivity)target;
    // groupList has no default: a missing list extra sets it to null, and a Serializable that
    // isn't an ArrayList throws ClassCastException.
    substitute.groupList = (ArrayList)substitute.getIntent().getSerializableExtra("list");
    substitute.keyFlag = substitute.getIntent().getBooleanExtra("key", substitute.keyFlag);
    substitute.taskComplete = substitute.getIntent().getBooleanExtra("task_complete", substitute.taskComplete);
    substitute.showGiftInputWithStart = substitute.getIntent().getBooleanExtra("showGiftInputWithStart", substitute.showGiftInputWithStart);
  }
}
