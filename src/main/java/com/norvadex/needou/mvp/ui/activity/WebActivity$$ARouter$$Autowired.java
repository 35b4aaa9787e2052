/*
 * Copies launch-intent extras into the matching WebActivity fields during injection, using each
 * field's current value as the fallback, so a missing extra leaves that field unchanged. It also
 * looks up the serialization service first.
 */
package com.norvadex.needou.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    // Extra keys differ from the field names, for example isImmersion fills immersion and r fills
    // red.
    substitute.immersion = substitute.getIntent().getBooleanExtra("isImmersion", substitute.immersion);
    substitute.whiteStyle = substitute.getIntent().getBooleanExtra("isWhite", substitute.whiteStyle);
    substitute.red = substitute.getIntent().getIntExtra("r", substitute.red);
    substitute.green = substitute.getIntent().getIntExtra("g", substitute.green);
    substitute.blue = substitute.getIntent().getIntExtra("b", substitute.blue);
    substitute.noActionBar = substitute.getIntent().getBooleanExtra("PARAM_NO_ACTION_BAR", substitute.noActionBar);
  }
}
