package app.common.lib.util

import com.norvadex.needou.commonsdk.utils.TextUtil

/** The text to show: a null becomes "" (TextUtil.formatText). */
fun String?.formatText(): String = TextUtil.formatText(this)
