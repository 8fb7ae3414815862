/*
 * Holds the offer filter's state on top of FilterViewModel: the selected wards, the promoted and
 * new flags, and the early, late and night shift toggles. applyFilterPreference loads a stored
 * ShiftFilterPreference into these fields, setAreas replaces the ward selection and its label, and
 * saveFilter writes the current state back to UserPreferences. Both applyFilterPreference and
 * setAreas end with onFilterChanged, so dismissEvent always reflects whether any filter is active
 * once they return.
 */
package com.lornelin.feature.home.offer.filter

import androidx.databinding.ObservableBoolean
import com.lornelin.component.RxSchedulers
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.joinNames
import com.lornelin.feature.shared.filter.FilterViewModel
import com.lornelin.feature.shared.filter.ShiftType
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.StringProvider

class OfferFilterViewModel(
    val analyticsManager: AnalyticsTracker,
    sharedPreferencesManager: UserPreferences,
    stringProvider: StringProvider,
    dateHandler: TimeFormatter,
    userRepository: CurrentUserRouter,
    schedulers: RxSchedulers
) : FilterViewModel(sharedPreferencesManager, stringProvider, dateHandler, userRepository, schedulers) {

    val areasSelected = ObservableBoolean()
    // always the inverse of areasSelected
    val areasUnselected = object : ObservableBoolean(areasSelected) {
        override fun get(): Boolean {
            return !areasSelected.get()
        }
    }

    init {
        areasUnselected.set(false)
        areasUnselected.set(false)
    }

    /**
     * dismissEvent is true when any ward is selected or any flag or shift toggle is on; with no
     * wards and every toggle off it is false.
     */
    override fun onFilterChanged() {
        dismissEvent.value = (
            selectedWards.isNotEmpty() || promotedFlag.get() || newFlag.get() ||
                    earlyShift.get() || lateShift.get() || nightShift.get()
        )
    }

    fun applyFilterPreference(filterPreference: ShiftFilterPreference) {
        filterPreference.wards?.let { setAreas(it) }
        // Each shift toggle matches when either the stored start key equals that shift's type key
        // or the stored end key equals its shift key.
        earlyShift.set(filterPreference.startTime == ShiftType.Early.getShiftTypeKey(dateHandler) ||filterPreference.endTime == ShiftType.Early.getShiftKey(dateHandler))
        // A stored range that starts at Early's type key and ends at Night's shift key also turns
        // on lateShift, because late lies inside that span.
        lateShift.set(filterPreference.startTime == ShiftType.Late.getShiftTypeKey(dateHandler) || filterPreference.endTime == ShiftType.Late.getShiftKey(dateHandler) || (filterPreference.startTime == ShiftType.Early.getShiftTypeKey(dateHandler) && filterPreference.endTime == ShiftType.Night.getShiftKey(dateHandler)))
        nightShift.set(filterPreference.endTime == ShiftType.Night.getShiftKey(dateHandler) || filterPreference.startTime == ShiftType.Night.getShiftTypeKey(dateHandler))
        promotedFlag.set(filterPreference.priorityOnly == true)
        // newFlag is on whenever createdSince has text, whatever date it holds.
        newFlag.set(filterPreference.createdSince.hasText())
        // The count comes from the stored wardCount rather than being recomputed from the wards.
        selectedCount = filterPreference.wardCount
        onFilterChanged()
    }

    fun saveFilter() {
        sharedPreferences.isOfferFilterSet = true
        // When the promoted flag or the new flag is off, it is stored as null rather than false or
        // empty; applyFilterPreference treats a null priorityOnly as off.
        sharedPreferences.shiftFilterPreference = ShiftFilterPreference(
            null,
            shiftTypeKey,
            shiftKey,
            selectedWards.filterIsInstance<Ward>(),
            if (promotedFlag.get()) promotedFlag.get() else null,
            if (newFlag.get()) { dayAgoLabel } else null,
            selectedCount)
    }

    fun setAreas(areas: List<DataObject>) {
        // Both lists are cleared first, so each call replaces the selection; an empty list leaves
        // no wards and shows the "any" label.
        selectedWards.clear()
        workAreaNames.clear()
        areas.forEach {
            selectedWards += it
            workAreaNames += it.name
        }
        updateLabel(areas.joinNames(separator = "\n", empty = stringProvider.getString(R.string.any)))
        onFilterChanged()
    }

    fun trackFilterApplied() {
        analyticsManager.trackShiftFilterApplied()
    }
}
