/*
 * Holds a wallet snapshot: total golds as a long, free and paid golds and points as strings, and a
 * nested TuhHaoInfo. Both classes have getters only, so getTuhHaoInfo returns null when the nested
 * object was never filled.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class WalletBean implements Serializable {
    private String freeGolds;
    private long golds;
    private String payGolds;
    private String points;
    private TuhHaoInfo tuhHaoInfo;

    public String getFreeGolds() {
        return freeGolds;
    }

    public long getGolds() {
        return golds;
    }

    public String getPayGolds() {
        return payGolds;
    }

    public String getPoints() {
        return points;
    }

    public TuhHaoInfo getTuhHaoInfo() {
        return tuhHaoInfo;
    }

    /**
     * TuhHaoInfo is Serializable too, so the wallet serializes together with its nested golds
     * string and three int values.
     */
    public static class TuhHaoInfo implements Serializable {
        private String tuHaoGolds;
        private int tuHaoLevel;
        private int tuHaoRemain;
        private int tuHaoStart;

        public String getTuHaoGolds() {
            return tuHaoGolds;
        }

        public int getTuHaoLevel() {
            return tuHaoLevel;
        }

        public int getTuHaoRemain() {
            return tuHaoRemain;
        }

        public int getTuHaoStart() {
            return tuHaoStart;
        }
    }
}
