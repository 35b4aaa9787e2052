/*
 * Copies the dialogPath and object string extras from the intent into
 * IntimacyDialogContainerActivity's fields. A field keeps its current value when the intent has no
 * extras or lacks the key. Because it reads getIntent, running it again after setIntent picks up
 * the new intent's values.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class IntimacyDialogContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntimacyDialogContainerActivity substitute = (IntimacyDialogContainerActivity)target;
    // Checking for a null bundle means an intent without extras leaves both fields as they were.
    substitute.dialogPath = substitute.getIntent().getExtras() == null ? substitute.dialogPath : substitute.getIntent().getExtras().getString("dialogPath", substitute.dialogPath);
    substitute.objectData = substitute.getIntent().getExtras() == null ? substitute.objectData : substitute.getIntent().getExtras().getString("object", substitute.objectData);
  }
}
