/*
 * Fills LiveRoomManagerSetActivity's room id from the "id" extra when extras exist. It also casts
 * the "list" extra into its admin list.
 */
package com.norvadex.live.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

public class LiveRoomManagerSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveRoomManagerSetActivity substitute = (LiveRoomManagerSetActivity)target;
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("id", substitute.roomId);
    // There is no fallback here, so a missing "list" extra sets admins to null. initData later
    // replaces null with an empty list.
    substitute.admins = (ArrayList) substitute.getIntent().getSerializableExtra("list");
  }
}
