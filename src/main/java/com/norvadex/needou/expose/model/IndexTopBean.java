/*
 * Holds an id that can only be read and a subtitle that can only be written, since each field has
 * only one accessor.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class IndexTopBean implements Serializable {
    private String id;
    private String subtitle;

    public String getId() {
        return id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
