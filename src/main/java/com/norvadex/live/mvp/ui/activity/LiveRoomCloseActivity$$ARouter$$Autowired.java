/*
 * Copies the routing extras "id", "user_id", "nickname" and "face_url" from the launching intent
 * into the matching public fields of a LiveRoomCloseActivity, so they are set before the activity
 * reads them.
 */
package com.norvadex.live.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LiveRoomCloseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    LiveRoomCloseActivity substitute = (LiveRoomCloseActivity)target;
    // Each field is read again from the extras bundle, and its current value is the fallback: if
    // there is no bundle, or the key is missing, the field keeps whatever it held before
    // injection.
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("id", substitute.roomId);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.userNickname = substitute.getIntent().getExtras() == null ? substitute.userNickname : substitute.getIntent().getExtras().getString("nickname", substitute.userNickname);
    substitute.userFaceUrl = substitute.getIntent().getExtras() == null ? substitute.userFaceUrl : substitute.getIntent().getExtras().getString("face_url", substitute.userFaceUrl);
  }
}
