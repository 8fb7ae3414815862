/*
 * Keeps two pieces of state for the role step: the role list, exposed read-only as roles, and the
 * ids picked so far. New lists arrive through the bus subscription made at construction, and picks
 * leave through onRolesSelected, which records them, posts a result on the same bus and logs an
 * analytics event.
 */
package com.lornelin.feature.authentication.signup.contractor.list.role

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.EventBus
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.authentication.signup.contractor.SelectionResult
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions.plusAssign

/**
 * Holds the doctor roles of the sign-up wizard and posts each change of the picked roles on the
 * bus; a RoleListUpdateEvent replaces the roles.
 */
class RoleSignUpListViewModel(
    items: List<DataObject>,
    initialSelectedIds: List<String>,
    private val bus: EventBus,
    private val analyticsManager: AnalyticsTracker
) : ScopedViewModel() {

    private val rolesLiveData = MutableLiveData(items)
    val roles: LiveData<List<DataObject>>
        get() = rolesLiveData

    var selectedIds = initialSelectedIds
        private set

    init {
        disposables += bus.events.subscribe { event ->
            if (event is RoleSignUpListFragment.RoleListUpdateEvent) {
                // The whole list is replaced, and selectedIds is left as it was; LiveData.setValue
                // requires the main thread.
                rolesLiveData.value = event.roles
            }
        }
    }

    fun onRolesSelected(selectedIds: List<String>) {
        this.selectedIds = selectedIds
        // An empty pick is posted as null: emptyList() gives RoleSelectionResult(null), while
        // listOf("a") is passed through as is. selectedIds still keeps the empty list.
        bus.post(SelectionResult.RoleSelectionResult(selectedIds.ifEmpty { null }))
        analyticsManager.trackSignupRolesChanged()
    }
}
