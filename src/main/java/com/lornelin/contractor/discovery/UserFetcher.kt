/*
 * Loads a full user from the endpoint that matches its role. A known type goes straight to its
 * endpoint. A null or unlisted type first reads the base user from UserCache and then routes on
 * that user's roleType.
 */
package com.lornelin.contractor.discovery

import com.lornelin.contractor.profile.UserApi
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.User
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class UserFetcher constructor(private val baseUserRepository: UserCache, private val userService: UserApi) {
  fun getUserByType(userId: String, userType: UserType?): Single<out User> {
    if (userType != null) {
      when (userType) {
        UserType.NURSE -> return userService.getNurse(userId)
        UserType.DOCTOR -> return userService.getDoctor(userId)
        UserType.BANK_ADMIN -> return userService.getBankAdmin(userId)
        UserType.BASIC -> return userService.getBasicUser(userId)
        else -> {}
      }
    }
    return baseUserRepository.findUserById(userId)
      .flatMap(Function<BaseUser, SingleSource<out User>> { user ->
        when (user.roleType) {
          UserType.NURSE -> userService.getNurse(userId)
          UserType.DOCTOR -> userService.getDoctor(userId)
          UserType.BANK_ADMIN -> userService.getBankAdmin(userId)
          UserType.BASIC -> userService.getBasicUser(userId)
          else -> Single.just(user as User)
        }
      })
  }
}
