/*
 * Holds three string fields with plain getters and setters, each accessor keeping its field's
 * underscore name. Nothing here checks format, length or null.
 */
package com.norvadex.needou.user.di.module.entity;

/** The real-name data the user verified: name, ID number and phone. */
public class UserRealInfoBean {
    private String cert_name;
    private String cert_no;
    private String mobile;

    public String getCert_name() {
        return cert_name;
    }

    public void setCert_name(String cert_name) {
        this.cert_name = cert_name;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
