/*
 * Copies intent extras into the public fields of a NewPersonActivity when ARouter injects it, and
 * keeps each field's current value as the default. The string fields are read only when the intent
 * carries an extras bundle. The pay order id is read with getIntExtra, which falls back to the
 * field's current value when the key is absent.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Each field is read under the key named by its Autowired annotation. The key "unit" fills the
 * field uinit.
 */
public class NewPersonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewPersonActivity substitute = (NewPersonActivity)target;
    // Example: if the bundle exists but has no "user_id", getString returns the current
    // otherHaxId, so a value set before injection survives. If there is no bundle at all, every
    // string field is left untouched.
    substitute.otherHaxId = substitute.getIntent().getExtras() == null ? substitute.otherHaxId : substitute.getIntent().getExtras().getString("user_id", substitute.otherHaxId);
    substitute.btnTitle = substitute.getIntent().getExtras() == null ? substitute.btnTitle : substitute.getIntent().getExtras().getString("text", substitute.btnTitle);
    substitute.gold = substitute.getIntent().getExtras() == null ? substitute.gold : substitute.getIntent().getExtras().getString("gold", substitute.gold);
    substitute.purpose = substitute.getIntent().getExtras() == null ? substitute.purpose : substitute.getIntent().getExtras().getString("purpose", substitute.purpose);
    substitute.uinit = substitute.getIntent().getExtras() == null ? substitute.uinit : substitute.getIntent().getExtras().getString("unit", substitute.uinit);
    substitute.redPacketType = substitute.getIntent().getExtras() == null ? substitute.redPacketType : substitute.getIntent().getExtras().getString("redPacketType", substitute.redPacketType);
    substitute.priceNote = substitute.getIntent().getExtras() == null ? substitute.priceNote : substitute.getIntent().getExtras().getString("priceNote", substitute.priceNote);
    substitute.backgroundImg = substitute.getIntent().getExtras() == null ? substitute.backgroundImg : substitute.getIntent().getExtras().getString("backgroundImg", substitute.backgroundImg);
    substitute.link = substitute.getIntent().getExtras() == null ? substitute.link : substitute.getIntent().getExtras().getString("link", substitute.link);
    // This line does not check for a missing bundle, because getIntExtra already returns the
    // default, so PayOrderId keeps its prior value, 0 for a new activity.
    substitute.PayOrderId = substitute.getIntent().getIntExtra("payOrderId", substitute.PayOrderId);
  }
}
