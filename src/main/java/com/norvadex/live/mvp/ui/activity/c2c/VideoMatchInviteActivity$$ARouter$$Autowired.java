/*
 * Fills the @Autowired field of VideoMatchInviteActivity: inject casts the target to that activity
 * and sets callRoomInfo from the intent's serializable extra "object". A missing extra leaves the
 * field null, and an extra of another type makes the cast throw.
 */
package com.norvadex.live.mvp.ui.activity.c2c;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;

public class VideoMatchInviteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    VideoMatchInviteActivity substitute = (VideoMatchInviteActivity)target;
    substitute.callRoomInfo = (CallRoomInfo) substitute.getIntent().getSerializableExtra("object");
  }
}
