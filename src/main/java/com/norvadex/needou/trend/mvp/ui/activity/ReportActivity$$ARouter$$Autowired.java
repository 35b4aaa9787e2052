/*
 * Fills a ReportActivity's routed fields from the launching Intent, one extra per field, keeping
 * each field's current value when that extra is absent.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    // getIntExtra and getBooleanExtra return the supplied default when the Intent has no extras,
    // so only the String fields need an explicit null check on the Bundle.
    substitute.reportType = substitute.getIntent().getIntExtra("type", substitute.reportType);
    substitute.reportLevel = substitute.getIntent().getIntExtra("level", substitute.reportLevel);
    // getExtras() can be null when the Intent carries no extras, so the String fields fall back to
    // their current values before getString is called.
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
    substitute.targetId = substitute.getIntent().getExtras() == null ? substitute.targetId : substitute.getIntent().getExtras().getString("id", substitute.targetId);
    substitute.resourceId = substitute.getIntent().getExtras() == null ? substitute.resourceId : substitute.getIntent().getExtras().getString("resourceId", substitute.resourceId);
    substitute.isChat = substitute.getIntent().getBooleanExtra("isChat", substitute.isChat);
  }
}
