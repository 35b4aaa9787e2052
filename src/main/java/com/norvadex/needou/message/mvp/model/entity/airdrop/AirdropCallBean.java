/*
 * Wraps the list of all airdrop batches, and the getter returns null if the list was never filled.
 */
package com.norvadex.needou.message.mvp.model.entity.airdrop;

import java.io.Serializable;
import java.util.List;

public class AirdropCallBean implements Serializable {
    private List<AirdropCallBatchBean> allAirdrop;

    public List<AirdropCallBatchBean> getAllAirdrop() {
        return allAirdrop;
    }

}
