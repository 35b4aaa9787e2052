/*
 * Copies launch-intent extras into the matching public fields of the FreeGoldLimitDialogActivity
 * passed to inject. String fields are read only when the intent has an extras bundle. Every field
 * falls back to its current value when its key is absent, so defaults set in the activity survive.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreeGoldLimitDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeGoldLimitDialogActivity substitute = (FreeGoldLimitDialogActivity)target;
    // Key names here must match the @Autowired names on the activity fields. The boolean fields
    // use getBooleanExtra, which already returns the default when the extras are missing.
    substitute.payEntrance = substitute.getIntent().getExtras() == null ? substitute.payEntrance : substitute.getIntent().getExtras().getString("KEY_PAY_ENTRANCE", substitute.payEntrance);
    substitute.useWebRecharge = substitute.getIntent().getBooleanExtra("flag", substitute.useWebRecharge);
    substitute.dialogText = substitute.getIntent().getExtras() == null ? substitute.dialogText : substitute.getIntent().getExtras().getString("text", substitute.dialogText);
    substitute.pageFrom = substitute.getIntent().getExtras() == null ? substitute.pageFrom : substitute.getIntent().getExtras().getString("pageFrom", substitute.pageFrom);
    substitute.videoMatching = substitute.getIntent().getBooleanExtra("param_video_matching", substitute.videoMatching);
  }
}
