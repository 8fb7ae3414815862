package com.lornelin.util.extensions2

import java.util.Calendar

/**
 * Mutates and returns the same Calendar; date and time zone stay unchanged.
 */
fun Calendar.resetToDay(): Calendar {
    // Reset time to the start of the day
    this.set(Calendar.HOUR_OF_DAY, 0)
    this.set(Calendar.MINUTE, 0)
    this.set(Calendar.SECOND, 0)
    this.set(Calendar.MILLISECOND, 0)
    return this
}
