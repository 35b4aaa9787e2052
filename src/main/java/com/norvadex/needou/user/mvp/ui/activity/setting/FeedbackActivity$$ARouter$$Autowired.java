/*
 * Copies the route extras of the launching Intent into the public fields of the FeedbackActivity
 * passed to inject: strings under action, user_id, id and resourceId, and ints under type and
 * level. When a key is absent, a field keeps the value it already had, so values set before
 * injection act as defaults.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import app.routing.core.api.launcher.ChatManagerHolder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ChatManagerHolder.getInstance().getService(SerializationService.class);
        FeedbackActivity substitute = (FeedbackActivity)target;
        // The string reads check getExtras for null because an Intent with no extras has no
        // Bundle. The int reads use getIntExtra, which applies its own fallback.
        substitute.action = substitute.getIntent().getExtras() == null ? substitute.action : substitute.getIntent().getExtras().getString("action", substitute.action);
        substitute.feedbackType = substitute.getIntent().getIntExtra("type", substitute.feedbackType);
        substitute.level = substitute.getIntent().getIntExtra("level", substitute.level);
        substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("user_id", substitute.userId);
        substitute.targetId = substitute.getIntent().getExtras() == null ? substitute.targetId : substitute.getIntent().getExtras().getString("id", substitute.targetId);
        substitute.resourceId = substitute.getIntent().getExtras() == null ? substitute.resourceId : substitute.getIntent().getExtras().getString("resourceId", substitute.resourceId);
    }
}
