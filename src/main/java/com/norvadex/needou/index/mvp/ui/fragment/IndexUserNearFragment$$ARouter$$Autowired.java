/*
 * Router injector for the nearby-users fragment: inject casts the target to that fragment and
 * copies the boolean argument "param_is_show" into its isShow field.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import core.navigation.router.api.launcher.Router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class IndexUserNearFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    IndexUserNearFragment substitute = (IndexUserNearFragment)target;
    // Bundle.getBoolean gives false when the key is absent.
    substitute.isShow = substitute.getArguments().getBoolean("param_is_show");
  }
}
