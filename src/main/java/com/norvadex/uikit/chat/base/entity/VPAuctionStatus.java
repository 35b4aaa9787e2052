/*
 * Source-retained annotation whose implicitly static final String fields name auction states and
 * can be used as constants.
 */
package com.norvadex.uikit.chat.base.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *VP竞拍状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VPAuctionStatus {
    //见证关系
    String WITNESS_RELATIONSHIP = "WITNESS_RELATIONSHIP";
    //竞拍中
    String BIDDING = "BIDDING";
    String PENDING = "PENDING";
}
