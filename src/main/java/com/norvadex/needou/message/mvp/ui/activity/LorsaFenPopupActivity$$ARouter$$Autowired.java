/*
 * Copies the routed intent extras "type", "action", "user_id" and "nickname" into the matching
 * fields of a LorsaFenPopupActivity passed in as target.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LorsaFenPopupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LorsaFenPopupActivity substitute = (LorsaFenPopupActivity)target;
    // Each field keeps its current value when the intent has no extras bundle or lacks that key.
    // For example, extras holding only action="0" set action and leave matchType, userId and
    // nickname as they were. The bundle is fetched again for every field.
    substitute.matchType = substitute.getIntent().getExtras() == null ? substitute.matchType : substitute.getIntent().getExtras().getString("type", substitute.matchType);
    substitute.action = substitute.getIntent().getExtras() == null ? substitute.action : substitute.getIntent().getExtras().getString("action", substitute.action);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("nickname", substitute.nickname);
  }
}
