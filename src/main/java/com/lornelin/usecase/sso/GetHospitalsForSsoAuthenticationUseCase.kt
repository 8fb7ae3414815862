/*
 * Fetches the hospitals offered for a user's SSO authentication, and any thrown failure is
 * returned as Result.Error.
 */
package com.lornelin.usecase.sso

import com.lornelin.core.networking.feature.authentication.sso.SsoService
import com.lornelin.profile.DataObject
import com.lornelin.util2.Result

class GetHospitalsForSsoAuthenticationUseCase(private val ssoService: SsoService) {
    suspend operator fun invoke(userId: String): Result<List<DataObject>> {
        return Result { ssoService.getHospitals(userId) }
    }
}
