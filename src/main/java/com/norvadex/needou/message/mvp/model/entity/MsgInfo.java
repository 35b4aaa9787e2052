package com.norvadex.needou.message.mvp.model.entity;

/**
 * A family notice's payload: the family to join.
 */
public class MsgInfo {
    private JoinFamilyParams joinFamilyParams;

    public JoinFamilyParams getJoinFamilyParams() {
        return joinFamilyParams;
    }
}
