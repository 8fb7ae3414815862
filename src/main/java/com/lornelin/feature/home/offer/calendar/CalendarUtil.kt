package com.lornelin.feature.home.offer.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Calendar

/**
 * month is 0-based, as in Calendar and CalendarDay. Hour, minute and second keep the current time of day, so results are not
 * midnight.
 */
fun getCalendar(year: Int, month: Int, day: Int) =
        Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }

/**
 * Runs from date to its month's last day, in epoch seconds. The 10th of a 30-day month gives the
 * 10th to the 30th.
 */
fun getDayRange(date: CalendarDay): MonthTimestampRange {
    val calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, date.year)
        set(Calendar.MONTH, date.month) //CalendarDay month starts at 0, as Calendar does
        set(Calendar.DAY_OF_MONTH, date.day)
    }

    val dateLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    return MonthTimestampRange(
            getCalendar(date.year, date.month, date.day).timeInMillis / 1000,
            getCalendar(date.year, date.month, dateLastDay).timeInMillis / 1000
    )
}

fun isToday(calendarDay: CalendarDay): Boolean {
    val today = CalendarDay.today()
    return calendarDay.year == today.year &&
            calendarDay.month == today.month &&
            calendarDay.day == today.day
}
