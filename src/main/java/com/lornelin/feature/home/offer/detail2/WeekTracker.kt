package com.lornelin.feature.home.offer.detail2

import com.lornelin.locale.UserPreferences
import com.lornelin.util.TimeFormatter
import java.util.Calendar

object WeekTracker {

    @JvmStatic
    fun saveCurrentWeek(dateHandler: TimeFormatter, sharedPreferencesManager: UserPreferences) {
        val currentDate = dateHandler.getCalendar(System.currentTimeMillis())
        // Stored as week-based year and week number joined by "_", with no zero padding. isNewWeek must build
        // the same string.
        sharedPreferencesManager.timesheetDeclarationForWeek = weekString(currentDate)
    }

    @JvmStatic
    fun isNewWeek(dateHandler: TimeFormatter, sharedPreferencesManager: UserPreferences): Boolean {
        val currentDate = dateHandler.getCalendar(System.currentTimeMillis())
        val currentWeekString = weekString(currentDate)
        // True when nothing has been saved yet, or for any week other than the saved one.
        return sharedPreferencesManager.timesheetDeclarationForWeek != currentWeekString
    }

    // The week-based year as Calendar.getWeekYear (API 24) gives it: week 1 may begin in December,
    // and the last week may end in January.
    private fun weekString(date: Calendar): String {
        val week = date.get(Calendar.WEEK_OF_YEAR)
        val january = date.get(Calendar.MONTH) == Calendar.JANUARY
        val year = date.get(Calendar.YEAR) + if (january && week >= 52) -1 else if (!january && week == 1) 1 else 0
        return "${year}_$week"
    }

}
