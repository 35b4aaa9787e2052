/*
 * Copies Intent extras into ChatC2CActivity's fields for ARouter's ISyringe injection, so inject
 * must run on an activity whose Intent is already set. Each field's current value serves as the
 * default, so a missing key leaves that field as it was.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ChatC2CActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    ChatC2CActivity substitute = (ChatC2CActivity)target;
    // String extras are read through getExtras(), which may be null, in which case the field keeps
    // its value; getString with a default also keeps it when only the key is absent.
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.contactName = substitute.getIntent().getExtras() == null ? substitute.contactName : substitute.getIntent().getExtras().getString("name", substitute.contactName);
    substitute.faceUrl = substitute.getIntent().getExtras() == null ? substitute.faceUrl : substitute.getIntent().getExtras().getString("face_url", substitute.faceUrl);
    // getIntExtra and getLongExtra take their own default, so these two need no null check on the
    // extras Bundle.
    substitute.action = substitute.getIntent().getIntExtra("action", substitute.action);
    substitute.pageFrom = substitute.getIntent().getExtras() == null ? substitute.pageFrom : substitute.getIntent().getExtras().getString("pageFrom", substitute.pageFrom);
    substitute.limitedTime = substitute.getIntent().getLongExtra("limited_time", substitute.limitedTime);
    substitute.videoShowId = substitute.getIntent().getExtras() == null ? substitute.videoShowId : substitute.getIntent().getExtras().getString("videoShowId", substitute.videoShowId);
    substitute.videoCover = substitute.getIntent().getExtras() == null ? substitute.videoCover : substitute.getIntent().getExtras().getString("video_cover", substitute.videoCover);
  }
}
