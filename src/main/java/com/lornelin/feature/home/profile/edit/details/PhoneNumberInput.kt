/*
 * Keeps the number, its country code and an error string resource in live data; implementers
 * supply isValid, and the default methods turn its result into an error or join the two values.
 */
package com.lornelin.feature.home.profile.edit.details

import androidx.lifecycle.MutableLiveData
import com.lornelin.rightnurse.R

interface PhoneNumberInput {
    val phoneNumber: MutableLiveData<String>
    val countryCode: MutableLiveData<String>
    val errorMessage: MutableLiveData<Int?>

    fun isValid(): Boolean

    fun showErrorIfInvalid() {
        if (!isValid()) errorMessage.value = R.string.invalid_phone_number
    }

    fun getFullPhoneNumber() =
        countryCode.value + phoneNumber.value

    // While focused the error is cleared; once focus is lost the number is validated
    fun updateError(hasFocus: Boolean) {
        if (!hasFocus) {
            // Zero, not null, stands for no error here.
            val error = if (isValid().not()) R.string.invalid_phone_number else 0
            errorMessage.value = error
        } else {
            errorMessage.value = 0
        }
    }
}
