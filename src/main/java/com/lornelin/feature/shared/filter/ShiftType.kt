package com.lornelin.feature.shared.filter

import com.lornelin.util.TimeFormatter
import java.util.Calendar

/**
 * The three shift types a filter can pick. A filter sends one start key and one end key, both the
 * "HH:mm" time of day: picking early and late sends the early start and the late end.
 */
sealed class ShiftType(private val startHour: Int, private val endHour: Int) {

    object Early : ShiftType(7, 15)
    object Late : ShiftType(15, 23)
    object Night : ShiftType(23, 7)

    /** The start time of this shift type. */
    fun getShiftTypeKey(dateHandler: TimeFormatter): String = timeOfDay(dateHandler, startHour)

    /** The end time of this shift type. */
    fun getShiftKey(dateHandler: TimeFormatter): String = timeOfDay(dateHandler, endHour)

    private fun timeOfDay(dateHandler: TimeFormatter, hour: Int): String {
        val calendar = dateHandler.getCalendar(System.currentTimeMillis()).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
        }
        return dateHandler.formatTimeOfDay(calendar.timeInMillis)
    }
}
