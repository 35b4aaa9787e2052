/*
 * One page of video items together with its offset and lastAuthTime.
 */
package com.norvadex.needou.commonres.bean

data class ManVideoSourceBeans(
    val lastAuthTime:String,
    val list:ArrayList<ManVideoSourceBean>,
    val offset: String,
    var type: Int
)
