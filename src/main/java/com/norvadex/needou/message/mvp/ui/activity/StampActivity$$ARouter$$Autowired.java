/*
 * Copies the launching intent's "stamp" Parcelable extra into StampActivity.stamp, after looking
 * up a SerializationService through ChatManagerHolder.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class StampActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    StampActivity substitute = (StampActivity)target;
    // When the extra is absent this stores null, which StampActivity.initView checks before
    // binding any content.
    substitute.stamp = substitute.getIntent().getParcelableExtra("stamp");
  }
}
