/*
 * Copies the "object" string extra from the launching intent into the activity's json field, and
 * keeps the field's current value when the intent has no extras.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HighQualityGirlDialogActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ChatManagerHolder.getInstance().navigation(SerializationService.class);
        HighQualityGirlDialogActivity substitute = (HighQualityGirlDialogActivity)target;
        // getString with a default returns substitute.json when the "object" key is missing, so a
        // bundle without that key leaves the field unchanged instead of setting it to null.
        substitute.json = substitute.getIntent().getExtras() == null ? substitute.json : substitute.getIntent().getExtras().getString("object", substitute.json);
        
    }
}
