/*
 * Copies the "type" and "love_subject" intent extras into the matching fields of the
 * TrendLoveActivity passed to inject as its target.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;

public class TrendLoveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrendLoveActivity substitute = (TrendLoveActivity)target;
    // A missing "type" extra keeps the field's current value, while a missing "love_subject" extra
    // leaves the field null.
    substitute.subjectType = substitute.getIntent().getIntExtra("type", substitute.subjectType);
    substitute.loveSubject = (LoveSubjectBean)substitute.getIntent().getSerializableExtra("love_subject");
  }
}
