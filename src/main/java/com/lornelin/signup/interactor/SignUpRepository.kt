/*
 * Sends a sign-up request to a registration endpoint chosen by the requested user type and emits
 * the created user.
 */
package com.lornelin.signup.interactor

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.networking.feature.authentication.signup.SignUpApi
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import io.reactivex.Single

class SignUpRepository(
    private val signUpService: SignUpApi
) {
    fun signUp(signUpRequestBody: SignUpRequestBody): Single<DetailedUser> {
        // Doctors and nurses each have their own endpoint; every other type goes to the basic user
        // registration.
        return when (signUpRequestBody.userTypeId) {
            BaseUser.UserType.DOCTOR -> signUpService.registerDoctor(signUpRequestBody)
            BaseUser.UserType.NURSE -> signUpService.registerNurse(signUpRequestBody)
            else -> signUpService.registerBasicUser(signUpRequestBody)
        }
    }
}
