/*
 * Completes an SSO login: the user id and SSO token go to SsoService.completeSso with a request
 * body built from the user type and hospital ids.
 */
package com.lornelin.usecase.sso

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.core.networking.feature.authentication.sso.SsoService
import com.lornelin.util2.Result

class CompleteSsoLoginUseCase(private val ssoService: SsoService) {
    suspend operator fun invoke(
        userId: String,
        ssoToken: String,
        hospitalIds: List<String>,
        userType: BaseUser.UserType
    ): Result<LoginResponseBody> {
        // Any thrown failure comes back as Result.Error, while cancellation is rethrown.
        return Result {
            ssoService.completeSso(
                userId,
                ssoToken,
                SsoService.CompleteSsoRequestBody(userType, hospitalIds)
            )
        }
    }
}
