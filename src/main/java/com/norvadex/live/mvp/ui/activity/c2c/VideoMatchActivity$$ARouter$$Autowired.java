/*
 * Copies the launch intent's extras into the routed fields of a VideoMatchActivity. The int extra
 * "action" goes to matchAction, "pageFrom" to pageFrom, and "KEY_PAY_ENTRANCE" to payEntrance; a
 * missing extra leaves the field's current value.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoMatchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    VideoMatchActivity substitute = (VideoMatchActivity)target;
    substitute.matchAction = substitute.getIntent().getIntExtra("action", substitute.matchAction);
    // The string extras are read only when the intent has an extras bundle; without one, both
    // fields keep their values.
    substitute.pageFrom = substitute.getIntent().getExtras() == null ? substitute.pageFrom : substitute.getIntent().getExtras().getString("pageFrom", substitute.pageFrom);
    substitute.payEntrance = substitute.getIntent().getExtras() == null ? substitute.payEntrance : substitute.getIntent().getExtras().getString("KEY_PAY_ENTRANCE", substitute.payEntrance);
  }
}
