/*
 * Holds a profession category: an id kept as text, a name and the professions under it.
 */
package com.norvadex.needou.commonsdk.utils.beans;

import java.io.Serializable;
import java.util.List;

public class ProfessionTypeBean implements Serializable {
    private String idWithStr;
    private String name;
    /**
     * Null until set; the getter hands out this same list, not a copy.
     */
    private List<ProfessionBean> subDatas;

    public String getIdWithStr() {
        return idWithStr;
    }

    public String getName() {
        return name;
    }

    public List<ProfessionBean> getSubDatas() {
        return subDatas;
    }

    public void setIdWithStr(String idWithStr) {
        this.idWithStr = idWithStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubDatas(List<ProfessionBean> subDatas) {
        this.subDatas = subDatas;
    }

    /**
     * Represents one profession in the category, with an id and a name and no setters.
     */
    public static class ProfessionBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
