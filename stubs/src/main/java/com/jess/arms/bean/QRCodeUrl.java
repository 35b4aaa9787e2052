// Stand-in for the bean com.jess.arms.bean.QRCodeUrl the code imports (not served): the QR code
// image address the backend answers.
package com.jess.arms.bean;

import java.io.Serializable;

public class QRCodeUrl implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
