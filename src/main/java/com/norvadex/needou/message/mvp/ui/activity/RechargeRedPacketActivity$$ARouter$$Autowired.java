/*
 * Fills a RechargeRedPacketActivity's text and number fields from the string extras of the same
 * names in its launching intent.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RechargeRedPacketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    RechargeRedPacketActivity substitute = (RechargeRedPacketActivity)target;
    // Each field keeps its prior value, null by default, when the intent carries no extras bundle
    // or lacks that key. The bundle is fetched again for each check.
    substitute.text = substitute.getIntent().getExtras() == null ? substitute.text : substitute.getIntent().getExtras().getString("text", substitute.text);
    substitute.number = substitute.getIntent().getExtras() == null ? substitute.number : substitute.getIntent().getExtras().getString("number", substitute.number);
  }
}
