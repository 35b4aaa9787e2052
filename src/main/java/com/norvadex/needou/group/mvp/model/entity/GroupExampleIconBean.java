package com.norvadex.needou.group.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The example group icons: the default one, ones that pass review and ones that do not.
 */
public class GroupExampleIconBean implements Serializable {
    private String defaultX;
    private List<String> pass;
    private List<String> nopass;

    public String getDefaultX() {
        return defaultX;
    }

    public List<String> getPass() {
        return pass;
    }

    public List<String> getNopass() {
        return nopass;
    }
}
