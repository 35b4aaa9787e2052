/*
 * Holds the heart-match filter read from a response: an int switch and a list of TypeBean choices,
 * each with a display name, a value and a selected flag that can be changed.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;
import java.util.List;

/**
 * The heart-match filter: whether matching is on (1) and the types to choose from.
 */
public class HeartMatchBean implements Serializable {
    private int heartMatchSwitch;
    private List<TypeBean> type;

    public int getHeartMatchSwitch() {
        return heartMatchSwitch;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public static class TypeBean implements Serializable {
        private String name;
        private String value;
        private boolean select;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The only setter in this file, so the selected flag is the one value a caller can change
         * after the data arrives.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
