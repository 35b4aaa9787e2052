/*
 * Copies route extras into a LiveRoomOnlineUserActivity: the int extra "action" becomes actionType
 * and the Bundle string "id" becomes roomId, and each field keeps its current value when its extra
 * is absent.
 */
package com.norvadex.live.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LiveRoomOnlineUserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveRoomOnlineUserActivity substitute = (LiveRoomOnlineUserActivity)target;
    substitute.actionType = substitute.getIntent().getIntExtra("action", substitute.actionType);
    // getExtras can return null when the intent has no extras at all, so roomId is read from the
    // Bundle only behind this check.
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("id", substitute.roomId);
  }
}
