/*
 * Holds the read-only outcome of a sign-in: a title, content and image, plus an address with an
 * int addressType and an int type.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class SignResult implements Serializable {
    private String address;
    private int addressType;
    private String content;
    private String img;
    private String title;
    private int type;

    public String getAddress() {
        return address;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
