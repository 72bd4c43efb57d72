/*
 * Kotlin shorthands that only delegate to DecimalUtils and add no logic.
 */
package com.syvetor.drama.util

import java.math.BigDecimal

fun Double.formatStringDecimal(): String = DecimalUtils.formatDouble(this)

operator fun String.minus(other: String?): BigDecimal = DecimalUtils.subtractDecimal(this, other)
