package com.norvadex.needou.message.mvp.ui.activity;

import GARTARA.Y0UOY.Y0UOY.Y0UOY.U0YO0YUUOO.Y0UOY_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class QuickReplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Y0UOY_2.YUYO0UYU().Y0O0UY0YYY(SerializationService.class);
    QuickReplyActivity substitute = (QuickReplyActivity)target;
    // getFloatExtra keeps the current value when the extra is missing or not a float.
    substitute.qmdValue = substitute.getIntent().getFloatExtra("mQmdValue", substitute.qmdValue);
  }
}
