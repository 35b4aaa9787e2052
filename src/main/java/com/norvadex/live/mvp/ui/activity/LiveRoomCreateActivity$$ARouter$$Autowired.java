/*
 * Fills the themeList field of a LiveRoomCreateActivity from its launching Intent. inject looks up
 * a SerializationService through ChatManagerHolder and parses the "list" string extra into a
 * List<LiveRoomTheme>. When no service is found, it only logs an error and leaves the field as it
 * was.
 */
package com.norvadex.live.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;

import java.util.List;

public class LiveRoomCreateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    LiveRoomCreateActivity substitute = (LiveRoomCreateActivity)target;

    if(null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full List<LiveRoomTheme> type, so the
      // parser knows the element type.
      substitute.themeList = serializationService.parseObject(substitute.getIntent().getStringExtra("list"), new TypeWrapper<List<LiveRoomTheme>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field '" + "mThemeList" + "' in class '" + "LiveRoomCreateActivity" + "' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
