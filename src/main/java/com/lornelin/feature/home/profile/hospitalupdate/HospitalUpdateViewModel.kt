/*
 * Loads the hospitals of the user's trust into LiveData for a selection screen and saves the
 * chosen subset to the current user's profile. Construction seeds an empty selection and starts
 * loadHospitals, which moves layoutState to LOADING and then to NORMAL or NETWORK_ERROR. The view
 * writes ward ids into selectedHospitalIds. saveHospitalSelection then filters the loaded list by
 * those ids and saves it through profileUpdater, holding loading at true meanwhile and reporting
 * the outcome on updateResult. If no list has loaded yet, the save goes ahead with an empty
 * selection.
 */
package com.lornelin.feature.home.profile.hospitalupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.lookup.TrustHospitalLoader
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.profile.edit.EditProfileContent
import com.lornelin.feature.home.profile.edit.ProfileUpdateUseCase
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class HospitalUpdateViewModel(
    private val sharedPreferencesManager: UserPreferences,
    private val getHospitalsForTrust: TrustHospitalLoader,
    private val userRepository: CurrentUserRouter,
    private val profileUpdater: ProfileUpdateUseCase,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    /**
     * Outcomes published on updateResult: Done or WardsMissing after a save (Done also after an
     * empty load), and UpdateFailed carrying the converted error.
     */
    sealed class UpdateState {
        sealed class Selection : UpdateState() {
            object Done : Selection()
            object WardsMissing : Selection()
        }

        data class UpdateFailed(val serverErrorException: ServerErrorException) : UpdateState()
    }

    /**
     * Left public and mutable so the view can put the chosen ward ids straight in;
     * saveHospitalSelection reads its value when the user arrives.
     */
    val selectedHospitalIds = MutableLiveData<List<String>>()
    private val mutableHospitals = MutableLiveData<List<DataObject>>()
    val hospitals: LiveData<List<DataObject>>
        get() = mutableHospitals
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading
    private val mutableLayoutState = MutableLiveData<StateLayout.State>()
    val layoutState: LiveData<StateLayout.State>
        get() = mutableLayoutState
    /**
     * Outcomes go through a SingleEventLiveData, kept apart from the state fields above.
     */
    private val mutableUpdateResult = SingleEventLiveData<UpdateState>()
    val updateResult: LiveData<UpdateState>
        get() = mutableUpdateResult

    /**
     * Starting from an empty list keeps hasSelectedHospitals() false and the filter in
     * saveHospitalSelection matching nothing until the view fills in values.
     */
    init {
        selectedHospitalIds.value = ArrayList()
        loadHospitals()
    }

    fun hasSelectedHospitals(): Boolean {
        // The nullable LiveData value is checked with the extensions2 isNotEmpty helper.
        return selectedHospitalIds.value.isNotEmpty()
    }

    fun loadHospitals() {
        // Each call adds a fresh subscription to disposables, so calling it again, for example to
        // retry after NETWORK_ERROR, starts a new request for the stored trust id.
        disposables += getHospitalsForTrust.loadHospitals(sharedPreferencesManager.userTrustId)
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { mutableLayoutState.value = StateLayout.State.LOADING }
            .subscribe(
                { wards ->
                    mutableHospitals.value = wards.map { it.toWard() }
                    mutableLayoutState.value = StateLayout.State.NORMAL
                    // A trust with no hospitals still ends in NORMAL layout, but also emits Done
                    // so the view can react.
                    if (wards.isEmpty()) {
                        mutableUpdateResult.value = UpdateState.Selection.Done
                    }
                },
                {
                    mutableLayoutState.value = StateLayout.State.NETWORK_ERROR
                }
            )
    }

    fun saveHospitalSelection() {
        // The ward filter runs inside flatMap, so it uses the selection as it stands when the user
        // is emitted, not when the method is called.
        disposables += userRepository.getSingleUser()
            .flatMap { user ->
                val wards = mutableHospitals.value ?: emptyList()
                // selectedHospitalIds values are compared against ward ids here, not display names.
                // Wards the view has not marked are dropped.
                val selections = wards.filter { ward -> selectedHospitalIds.value?.contains(ward.id) == true }
                // Of the sixteen positional arguments only the seventh, the filtered ward list, is
                // set; every other field is passed as null.
                profileUpdater.saveProfile(
                    user,
                    EditProfileContent(
                        null, null, null, null, null, null, selections, null,
                        null, null, null, null, null, null, null, null
                    )
                )
            }
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { mutableLoading.value = true }
            .doFinally { mutableLoading.value = false }
            .subscribe(
                {
                    // Only a DetailedUser whose wards are null or empty yields WardsMissing; any
                    // other returned value, including a non-DetailedUser, counts as Done.
                    if (it is DetailedUser && it.wards.isNullOrEmpty()) {
                        mutableUpdateResult.value = UpdateState.Selection.WardsMissing
                    } else {
                        mutableUpdateResult.value = UpdateState.Selection.Done
                    }
                },
                {
                    // Any failure, from fetching the user or from saving, ends here; doFinally has
                    // already cleared loading on both paths.
                    val serverErrorException = it.toServerErrorException()
                    mutableUpdateResult.value = UpdateState.UpdateFailed(serverErrorException)
                }
            )
    }
}
