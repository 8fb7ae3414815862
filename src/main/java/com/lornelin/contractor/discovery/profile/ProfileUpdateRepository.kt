/*
 * Sends profile changes to UserUpdateService, turning the user type into the path segment each
 * endpoint expects. Each update method passes its body through unchanged and returns the service's
 * Single, so callers get the updated DetailedUser or AuthenticatedUser from the server.
 */
package com.lornelin.contractor.discovery.profile

import com.lornelin.contractor.profile.ContractorProfile
import com.lornelin.contractor.profile.ContractorProfileUpdateBody
import com.lornelin.contractor.profile.ProfileUpdateBody
import com.lornelin.contractor.profile.UserUpdateRequest
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.networking.feature.authentication.AuthenticatedUser
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body

class ProfileUpdateRepository constructor(private val profileUpdateService: UserUpdateService) {
  private fun getUserTypePath(userType: UserType?): String {
    // Mapping: null and NURSE give "nurse", DOCTOR gives "doctors", BASIC gives "basic_user", and
    // any other type, such as BANK_ADMIN, falls to "bank_admin".
    var userTypePath = "nurse"
    if (userType != null) {
      when (userType) {
        UserType.NURSE -> userTypePath = "nurse"
        UserType.DOCTOR -> userTypePath = "doctors"
        UserType.BASIC -> userTypePath = "basic_user"
        else -> userTypePath = "bank_admin"
      }
    }
    return userTypePath
  }

  fun deleteProfile(): Completable {
    return profileUpdateService.resendEmailVerification()
  }

  fun updateContractor(contractorType: UserType, @Body contractorFieldsUpdateRequestBody: ContractorProfile): Single<DetailedUser> {
    return profileUpdateService.updateContractorFields(getUserTypePath(contractorType), contractorFieldsUpdateRequestBody)
  }

  fun updateProfile(userType: UserType?, @Body profileBody: ContractorProfileUpdateBody): Single<DetailedUser> {
    return profileUpdateService.updateUser(getUserTypePath(userType), profileBody)
  }

  fun updateCredentials(userType: UserType?, @Body user: UserUpdateRequest): Single<AuthenticatedUser> {
    return profileUpdateService.updateUserRequest(getUserTypePath(userType), user)
  }

  fun updateSecurity(userType: UserType?, @Body profileBody: ProfileUpdateBody): Single<AuthenticatedUser> {
    return profileUpdateService.updateProfile(getUserTypePath(userType), profileBody)
  }
}
