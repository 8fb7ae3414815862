/*
 * Supplies calendars and date formats, with defaults of zero milliseconds and the default locale.
 */
package com.lornelin.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

interface DateProvider {
    fun getCalendar(millisecond: Long = 0): Calendar
    fun getSimpleDateFormat(pattern: String, locale: Locale = Locale.getDefault()): SimpleDateFormat

    companion object DateProviderHolder
}
