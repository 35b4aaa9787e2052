/*
 * ARouter injector for VoiceLiveRoomActivity that copies intent extras into its fields. roomType
 * reads the int extra "type"; roomId, topic, userId, faceUrl and giftId read the string extras
 * "id", "text", "user_id", "face_url" and "giftId". Every read passes the field's current value as
 * the default, so a missing extras bundle or key leaves the field as it was initialized.
 */
package com.norvadex.live.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoiceLiveRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VoiceLiveRoomActivity substitute = (VoiceLiveRoomActivity) target;
    // getIntExtra needs no null check, because an Intent without extras returns the given default.
    substitute.roomType = substitute.getIntent().getIntExtra("type", substitute.roomType);
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("id", substitute.roomId);
    substitute.topic = substitute.getIntent().getExtras() == null ? substitute.topic : substitute.getIntent().getExtras().getString("text", substitute.topic);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.faceUrl = substitute.getIntent().getExtras() == null ? substitute.faceUrl : substitute.getIntent().getExtras().getString("face_url", substitute.faceUrl);
    substitute.giftId = substitute.getIntent().getExtras() == null ? substitute.giftId : substitute.getIntent().getExtras().getString("giftId", substitute.giftId);
  }
}
