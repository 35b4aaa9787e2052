/*
 * Translated text dst with an int position, both settable; position reads 0 until set, so an unset
 * position looks like a real 0.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class TransLanguageTextBean implements Serializable {
    private String dst;
    private int position;

    public String getDst() {
        return dst;
    }

    public int getPosition() {
        return position;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
