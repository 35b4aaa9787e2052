/*
 * Copies launch extras into a TopicListDetailsActivity when the router injects it: the int extra
 * "topicId" goes into topicId and the string extra "topicsTitle" goes into topicTitle.
 */
package com.norvadex.needou.trend.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TopicListDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicListDetailsActivity substitute = (TopicListDetailsActivity)target;
    // Each field keeps its current value when its extra is absent. The title also keeps its value
    // when the intent has no extras bundle at all, which is why getExtras is checked for null
    // first.
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.topicTitle = substitute.getIntent().getExtras() == null ? substitute.topicTitle : substitute.getIntent().getExtras().getString("topicsTitle", substitute.topicTitle);
  }
}
