/*
 * Copies six routing extras of the launching Intent into LiveRoomInviteDialogActivity. "id",
 * "user_id", "face_url", "title" and "text" are read as strings, and "number" as an int. Each
 * string field keeps its current value when the Intent has no extras or lacks that key.
 */
package com.norvadex.live.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LiveRoomInviteDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    LiveRoomInviteDialogActivity substitute = (LiveRoomInviteDialogActivity)target;
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("id", substitute.roomId);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    // The int is read straight from the Intent with memberCount as the default. A missing "number"
    // therefore leaves the field unchanged, 0 unless it was set before.
    substitute.memberCount = substitute.getIntent().getIntExtra("number", substitute.memberCount);
    substitute.faceUrl = substitute.getIntent().getExtras() == null ? substitute.faceUrl : substitute.getIntent().getExtras().getString("face_url", substitute.faceUrl);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.contentText = substitute.getIntent().getExtras() == null ? substitute.contentText : substitute.getIntent().getExtras().getString("text", substitute.contentText);
  }
}
