package com.norvadex.live.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the gift panel's routed fields from its arguments (the chat, group or room it gives in, and
 * how it shows), as arouter-compiler writes it; an absent key leaves the field as it is.
 */
public class GiftV2Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiftV2Fragment substitute = (GiftV2Fragment)target;
    substitute.groupId = substitute.getArguments().getString("id", substitute.groupId);
    substitute.targetName = substitute.getArguments().getString("name", substitute.targetName);
    substitute.faceUrl = substitute.getArguments().getString("face_url", substitute.faceUrl);
    substitute.sourceType = substitute.getArguments().getInt("type", substitute.sourceType);
    substitute.onlyGift = substitute.getArguments().getBoolean("isOnlyGift", substitute.onlyGift);
    substitute.enableGiftCombo = substitute.getArguments().getBoolean("enableGiftCombo", substitute.enableGiftCombo);
    substitute.darkMode = substitute.getArguments().getBoolean("isDarkMode", substitute.darkMode);
    substitute.hideSendGift = substitute.getArguments().getBoolean("hideSendGift", substitute.hideSendGift);
    substitute.action = substitute.getArguments().getInt("action", substitute.action);
  }
}
