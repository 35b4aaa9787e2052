/*
 * Copies launch extras from the activity's intent into the matching public fields of
 * FragmentDialogActivity, using the key names from their annotations. The string and boolean
 * fields keep their current values when a key is absent. The three Intent fields are set straight
 * from getParcelableExtra.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FragmentDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FragmentDialogActivity substitute = (FragmentDialogActivity)target;
    // When the intent has no extras bundle at all, the field is left as it was instead of being
    // read from a null bundle.
    substitute.dialogPath = substitute.getIntent().getExtras() == null ? substitute.dialogPath : substitute.getIntent().getExtras().getString("dialogPath", substitute.dialogPath);
    // Parcelable fields have no fallback, so a missing key leaves them null.
    substitute.intentData = substitute.getIntent().getParcelableExtra("intentData");
    substitute.objectIntent = substitute.getIntent().getParcelableExtra("object");
    substitute.startIntentData = substitute.getIntent().getParcelableExtra("intentStartData");
    substitute.isNoShowInfo = substitute.getIntent().getBooleanExtra("KEY_IS_NO_SHOW_INFO", substitute.isNoShowInfo);
    substitute.payEntrance = substitute.getIntent().getExtras() == null ? substitute.payEntrance : substitute.getIntent().getExtras().getString("KEY_PAY_ENTRANCE", substitute.payEntrance);
    substitute.pageFrom = substitute.getIntent().getExtras() == null ? substitute.pageFrom : substitute.getIntent().getExtras().getString("pageFrom", substitute.pageFrom);
  }
}
