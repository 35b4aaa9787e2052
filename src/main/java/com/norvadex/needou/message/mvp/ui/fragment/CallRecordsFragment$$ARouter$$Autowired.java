/*
 * Fills the fragment's callType from its arguments: inject fetches the routing serialization
 * service, casts the target to CallRecordsFragment and reads the byte under "type", which Bundle
 * returns as 0 when absent.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CallRecordsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    CallRecordsFragment substitute = (CallRecordsFragment)target;
    substitute.callType = substitute.getArguments().getByte("type");
  }
}
