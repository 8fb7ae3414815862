/*
 * Keeps the merged role list and the current selection for the clinical role step, and reports
 * choices to the rest of sign-up over an event bus. The constructor builds the list from the nurse
 * set, the basic set and the doctor role, publishes it, and subscribes for
 * ClinicalRolesUpdateEvent, which swaps in new sets. onRoleSelected works out a user type from the
 * tapped item; when that type changes, it trims the selection to roles of the new type, emits
 * UpdateAdapter, and posts the type and then the selection. The subscription lasts until onCleared
 * disposes it.
 */
package com.lornelin.feature.authentication.signup.contractor.list.clinical

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.authentication.signup.contractor.SelectionResult
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.isNotDoctor
import io.reactivex.disposables.Disposable

class ClinicalRoleSignUpListViewModel(
    private var nurseDataSet: List<DataObject>,
    private var basicDataSet: List<DataObject>,
    initialSelectedIds: List<String>,
    private val bus: EventBus,
    private val analyticsManager: AnalyticsTracker
) : ScopedViewModel() {


    private val rolesLiveData = MutableLiveData<List<DataObject>>()
    private val eventsLiveData = SingleEventLiveData<ViewModelEvent>()
    private var allRoles: List<DataObject>? = null

    private var currentUserType: UserType? = null
    /**
     * The fragment reads this on every role-list emission; it is changed only through
     * publishSelection.
     */
    var selectedIds = initialSelectedIds
        private set

    private var disposable: Disposable? = null

    init {
        allRoles = buildRoleList(nurseDataSet, basicDataSet)
        rolesLiveData.value = allRoles
        subscribeToBus()
    }

    val roles: LiveData<List<DataObject>>
        get() = rolesLiveData

    val events: LiveData<ViewModelEvent>
        get() = eventsLiveData


    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    sealed class ViewModelEvent {
        data class UpdateAdapter(val updatedSelectionList: List<String>) : ViewModelEvent()
    }

    /**
     * The checks compare names, not ids, and run in order. Tapping "Doctor" gives DOCTOR and
     * "Clinical User" gives NURSE, even with an empty selection. Any other item gives BASIC, or
     * null once nothing is selected.
     */
    private fun userTypeOf(selectedIds: List<String>, selectedItem: DataObject): UserType? {
        return when {
            selectedItem.name == "Doctor" -> UserType.DOCTOR
            selectedItem.name == "Clinical User" -> UserType.NURSE
            selectedIds.isEmpty() -> null
            else -> UserType.BASIC
        }
    }

    /**
     * Example: nurse [Nurse, Carer] and basic [Admin] give Admin, Carer, Doctor, Nurse. Duplicates
     * are kept.
     */
    private fun buildRoleList(nurseDataSet: List<DataObject>, basicDataSet: List<DataObject>): List<DataObject> {
        val result = mutableListOf(ClinicalRoleSignUpListFragment.doctorRole)
        result.addAll(nurseDataSet)
        result.addAll(basicDataSet)
        return result.sortedBy { it.name }
    }

    private fun publishSelection(selectedItems: List<String>) {
        selectedIds = selectedItems
        // Listeners get null instead of an empty list when nothing is selected.
        val result = if (selectedItems.isNullOrEmpty()) {
            SelectionResult.ClinicalSelectionResult(null)
        } else {
            SelectionResult.ClinicalSelectionResult(selectedItems)
        }
        bus.post(result)
    }

    fun onRoleSelected(selectedIds: List<String>, selectedItem: DataObject) {
        val userType = userTypeOf(selectedIds, selectedItem)

        Log.i("user typeeeeeeee", userType.toString())
        // Example: with NURSE current, tapping "Doctor" gives DOCTOR, so the selection is reset to
        // just the doctor id whatever else was ticked.
        if (currentUserType != userType) {
            // Change selection for new user type
            val updatedSelection = when (userType) {
                UserType.DOCTOR -> {
                    listOf(ClinicalRoleSignUpListFragment.doctorRole.id)
                }
                UserType.NURSE -> {
                    selectedIds.filter { nurseDataSet.map { it.id }.contains(it) }
                }
                else -> {
                    selectedIds.filter { basicDataSet.map { it.id }.contains(it) }
                }
            }

            // The adapter is updated first, then the user type is posted before the trimmed
            // selection.
            eventsLiveData.value = ViewModelEvent.UpdateAdapter(updatedSelection)
            currentUserType = userType
            val userTypeResult =
                SelectionResult.UserTypeSelectionResult(userType)
            bus.post(userTypeResult)
            publishSelection(updatedSelection)
        } else {
            // The type is unchanged, so the adapter's keys are published as they are, without
            // filtering.
            publishSelection(selectedIds)
        }

        // Analytics: once per selection, whether or not the user type changed
        analyticsManager.trackSignupClinicalRolesChanged()
    }

    private fun subscribeToBus() {
        // New sets also change later filtering in onRoleSelected. selectedIds is left alone and
        // reapplied by the fragment. rolesLiveData.value may only be set on the main thread, so
        // events must arrive there.
        disposable = bus.events.subscribe {
            when (it) {
                is ClinicalRoleSignUpListFragment.ClinicalRolesUpdateEvent -> {
                    nurseDataSet = it.nurseRoles
                    basicDataSet = it.basicRoles

                    val updatedRolesSet = buildRoleList(nurseDataSet, basicDataSet)
                    allRoles = updatedRolesSet
                    rolesLiveData.value = updatedRolesSet
                }
            }
        }
    }
}
