/*
 * Collects a user type and hospital ids, then completes an SSO login with them. submit fetches the
 * Firebase instance id token asynchronously. Its listener runs the completion use case in
 * viewModelScope, saves the session on success and emits a success or failure state. submitting
 * stays true from the start of submit until the use case returns.
 */
package com.lornelin.feature.authentication.sso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.lornelin.usecase.sso.CompleteSsoLoginUseCase
import com.lornelin.util2.Result
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.replace
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import kotlinx.coroutines.launch

class SsoCompleteProfileViewModel(val ssoToken: String, private val completeSsoLogin: CompleteSsoLoginUseCase, private val saveSession: LoginSessionSaver) : ScopedViewModel() {
	/**
	 * Stays null until selectUserType is called, and submit does nothing while it is null.
	 */
	var userType: BaseUser.UserType? = null
		private set

	val submitting: LiveData<Boolean> get() = submittingState
	private val submittingState = MutableLiveData(false)

	val state: LiveData<CompleteProfileState> get() = stateEvents
	private val stateEvents = SingleEventLiveData<CompleteProfileState>()

	private val selectedHospitals = mutableListOf<String>()
	/**
	 * Exposes the same list object that submit sends, typed as read-only, so it reflects later
	 * addHospitalIds calls.
	 */
	val hospitalIds: List<String> get() = selectedHospitals

	fun addHospitalIds(hospitalIds: List<String>) {
		selectedHospitals.replace(hospitalIds)
	}

	fun selectUserType(userType: BaseUser.UserType) {
		this.userType = userType
	}

	fun submit() {
		val type = userType ?: return

		// Needs at least one hospital. The flag check drops taps while a submit is in flight, and
		// the flag is set before the token request so a second call in that gap is rejected too.
		if (selectedHospitals.isNotEmpty() && submittingState.value != true) {
			submittingState.value = true
			FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TokenCompletionListener(type))
		}
	}

	private inner class TokenCompletionListener(private val type: BaseUser.UserType) : OnCompleteListener<InstanceIdResult> {
		override fun onComplete(task: Task<InstanceIdResult>) {
			// A failed token lookup or a missing token still lets the login go ahead, with an
			// empty push id.
			val pushId = (if (task.isSuccessful) task.result else null)?.token ?: ""

			viewModelScope.launch {
				when (val loginResult = completeSsoLogin(ssoToken, pushId, selectedHospitals, type)) {
					is Result.Success -> {
						// The session is saved before the success state is posted, so observers
						// act on a stored session.
						saveSession.saveSession(loginResult.data)
						stateEvents.value = CompleteProfileState.LoginSucceeded(loginResult.data)
					}
					is Result.Error -> stateEvents.setValue(CompleteProfileState.CompletionFailed(loginResult.exception.toServerErrorException()))
				}.exhaustive

				// Reset after either outcome so the user can submit again, for example after
				// CompletionFailed.
				submittingState.value = false
			}
		}
	}

	sealed class CompleteProfileState {
		data class CompletionFailed(val serverErrorException: ServerErrorException) : CompleteProfileState()
		data class LoginSucceeded(val loginResponseBody: LoginResponseBody) : CompleteProfileState()
	}
}
