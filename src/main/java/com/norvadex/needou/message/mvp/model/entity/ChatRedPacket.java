package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The boys' message reward in a chat: the level reached, the note shown and the golds of each level.
 */
public class ChatRedPacket implements Serializable {
    private int currentLeve;
    private String note;
    private List<Integer> levelGold;

    public int getCurrentLeve() {
        return currentLeve;
    }

    public String getNote() {
        return note;
    }

    public List<Integer> getLevelGold() {
        return levelGold;
    }

    public void setCurrentLeve(int currentLeve) {
        this.currentLeve = currentLeve;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
