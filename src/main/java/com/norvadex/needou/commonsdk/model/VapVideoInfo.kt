/*
 * Describes one queued alpha video for AliPlayUtil, where a nums of 0 means loop.
 */
package com.norvadex.needou.commonsdk.model

data class VapVideoInfo(
    var fileName: String?,
    var md5: String?,
    var url: String,
    var giftPlayNum:Int = 1,
    var nums:Int = 1
)
