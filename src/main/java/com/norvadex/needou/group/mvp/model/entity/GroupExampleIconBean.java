package com.norvadex.needou.group.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The example group icons: the default ones to pick from, ones that pass review and ones that do not.
 */
public class GroupExampleIconBean implements Serializable {
    @SerializedName("default")
    private List<String> defaultX;
    private List<String> pass;
    private List<String> nopass;

    public List<String> getDefaultX() {
        return defaultX;
    }

    public List<String> getPass() {
        return pass;
    }

    public List<String> getNopass() {
        return nopass;
    }
}
