package com.lornelin.feature.home.offer.detail2

import com.lornelin.util.TimeFormatter
import java.util.Calendar

object WeekCalendarUtils {

    // Without a start time, the calendar is moved to the given year and week
    @JvmStatic
    fun createWeekCalendar(dateHandler: TimeFormatter, start: Long?, year: Int, week: Int)
            = dateHandler.getCalendar(start ?: System.currentTimeMillis()).apply {
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        // With a start time, only the day is moved to Monday of the week that holds start, and
        // year and week are ignored.
        if (start == null) {
            // A minimum of 1 makes week 1 the week that contains the first day of the year.
            setMinimalDaysInFirstWeek(1)
            set(Calendar.YEAR, year)
            set(Calendar.WEEK_OF_YEAR, week)
        }
    }

    // A year change counts as 52 weeks
    @JvmStatic
    fun weeksBetween(fromYear: Int, fromWeek: Int, toYear: Int, toWeek: Int) = when {
        // For example, fromWeek 50 to toWeek 2 in a later year gives 52 - 50 + 2 = 4. An earlier
        // toYear gives 0.
        fromYear < toYear -> 52 - fromWeek + toWeek
        fromYear == toYear -> toWeek - fromWeek
        else -> 0
    }

}
