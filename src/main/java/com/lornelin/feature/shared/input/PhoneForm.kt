/*
 * Keeps a phone field's error as an observable string resource id, where 0 hides it. validatePhone
 * can only raise the error and never clears it. showPhoneError raises or clears it from focus and
 * isPhoneValid, which the implementer supplies.
 */
package com.lornelin.feature.shared.input

import androidx.databinding.ObservableInt
import com.lornelin.rightnurse.R

interface PhoneForm {
    val isPhoneValid: Boolean
    val phoneError: ObservableInt

    object PhoneFormValidator {
        fun validatePhone(formState: PhoneForm) {
            if (!formState.isPhoneValid) {
                formState.phoneError.set(R.string.invalid_phone_number)
            }
        }

        // The error is only shown once the field has lost focus
        fun showPhoneError(formState: PhoneForm, hasFocus: Boolean) {
            if (!hasFocus) {
                if (!formState.isPhoneValid) {
                    formState.phoneError.set(R.string.invalid_phone_number)
                } else {
                    formState.phoneError.set(0)
                }
            } else {
                formState.phoneError.set(0)
            }
        }
    }
}
