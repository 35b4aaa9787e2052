/*
 * ARouter injector for TransferActivity: it looks up the serialization service, then copies the
 * Serializable intent extra under key "object" into inviteCallBean.
 */
package com.norvadex.live.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.commonres.bean.InviteCallBean;

public class TransferActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransferActivity substitute = (TransferActivity) target;
    // A missing extra leaves the field null.
    substitute.inviteCallBean = (com.norvadex.needou.commonres.bean.InviteCallBean) substitute.getIntent().getSerializableExtra("object");
  }
}
