/*
 * Copies the "param_is_show" boolean from the target fragment's arguments into its isShowing
 * field. IndexContentFragment.injectRouter reaches it through ARouter's inject.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IndexContentFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        IndexContentFragment substitute = (IndexContentFragment)target;
        // The target must already have an arguments Bundle; a missing key reads as false.
        substitute.isShowing = substitute.getArguments().getBoolean("param_is_show");
    }
}
