/*
 * Copies the "type" int extra from the launching intent into LorsaFenDialogActivity.matchType when
 * inject is called with that activity as the target.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LorsaFenDialogActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
        LorsaFenDialogActivity lorsaFenDialogActivity = (LorsaFenDialogActivity)target;
        // The field's current value is used as the default, so without a "type" extra matchType
        // keeps its value, which is 0 on a fresh activity.
        lorsaFenDialogActivity.matchType = lorsaFenDialogActivity.getIntent().getIntExtra("type",lorsaFenDialogActivity.matchType);
    }
}
