/*
 * Sets a GroupRankingFragment's rankType from its "type" argument when the router injects it,
 * after fetching the serialization service through ChatManagerHolder.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GroupRankingFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
    GroupRankingFragment substitute = (GroupRankingFragment)target;
    substitute.rankType = substitute.getArguments().getString("type");
  }
}
