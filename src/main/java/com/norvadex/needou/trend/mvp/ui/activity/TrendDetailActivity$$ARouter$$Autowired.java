/*
 * Fills the route fields of a TrendDetailActivity from its launch intent, and keeps each field's
 * current value when the matching extra is missing. The target must be a TrendDetailActivity, or
 * the cast fails.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TrendDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    TrendDetailActivity substitute = (TrendDetailActivity)target;
    substitute.trendId = substitute.getIntent().getExtras() == null ? substitute.trendId : substitute.getIntent().getExtras().getString("id", substitute.trendId);
    substitute.groupName = substitute.getIntent().getExtras() == null ? substitute.groupName : substitute.getIntent().getExtras().getString("group_name", substitute.groupName);
    // Unlike the string extras, "type" needs no null-bundle check, because getIntExtra returns the
    // default when there are no extras.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
