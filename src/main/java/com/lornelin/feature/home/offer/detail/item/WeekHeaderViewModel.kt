package com.lornelin.feature.home.offer.detail.item

import androidx.databinding.ObservableField
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.StringProvider
import java.util.Calendar

class WeekHeaderViewModel(private val dateHandler: TimeFormatter, private val stringProvider: StringProvider) {
    val weekText = ObservableField<String>()

    fun bindHeader(header: WeekHeader) {
        val startDate = header.date?.clone() as Calendar?
        var text: String?
        val endDate = header.date

        // Adding seven days then taking off one day gives the last day of the week, so a Monday
        // start shows Monday to Sunday.
        startDate?.add(Calendar.DAY_OF_YEAR, 7)
        startDate?.add(Calendar.DAY_OF_YEAR, -1)
        text = endDate?.let { weekStart -> startDate?.let { dateHandler.formatDateRange(weekStart.timeInMillis, it.timeInMillis) } }

        // Used when the header has no date.
        if (text == null) {
            text = stringProvider.getString(R.string.nothing)
        }
        weekText.set(text)
    }
}
