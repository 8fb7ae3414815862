/*
 * Asks the sign-up API whether an email address is already registered and passes its response on
 * unchanged.
 */
package com.lornelin.signup.interactor

import com.lornelin.core.networking.feature.authentication.signup.EmailExistsResponse
import com.lornelin.core.networking.feature.authentication.signup.SignUpApi
import io.reactivex.Single

class SignUpEmailRepository(
    private val signUpService: SignUpApi
) {
    fun requestEmailVerification(emailAddress: String): Single<EmailExistsResponse> {
        return signUpService.validateEmail(emailAddress)
    }
}
