/*
 * Holds the data shown in one timesheet row. The adapter puts a record into timesheet.
 * statusColor, durationText and dateLabel each list timesheet as a dependency, so they recompute
 * from the current record on every get and notify bindings whenever it changes. A missing record
 * or missing times fall back to zero instead of failing.
 */
package com.lornelin.feature.home.offer.timesheet

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.business.timesheet.TimesheetStatus
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory

class TimesheetItemViewModel(
        private val dateHandler: TimeFormatter,
        private val spanProvider: SpanFactory)
{
    val timesheet = ObservableField<TimesheetRecord>()

    val statusColor = object : ObservableInt(timesheet) {
        // Returns a color resource id, not a colour value. Released and processed-for-payment
        // share one colour, and awaiting release has its own. Any other status, or no record at
        // all, gets the disabled text colour.
        override fun get() = when (timesheet.get()?.timesheetStatus?.statusValue) {
            TimesheetStatus.StatusValue.RELEASED, TimesheetStatus.StatusValue.PROCESSED_FOR_PAYMENT -> R.color.timesheet_accept
            TimesheetStatus.StatusValue.AWAITING_RELEASE -> R.color.timesheet_awaiting_release
            else -> R.color.disabled_text
        }
    }.apply { set(Color.TRANSPARENT) }
    val durationText = object : ObservableField<String>(timesheet) {
        override fun get(): String {
            val fromMillis = timesheet.get()?.provider?.actualStartTime ?: 0L
            // With no provider both ends are 0, so the range is formatted from zero to zero.
            val toMillis = timesheet.get()?.provider?.actualEndTime ?: 0L
            return dateHandler.formatUnixDateRange(fromMillis, toMillis)
        }
    }.apply { set(null) }
    val dateLabel = object : ObservableField<Spannable>(timesheet) {
        override fun get(): Spannable {
            return buildDateLabel(timesheet.get()?.startDate ?: 0L)
        }
    }.apply { set(null) }

    /**
     * Takes seconds. formatUnixPattern and DateUtils both get them times 1000 as
     * milliseconds.
     */
    private fun buildDateLabel(seconds: Long): Spannable {
        val day = dateHandler.formatUnixPattern("EEE", seconds = seconds)
        val date = dateHandler.formatDateTimeFlags(seconds * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
        // For example, if day is "Mon", the first two spans cover indices 0 to 3. The last two
        // cover 3 to the end, so the space, line break and date all take the regular, smaller
        // caption style.
        val label = SpannableString("$day \n $date")
        label.setSpan(spanProvider.createTextAppearanceSpan(R.style.TextMedium), 0, day.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        label.setSpan(spanProvider.createAbsoluteSizeSpanWithDip(R.dimen.text_body, false), 0, day.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        label.setSpan(spanProvider.createTextAppearanceSpan(R.style.TextRegular), day.length, label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        label.setSpan(spanProvider.createAbsoluteSizeSpanWithDip(R.dimen.text_small_caption, false), day.length, label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return label
    }
}
