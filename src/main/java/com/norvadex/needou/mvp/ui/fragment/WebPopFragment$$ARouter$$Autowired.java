/*
 * Fills the mIntent field of a WebPopFragment with the Intent stored under the "object" key of its
 * arguments, the name its @Autowired annotation gives.
 */
package com.norvadex.needou.mvp.ui.fragment;

import app.routing.core.api.launcher.ChatManagerHolder;
import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WebPopFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    // The target must be a WebPopFragment; any other object fails this cast.
    WebPopFragment substitute = (WebPopFragment)target;
    substitute.mIntent = (Intent)substitute.getArguments().getParcelable("object");
  }
}
