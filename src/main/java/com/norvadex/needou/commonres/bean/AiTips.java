/*
 * A read-only pair of strings, content and desc, that stay null unless filled from outside.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class AiTips implements Serializable {
    private String content;
    private String desc;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }
}
