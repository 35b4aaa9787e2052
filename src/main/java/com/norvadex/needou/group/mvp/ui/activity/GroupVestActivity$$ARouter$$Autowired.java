/*
 * Fills the prefix field of a GroupVestActivity from its launch intent by reading the "name"
 * string extra.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupVestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupVestActivity substitute = (GroupVestActivity)target;
    // If there are no extras or no "name" key, prefix keeps its existing value, which may be null.
    substitute.prefix = substitute.getIntent().getExtras() == null ? substitute.prefix : substitute.getIntent().getExtras().getString("name", substitute.prefix);
  }
}
