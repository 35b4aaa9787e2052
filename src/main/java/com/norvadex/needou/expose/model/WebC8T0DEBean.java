/*
 * Eleven public fields, read and written directly, carrying channel, type, ids, result and server
 * parameter values plus two boolean switches.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class WebC8T0DEBean implements Serializable {
    public int channel;
    public String freeId;
    public String gu4D;
    public int gu4N;
    public boolean isContinue;
    public boolean paySuccessIsNoClosePage;
    public String result;
    public String serverParm;
    public String toUserId;
    public int type;
    public String typeName;
}
