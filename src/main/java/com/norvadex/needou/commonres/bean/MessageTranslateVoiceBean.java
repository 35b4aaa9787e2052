package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * The answer of a translation: status 1 when done, info the translated text.
 */
public class MessageTranslateVoiceBean implements Serializable {
    private int status;
    private TransLanguageTextBean info;

    public int getStatus() {
        return status;
    }

    public TransLanguageTextBean getInfo() {
        return info;
    }
}
