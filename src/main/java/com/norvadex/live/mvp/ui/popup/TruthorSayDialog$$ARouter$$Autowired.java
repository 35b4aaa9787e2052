/*
 * Copies the "id" string from a TruthorSayDialog's argument bundle into its targetId field when
 * inject is called, after first looking up a SerializationService through ChatManagerHolder.
 */
package com.norvadex.live.mvp.ui.popup;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TruthorSayDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    TruthorSayDialog substitute = (TruthorSayDialog)target;
    substitute.targetId = substitute.getArguments().getString("id");
  }
}
