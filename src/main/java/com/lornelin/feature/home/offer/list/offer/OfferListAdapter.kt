/*
 * Turns a flat list of offers into a RecyclerView list grouped by calendar week. It puts a
 * WeekHeader before each new week and a header plus an EmptyWeek placeholder for each week skipped
 * between offers. appendOffers drives the grouping through addWeeklyItems and addEmptyWeeks, which
 * share the lastWeek and lastYear cursor and walk the offers in list order after it is reset.
 * getLayoutId picks a row layout per item type, createViewModel builds the matching view model for
 * offer and week rows, and bindItem feeds the item into it. OfferDiffCallback tells DiffUtil which
 * rows survive a rebuild.
 */
package com.lornelin.feature.home.offer.list.offer

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.ButtonTextBinding
import com.lornelin.component.DispatcherProvider
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.Trust
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.home.offer.detail2.ListenerHost
import com.lornelin.feature.home.offer.detail2.WeekCalendarUtils
import com.lornelin.feature.home.offer.adapter.BaseOfferListAdapter
import com.lornelin.feature.home.offer.adapter.OfferItemViewModel
import com.lornelin.feature.home.offer.detail.item.WeekHeader
import com.lornelin.feature.home.offer.detail.item.WeekHeaderViewModel
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import java.util.Calendar

class OfferListAdapter(context: Context,
                       trust: Trust?,
                       sharedPreferencesManager: UserPreferences,
                       coroutineDispatchers: DispatcherProvider) :
        BaseOfferListAdapter(context, trust, sharedPreferencesManager, coroutineDispatchers), ListenerHost {

    private val dateHandler: TimeFormatter = TimeFormatter(context)
    private val stringProvider: StringProvider = StringProvider(context)
    /**
     * Week and adjusted year of the last WeekHeader added; -1 means no header yet, so the next
     * offer opens a week without any gap filling.
     */
    private var lastWeek = -1
    private var lastYear = -1
    var filterClickListener: (() -> Unit)? = null
        private set
    var headerClickListener: (() -> Unit)? = null
        private set

    class EmptyWeek

    override fun addListener(listener: () -> Unit) {
        this.headerClickListener = listener
    }

    override fun removeListener(listener: () -> Unit) {
        this.filterClickListener = listener
    }

    /**
     * Yields null for the trailing loading position (position equals the size) and for any
     * non-offer row such as headers or placeholders.
     */
    override fun getOffer(position: Int): Offer? =
            if (position < items?.size!! && items?.get(position) is Offer) items?.get(position) as Offer else null

    /**
     * The position one past the last item is the loading row; each other known item type maps to
     * its own layout, and anything unmatched uses the offer row.
     */
    override fun getLayoutId(position: Int): Int {
        return when {
            position == items?.size -> R.layout.item_loading
            items?.get(position) is BaseOfferListAdapter.FilterHeaderItem -> R.layout.item_filter_subheader
            items?.get(position) is WeekHeader -> R.layout.item_week_header
            items?.get(position) is EmptyWeek -> R.layout.item_offer_empty_week
            items?.get(position) is BaseOfferListAdapter.EmptyMarker -> R.layout.view_offer_filter_empty_item
            else -> R.layout.item_shift_and_offer
        }
    }

    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, Any>, position: Int, payloads: List<Any?>) {
        when (holder.itemViewType) {
            R.layout.item_filter_subheader -> {
                val binding = holder.binding as ButtonTextBinding

                // The summary text is only set while a filter is active; otherwise the view's text
                // is left untouched.
                if (sharedPreferencesManager.isOfferFilterSet) {
                    binding.messageText.setText(filterSummary)
                }

                // Pressing the button notifies filterClickListener only if a filter was active,
                // and in every case then clears the filter flag and the stored shift filter.
                binding.actionButton.setOnClickListener {
                    if (sharedPreferencesManager.isOfferFilterSet) {
                        if (filterClickListener != null) {
                            filterClickListener?.invoke()
                        }
                    }

                    sharedPreferencesManager.isOfferFilterSet = false
                    sharedPreferencesManager.clearShiftFilterPreference()
                }
                binding.root.setOnClickListener {
                    if (headerClickListener != null) {
                        headerClickListener?.invoke()
                    }
                }
            }
            R.layout.item_shift_and_offer -> {
                val item = items?.get(position)
                // The type checks skip binding when the row holds something else or the holder's
                // view model was built for another layout.
                if (item is Offer && holder.viewModel is OfferItemViewModel) {
                    val offerVm = holder.viewModel as OfferItemViewModel
                    offerVm.offer.set(item)
                }
            }
            R.layout.item_week_header -> {
                (holder.viewModel as WeekHeaderViewModel).bindHeader(items?.get(position) as WeekHeader)
            }
        }
    }

    /**
     * Layouts that need no view model get a plain Any, so the holder always receives a non-null
     * value.
     */
    override fun createViewModel(context: Context, layoutId: Int): Any {
        return when (layoutId) {
            R.layout.item_shift_and_offer -> OfferItemViewModel(SpanFactory(context), dateHandler, stringProvider, trust)
            R.layout.item_week_header -> WeekHeaderViewModel(dateHandler, stringProvider)
            else -> Any()
        }
    }

    /**
     * Resetting the cursor makes each call group the given offers from scratch, so the first offer
     * always opens a week header.
     */
    override fun appendOffers(newList: MutableList<Any>, newItems: List<Offer>) {
        lastWeek = -1
        lastYear = -1
        if (newItems.isEmpty()) {
            newList.add(BaseOfferListAdapter.EmptyMarker())
        } else {
            addWeeklyItems(newList, newItems)
        }
    }

    private fun addWeeklyItems(list: MutableList<Any>, offers: List<Offer>) {
        for (offer in offers) {
            val calendar = dateHandler.getCalendar(offer.startDate * 1000)
            val year = calendar.get(Calendar.YEAR)
            val week = calendar.get(Calendar.WEEK_OF_YEAR)
            // A December date can already belong to week 1 of the next year
            val isLastDayOfYear = calendar[Calendar.MONTH] == Calendar.DECEMBER && week == 1
            // A week number lower than the last one within the same year, or week 1 falling in
            // December, is counted in the next year; a December date in week 1 of year Y gives
            // iYear Y + 1.
            val iYear = if (year == lastYear && week < lastWeek || isLastDayOfYear) year + 1 else year

            // A new header is added when weeksBetween reports a positive gap from the last header,
            // or when no header exists yet.
            if (WeekCalendarUtils.weeksBetween(lastYear, lastWeek, iYear, week) > 0 || lastWeek == -1) {
                // If the gap is still positive against week - 1, at least one week was skipped,
                // and the missing weeks are filled in before this week's header.
                if (WeekCalendarUtils.weeksBetween(lastYear, lastWeek, iYear, week - 1) > 0) {
                    if (lastWeek != -1) {
                        addEmptyWeeks(list, lastWeek + 1, week, calendar)
                    }
                }
                list.add(WeekHeader(week.toString(), WeekCalendarUtils.createWeekCalendar(dateHandler, calendar.timeInMillis, iYear, week)))
                // The raw week is stored together with the adjusted year, so a week-1 date in
                // December records the following year.
                lastWeek = calendar.get(Calendar.WEEK_OF_YEAR)
                lastYear = iYear
            }
            list.add(offer)
        }
    }

    private fun addEmptyWeeks(list: MutableList<Any>, fromWeek: Int, toWeek: Int, calendar: Calendar) {
        var nextWeek = fromWeek
        // fromWeek is lastWeek + 1, so 53 here means the last header was week 52; it wraps to week
        // 1 of the next year, and week 53 never gets a placeholder.
        var nextYear = lastYear + if (fromWeek == 53) 1 else 0
        if (nextWeek == 53) {
            nextWeek = 1
        }

        val year = calendar.get(Calendar.YEAR)
        // Emits a header and EmptyWeek pair per week until reaching toWeek in the calendar's YEAR.
        // For example, last header week 50 of year Y and target week 2 of Y + 1 emits weeks 51 and
        // 52, wraps to 1 of Y + 1, emits it and stops.
        while (nextYear < year || (nextYear == year && nextWeek < toWeek)) {
            list.add(WeekHeader(nextWeek.toString(), WeekCalendarUtils.createWeekCalendar(dateHandler, null, nextYear, nextWeek)))
            list.add(EmptyWeek())
            nextWeek++
            if (nextWeek >= 53) {
                nextWeek = 1
                nextYear++
            }
        }
    }

    override fun calculateDiff(oldItems: List<Any>, newItems: List<Any>): DiffUtil.DiffResult =
            DiffUtil.calculateDiff(OfferDiffCallback(oldItems, newItems))

    /**
     * Offers match by equality and filter headers by text. Any two placeholders, week headers or
     * empty markers count as the same item, and week headers are then told apart by contents.
     */
    class OfferDiffCallback(val oldItems: List<Any>, val newItems: List<Any>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        // Two headers match only with equal year, day of year and week number; when both dates are
        // null the years and days compare equal as null, so only the week numbers decide.
        private fun isSameWeek(first: WeekHeader, second: WeekHeader): Boolean {
            val year1 = first.date?.get(Calendar.YEAR)
            val year2 = second.date?.get(Calendar.YEAR)
            if (year1 == year2) {
                val day1 = first.date?.get(Calendar.DAY_OF_YEAR)
                val day2 = second.date?.get(Calendar.DAY_OF_YEAR)
                if (day1 == day2) {
                    return first.weekNumber == second.weekNumber
                }
            }
            return false
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem is Offer && newItem is Offer && oldItem == newItem ||
                    oldItem is BaseOfferListAdapter.FilterHeaderItem && newItem is BaseOfferListAdapter.FilterHeaderItem &&
                    oldItem.text == newItem.text ||
                    oldItem is EmptyWeek && newItem is EmptyWeek ||
                    oldItem is WeekHeader && newItem is WeekHeader ||
                    oldItem is BaseOfferListAdapter.EmptyMarker && newItem is BaseOfferListAdapter.EmptyMarker
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Offers count as unchanged when their ids match, and week headers when isSameWeek
            // holds; the other marker types never count as changed.
            return oldItem is Offer && newItem is Offer && oldItem.id == newItem.id ||
                    oldItem is BaseOfferListAdapter.FilterHeaderItem && newItem is BaseOfferListAdapter.FilterHeaderItem ||
                    oldItem is EmptyWeek && newItem is EmptyWeek ||
                    oldItem is WeekHeader && newItem is WeekHeader && isSameWeek(oldItem, newItem) ||
                    oldItem is BaseOfferListAdapter.EmptyMarker && newItem is BaseOfferListAdapter.EmptyMarker
        }
    }
}
