/*
 * Fills RichLevelActivity's nickname, userId, tuhao and tuhaoRemain fields from the launching
 * intent's extras, under the keys "nickname", "user_id", "tuhao" and "tuhao_remain". Each field
 * keeps its current value when the intent has no extras or the key is absent.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RichLevelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    RichLevelActivity substitute = (RichLevelActivity)target;
    // getString with a default returns the field's own value when the key is missing or null, so
    // these assignments never clear a field.
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("nickname", substitute.nickname);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.tuhao = substitute.getIntent().getExtras() == null ? substitute.tuhao : substitute.getIntent().getExtras().getString("tuhao", substitute.tuhao);
    substitute.tuhaoRemain = substitute.getIntent().getExtras() == null ? substitute.tuhaoRemain : substitute.getIntent().getExtras().getString("tuhao_remain", substitute.tuhaoRemain);
  }
}
