/*
 * Copies the Boolean argument "param_is_show" into the isShow field of the FriendsFragment passed
 * to inject, after looking up a SerializationService through ARouter; the fragment's arguments
 * must already be set.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FriendsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendsFragment substitute = (FriendsFragment)target;
    substitute.isShow = substitute.getArguments().getBoolean("param_is_show");
  }
}
