package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

/**
 * The envelope every backend answer comes in: code 0 (or 10009) is success and data holds the
 * payload; any other code is an error with message. childCode/childMessage refine code 99999,
 * desc/downloadUrl come with the new-version code 888999, userId/email with 222111, sex/token
 * with 223000 (see ResponseHandler.handleErrorCode).
 */
public class ResponseWrapBean<T> implements Serializable {
    private int code;
    private String message;
    private T data;
    private int childCode;
    private String childMessage;
    private String desc;
    private String downloadUrl;
    private String userId;
    private String email;
    private int sex;
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getChildCode() {
        return childCode;
    }

    public String getChildMessage() {
        return childMessage;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }
}
