package com.norvadex.needou.user.di.module.entity;

/** An Alipay real-name certification started by the backend: its id and the page to open. */
public class AlipayRealName {
    private String certifyID;
    private String serverUrl;

    public String getCertifyID() {
        return certifyID;
    }

    public void setCertifyID(String certifyID) {
        this.certifyID = certifyID;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
