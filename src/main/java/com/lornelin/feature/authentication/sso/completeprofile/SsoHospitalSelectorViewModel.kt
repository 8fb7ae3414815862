/*
 * Fetches the hospitals available for an SSO token and exposes them, with a screen state, through
 * read-only LiveData. A caller invokes loadHospitals, which sets the loading state and awaits the
 * use case in the view model's coroutine scope. It then publishes either the list followed by the
 * content state, or an error state whose retry repeats the same load with the same token.
 */
package com.lornelin.feature.authentication.sso.completeprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lornelin.profile.DataObject
import com.lornelin.usecase.sso.GetHospitalsForSsoAuthenticationUseCase
import com.lornelin.util2.Result
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.feature.shared.state.createErrorStateWithSupport
import kotlinx.coroutines.launch

internal class SsoHospitalSelectorViewModel(
    private val getHospitalsForSsoAuthentication: GetHospitalsForSsoAuthenticationUseCase
): ScopedViewModel() {

    private val hospitalsLiveData: MutableLiveData<List<DataObject>> = MutableLiveData()
    val hospitals: LiveData<List<DataObject>> = hospitalsLiveData

    private val stateLiveData: MutableLiveData<DynamicStateLayout.State> = MutableLiveData()
    val state: LiveData<DynamicStateLayout.State> = stateLiveData

    init {
        SingleEventLiveData<Unit>()
    }

    /**
     * Each call launches its own coroutine and calls are not deduplicated, so two quick calls can
     * both update the state, with the later completion winning.
     */
    fun loadHospitals(ssoToken: String) {
        viewModelScope.launch {
            stateLiveData.value = DynamicStateLayout.State.LoadingState

            when(val result = getHospitalsForSsoAuthentication(ssoToken)) {
                is Result.Success -> {
                    // The list is set before the content state, so observers that react to the
                    // content state already find the data in place.
                    hospitalsLiveData.value = result.data
                    stateLiveData.value = DynamicStateLayout.State.ContentState
                }
                is Result.Error -> {
                    // The retry lambda captures ssoToken and calls loadHospitals again, which
                    // starts a fresh coroutine and sets the loading state once more.
                    stateLiveData.value = createErrorStateWithSupport(
                        result.exception.toServerErrorException(),
                        { loadHospitals(ssoToken) }
                    ) {

                    }
                }
            }.exhaustive
        }
    }

}
