package com.norvadex.needou.commonsdk.net;

/**
 * A backend answer whose code is an error: the text to show, the code and the refining child code.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final int childCode;

    public ApiException(String message, int code) {
        this(message, code, 0);
    }

    public ApiException(String message, int code, int childCode) {
        super(message);
        this.code = code;
        this.childCode = childCode;
    }

    public int getCode() {
        return code;
    }

    public int getChildCode() {
        return childCode;
    }
}
