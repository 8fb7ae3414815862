/*
 * Reads day-of-year and year from a Calendar and truncates it to midnight.
 */
package com.lornelin.util.extensions

import java.util.Calendar

val Calendar.dayOfYear: Int
    get() = this.get(Calendar.DAY_OF_YEAR)

val Calendar.year: Int
    get() = this.get(Calendar.YEAR)

/**
 * Changes this calendar in place and returns it for chaining.
 */
fun Calendar.resetToDay(): Calendar {
    set(Calendar.MILLISECOND, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.HOUR_OF_DAY, 0)
    return this
}
