package com.norvadex.needou.commonsdk.utils

import java.math.BigDecimal
import java.math.RoundingMode

// Exact decimal sums and quotients of the amounts the server sends as text (charm, wealth,
// points); text that is no number counts as 0.

private fun String?.toBig(): BigDecimal = this?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

fun bigPlus(a: String?, b: String?): String = a.toBig().add(b.toBig()).toPlainString()

fun bigDiv(a: String?, divisor: Int, scale: Int): String =
    a.toBig().divide(BigDecimal(divisor), scale, RoundingMode.HALF_UP).toPlainString()

/** The number without trailing zeros ("12.50" → "12.5", "10.00" → "10"). */
fun bigNoZeros(a: String?): String = a.toBig().stripTrailingZeros().toPlainString()
