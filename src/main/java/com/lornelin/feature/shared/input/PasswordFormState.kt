/*
 * Keeps a password field's error as an observable string resource id, where 0 means no error.
 * validatePassword can only raise the error. showPasswordError raises or clears it from focus and
 * the valid flag passed in by the caller.
 */
package com.lornelin.feature.shared.input

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.rightnurse.R
import com.lornelin.util.isValidLength

interface PasswordFormState {
    val password: ObservableField<String>
    val passwordError: ObservableInt
    val isPasswordValid: Boolean

    object PasswordFormValidator {
        fun validatePassword(formState: PasswordFormState) {
            if (!formState.isPasswordValid) formState.passwordError.set(R.string.invalid_password)
        }

        // The error is only shown once the field has lost focus
        fun showPasswordError(formState: PasswordFormState, hasFocus: Boolean, valid: Boolean) {
            if (!hasFocus) {
                if (!valid) formState.passwordError.set(R.string.invalid_password)
                else formState.passwordError.set(0)
            } else formState.passwordError.set(0)
        }
        
        /**
         * Checks only the raw text's length with isValidLength; it does not read isPasswordValid.
         */
        fun hasPassword(formState: PasswordFormState) = isValidLength(formState.password.get())
    }
}
