/*
 * Checks a SignUpRequestBody at two strengths. hasRequiredFields only confirms that the name,
 * email and password fields and both phone number parts are non-blank, while isValid runs the
 * format validators and the phone manager's validity check. isPageValid picks the check for one
 * page, and the PERSONAL page uses only the presence check.
 */
package com.lornelin.feature.authentication.signup.contractor

import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.util.validateEmail
import com.lornelin.util.validateName
import com.lornelin.util.validatePassword
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.managers.PhoneNumberManager

class SignUpValidator(private val phoneNumberManager: PhoneNumberManager) {

    fun isValid(signUpRequestBody: SignUpRequestBody): Boolean {
        val phoneManager = phoneNumberManager
        // Stops at the first failing check, in the order password, email, last name, first name,
        // phone. The phone number is split once for each part, and a null split result passes null
        // for both parts to isValidPhoneNumber.
        return validatePassword(signUpRequestBody.password) &&
                validateEmail(signUpRequestBody.email) &&
                validateName(signUpRequestBody.lastName) &&
                validateName(signUpRequestBody.firstName) &&
                phoneManager.isValidPhoneNumber(
                        phoneManager.splitPhoneNumber(signUpRequestBody.phoneNumber)?.first,
                        phoneNumberManager.splitPhoneNumber(signUpRequestBody.phoneNumber)?.second)
    }

    fun hasRequiredFields(signUpRequestBody: SignUpRequestBody): Boolean{
        // Comparing with == true makes a null field count as missing, and a whitespace-only value
        // such as "  " also fails. A null split result makes the phone part false.
        return  signUpRequestBody.firstName?.isNotBlank() == true &&
                signUpRequestBody.lastName?.isNotBlank() == true &&
                signUpRequestBody.email?.isNotBlank() == true &&
                signUpRequestBody.password?.isNotBlank() == true&&
                phoneNumberManager.splitPhoneNumber(signUpRequestBody.phoneNumber)?.first?.isNotBlank() == true && phoneNumberManager.splitPhoneNumber(signUpRequestBody.phoneNumber)?.second?.isNotBlank() == true
    }

    /**
     * A null page returns true, so a caller with no current page is not blocked. Example: TRUST
     * with trustId "" returns false.
     */
    fun isPageValid(page: SignUpPage?, signUpRequestBody: SignUpRequestBody): Boolean {
        return when(page){
            SignUpPage.PERSONAL -> hasRequiredFields(signUpRequestBody)
            SignUpPage.TRUST -> signUpRequestBody.trustId?.isNotBlank() == true
            SignUpPage.HOSPITAL -> signUpRequestBody.hospitals.isNotEmpty()
            // This page only needs userTypeId set; it does not check for any selected roles.
            SignUpPage.CLINICAL_ROLE -> signUpRequestBody.userTypeId != null
            null -> true
        }
    }
}
