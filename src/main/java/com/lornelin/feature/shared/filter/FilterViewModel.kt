/*
 * Abstract base view model for shift filter screens. It holds bindable early, late and night
 * toggles, promoted-only and new-only flags, the selected wards and a summary label, and it calls
 * the subclass's onFilterChanged whenever a filter changes. The three shift toggles reach
 * onFilterChanged through callbacks registered in init, and the other two flags reach it through
 * their toggle methods. shiftTypeKey and shiftKey turn the current toggle combination into the
 * start and end keys that ShiftFilterLabel later matches. On construction it also subscribes to
 * the current user and keeps that subscription in disposables.
 */
package com.lornelin.feature.shared.filter

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ScopedViewModel
import com.lornelin.locale.UserPreferences
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions2.withoutSpaces
import com.lornelin.util.resources.StringProvider
import java.util.concurrent.TimeUnit

abstract class FilterViewModel(private val sharedPreferencesManager: UserPreferences, protected val stringProvider: StringProvider,
															 val dateHandler: TimeFormatter, userRepository: CurrentUserRouter, schedulers: RxSchedulers,
) : ScopedViewModel() {

	val earlyShift: ObservableBoolean = ObservableBoolean()
	val lateShift: ObservableBoolean = ObservableBoolean()
	val nightShift: ObservableBoolean = ObservableBoolean()
	/**
	 * nightShift is passed as a dependency, so this field notifies whenever nightShift changes.
	 * get is overridden, so the stored value set below is never read, and the icon switches to the
	 * white variant while night is selected.
	 */
	val nightShiftIcon: ObservableInt = object : ObservableInt(nightShift) {
		override fun get(): Int = if (nightShift.get()) R.drawable.ic_shift_night_white else R.drawable.ic_shift_night
	}
		.apply {
			set(0)
		}
	private val promotedOnly = ObservableBoolean()
	val promotedFlag: ObservableBoolean
		get() = promotedOnly
	private val newOnly = ObservableBoolean()
	val newFlag: ObservableBoolean
		get() = newOnly
	val label: ObservableField<String> = ObservableField(stringProvider.getString(R.string.any))
	/**
	 * Captured once when the view model is built and never recomputed.
	 */
	protected val today = dateHandler.getCalendar(System.currentTimeMillis())

	protected val selectedWards = ArrayList<DataObject>()
	protected val workAreaNames = ArrayList<String>()
	val dismissEvent = MutableLiveData<Boolean>()

	/**
	 * updateLabel compares this with selectedWards.size to decide whether every ward is chosen.
	 */
	var selectedCount: Int = 0
	val notNhspFlag = ObservableBoolean(true)

	val sharedPreferences: UserPreferences
		get() = sharedPreferencesManager

	init {
		earlyShift.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				onFilterChanged()
			}
		})
		lateShift.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				onFilterChanged()
			}
		})
		nightShift.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				onFilterChanged()
			}
		})

		disposables += userRepository.getUserObservable().scheduleNetworkToUIObservable(schedulers).subscribe({
			onUserLoaded(it)

			// If trust or systemType is null, the comparison is true and the flag stays true.
			notNhspFlag.set(it.trust?.systemType?.type != Trust.SystemType.Type.NHSP)
		}, {})
	}

	abstract fun onFilterChanged()

	protected fun onUserLoaded(user: User) {

	}

	protected val dayAgoLabel
		get() = dateHandler.formatIsoTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))

	/**
	 * End key for the selected shifts. Night plus early ends on Early, and early plus late ends on
	 * Late. Night alone, night plus late, and all three end on Night. Early alone ends on Early,
	 * late alone ends on Late, and no selection gives null.
	 */
	protected val shiftKey: String?
		get() = when {
			earlyShift.get() && lateShift.get() && nightShift.get() -> ShiftType.Night.getShiftKey(dateHandler)
			nightShift.get() -> if (earlyShift.get()) ShiftType.Early.getShiftKey(dateHandler) else ShiftType.Night.getShiftKey(dateHandler)
			earlyShift.get() -> if (lateShift.get()) ShiftType.Late.getShiftKey(dateHandler) else ShiftType.Early.getShiftKey(dateHandler)
			lateShift.get() -> ShiftType.Late.getShiftKey(dateHandler)
			else -> null
		}

	val selectedWardIds: Array<String>
		get() = selectedWards.map { it.id }.toTypedArray()

	/**
	 * Start key paired with shiftKey. For example, early plus late starts on Early and ends on
	 * Late, and ShiftFilterLabel shows early and late icons for that pair. Night plus early starts
	 * on Night and ends on Early, all three start on Early, and no selection gives null.
	 */
	protected val shiftTypeKey: String?
		get() = when {
			earlyShift.get() && lateShift.get() && nightShift.get() -> ShiftType.Early.getShiftTypeKey(dateHandler)
			nightShift.get() -> {
				when {
					earlyShift.get() -> ShiftType.Night.getShiftTypeKey(dateHandler)
					lateShift.get() -> ShiftType.Late.getShiftTypeKey(dateHandler)
					else -> ShiftType.Night.getShiftTypeKey(dateHandler)
				}
			}
			lateShift.get() -> if (earlyShift.get()) ShiftType.Early.getShiftTypeKey(dateHandler) else ShiftType.Late.getShiftTypeKey(dateHandler)
			earlyShift.get() -> ShiftType.Early.getShiftTypeKey(dateHandler)
			else -> null
		}

	/**
	 * newOnly and promotedOnly have no property callbacks, so the toggles call onFilterChanged
	 * themselves.
	 */
	fun toggleNew() {
		newOnly.set(!newOnly.get())
		onFilterChanged()
	}

	fun togglePromoted() {
		promotedOnly.set(!promotedOnly.get())
		onFilterChanged()
	}

	/**
	 * With selectedCount 5 and five selected wards, the label shows the all-wards text. A count of
	 * 0 never counts as all wards. Text that is empty once spaces are removed falls back to the
	 * "any" string.
	 */
	protected fun updateLabel(workAreas: String) {
		if (selectedWards.size == selectedCount && selectedCount != 0) {
			label.set(stringProvider.getString(R.string.filter_selected_wards_all))
		} else {
			label.set(if (workAreas.withoutSpaces().isEmpty()) stringProvider.getString(R.string.any) else workAreas)
		}
	}
}
