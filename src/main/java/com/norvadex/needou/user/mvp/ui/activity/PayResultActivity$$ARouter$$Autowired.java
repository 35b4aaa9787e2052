/*
 * Fills PayResultActivity's routed fields from its launching Intent when inject is called with
 * that activity. Each field is read under its own extra key. When an extra is absent, the field
 * keeps its current value, so the field initialisers act as defaults.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    // String extras are read only when the extras Bundle exists. The int and boolean fields use
    // the Intent's typed getters, with the current value as the default.
    substitute.payResultStatus = substitute.getIntent().getExtras() == null ? substitute.payResultStatus : substitute.getIntent().getExtras().getString("pay_result_status", substitute.payResultStatus);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("pay_orderId", substitute.orderId);
    substitute.sourceType = substitute.getIntent().getIntExtra("type", substitute.sourceType);
    substitute.otherAvatar = substitute.getIntent().getExtras() == null ? substitute.otherAvatar : substitute.getIntent().getExtras().getString("other_avatar", substitute.otherAvatar);
    substitute.otherName = substitute.getIntent().getExtras() == null ? substitute.otherName : substitute.getIntent().getExtras().getString("param_other_name", substitute.otherName);
    substitute.followFlag = substitute.getIntent().getBooleanExtra("flag", substitute.followFlag);
  }
}
