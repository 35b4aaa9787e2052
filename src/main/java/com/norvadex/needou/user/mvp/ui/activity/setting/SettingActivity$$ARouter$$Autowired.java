/*
 * Copies the "meili" string extra from the target SettingActivity's launch Intent into its
 * meiliArg field, as the router's generated field injection.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import core.navigation.router.api.launcher.Router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    // If the Intent has no extras, or no "meili" entry, meiliArg keeps the value it already had
    // instead of being overwritten with null.
    substitute.meiliArg = substitute.getIntent().getExtras() == null ? substitute.meiliArg : substitute.getIntent().getExtras().getString("meili", substitute.meiliArg);
  }
}
