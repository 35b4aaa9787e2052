package com.norvadex.needou.message.mvp.ui.fragment;

import GARTARA.Y0UOY.Y0UOY.Y0UOY.U0YO0YUUOO.Y0UOY_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class V2MessageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Y0UOY_2.YUYO0UYU().Y0O0UY0YYY(SerializationService.class);
    V2MessageFragment substitute = (V2MessageFragment)target;
    substitute.listType = substitute.getArguments().getInt("action");
    substitute.isShowing = substitute.getArguments().getBoolean("param_is_show");
  }
}
