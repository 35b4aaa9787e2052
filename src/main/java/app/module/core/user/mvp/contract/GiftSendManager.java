package app.module.core.user.mvp.contract;

import app.module.common.user.mvp.contract.UserInfoView;

/** The user screens' view under the name some of them implement: the user module's UserInfoView. */
public interface GiftSendManager extends UserInfoView {
}
