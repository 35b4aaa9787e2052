package com.norvadex.needou.commonres.bean;

/** The privacy settings the backend answers after a change (/user/yinsi-config). */
public class PrivacySettingBean {
}
