package com.norvadex.needou.login.mvp.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the @Autowired intent extras into SexErrorDialogActivity.
class `SexErrorDialogActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as SexErrorDialogActivity
    // A missing extra leaves the field at its current value.
    substitute.sex = substitute.intent.getIntExtra("sex", substitute.sex)
  }
}
