/*
 * Models a profile form with first name, last name and email. Each field has its text, an error
 * held as a string resource id (0 for none) and a validity flag that the implementer supplies. The
 * validator object can raise every failing field's error at once. It can also raise or clear one
 * field's error as focus changes, through one shared private helper. The isFirstNameFilled,
 * isLastNameFilled and isEmailFormatValid helpers give rules an implementer can use for those
 * validity flags.
 */
package com.lornelin.feature.shared.input

import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.util.extensions2.trimmed
import com.lornelin.rightnurse.R
import com.lornelin.util.isValidEmail
import com.lornelin.util.isNotBlank

interface ProfileForm {
    val firstName: ObservableField<String>
    val firstNameError: ObservableInt
    val isFirstNameValid: Boolean

    val lastName: ObservableField<String>
    val lastNameError: ObservableInt
    val isLastNameValid: Boolean

    val email: ObservableField<String>
    val emailError: ObservableInt
    val isEmailValid: Boolean

    fun setLoading(loading: Boolean)
    fun setEditable(editable: Boolean)

    object ProfileFormValidator {
        // Only sets errors for invalid fields. An error already shown on a field that is now valid
        // is left as it is.
        fun validateAll(formState: ProfileForm) {
            if (!formState.isFirstNameValid) formState.firstNameError.set(R.string.invalid_first_name)
            if (!formState.isLastNameValid)  formState.lastNameError.set(R.string.invalid_last_name)
            if (!formState.isEmailValid)     formState.emailError.set(R.string.invalid_email)
        }

        fun showFirstNameError(formState: ProfileForm, hasFocus: Boolean) =
            showError(formState, hasFocus, formState.isFirstNameValid, formState.firstNameError, R.string.invalid_first_name)

        fun showLastNameError(formState: ProfileForm, hasFocus: Boolean) =
            showError(formState, hasFocus, formState.isLastNameValid, formState.lastNameError, R.string.invalid_last_name)

        fun showEmailError(formState: ProfileForm, hasFocus: Boolean) {
            formState.email.get().trimmed()
            showError(formState, hasFocus, formState.isEmailValid, formState.emailError, R.string.invalid_email)
        }

        // The error is only shown once the field has lost focus
        private fun showError(
            formState: ProfileForm,
            hasFocus: Boolean,
            valid: Boolean,
            errorField: ObservableInt,
            @StringRes errorRes: Int
        ) {
            // Example: focus leaves an invalid field, so hasFocus is false and valid is false, and
            // errorField gets errorRes. Focusing the field again sets 0, which hides the error
            // until focus leaves again.
            if (!hasFocus) {
                if (!valid) errorField.set(errorRes) else errorField.set(0)
            } else errorField.set(0)
        }

        // Both names use the same rule: some non-blank text.
        fun isFirstNameFilled(form: ProfileForm) =
            isNotBlank(form.firstName.get())

        fun isLastNameFilled(form: ProfileForm) =
            isNotBlank(form.lastName.get())

        fun isEmailFormatValid(form: ProfileForm) =
            isValidEmail(form.email.get().trimmed())
    }
}
