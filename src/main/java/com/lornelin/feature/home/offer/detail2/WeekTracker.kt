package com.lornelin.feature.home.offer.detail2

import com.lornelin.locale.UserPreferences
import com.lornelin.util.TimeFormatter
import java.util.Calendar

object WeekTracker {

    @JvmStatic
    fun saveCurrentWeek(dateHandler: TimeFormatter, sharedPreferencesManager: UserPreferences) {
        val currentDate = dateHandler.getCalendar(System.currentTimeMillis())
        // Stored as year and week number joined by "_", with no zero padding. isNewWeek must build
        // the same string.
        sharedPreferencesManager.timesheetDeclarationForWeek = "${currentDate.get(Calendar.YEAR)}_${currentDate.get(Calendar.WEEK_OF_YEAR)}"
    }

    @JvmStatic
    fun isNewWeek(dateHandler: TimeFormatter, sharedPreferencesManager: UserPreferences): Boolean {
        val currentDate = dateHandler.getCalendar(System.currentTimeMillis())
        val currentWeekString = "${currentDate.get(Calendar.YEAR)}_${currentDate.get(Calendar.WEEK_OF_YEAR)}"
        // True when nothing has been saved yet, or for any week other than the saved one.
        return sharedPreferencesManager.timesheetDeclarationForWeek != currentWeekString
    }

}
