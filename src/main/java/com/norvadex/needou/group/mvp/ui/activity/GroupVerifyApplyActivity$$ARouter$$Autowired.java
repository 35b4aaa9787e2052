/*
 * Fills the groupId field of a GroupVerifyApplyActivity from its launch intent by reading the
 * "group_id" string extra.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupVerifyApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupVerifyApplyActivity substitute = (GroupVerifyApplyActivity)target;
    // If there are no extras or no "group_id" key, the field keeps the value it already had.
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
  }
}
