/*
 * Fills CharmLevelActivity's four routed string fields from the extras of the intent that started
 * it, matching each field by the key in its Autowired annotation, after fetching a
 * SerializationService from the holder.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CharmLevelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);

    CharmLevelActivity substitute = (CharmLevelActivity)target;
    // Each line reads getExtras() again; a null bundle keeps the field's current value, and
    // otherwise getString uses that value as its default when the key is absent.
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("nickname", substitute.nickname);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.meili = substitute.getIntent().getExtras() == null ? substitute.meili : substitute.getIntent().getExtras().getString("meili", substitute.meili);
    substitute.meiliRemain = substitute.getIntent().getExtras() == null ? substitute.meiliRemain : substitute.getIntent().getExtras().getString("meili_remain", substitute.meiliRemain);
  }
}
