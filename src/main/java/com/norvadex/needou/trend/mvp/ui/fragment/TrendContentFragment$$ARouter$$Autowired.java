/*
 * Copies the param_is_show argument into the fragment's isShow field when ARouter injects it. The
 * serialization service is fetched from ARouter before the field is set.
 */
package com.norvadex.needou.trend.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrendContentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrendContentFragment substitute = (TrendContentFragment)target;
    // The key matches the name in the field's @Autowired annotation, and
    // TrendContentFragment.initData reads the same key again.
    substitute.isShow = substitute.getArguments().getBoolean("param_is_show");
  }
}
