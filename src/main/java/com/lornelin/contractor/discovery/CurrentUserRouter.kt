/*
 * Routes every user-related call to either the bank-admin session or the contractor session,
 * choosing by the user type stored in UserPreferences. The type is read again on each call, so
 * once saveUser stores a new type, later calls go to the other session. Streams and subjects
 * already handed out stay bound to the session that was picked when they were obtained. The casts
 * assume bank-admin users are SearchUser and all other users are DetailedUser.
 */
package com.lornelin.contractor.discovery

import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.User
import com.lornelin.locale.UserPreferences
import com.lornelin.profile.MediaUrl
import com.lornelin.util.extensions2.isBankAdmin
import io.reactivex.processors.FlowableProcessor
import io.reactivex.subjects.Subject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

public class CurrentUserRouter constructor(
  private val bankAdminRepository: BankAdminSession,
  private val contractorRepository: ContractorSession,
  private val sharedPreferencesManager: UserPreferences,
) {
  fun watchCount(): Subject<Int> {
    return if (getUserType().isBankAdmin()) bankAdminRepository.countChanges() else contractorRepository.countSubject
  }

  fun getSingleUser(): Single<out User> {
    return if (getUserType().isBankAdmin()) bankAdminRepository.fetchBankAdmin() else contractorRepository.loadContractor()
  }

  /**
   * Mapping each item to itself only widens Single<out User> to Single<User>, for callers that
   * need the invariant type.
   */
  fun getSingleUser2(): Single<User> = getSingleUser().map { it }

  fun getUser(): Observable<out User> = getUserObservable()

  fun getUserObservable(): Observable<out User> {
    return getSingleUser().toObservable()
  }

  fun getUserSubject(): FlowableProcessor<out User> {
    return if (getUserType().isBankAdmin()) bankAdminRepository.bankAdminChanges() else contractorRepository.contractorSubject
  }

  fun getUserStream(): Flowable<out User> = getUserSubject()

  fun loadSurveys(): Single<MediaUrl> {
    return contractorRepository.loadSurveys()
  }

  fun getUserType(): UserType {
    return sharedPreferencesManager.userType
  }

  fun incrementCount() {
    if (getUserType().isBankAdmin()) {
      bankAdminRepository.incrementCount()
    } else {
      contractorRepository.incrementCount()
    }
  }

  fun hasCachedUser(): Boolean {
    return if (getUserType().isBankAdmin()) bankAdminRepository.hasBankAdmin() else contractorRepository.hasContractor()
  }

  fun refreshUser(): Single<out User> {
    return if (getUserType().isBankAdmin()) {
      bankAdminRepository.reloadBankAdmin()
    } else {
      contractorRepository.refreshContractor()
    }
  }

  fun resetCount() {
    if (getUserType().isBankAdmin()) {
      bankAdminRepository.resetCount()
    } else {
      contractorRepository.resetCount()
    }
  }

  fun updateUser(user: User) {
    // Branches on the passed user's own role rather than the stored type, and leaves the stored
    // type unchanged. A bank admin that is not a SearchUser, or any other role that is not a
    // DetailedUser, fails the cast with ClassCastException.
    if (user.roleType.isBankAdmin()) {
      bankAdminRepository.setCountFromUser(user as SearchUser)
    } else {
      contractorRepository.syncContractorFrom(user as DetailedUser)
    }
  }

  fun saveUser(user: User) {
    // The type must be stored before the branch below, because getUserType reads it back to pick
    // the session that receives the user.
    sharedPreferencesManager.userType = user.roleType
    if (getUserType().isBankAdmin()) {
      bankAdminRepository.setBankAdmin(user as SearchUser)
    } else {
      contractorRepository.prepareContractor(user as DetailedUser)
    }
  }

  fun markVerified() {
    if (getUserType().isBankAdmin()) {
      bankAdminRepository.markBankAdminVerified()
    } else {
      contractorRepository.markContractorVerified()
    }
  }
}
