/*
 * Copies the "meili" intent extra into ChargeActivity.charmGrade when the activity is injected,
 * after fetching a SerializationService through ChatManagerHolder.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ChargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    ChargeActivity substitute = (ChargeActivity)target;
    // With no extras the field keeps its current value, and a missing "meili" key falls back to
    // that same value.
    substitute.charmGrade = substitute.getIntent().getExtras() == null ? substitute.charmGrade : substitute.getIntent().getExtras().getString("meili", substitute.charmGrade);
  }
}
