package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * A tappable part of a message's text: key is replaced by value (shown in textColor), and a tap
 * follows link (type: 1 an in-app action, 2 a web page; data its JSON argument).
 */
public class CustomCursorData implements Serializable {
    public int type;
    public String link;
    public String data;
    public String key;
    public String value;
    public String textColor;
    public String hyphenContent;
    public int isFullScreen;
}
