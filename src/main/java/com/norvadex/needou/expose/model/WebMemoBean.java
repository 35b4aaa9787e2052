/*
 * Four public string fields holding a memo's title, content, remind and running values.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class WebMemoBean implements Serializable {
    public String content;
    public String remind;
    public String running;
    public String title;
}
