/*
 * Copies launch-intent extras into the public fields of LiveRoomInviteSeatDialogActivity when
 * ARouter injects it. Each String field is read by its key only when the extras bundle exists. If
 * the bundle is missing or the key is absent, the field keeps the value it already had.
 */
package com.norvadex.live.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LiveRoomInviteSeatDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveRoomInviteSeatDialogActivity substitute = (LiveRoomInviteSeatDialogActivity)target;
    substitute.inviteId = substitute.getIntent().getExtras() == null ? substitute.inviteId : substitute.getIntent().getExtras().getString("id", substitute.inviteId);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("nickname", substitute.nickname);
    substitute.faceUrl = substitute.getIntent().getExtras() == null ? substitute.faceUrl : substitute.getIntent().getExtras().getString("face_url", substitute.faceUrl);
    // The int field is read with getIntExtra rather than through the bundle, so it needs no null
    // check. A missing "index" extra leaves the current value, which is 0 on a new activity.
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
  }
}
