/*
 * Formats and parses times for display with Android DateUtils, SimpleDateFormat and the Context's
 * string resources. It implements DateProvider, so calendars and formatters come from getCalendar
 * and getSimpleDateFormat. Millisecond methods do the work, and the Unix variants multiply seconds
 * by 1000 and delegate to them. The smart and announcement formatters compare a Calendar for now
 * with one for the given time and pick flags by year, week or day.
 */
package com.lornelin.util

import android.content.Context
import android.text.format.DateUtils
import com.lornelin.util2.DateProvider
import com.lornelin.rightnurse.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeFormatter(private val context: Context) : DateProvider {

    fun getContext(): Context {
        return context
    }

    /**
     * A time of 0 leaves the calendar at the current moment, so it stands for "now" rather than
     * the epoch.
     */
    override fun getCalendar(time: Long): Calendar {
        return Calendar.getInstance().apply {
            if (time != 0L) {
                timeInMillis = time
            }
        }
    }


    fun isWithinOneDay(time: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val difference = currentTime - time
        // The difference is taken from the wall clock at call time; a future time gives a negative
        // difference and counts as within one day, as does one exactly 24 hours old.
        return difference <=  TimeUnit.DAYS.toMillis(1)
    }

    fun isSameDay(date1: Calendar, date2: Calendar): Boolean {
        // Day of year matches the same date only when era and year match too, hence all three
        // fields.
        return date1.get(Calendar.ERA) == date2.get(Calendar.ERA) &&
                date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR)
    }


    override fun getSimpleDateFormat(format: String, locale: Locale) = SimpleDateFormat(format, locale)

    fun formatDate(time: Long): String {
        // Shows only the time of day, in 24-hour form, with no date.
        return formatDateTimeFlags(time, DateUtils.FORMAT_24HOUR or DateUtils.FORMAT_SHOW_TIME)
    }


    fun formatDateTime(time: Long): String {
        // Abbreviated month and day, with no year and no time.
        return formatDateTimeFlags(time, (DateUtils.FORMAT_ABBREV_MONTH
                or DateUtils.FORMAT_SHOW_DATE
                or DateUtils.FORMAT_NO_YEAR)
        )
    }

    fun formatDateTimeFlags(time: Long, flags: Int): String {
        return DateUtils.formatDateTime(context, time, flags)
    }

    fun formatUnixTime(time: Long, flags: Int): String {
        // time is in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms.
        return formatDateTimeFlags(time * 1000, flags)
    }

    fun formatSmartDate(time: Long?): String {
        val now: Calendar = getCalendar()
        val then: Calendar = getCalendar()
        if (time == null) {
            // The null check comes after both calendars are built, so null still returns the
            // "nothing" string.
            return context.getString(R.string.nothing)
        }
        then.timeInMillis = time

        val nowYear = now[Calendar.YEAR]
        val year = then[Calendar.YEAR]
        // Branch order matters: another year shows date and time, the same day of year shows time
        // only, fewer than 7 days of year earlier shows weekday plus time, and anything else shows
        // month and day without year. For example, now on day 100 and the time on day 96 give the
        // weekday form.
        return when {
            nowYear != year -> formatDateTimeFlags(
                time,
                (DateUtils.FORMAT_ABBREV_MONTH
                        or DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_SHOW_TIME)
            )
            now[Calendar.DAY_OF_YEAR] == then[Calendar.DAY_OF_YEAR] -> formatDateTimeFlags(
                time,
                DateUtils.FORMAT_SHOW_TIME) // Today
            now[Calendar.DAY_OF_YEAR] - then[Calendar.DAY_OF_YEAR] < 7 -> {
                val simpleDateFormat = getSimpleDateFormat("EEE")
                simpleDateFormat.format(time) + ", " + formatDateTimeFlags(time,
                    DateUtils.FORMAT_SHOW_TIME)
            }
            else -> formatDateTimeFlags(
                time,
                (DateUtils.FORMAT_ABBREV_MONTH
                        or DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_NO_YEAR
                        or DateUtils.FORMAT_SHOW_TIME)
            )
        }
    }

    fun formatSmartUnixTime(time: Long?): String {
        return if (time != null) {
            formatSmartDate(time * 1000)
        } else {
            formatSmartDate(null)
        }
    }

    fun formatElapsedTime(time: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(time)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(hours)
        // Each unit subtracts the larger ones already counted. For example, 3,725,000 ms gives 1
        // hour, 62 - 60 = 2 minutes and 3725 - 3600 - 120 = 5 seconds, which uses the hour
        // resource.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(time)  - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)
        return if (hours == 0L) {
            context.getString(R.string.time_elapsed_time_minute, minutes, seconds)
        } else {
            context.getString(R.string.time_elapsed_time_hour, hours, minutes, seconds)
        }
    }

    fun formatDateRange(start: Long, end: Long): String {
        return "${formatDateTime(start)} - ${formatDateTime(end)}"
    }

    fun formatTimeOfDay(time: Long, locale: Locale = Locale.getDefault()): String {
        val timeStrFormat = "HH:mm"
        val dateFormat = getSimpleDateFormat(timeStrFormat, locale)
        return dateFormat.format(time)
    }

    fun formatUnixDateRange(start: Long, end: Long): String {
        // Both ends are Unix seconds formatted with the same flags: time shown, year hidden.
        return "${formatUnixTime(start, DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_TIME)}" +
                " - ${formatUnixTime(end, DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_TIME)}"
    }

    fun formatLongDateRange(start: Long, end: Long): String {
        return "${formatUnixTime(start, (
                DateUtils.FORMAT_ABBREV_MONTH
                        or DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_NO_YEAR
                        or DateUtils.FORMAT_SHOW_TIME))}" +
                " - ${formatUnixTime(end, (
                DateUtils.FORMAT_ABBREV_MONTH
                        or DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_NO_YEAR
                        or DateUtils.FORMAT_SHOW_TIME))}"
    }

    /**
     * Null returns the "nothing" string. A different year or week of year gives a bold date with
     * year, the same week on another weekday gives a bold weekday, and the same day gives a bold
     * "today" label with the comma inside the bold part. Time follows in every case, and week
     * boundaries follow the default Calendar's first day of week.
     */
    fun formatAnnouncementTime(time: Long?): String {
        if (time == null) return context.getString(R.string.nothing)

        val now = getCalendar()
        val then = getCalendar().apply {
            timeInMillis = time
        }

        // Same week - show today's label or the day of the week & time
        // Otherwise - show date with year and time
        if (now[Calendar.YEAR] != then[Calendar.YEAR] || now[Calendar.WEEK_OF_YEAR] != then[Calendar.WEEK_OF_YEAR]) {
            return "${with(HtmlUtils) { formatDateTimeFlags(time, (DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)).bold() }}, ${formatDateTimeFlags(time, DateUtils.FORMAT_SHOW_TIME)}"
        } else if (now[Calendar.DAY_OF_WEEK] != then[Calendar.DAY_OF_WEEK]) {
            return "${with(HtmlUtils) { formatDateTimeFlags(time, DateUtils.FORMAT_SHOW_WEEKDAY).bold() }}, ${formatDateTimeFlags(time, DateUtils.FORMAT_SHOW_TIME)}"
        } else {
            return "${with(HtmlUtils) { (context.getString(R.string.announcement_today_timestamp) + ", ").bold() }}${formatDateTimeFlags(time, DateUtils.FORMAT_SHOW_TIME)}"
        }
    }

    fun formatIsoDate(date: String): String {
        return formatDateTimeFlags(
            parseIsoDate(date),
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        ).replace(',', ' ')
    }

    fun formatPattern(format: String, locale: Locale = Locale.getDefault(), time: Long): String {
        val dateFormat = getSimpleDateFormat(format, locale)
        return dateFormat.format(time)
    }

    fun formatUnixPattern(format: String, locale: Locale = Locale.getDefault(), seconds: Long): String {
        // seconds is converted to milliseconds before the pattern is applied.
        return formatPattern(format, locale, seconds * 1000)
    }

    fun formatDuration(time: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(time)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(hours)
        // For example, 5,400,000 ms gives 1 h 30 min and the hours-minutes resource; 7,200,000 ms
        // has 0 minutes and gives hours only; under one hour shows minutes only.
        return when {
            hours == 0L -> {
                context.getString(R.string.time_minutes_format, minutes)
            }
            minutes == 0L -> {
                context.getString(R.string.time_hours_format, hours)
            }
            else -> {
                context.getString(R.string.time_hours_minutes_format, hours, minutes)
            }
        }
    }

    fun formatUnixDuration(time: Long): String {
        return formatDuration(time * 1000)
    }
    
    fun formatIsoTimestamp(time: Long): String {
        // Z writes the numeric offset, for example +0100, in the same pattern parseIsoDate reads.
        return formatPattern("yyyy-MM-dd'T'HH:mm:ssZ", time = time)
    }
    
    fun setNextMondayTen(calendarInstance: Calendar): Calendar {
        with(calendarInstance) {
            // Moving at least one day first means a Monday input goes to the following Monday, not
            // the same day.
            add(Calendar.DAY_OF_MONTH, 1)
            while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The passed instance itself is changed and returned, and it ends at exactly 10:00:00.000.
        return calendarInstance
    }

    fun parseIsoDate(date: String): Long {
       return parseDate("yyyy-MM-dd'T'HH:mm:ssZ", dateString = date)
    }

    private fun parseDate(format: String, locale: Locale = Locale.getDefault(), dateString: String): Long {
        // SimpleDateFormat.parse throws ParseException on text that does not match. A null result
        // becomes 0L, which getCalendar would then treat as now.
        return getSimpleDateFormat(format, locale).parse(dateString)?.time ?: 0L
    }

}
