/*
 * Copies three launch arguments from a FastPayDialogFragment's argument Bundle into its public
 * fields, using the same keys as the fragment's @Autowired annotations. The target must be that
 * fragment with arguments set; an absent key leaves false for the booleans and null for the
 * string.
 */
package com.norvadex.needou.user.mvp.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FastPayDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FastPayDialogFragment substitute = (FastPayDialogFragment)target;
    substitute.videoMatching = substitute.getArguments().getBoolean("param_video_matching");
    substitute.noShowInfo = substitute.getArguments().getBoolean("KEY_IS_NO_SHOW_INFO");
    substitute.payEntrance = substitute.getArguments().getString("KEY_PAY_ENTRANCE");
  }
}
