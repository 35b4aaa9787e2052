/*
 * Copies the dialog's route arguments into its fields: inject reads "group_id" as a string and
 * "minGoldAmount" as an int from the fragment's arguments bundle.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupJoinRedPackageDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupJoinRedPackageDialog substitute = (GroupJoinRedPackageDialog)target;
    substitute.groupId = substitute.getArguments().getString("group_id");
    // Bundle.getInt yields 0 when the key is absent, so the amount floor falls to 0.
    substitute.minGoldAmount = substitute.getArguments().getInt("minGoldAmount");
  }
}
