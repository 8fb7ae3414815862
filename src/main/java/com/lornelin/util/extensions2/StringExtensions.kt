/*
 * Null-safe string helpers, where null counts as having no text and turns into an empty string.
 */
package com.lornelin.util.extensions2

fun String?.hasText(): Boolean = this?.isEmpty()?.not() ?: false

fun CharSequence?.hasText(): Boolean = this?.isEmpty()?.not() ?: false

fun CharSequence?.orEmpty() = this?.toString() ?: ""

fun String?.trimmed(): String = this?.trim { it <= ' ' } ?: ""

fun String.withoutSpaces() = replace(Regex("\\s"), "")
