package com.norvadex.needou.message.mvp.model.entity;

import com.norvadex.needou.expose.model.gift.GiftItem;

/**
 * A gift of the privilege list: an ordinary gift (img, title, price) shown in its own adapter.
 */
public class PrivilegeGiftItem extends GiftItem {
}
