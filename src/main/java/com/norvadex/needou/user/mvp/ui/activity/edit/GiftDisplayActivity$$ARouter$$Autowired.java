/*
 * Copies the routed activity's intent extras into its fields: sort_id as an int and title as a
 * string, each keeping the field's current value when the extra is absent.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GiftDisplayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    GiftDisplayActivity substitute = (GiftDisplayActivity)target;
    substitute.sortId = substitute.getIntent().getIntExtra("sort_id", substitute.sortId);
    // The extras bundle is checked for null first, because getString is called on it directly.
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("title", substitute.pageTitle);
  }
}
