/*
 * Holds the password-change form's state for data binding: a loading flag, three per-field error
 * strings, and events, on which each request's outcome is posted. Each validator returns a Boolean
 * and also writes its error field; a string shows an error and null clears it. changePassword
 * sends the request on network-to-UI schedulers and sets loading around it. It adds the
 * subscription to the scoped disposables. The focus-change handlers repeat the length or non-empty
 * checks when a field loses focus, using a more general message.
 */
package com.lornelin.feature.home.settings.changepassword

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.authentication.ResetPasswordApi
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.isValidLength
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.resources.StringProvider

class ChangePasswordViewModel(
        private val resetPasswordService: ResetPasswordApi,
        private val analyticsManager: AnalyticsTracker,
        private val stringProvider: StringProvider,
        private val schedulers: RxSchedulers
) : ScopedViewModel() {

    /**
     * True from subscription until the request completes or fails, set by doOnSubscribe and
     * cleared by doFinally.
     */
    val loading = ObservableBoolean()
    val oldPasswordError = ObservableField<String>()
    val newPasswordError = ObservableField<String>()
    val confirmPasswordError = ObservableField<String>()

    val events = SingleEventLiveData<ChangePasswordResult>()

    init {
        // Fires once per view model instance, when it is constructed.
        analyticsManager.trackSettingsPassword()
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        // Each call starts a separate request; nothing here cancels one already in flight.
        disposables += resetPasswordService
                .resetPassword(ResetPasswordApi.ResetPasswordRequestBody(oldPassword, newPassword))
                .scheduleNetworkToUICompletable(schedulers)
                .doOnSubscribe { loading.set(true) }
                .doFinally { loading.set(false) }
                .subscribe({
                    analyticsManager.trackSettingsPasswordComplete()
                    events.value = ChangePasswordResult.Success
                }, {
                    // Only INVALID_PASSWORD_CHANGE sets field text here, before the event fires,
                    // so the message is in place when the activity refocuses the field. Other
                    // codes are reported only through the failure event.
                    val ex = it.toServerErrorException()
                    if (ex.internalCode == ServerErrorCode.INVALID_PASSWORD_CHANGE) {
                        oldPasswordError.set(stringProvider.getString(R.string.change_password_change_failed))
                    }
                    // The failure keeps both passwords so the activity's retry can resend them
                    // unchanged.
                    events.value = ChangePasswordResult.ChangePasswordFailure(it.toServerErrorException(), oldPassword, newPassword)
                })
    }

    /**
     * Length is checked before equality, so a confirmation that fails isValidLength reports the
     * invalid-password message, not a mismatch.
     */
    fun validateConfirmPassword(newPassword: String, confirmPassword: String): Boolean {
        val isValid = isValidLength(confirmPassword)

        if (!isValid) {
            confirmPasswordError.set(stringProvider.getString(R.string.change_password_invalid_password))
            return false
        } else if (newPassword != confirmPassword) {
            confirmPasswordError.set(stringProvider.getString(R.string.change_password_password_confirm_mismatch))
            return false
        }

        confirmPasswordError.set(null)

        return true
    }

    /**
     * Only length is checked; a passing value clears the error so an earlier message does not
     * linger.
     */
    fun validateNewPassword(newPassword: String): Boolean {
        val isValid = isValidLength(newPassword)
        if (!isValid) {
            newPasswordError.set(stringProvider.getString(R.string.change_password_invalid_password))
        } else {
            newPasswordError.set(null)
        }

        return isValid
    }

    /**
     * Requires only hasText, with no length rule, unlike the new and confirm fields.
     */
    fun validateOldPassword(oldPassword: String): Boolean {
        val isValid = oldPassword.hasText()
        if (!isValid) {
            oldPasswordError.set(stringProvider.getString(R.string.empty_password))
        } else {
            oldPasswordError.set(null)
        }

        return isValid
    }

    /**
     * An error shows only when focus leaves a field whose text fails isValidLength. Gaining focus
     * always clears it, so the message disappears while the user edits.
     */
    fun onConfirmPasswordFocusChanged(password: String, hasFocus: Boolean) {
        if (!hasFocus && !isValidLength(password)) {
            confirmPasswordError.set(stringProvider.getString(R.string.invalid_password))
        } else {
            confirmPasswordError.set(null)
        }
    }

    fun onNewPasswordFocusChanged(password: String, hasFocus: Boolean) {
        if (!hasFocus && !isValidLength(password)) {
            newPasswordError.set(stringProvider.getString(R.string.invalid_password))
        } else {
            newPasswordError.set(null)
        }
    }

    /**
     * Same pattern with the hasText check and the empty_password message used by
     * validateOldPassword.
     */
    fun onOldPasswordFocusChanged(password: String, hasFocus: Boolean) {
        if (!hasFocus && !password.hasText()) {
            oldPasswordError.set(stringProvider.getString(R.string.empty_password))
        } else {
            oldPasswordError.set(null)
        }
    }

    /**
     * Success is a singleton that the activity matches by equality. ChangePasswordFailure carries
     * the server error and both passwords for a retry.
     */
    sealed class ChangePasswordResult {
        object Success : ChangePasswordResult()

        data class ChangePasswordFailure(val exception: ServerErrorException, val oldPassword: String, val newPassword: String) : ChangePasswordResult()
    }
}
