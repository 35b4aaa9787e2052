package com.norvadex.needou.expose.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "more" cell that ends a short gift list (the call evaluation page's gift row): it holds no
 * gift, a tap on it opens the page's gift offer instead.
 */
public class GiftItemMore implements MultiItemEntity {
    public static final int ITEM_TYPE = 2;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
