package common.app.module.sdk.config;

import app.network.ApiConfig;

/**
 * Web pages the screens open, under the names they use; the addresses are ApiConfig's.
 */
public class AppConstants {

    public static class WebUrl {
        public static final String vipUrl = ApiConfig.AgreementLinks.VIP_PAGE;
        public static final String starLevelUrl = ApiConfig.AgreementLinks.STAR_LEVEL;
        public static final String headlineAreaUrl = ApiConfig.AgreementLinks.webUrl.replace("/h5/web", "/h5/headline-area");
    }

    public static class UrlConstants {
        public static final String YOUNG = ApiConfig.AgreementLinks.CHAT_VIP;
    }
}
