/*
 * Holds one airdrop batch: an int batch id and type, a long total, a description and its gift
 * list. The gift list is null unless something fills it.
 */
package com.norvadex.needou.message.mvp.model.entity.airdrop;

import java.io.Serializable;
import java.util.List;

public class AirdropCallBatchBean implements Serializable {
    private int batchId;
    private int type;
    private long total;
    private String desc;
    private List<AirdropCallGiftBean> gifts;

    public int getBatchId() {
        return batchId;
    }

    public int getType() {
        return type;
    }

    public long getTotal() {
        return total;
    }

    public String getDesc() {
        return desc;
    }

    public List<AirdropCallGiftBean> getGifts() {
        return gifts;
    }
}
