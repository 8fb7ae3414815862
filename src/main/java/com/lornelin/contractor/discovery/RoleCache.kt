/*
 * Holds the last position list and the last user-type list fetched from PositionApi, each with the
 * country code and user type it was fetched for. When a request matches those, it answers from
 * memory. Both caches are filled only in doOnSuccess, so a failed request leaves the earlier entry
 * in place.
 */
package com.lornelin.contractor.discovery

import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.networking.feature.authentication.signup.PositionApi
import com.lornelin.profile.DataObject
import com.lornelin.profile.HospitalRole
import io.reactivex.Single
import io.reactivex.functions.Consumer

class RoleCache constructor(
  private val roleService: PositionApi,
) {
  private var countryCode: String? = null
  private var roles: List<HospitalRole>? = null
  private var userType: UserType? = null
  private var userTypes: List<DataObject>? = null
  private var userTypesCountryCode: String? = null
  private var userTypesUserType: UserType? = null

  fun isCachedForCountry(userType: UserType?, countryCode: String?): Boolean {
    // Only the presence of roles and the country code are compared here, and a null countryCode
    // always gives false.
    return roles != null && countryCode != null && this.countryCode == countryCode
  }

  fun fetchRoles(countryCode: String, userType: UserType, trustId: String?, forLogin: Boolean): Single<List<HospitalRole>> {
    // A hit needs the same userType and countryCode. trustId and forLogin are sent to the service
    // but are not compared. Example: fetchRoles("GB", NURSE, …) after a stored GB/NURSE fetch
    // returns the stored list without a request.
    if (roles != null && userType == this.userType && countryCode == this.countryCode) {
      return Single.just(roles)
    }
    return roleService
      .getAvailablePositions(countryCode, userType.value, trustId, forLogin)
      .map { it.sorted() }
      .doOnSuccess(Consumer { hospitalPositions ->
        this.userType = userType
        this.roles = hospitalPositions
        this.countryCode = countryCode
        setTrustId(trustId)
      })
  }

  fun getUserTypes(countryCode: String, userType: UserType): Single<List<DataObject>> {
    return if (userTypes != null && userType == userTypesUserType && countryCode == userTypesCountryCode) {
      Single.just(userTypes)
    } else roleService.getUserTypes(countryCode, userType.value)
      .map { it.sorted() }
      .doOnSuccess(UserTypeListConsumer.instance)
      .doOnSuccess(Consumer { list ->
        userTypes = list
        userTypesCountryCode = countryCode
        userTypesUserType = userType
      })
  }

  // The trust id is not kept.
  fun setTrustId(trustId: String?) {
  }

  private class UserTypeListConsumer<T> : Consumer<List<DataObject>> {
    override fun accept(list: List<DataObject>) {
      list.toMutableList().sort()
    }

    companion object {
      val instance = UserTypeListConsumer<Any>()
    }
  }
}
