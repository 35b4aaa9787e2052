/*
 * ARouter injector that copies the "group_id" fragment argument into
 * GroupJoinFragmentDialog.groupId when inject runs on that dialog.
 */
package com.norvadex.needou.group.mvp.ui.popup;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupJoinFragmentDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupJoinFragmentDialog substitute = (GroupJoinFragmentDialog)target;
    // Needs the fragment to have arguments, or this call throws; a missing key leaves groupId
    // null.
    substitute.groupId = substitute.getArguments().getString("group_id");
  }
}
