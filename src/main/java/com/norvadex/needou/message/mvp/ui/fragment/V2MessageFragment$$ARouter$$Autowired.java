/*
 * Copies the "action" int and "param_is_show" boolean from the fragment's arguments into listType
 * and isShowing after fetching a SerializationService through ChatManagerHolder; the arguments
 * Bundle must be non-null when inject runs.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class V2MessageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    V2MessageFragment substitute = (V2MessageFragment)target;
    substitute.listType = substitute.getArguments().getInt("action");
    substitute.isShowing = substitute.getArguments().getBoolean("param_is_show");
  }
}
