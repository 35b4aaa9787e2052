/*
 * Copies intent extras into the `@Autowired` fields of `SingTopFragmentDialogActivity` when
 * ARouter injects it. Each String field keeps its current value when the intent has no extras or
 * lacks that key.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingTopFragmentDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingTopFragmentDialogActivity substitute = (SingTopFragmentDialogActivity)target;
    // The `getExtras` null check guards the Bundle lookup. The Parcelable extras below use
    // `getParcelableExtra`, which gives null for a missing key, so those fields become null
    // instead of keeping an old value.
    substitute.dialogPath = substitute.getIntent().getExtras() == null ? substitute.dialogPath : substitute.getIntent().getExtras().getString("dialogPath", substitute.dialogPath);
    substitute.dataIntent = substitute.getIntent().getParcelableExtra("intentData");
    substitute.objectIntent = substitute.getIntent().getParcelableExtra("object");
    substitute.startIntent = substitute.getIntent().getParcelableExtra("intentStartData");
    // `getBooleanExtra` falls back to the field's current value, which is false unless it was set
    // earlier, when the key is absent.
    substitute.isNoShowInfo = substitute.getIntent().getBooleanExtra("KEY_IS_NO_SHOW_INFO", substitute.isNoShowInfo);
    substitute.payEntrance = substitute.getIntent().getExtras() == null ? substitute.payEntrance : substitute.getIntent().getExtras().getString("KEY_PAY_ENTRANCE", substitute.payEntrance);
    substitute.pageFrom = substitute.getIntent().getExtras() == null ? substitute.pageFrom : substitute.getIntent().getExtras().getString("pageFrom", substitute.pageFrom);
  }
}
