/*
 * Backs the login screen: the email and password fields, their error states and the loading flag
 * are observables that the layout binds to, and two one-shot events report the outcome. Fields are
 * checked when they lose focus and again on submit. A valid submit first fetches the Firebase
 * instance-id token and only then sends the login request with the credentials and that token.
 * Success saves the login time and the session before posting `Result.Success`. Failure posts
 * `Result.Error`, reports to Crashlytics and tracks the failure. Invalid input only fires
 * `invalidInputEvent`. Subscriptions go into the inherited `disposables`.
 */
package com.lornelin.feature.authentication.login

import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.authentication.response.AuthApi
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.core.networking.feature.authentication.response.LoginRequestBody
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.extensions2.trimmed
import com.lornelin.locale.ServiceManager
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.isValidEmail
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.managers.SessionManager

/**
 * The pre-filled email is passed through `trimmed()` before it seeds the email field.
 */
class LoginViewModel(emailAddress: String?,
					 private val serviceManager: ServiceManager,
					 private val loginService: AuthApi,
					 private val sharedPreferencesManager: UserPreferences,
					 private val analyticsManager: AnalyticsTracker,
					 private val dateHandler: TimeFormatter,
					 private val schedulers: RxSchedulers) : ScopedViewModel() {

	val loading = ObservableBoolean()
	val email = ObservableField(emailAddress.trimmed())
	val password = ObservableField<String>("")

	/**
	 * Each of these holds a string resource id for the error to show, or 0 when there is none.
	 */
	val emailError = ObservableInt(0)
	val passwordError = ObservableInt(0)

	/**
	 * An error appears only when focus leaves an invalid field; regaining focus always clears it
	 * to 0.
	 */
	fun onPasswordFocusChanged(hasFocus: Boolean) {
		passwordError.set(if (!hasFocus && !isPasswordValid()) R.string.empty_password else 0)
	}

	val loginResult = SingleEventLiveData<Result>()
	val invalidInputEvent = SingleEventLiveData<Unit>()

	/**
	 * Only IME_ACTION_DONE is consumed, by returning true; any other action returns false and is
	 * left to the default editor handling.
	 */
	fun onEditorAction(actionId: Int): Boolean {

		if (actionId == EditorInfo.IME_ACTION_DONE) {
			submit()
			return true
		}

		return false
	}

	fun isPasswordValid(): Boolean {
		return password.get().hasText()
	}

	fun onEmailFocusChanged(hasFocus: Boolean) {
		emailError.set(if (!hasFocus && !isEmailValid()) R.string.invalid_email else 0)
	}

	fun isEmailValid(): Boolean {
		val email = email.get().trimmed()
		return isValidEmail(email)
	}

	/**
	 * Both checks always run, so both fields can show errors at once. For example, an empty
	 * password with email "abc" sets both errors and fires `invalidInputEvent`.
	 */
	fun submit() {

		passwordError.set(0)

		var isValid = true

		if (!isPasswordValid()) {
			passwordError.set(R.string.empty_password)
			isValid = false
		}

		emailError.set(0)

		if (!isEmailValid()) {
			emailError.set(R.string.invalid_email)
			isValid = false
		}

		val email = email.get().trimmed()
		val password = password.get()

		// The fields are read again here, so a null value also sends the flow to the invalid-input
		// branch.
		if (isValid && email != null && password != null) {
			loading.set(true)

			// The device token is sent with the login request; an empty one is used if it can't be fetched
			FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
				var deviceToken: String = ""
				if (task.isSuccessful) {
					deviceToken = task.result?.token.orEmpty()
				}

				// The request is made inside the token callback, so `loading` stays true through
				// both the token lookup and the network call.
				disposables += loginService
						.login(LoginRequestBody(email, password, deviceToken))
                        .scheduleNetworkToUISingle(schedulers)
                        .doFinally {
							// This runs on both success and error, so the loading flag is always
							// reset.
							loading.set(false)
						}
						.subscribe({ loginResponse: LoginResponseBody ->

							sharedPreferencesManager.userLastLoginTime = dateHandler.getCalendar().getTimeInMillis()
							// The session is stored before `Success` is posted, so observers that
							// react to the result already find it saved.
							SessionManager.saveLoginSession(serviceManager, sharedPreferencesManager, loginResponse)
							loginResult.value = Result.Success(loginResponse)
						}, { error ->
							val serverErrorException: ServerErrorException = error.toServerErrorException()

							// The UI receives the converted `ServerErrorException`, while
							// Crashlytics receives the raw throwable.
							loginResult.value = Result.Error(serverErrorException)
							FirebaseCrashlytics.getInstance().recordException(error)
							trackLoginFailure()
						})
			}
		} else {
			invalidInputEvent.value = Unit
		}
	}

	fun trackForgotPassword() {
		analyticsManager.trackForgotPassword()
	}

	fun trackLoginFailure() {
		analyticsManager.trackLoginFail()
	}

	fun trackScreenLogin() {
		analyticsManager.trackScreenLogin()
	}

}
