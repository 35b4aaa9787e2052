package com.norvadex.needou.message.mvp.model.entity;

import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The voice room's expand menus: the play entries and the quick entries. */
public class VpMenu implements Serializable {
    private List<ExpandMenuEntity> play;
    private List<ExpandMenuEntity> quick;

    public List<ExpandMenuEntity> getPlay() {
        return play == null ? new ArrayList<>() : play;
    }

    public List<ExpandMenuEntity> getQuick() {
        return quick == null ? new ArrayList<>() : quick;
    }
}
