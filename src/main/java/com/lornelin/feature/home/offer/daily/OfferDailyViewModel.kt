/*
 * Holds the day shown on the daily offer screen: dayState carries its timestamp in seconds with
 * its OfferDayType, and editable feeds data binding. shiftDay moves the day by whole calendar days
 * and recomputes the type and editable flag.
 */
package com.lornelin.feature.home.offer.daily

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.util.TimeFormatter
import java.util.Calendar.DAY_OF_MONTH

class OfferDailyViewModel (
    dayTimestamp: Long,
    private val isNhspUser: Boolean,
    private val dateHandler: TimeFormatter,
    private val analyticsManager: AnalyticsTracker
) : ScopedViewModel() {

    val dayState = MutableLiveData<DayState?>()
    val editable = ObservableBoolean(isDayEditable(dayTimestamp))
    val pagePosition = MutableLiveData<Int>()
    val events: SingleEventLiveData<Event> = SingleEventLiveData()

    init {
        // resolveDayType expects milliseconds, so the seconds timestamp is scaled here.
        dayState.value = DayState(resolveDayType(isNhspUser, dayTimestamp * 1000), dayTimestamp)
    }

    /**
     * A timestamp on the same calendar day as now gives TODAY or TODAY_NHSP, depending on the
     * flag. An earlier one gives PAST_NHSP whatever the flag, and a later one gives FUTURE.
     */
    private fun resolveDayType(isNhspUser: Boolean, dayTimestamp: Long) = dateHandler.run {
        when {
            isSameDay(getCalendar(System.currentTimeMillis()), getCalendar(dayTimestamp)) -> {
                when {
                    isNhspUser -> OfferDayType.TODAY_NHSP
                    else -> OfferDayType.TODAY
                }
            }
            dayTimestamp < System.currentTimeMillis() -> OfferDayType.PAST_NHSP
            else -> OfferDayType.FUTURE
        }
    }

    /**
     * This takes seconds. A day is editable when it is today or later, and any day is editable for
     * NHSP users.
     */
    private fun isDayEditable(timestamp: Long): Boolean = dateHandler.run {
        isSameDay(getCalendar(System.currentTimeMillis()), getCalendar(timestamp * 1000))
                || timestamp > System.currentTimeMillis() / 1000
                || isNhspUser
    }

    fun shiftDay(offset: Int) {
        dayState.value?.also { dayState ->
            val calendar = dateHandler.run { getCalendar(dayState.timestamp * 1000) }
            // Calendar.add rolls over month ends, so the last day of a month plus 1 lands on the
            // first day of the next month.
            calendar.add(DAY_OF_MONTH, offset)
            val date = calendar.timeInMillis
            val dayType = resolveDayType(isNhspUser, date)

            // Integer division returns seconds and drops leftover milliseconds. This assignment
            // notifies the activity's observer immediately.
            this.dayState.value = DayState(dayType, date / 1000)
            editable.set(isDayEditable(this.dayState.value?.timestamp ?: 0))
        }
    }

    fun trackScreen() =
        analyticsManager.trackScreenDailyOffer()

    sealed class Event {
        data class OfferChangedEvent(val changedOfferType: Offer.OfferType): Event()
    }

    /**
     * The activity posts this on the event bus each time it resumes.
     */
    data class OfferUpdate(
        val shouldRefresh: Boolean
    )

    class DayState(
        val dayType: OfferDayType,
        val timestamp: Long
    )
}
