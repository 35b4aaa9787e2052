package com.norvadex.live.mvp.ui.activity.c2c;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;

public class C2CCallRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    C2CCallRoomActivity substitute = (C2CCallRoomActivity)target;
    substitute.callAction = substitute.getIntent().getExtras() == null ? substitute.callAction : substitute.getIntent().getExtras().getString("action", substitute.callAction);
    substitute.callRoomInfo = (CallRoomInfo) substitute.getIntent().getSerializableExtra("object");
    substitute.pageFrom = substitute.getIntent().getExtras() == null ? substitute.pageFrom : substitute.getIntent().getExtras().getString("pageFrom", substitute.pageFrom);
    substitute.videoMatching = substitute.getIntent().getBooleanExtra("param_video_matching", substitute.videoMatching);
    substitute.secondsFrom = substitute.getIntent().getBooleanExtra("is_seconds_from", substitute.secondsFrom);
    substitute.floatRoomView = substitute.getIntent().getBooleanExtra("is_float_room_view", substitute.floatRoomView);
  }
}
