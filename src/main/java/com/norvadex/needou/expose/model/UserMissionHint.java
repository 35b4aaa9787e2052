/*
 * Four public string fields, read and written directly, holding a hint's title, msg, btn_msg and
 * url.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class UserMissionHint implements Serializable {
    public String btn_msg;
    public String msg;
    public String title;
    public String url;
}
