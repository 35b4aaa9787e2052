/*
 * Holds one text, a list of texts, a free-use flag and a status; getItemType returns ITEM_TYPE for
 * every instance whatever its content, and status is the only field a caller can change.
 */
package com.norvadex.needou.commonres.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The AI reply tip, shown as its own item type (2) among the quick-reply words (0) and images (1).
 */
public class AiTipText implements Serializable, MultiItemEntity {
    public static final int ITEM_TYPE = 2;

    private String content;
    private List<String> contentList;
    private int isFreeUse;
    private int status;

    public String getContent() {
        return content;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public int getIsFreeUse() {
        return isFreeUse;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
