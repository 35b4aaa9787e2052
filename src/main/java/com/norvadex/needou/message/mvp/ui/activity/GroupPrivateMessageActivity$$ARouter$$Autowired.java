/*
 * When ARouter injects GroupPrivateMessageActivity, copies the "group_id" string extra from its
 * launching Intent into groupId. A missing extras bundle or a missing key leaves the field's
 * current value in place.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupPrivateMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupPrivateMessageActivity substitute = (GroupPrivateMessageActivity)target;
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
  }
}
