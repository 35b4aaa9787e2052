/*
 * Copies the launch arguments of a GiftInputV2Fragment into its fields when inject is called with
 * that fragment, after looking up a SerializationService through ARouter. Each field reads the
 * bundle by its key, so the arguments must be set before injection. A missing Boolean key yields
 * false, a missing int yields 0 and a missing String yields null. "type" and "action" are read as
 * ints, while "id", "name", "face_url" and "param_gift_id" are read as Strings.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GiftInputV2Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiftInputV2Fragment substitute = (GiftInputV2Fragment)target;
    substitute.darkMode = substitute.getArguments().getBoolean("isDarkMode");
    substitute.onlyGift = substitute.getArguments().getBoolean("isOnlyGift");
    substitute.hideSendGift = substitute.getArguments().getBoolean("hideSendGift");
    substitute.comboEnabled = substitute.getArguments().getBoolean("enableGiftCombo");
    substitute.giftType = substitute.getArguments().getInt("type");
    substitute.action = substitute.getArguments().getInt("action");
    // Target id, display name and avatar URL come from plain String keys, and none is checked for
    // null here.
    substitute.targetId = substitute.getArguments().getString("id");
    substitute.displayName = substitute.getArguments().getString("name");
    substitute.faceUrl = substitute.getArguments().getString("face_url");
    substitute.giftId = substitute.getArguments().getString("param_gift_id");
    // The merged class holds a second field for some keys: they get the same values.
    substitute.isDarkMode = substitute.getArguments().getBoolean("isDarkMode");
    substitute.isOnlyGift = substitute.getArguments().getBoolean("isOnlyGift");
    substitute.type = substitute.getArguments().getInt("type");
    substitute.id = substitute.getArguments().getString("id");
    substitute.name = substitute.getArguments().getString("name");
    substitute.paramGiftId = substitute.getArguments().getString("param_gift_id");
  }
}
