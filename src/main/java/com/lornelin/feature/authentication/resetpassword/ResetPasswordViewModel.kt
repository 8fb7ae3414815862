/*
 * Holds the reset-password form state and runs the request that sends the reset email. The
 * editor's done action does not submit directly; it emits `Submit`, and the activity turns that
 * into a button click. `sendResetEmail` trims and validates the address, then calls
 * `forgotPassword`. Success emits `Finished`. A failure emits `EmailSendingFailure`, which carries
 * the email so the request can be retried. An invalid address sets the error text and emits
 * `InvalidEmail`.
 */
package com.lornelin.feature.authentication.resetpassword

import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.authentication.response.AuthApi
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.extensions2.trimmed
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.isValidEmail
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.resources.StringProvider

class ResetPasswordViewModel (email: String?,
                              private val loginService: AuthApi,
                              private val stringProvider: StringProvider,
                              private val schedulers: RxSchedulers) : ScopedViewModel() {

	val email = ObservableField<String>(email)

	val loading = ObservableBoolean()
	/**
	 * Unlike the login screen, this holds the resolved error text rather than a resource id; null
	 * means no error.
	 */
	val emailError = ObservableField<String>()

	private val _events = SingleEventLiveData<ResetPasswordEvent>()

	/**
	 * Only the read-only `LiveData` is exposed, so events can be posted solely from inside this
	 * class.
	 */
	val events: LiveData<ResetPasswordEvent>
		get() = _events

	fun onEditorAction(actionId: Int): Boolean {

		var isHandled = false

		if (actionId == EditorInfo.IME_ACTION_DONE) {

			_events.value = ResetPasswordEvent.Submit
			isHandled = true

		}

		return isHandled
	}

	fun sendResetEmail(email: String) {

		// Any previous error is cleared at the start of every attempt, valid or not.
		emailError.set(null)

		if (isValidEmail(email.trimmed())) {

			// The trimmed address is what gets sent, while the failure event keeps the untrimmed
			// one; a retry trims it again here.
			disposables += loginService.forgotPassword(email.trimmed())
                    .scheduleNetworkToUICompletable(schedulers)
                    .doOnSubscribe {
						// `loading` is turned on only when the request is actually subscribed, and
						// `doFinally` turns it off after either outcome.
						loading.set(true)
					}
					.doFinally {
						loading.set(false)
					}
					.subscribe({

						_events.setValue(ResetPasswordEvent.Finished)

					}, { error ->

						val serverErrorException = error.toServerErrorException()
						_events.setValue(ResetPasswordEvent.EmailSendingFailure(email, serverErrorException))
					})
		} else {
			emailError.set(stringProvider.getString(R.string.invalid_email))
			_events.setValue(ResetPasswordEvent.InvalidEmail)
		}
	}

	/**
	 * Because the class is sealed, the activity's `when` over these four cases can be checked as
	 * exhaustive.
	 */
	sealed class ResetPasswordEvent {

		data class EmailSendingFailure(val email: String, val serverErrorException: ServerErrorException) : ResetPasswordEvent()

		object Finished : ResetPasswordEvent()

		object Submit : ResetPasswordEvent()

		object InvalidEmail : ResetPasswordEvent()

	}

}
