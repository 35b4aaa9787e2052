package com.app.shared.group.mvp.contract;

import app.common.core.group.mvp.contract.AppService;

/** The chat room members page that the group module's MainPresenter reports to. */
public interface GroupMembersView extends AppService {
}
