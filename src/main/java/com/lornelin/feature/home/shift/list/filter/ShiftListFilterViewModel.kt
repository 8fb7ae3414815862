/*
 * Holds the shift filter state: an optional date, plus the selected wards and on/off flags kept in
 * FilterViewModel. Each setter updates its label and calls onFilterChanged, which sets
 * `dismissEvent` to true when any filter is active. `buildFilterPart` turns the state into date,
 * ward and promoted text parts plus a list of shift-type icon ids. `SummaryFormatter.buildSummary`
 * joins those parts into one capitalised line with the icons drawn in place. `submitFilter` saves
 * the same state to ShiftRepository as a ShiftFilterPreference.
 */
package com.lornelin.feature.home.shift.list.filter

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan

import androidx.databinding.ObservableField

import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.data.repository.ShiftRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.joinNames
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.feature.shared.filter.FilterViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.DrawableProvider
import com.lornelin.util.resources.StringProvider

import java.util.Calendar

/**
 * ShiftListFilterViewModel is responsible for shift_filter binding,
 * it also responsible for format the date/ward/type chips, title sections.
 */
class ShiftListFilterViewModel(val analyticsManager: AnalyticsTracker,
                               private val shiftRepository: ShiftRepository,
                               sharedPreferencesManager: UserPreferences,
                               stringProvider: StringProvider,
                               dateHandler: TimeFormatter,
                               userRepository: CurrentUserRouter,
                               schedulers: RxSchedulers) : FilterViewModel(sharedPreferencesManager, stringProvider, dateHandler, userRepository, schedulers) {

    /**
     * Null means no date is chosen; onFilterChanged then treats the date as unset, and the summary
     * and the saved preference leave it out.
     */
    private var selectedDate: Calendar? = null
    val dateRangeLabel = ObservableField(stringProvider.getString(R.string.filter_no_selected_date))

    override fun onFilterChanged() {
        // True when any one of these is set: a date, a ward, the promoted flag, the new flag, or
        // an early, late or night shift type.
        dismissEvent.setValue(selectedDate != null || !selectedWards.isEmpty() || promotedFlag.get() ||
                newFlag.get() || earlyShift.get() || lateShift.get() || nightShift.get())
    }

    private fun updateDateLabel(shiftStartDate: String) {
        // An empty formatted date falls back to the "no selected date" text.
        dateRangeLabel.set(if (TextUtils.isEmpty(shiftStartDate))
            stringProvider.getString(R.string.filter_no_selected_date) else shiftStartDate)
        onFilterChanged()
    }

    fun getSelectedDateOrDefault(): Calendar = selectedDate ?: dateHandler.getCalendar()

    /**
     * Each part carries its own leading separator so buildSummary can join them directly; for
     * example, a date with 3 of 5 wards and the promoted flag gives the date text, then a comma
     * and a space before the ward text, then a comma, a space and the promoted text.
     */
    fun buildFilterPart(): ShiftFilterPart {
        val dateRangeTitle = StringBuilder()
        val wardAreaTitle = StringBuilder()
        val shiftPriorTitle = StringBuilder()
        selectedDate?.let {
            // For today the on-screen label is reused; any other day is formatted with date and
            // abbreviated month but no year flag.
            if (dateHandler.isSameDay(today, it)) {
                dateRangeTitle.append(dateRangeLabel.get())
            } else {
                dateRangeTitle.append(dateHandler.formatDateTimeFlags(it.timeInMillis,
                        android.text.format.DateUtils.FORMAT_SHOW_DATE or android.text.format.DateUtils.FORMAT_ABBREV_MONTH))
            }
        }
        if (!selectedWards.isEmpty()) {
            if (selectedDate != null) {
                wardAreaTitle.append(stringProvider.getString(R.string.comma))
                        .append(" ")
            }
            // selectedCount is the ward total returned by the selector; matching sizes give the
            // "all wards" text, otherwise the string gets the selected size and the total, such as
            // 3 and 5.
            if (selectedWards.size == selectedCount) {
                wardAreaTitle.append(stringProvider.getString(R.string.filter_selected_wards_all))
            } else {
                wardAreaTitle.append(stringProvider.getString(R.string.filter_selected_wards,
                        selectedWards.size, selectedCount))
            }
        }
        // Adding early, then late, then night fixes the order in which the icons appear in the
        // summary.
        val shiftTypes = arrayListOf<Int>()
        if (earlyShift.get()) {
            shiftTypes.add(R.drawable.ic_shift_early)
        }
        if (lateShift.get()) {
            shiftTypes.add(R.drawable.ic_shift_late)
        }
        if (nightShift.get()) {
            shiftTypes.add(R.drawable.ic_shift_night)
        }
        if (promotedFlag.get()) {
            // The comma is added only when some earlier part exists, but the space before the
            // promoted text is always added.
            if (selectedDate != null || !selectedWards.isEmpty() || shiftTypes.isNotEmpty()) {
                shiftPriorTitle.append(stringProvider.getString(R.string.comma))
            }
            shiftPriorTitle.append(" ").append(stringProvider.getString(R.string.filter_promoted_shifts))
        }
        return ShiftFilterPart(dateRangeFilterPart = dateRangeTitle.toString(),
                wardsFilterPart = wardAreaTitle.toString(),
                priorityShiftPart = shiftPriorTitle.toString(), typeIconList = shiftTypes)
    }

    fun resetFilters() {
        // Clears the ward label from the base class as well as the date label; the single
        // onFilterChanged call at the end then sets dismissEvent to false.
        updateLabel("")
        selectedDate = null
        dateRangeLabel.set(stringProvider.getString(R.string.filter_no_selected_date))
        selectedWards.clear()
        promotedFlag.set(false)
        newFlag.set(false)
        earlyShift.set(false)
        lateShift.set(false)
        nightShift.set(false)
        onFilterChanged()
    }

    fun submitFilter() {
        // Milliseconds become whole seconds by integer division (90_500 becomes 90). The promoted
        // flag is sent as true or null, never false. The new flag sends dayAgoLabel or null. Only
        // Ward instances among the selected wards are sent.
        val filterPreference = ShiftFilterPreference(
                selectedDate?.let { it.timeInMillis / 1000 },
                shiftTypeKey,
                shiftKey,
                selectedWards.filterIsInstance<Ward>(),
                if (promotedFlag.get()) promotedFlag.get() else null,
                if (newFlag.get()) dayAgoLabel else null,
                selectedCount)
        shiftRepository.setFilterPreferences(filterPreference)
    }

    /**
     * Replaces the selection instead of merging into it; the label joins the area names with
     * newlines, and the "nothing" string is passed to joinNames as the second argument.
     */
    fun setSelectedAreas(areas: List<DataObject>) {
        selectedWards.clear()
        workAreaNames.clear()
        areas.forEach {
            selectedWards.add(it)
            workAreaNames.add(it.name)
        }
        updateLabel(areas.joinNames("\n", stringProvider.getString(R.string.nothing)))
        onFilterChanged()
    }

    fun buildShiftTypeNames() {
        with(arrayListOf<String>()) {
            if (earlyShift.get()) add(stringProvider.getString(R.string.shift_early))
            if (lateShift.get()) add(stringProvider.getString(R.string.shift_late))
            if (nightShift.get()) add(stringProvider.getString(R.string.shift_night))
        }
    }

    /**
     * The first pick creates the calendar, and later picks change that same instance. Minutes and
     * seconds are set to zero, and the label includes the year.
     */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        if (selectedDate == null) {
            selectedDate = dateHandler.getCalendar()
        }
        selectedDate?.let {
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, month)
            it.set(Calendar.DAY_OF_MONTH, day)
            it.set(Calendar.HOUR, it.get(Calendar.HOUR))
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            updateDateLabel(dateHandler.formatDateTimeFlags(it.timeInMillis,
                    android.text.format.DateUtils.FORMAT_SHOW_DATE or
                            android.text.format.DateUtils.FORMAT_SHOW_YEAR or
                            android.text.format.DateUtils.FORMAT_ABBREV_MONTH))
        }
    }

    companion object SummaryFormatter {
        /**
         * Either argument can be absent. With no shiftFilterPart, every append and the icon loop
         * below are null-safe calls.
         */
        fun buildSummary(drawableProvider: DrawableProvider, shiftFilterPart: ShiftFilterPart?): SpannableString {
            val stringBuilder = StringBuilder()
            stringBuilder.append(shiftFilterPart?.dateRangeFilterPart)
            stringBuilder.append(shiftFilterPart?.wardsFilterPart)
            val iconLocation = arrayListOf<Int>()
            if (shiftFilterPart?.typeIconList?.isNotEmpty() == true) {
                // The ", " separator is added only when date or ward text comes before the icons.
                if (shiftFilterPart.dateRangeFilterPart.isNotEmpty() || shiftFilterPart.wardsFilterPart.isNotEmpty()) {
                    stringBuilder.append(", ")
                }
                // Each icon gets a placeholder character that is replaced by an image span below
                shiftFilterPart.typeIconList.forEach {
                    // Records where each placeholder sits; after "Today, " (7 characters), two
                    // icons go at indexes 7 and 8.
                    stringBuilder.append("*")
                    iconLocation.add(stringBuilder.length - 1)
                }
            }
            stringBuilder.append(shiftFilterPart?.priorityShiftPart)
            if (stringBuilder.isNotEmpty()) {
                // Upper-cases only the first character of the whole summary.
                stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder[0]))
            }
            val spannable = SpannableString(stringBuilder.toString())
            var index = 0
            shiftFilterPart?.typeIconList?.forEach {
                val drawable = drawableProvider.getDrawable(it)
                // A null drawable gets no span, so its placeholder stays as plain text.
                if (drawable != null) {
                    // Shifts the image 3 pixels right of the character's start and keeps its
                    // natural size.
                    drawable.setBounds(3, 0, 3 + drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val span = ImageSpan(drawable, android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM)
                    // Each span covers exactly one placeholder character, so the image replaces
                    // that character when drawn.
                    spannable.setSpan(span, iconLocation[index], iconLocation[index] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    index++
                }
            }
            return spannable
        }
    }

    /**
     * Parcelable so the summary parts can be passed to ShiftFilterResultActivity inside an Intent.
     */
    data class ShiftFilterPart(val dateRangeFilterPart: String,
                               val wardsFilterPart: String,
                               val typeIconList: List<Int>,
                               val priorityShiftPart: String) : Parcelable {

        /**
         * Reads fields in the order writeToParcel writes them: two strings, then a count followed
         * by that many ints, then the last string; the downTo loop runs count times.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),
                ArrayList<Int>().apply { for (i in parcel.readInt() downTo 1) add(parcel.readInt()) }, parcel.readString()) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(dateRangeFilterPart)
                writeString(wardsFilterPart)
                // The size is written before the items so the parcel constructor knows how many
                // ints to read.
                writeInt(typeIconList.size)
                typeIconList.forEach {
                    writeInt(it)
                }
                writeString(priorityShiftPart)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShiftFilterPart> = object : Parcelable.Creator<ShiftFilterPart> {
                // Android finds this creator through the static CREATOR field, which is why the
                // field is marked @JvmField.
                override fun createFromParcel(parcel: Parcel): ShiftFilterPart = ShiftFilterPart(parcel)
                override fun newArray(size: Int): Array<ShiftFilterPart?> = arrayOfNulls(size)
            }
        }
    }
}
