package com.norvadex.needou.message.mvp.model.entity;

import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropBean;
import java.io.Serializable;
import java.util.List;

/**
 * What entering a temporary group answers: the airdrops floating in it.
 */
public class GroupEnterEventBean implements Serializable {
    private List<AirdropBean> airdrops;

    public List<AirdropBean> getAirdrops() {
        return airdrops;
    }
}
