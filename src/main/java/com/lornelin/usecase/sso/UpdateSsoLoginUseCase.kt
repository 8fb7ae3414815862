/*
 * Refreshes an SSO authentication by passing the user id and SSO token to
 * SsoService.updateSsoAuth, and returns the login body or a Result.Error.
 */
package com.lornelin.usecase.sso

import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.core.networking.feature.authentication.sso.SsoService
import com.lornelin.util2.Result

class UpdateSsoLoginUseCase(private val ssoService: SsoService) {
    suspend operator fun invoke(userId: String, ssoToken: String): Result<LoginResponseBody> {
        return Result {
            ssoService.updateSsoAuth(userId, ssoToken)
        }
    }

}
