/*
 * Reads the "user_id" intent extra into the auction record screen's userId field when the router
 * injects that screen.
 */
package com.norvadex.live.mvp.ui.activity;

import core.navigation.router.api.launcher.Router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

// Fills the @Autowired user id of AuctionRecordActivity from its intent extras.
public class AuctionRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    AuctionRecordActivity substitute = (AuctionRecordActivity)target;
    // The current userId is kept both when the intent has no extras and when the extras lack
    // "user_id", since getString falls back to it.
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
  }
}
