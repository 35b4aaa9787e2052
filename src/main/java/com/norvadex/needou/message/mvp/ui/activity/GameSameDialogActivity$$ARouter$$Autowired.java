/*
 * Copies route arguments into a GameSameDialogActivity: inject looks up the routing
 * SerializationService, casts the target and reads the serializable "object" intent extra into its
 * questionAnswer field.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;

public class GameSameDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    GameSameDialogActivity substitute = (GameSameDialogActivity)target;
    // Gives null when the intent has no "object" extra; this runs again when the activity's
    // onNewIntent re-injects.
    substitute.questionAnswer = (GameSameQuestionAnswer) substitute.getIntent().getSerializableExtra("object");
  }
}
