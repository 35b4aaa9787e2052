/*
 * Copies the launch intent's extras into the routed fields of GroupMembersManageActivity, reading
 * each by its key name. When a key or the whole extras bundle is absent, the field keeps the value
 * it already holds.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GroupMembersManageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupMembersManageActivity substitute = (GroupMembersManageActivity)target;
        // Int extras use the field's current value as the default, so a missing "action" leaves
        // action unchanged, which is 0 unless it was set earlier.
        substitute.action = substitute.getIntent().getIntExtra("action", substitute.action);
        // getExtras() can return null, so each string field is checked against it before reading
        // its key.
        substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
        substitute.role = substitute.getIntent().getExtras() == null ? substitute.role : substitute.getIntent().getExtras().getString("role", substitute.role);
        substitute.targetId = substitute.getIntent().getExtras() == null ? substitute.targetId : substitute.getIntent().getExtras().getString("id", substitute.targetId);
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
