/*
 * Copies launch values from the target activity's intent into its public fields, so they are in
 * place before the activity builds its views; a missing key leaves the field's current value.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FriendsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched but not read by the assignments below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendsActivity substitute = (FriendsActivity)target;
    substitute.actionType = substitute.getIntent().getIntExtra("action", substitute.actionType);
    // getExtras() returns null for an intent with no extras, so each string read checks it first
    // and keeps the field's initializer; the int reads rely on getIntExtra's default instead.
    substitute.itemId = substitute.getIntent().getExtras() == null ? substitute.itemId : substitute.getIntent().getExtras().getString("id", substitute.itemId);
    substitute.itemName = substitute.getIntent().getExtras() == null ? substitute.itemName : substitute.getIntent().getExtras().getString("name", substitute.itemName);
    substitute.pageIndex = substitute.getIntent().getIntExtra("page", substitute.pageIndex);
    substitute.roundId = substitute.getIntent().getExtras() == null ? substitute.roundId : substitute.getIntent().getExtras().getString("round_id", substitute.roundId);
  }
}
