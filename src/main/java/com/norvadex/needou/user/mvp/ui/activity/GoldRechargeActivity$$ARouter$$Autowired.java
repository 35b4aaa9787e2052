/*
 * Injects route extras into a GoldRechargeActivity: payEntrance takes the KEY_PAY_ENTRANCE string
 * only when the intent has an extras bundle, and goldId takes the goldId int, each keeping the
 * field's current value when its extra is missing.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GoldRechargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoldRechargeActivity substitute = (GoldRechargeActivity)target;
    substitute.payEntrance = substitute.getIntent().getExtras() == null ? substitute.payEntrance : substitute.getIntent().getExtras().getString("KEY_PAY_ENTRANCE", substitute.payEntrance);
    substitute.goldId = substitute.getIntent().getIntExtra("goldId", substitute.goldId);
  }
}
