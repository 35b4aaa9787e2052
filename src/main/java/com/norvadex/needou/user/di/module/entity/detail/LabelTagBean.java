/*
 * Groups tags into system and custom lists that both reuse HobbiesBean.CommonBean, so either a
 * "tagName" or a "title" key fills their text; it also nests LabelBean, a separate entry type with
 * the same three values.
 */
package com.norvadex.needou.user.di.module.entity.detail;

import java.util.List;

public class LabelTagBean {
    private List<HobbiesBean.CommonBean> system;
    private List<HobbiesBean.CommonBean> custom;

    public List<HobbiesBean.CommonBean> getCustom() {
        return custom;
    }

    public List<HobbiesBean.CommonBean> getSystem() {
        return system;
    }

    public void setCustom(List<HobbiesBean.CommonBean> custom) {
        this.custom = custom;
    }

    public void setSystem(List<HobbiesBean.CommonBean> system) {
        this.system = system;
    }

    /**
     * Unlike CommonBean, tagName here has no alternate key, so Gson fills it only from a "tagName"
     * key; an absent selected stays 0.
     */
    public static class LabelBean {
        private int selected;
        private String type;
        private String tagName;

        public int getSelected() {
            return selected;
        }

        public String getType() {
            return type;
        }

        public String getTagName() {
            return tagName;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
