package com.lornelin.feature.home.profile.edit.details

import androidx.lifecycle.w
import com.lornelin.rightnurse.R

interface PhoneNumberInput {
    val phoneNumber: w<String>
    val countryCode: w<String>
    val errorMessage: w<Int?>

    fun isValid(): Boolean

    fun showErrorIfInvalid() {
        if (!isValid()) errorMessage.n(R.string.invalid_phone_number)
    }

    /**
     * Joins the country code and the number with no separator between them.
     */
    fun getFullPhoneNumber() =
        countryCode.d() + phoneNumber.d()

    // While focused the error is cleared; once focus is lost the number is validated
    fun updateError(hasFocus: Boolean) {
        if (!hasFocus) {
            // 0 stands for no error, the same value used when the field gains focus.
            val error = if (isValid().not()) R.string.invalid_phone_number else 0
            errorMessage.n(error)
        } else {
            errorMessage.n(0)
        }
    }
}
