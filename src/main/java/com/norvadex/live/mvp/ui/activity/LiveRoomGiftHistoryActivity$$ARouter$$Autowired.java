/*
 * Copies the "id" extra of the launching Intent into LiveRoomGiftHistoryActivity.roomId. When the
 * Intent has no extras, or no "id" key, the field keeps its current value.
 */
package com.norvadex.live.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LiveRoomGiftHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    LiveRoomGiftHistoryActivity substitute = (LiveRoomGiftHistoryActivity)target;
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("id", substitute.roomId);
  }
}
