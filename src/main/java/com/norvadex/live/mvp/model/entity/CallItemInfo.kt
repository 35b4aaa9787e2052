/*
 * Data holder for a single call entry, identified only by uid.
 */
package com.norvadex.live.mvp.model.entity

data class CallItemInfo(
    val uid : String,
){}
