package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * Serializable advert record with read-only id, image, title and URL, plus a type and an export
 * flag that callers can also set.
 */
public class AdvertBean implements Serializable {
    private String id;
    private String img;
    private String title;
    private String type;
    private String url;
    /**
     * Primitive, so it reads false until it is set.
     */
    private boolean export;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExport() {
        return export;
    }

    public void setExport(boolean export) {
        this.export = export;
    }

    public void setType(String type) {
        this.type = type;
    }
}
