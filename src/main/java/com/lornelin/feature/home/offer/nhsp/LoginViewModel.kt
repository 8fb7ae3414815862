/*
 * Backs a credentials login form through data binding. The two text fields feed validation, and
 * submit either flags validation errors or sends the username and password through the profile
 * repository. Error observables hold string resource ids, with 0 meaning no error, and the
 * visibility flags are derived from those ids. Outcomes reach the screen once each through
 * viewStateEvent as success, server failure or validation failure, while loadingState brackets the
 * network call.
 */
package com.lornelin.feature.home.offer.nhsp

import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.profile.ProfileUpdateRepository
import com.lornelin.locale.UserPreferences
import com.lornelin.contractor.profile.UserUpdateRequest
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.extensions2.trimmed
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.isNonNullNonBlank
import com.lornelin.util.isPresent
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class LoginViewModel(
  private val sharedPreferencesManager: UserPreferences,
  private val profileUpdateRepository: ProfileUpdateRepository,
  private val userRepository: CurrentUserRouter,
  private val analyticsManager: AnalyticsTracker,
  private val schedulers: RxSchedulers
) : ScopedViewModel() {

  val loadingState = ObservableBoolean()
  private val usernameField = ObservableField<String>("")
  private val passwordField = ObservableField<String>("")
  val usernameError = ObservableInt(0)
  val passwordError = ObservableInt(0)
  /**
   * Depends on usernameError, so bindings are notified whenever the error id changes. get derives
   * visibility from that id rather than a stored flag, so it is true exactly when the id is
   * non-zero.
   */
  val usernameErrorVisibility: ObservableBoolean = object : ObservableBoolean(usernameError) {
    override fun get(): Boolean = usernameError.get() != 0
  }.apply { set(false) }
  val passwordErrorVisibility: ObservableBoolean = object : ObservableBoolean(passwordError) {
    override fun get(): Boolean = passwordError.get() != 0
  }.apply { set(false) }
  val viewStateEvent = SingleEventLiveData<ViewState>()

  val username: ObservableField<String>
    get() = usernameField

  val password: ObservableField<String>
    get() = passwordField

  /**
   * ValidationErrorState carries no detail, so the observer re-reads isUsernameInvalid and
   * isPasswordEmpty to choose which field to focus.
   */
  sealed class ViewState {
    object SuccessState : ViewState()
    data class UpdateFailed(val serverErrorException: ServerErrorException) : ViewState()
    object ValidationErrorState : ViewState()
  }

  fun isPasswordEmpty(): Boolean = !isPresent(passwordField.get())

  /**
   * The username is trimmed first, so a value of only spaces counts as invalid.
   */
  fun isUsernameInvalid(): Boolean = !isNonNullNonBlank(usernameField.get().trimmed())

  /**
   * Only the Done action submits and reports the event as consumed; any other action returns false
   * so default handling still runs.
   */
  fun onEditorAction(actionId: Int): Boolean = if (actionId == EditorInfo.IME_ACTION_DONE) {
    submit()
    true
  } else {
    false
  }

  /**
   * The error appears only when focus leaves an empty password; gaining focus always clears it.
   */
  fun onPasswordFocusChanged(hasFocus: Boolean) {
    passwordError.set(if (!hasFocus && !isPresent(passwordField.get())) R.string.empty_password else 0)
  }

  fun submit() {
    var valid = true

    // Each error is cleared before its check, so a field fixed since the last attempt loses its
    // stale message. Both checks always run, so both errors can show at once.
    passwordError.set(0)
    if (isPasswordEmpty()) {
      passwordError.set(R.string.empty_password)
      valid = false
    }
    usernameError.set(0)
    if (isUsernameInvalid()) {
      usernameError.set(R.string.invalid_username)
      valid = false
    }

    if (valid) {
      // The request is added to disposables. loadingState goes true on subscription and back to
      // false after success, error or disposal via doFinally.
      disposables += profileUpdateRepository
        .updateCredentials(
          userType = sharedPreferencesManager.userType,
          user = UserUpdateRequest(
            username = usernameField.get(),
            newPassword = passwordField.get()
          )
        )
        .scheduleNetworkToUISingle(schedulers)
        .doOnSubscribe { loadingState.set(true) }
        .doFinally { loadingState.set(false) }
        .subscribe(
          { result ->
            val user = result?.secondaryUser ?: result?.primaryUser
            // The secondary user is preferred over the primary one. If both are missing, no user
            // is stored and no success is tracked, yet SuccessState is still posted.
            if (user != null) {
              userRepository.updateUser(user)
              analyticsManager.trackNhspLoginSuccess()
            }
            viewStateEvent.postValue(ViewState.SuccessState)
          },
          { throwable ->
            analyticsManager.trackNhspLoginFail()
            viewStateEvent.postValue(ViewState.UpdateFailed(throwable.toServerErrorException()))
          }
        )
    } else {
      // Set synchronously, unlike the posted results from the network callbacks.
      viewStateEvent.setValue(ViewState.ValidationErrorState)
    }
  }

  fun onUsernameFocusChanged(hasFocus: Boolean) {
    usernameError.set(if (!hasFocus && !isNonNullNonBlank(usernameField.get().trimmed())) R.string.invalid_username else 0)
  }

  fun onRegisterClicked() {
    analyticsManager.trackNhspSignupLink()
  }
}
