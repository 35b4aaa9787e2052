/*
 * Copies four string arguments from a ClipGiftDialogFragment's Bundle into its public fields under
 * the keys "user_id", "name", "face_url" and "content". It must run before anything reads those
 * fields.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ClipGiftDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
    ClipGiftDialogFragment substitute = (ClipGiftDialogFragment)target;
    // Assumes the fragment was given an arguments Bundle; any key that is absent sets its field to
    // null.
    substitute.userId = substitute.getArguments().getString("user_id");
    substitute.nickName = substitute.getArguments().getString("name");
    substitute.faceUrl = substitute.getArguments().getString("face_url");
    substitute.contentText = substitute.getArguments().getString("content");
  }
}
