/*
 * Copies the "sort_id" and "title" intent extras into the matching fields of a LabelActivity when
 * ARouter injects it.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LabelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LabelActivity substitute = (LabelActivity)target;
    // A missing extra leaves the field's current value. The title also keeps its value when the
    // intent carries no extras bundle at all.
    substitute.sortId = substitute.getIntent().getIntExtra("sort_id", substitute.sortId);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
