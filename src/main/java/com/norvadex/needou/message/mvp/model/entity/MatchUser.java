/*
 * Holds two nicknames: nameNick for one side and toNameNick for the other.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class MatchUser implements Serializable {
    private String nameNick;
    private String toNameNick;

    public String getNameNick() {
        return nameNick;
    }

    public String getToNameNick() {
        return toNameNick;
    }
}
