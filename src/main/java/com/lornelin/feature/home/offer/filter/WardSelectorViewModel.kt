/*
 * Loads the areas of work for the user's trust and exposes them to a ward selector. loadWards runs
 * from init and moves stateLayout through loading to empty, normal or network error. On success it
 * keeps the raw list in dataSet and wardCount and publishes a grouped, sorted list through items.
 * selectedIds and initialIds are set from outside; hasChanges compares them, and findSelectedAreas
 * maps ids back to loaded areas, so a load must succeed before it is called.
 */
package com.lornelin.feature.home.offer.filter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.profile.DataObject
import com.lornelin.profile.groupByHospitalAndSortForAOW
import com.lornelin.contractor.discovery.TrustAreaCache
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class WardSelectorViewModel(
    private val wardRepository: TrustAreaCache,
    private val sharedPreferencesManager: UserPreferences,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    lateinit var dataSet: List<DataObject> // set on response of the request for the list of shift areas
    var wardCount = 0 // set on response
    val expanded = ObservableBoolean()
    /**
     * The icon and collapsed are derived from expanded, so the set() calls in init do not change
     * what get() returns.
     */
    val expandIcon = object : ObservableInt(expanded) {
        override fun get() =
                if (expanded.get()) R.drawable.ic_arrow_up_24dp else R.drawable.ic_close_24dp
    }
    val collapsed = object : ObservableBoolean(expanded) {
        override fun get() = !expanded.get()
    }

    val selectedIds = MutableLiveData<List<String>>()
    val initialIds = MutableLiveData<List<String>>()
    val stateLayout = ObservableField<StateLayout.State>(StateLayout.State.LOADING)
    private val itemsLiveData = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>>
        get() = itemsLiveData

    init {
        expandIcon.set(R.drawable.ic_arrow_up_24dp)
        collapsed.set(false)
        loadWards()
    }

    /**
     * The comparison ignores order and treats a null list as empty, so [b, a] against [a, b]
     * reports no changes.
     */
    fun hasChanges(): Boolean {
        val selected = selectedIds.value?.toMutableList() ?: mutableListOf()
        val initial = initialIds.value?.toMutableList() ?: mutableListOf()
        selected.sort()
        initial.sort()
        return selected != initial
    }

    /**
     * The result follows the order of the given ids, and ids with no matching area are skipped;
     * before dataSet is assigned, reading it throws UninitializedPropertyAccessException.
     */
    fun findSelectedAreas(selectedIds: List<String>): List<DataObject> {
        val areas = mutableListOf<DataObject>()
        selectedIds.forEach { id ->
            for (area in dataSet) {
                if (id == area.id) {
                    areas.add(area)
                    break
                }
            }
        }
        return areas
    }

    fun loadWards() {
        // The subscription is added to disposables, and every call sets stateLayout to LOADING on
        // subscribe.
        disposables += wardRepository
                .loadAreasOfWork(sharedPreferencesManager.userTrustId)
                .scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { stateLayout.set(StateLayout.State.LOADING) }
                .subscribe({ list ->
                    stateLayout.set(if (list.isEmpty()) StateLayout.State.EMPTY else StateLayout.State.NORMAL)
                    // wardCount and dataSet are taken from the ungrouped response list.
                    wardCount = list.size
                    dataSet = list
                    itemsLiveData.value = list.groupByHospitalAndSortForAOW()
                }, {
                    stateLayout.set(StateLayout.State.NETWORK_ERROR)
                })
    }
}
