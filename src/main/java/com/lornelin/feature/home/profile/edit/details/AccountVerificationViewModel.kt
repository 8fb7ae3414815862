/*
 * Derives the verification display state from the current user: icons, colors, tint, labels and a
 * bank-admin flag. It also sends a verification request and reports the outcome. Every
 * MediatorLiveData has userData as its only source and recomputes from getUserData().value on each
 * change, so each keeps the initial value set in its apply block until the first user arrives.
 * Construction subscribes to the user stream, which feeds userData, and starts a one-off user
 * fetch whose result is discarded. Outcomes of sendVerificationEmail go to verificationEmailState
 * as Sent or a failure carrying a ServerErrorException.
 */
package com.lornelin.feature.home.profile.edit.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.profile.ProfileUpdateRepository
import com.lornelin.util.extensions2.isBankAdmin
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.managers.PhoneNumberManager
import com.lornelin.util.resources.ColorProvider
import io.reactivex.functions.Consumer

class AccountVerificationViewModel(
  private val sharedPreferencesManager: UserPreferences,
  private val phoneNumberManager: PhoneNumberManager,
  private val analyticsManager: AnalyticsTracker,
  private val profileUpdateRepository: ProfileUpdateRepository,
  private val userRepository: CurrentUserRouter,
  private val schedulers: RxSchedulers,
  private val colorProvider: ColorProvider
) : ScopedViewModel() {
  /**
   * Must stay declared above the mediators, because their initializers call getUserData() and a
   * later declaration would still be unassigned at that point.
   */
  private val userData = MutableLiveData<User>()
  private val verificationIconRes = MediatorLiveData<Int>().apply {
    val updateData = Observer<Any> {
      val user = getUserData().value
      value = if (user != null && user.emailVerified) R.drawable.ic_verified_24dp
      else R.drawable.ic_email_verification_pending_24dp
    }

    listOf(getUserData()).forEach { addSource(it, updateData) }
    // Shows the pending icon until a user with emailVerified arrives.
    value = R.drawable.ic_email_verification_pending_24dp
  }
  private val verificationColorRes = MediatorLiveData<Int>().apply {
    val updateData = Observer<Any> {
      val user = getUserData().value
      value = if (user != null && user.emailVerified) R.color.primary else R.color.home_verification_pending
    }

    listOf(getUserData()).forEach { addSource(it, updateData) }
    value = R.color.home_verification_pending
  }
  private val emailLabelRes = MediatorLiveData<Int>().apply {
    val updateData = Observer<Any> {
      val user = getUserData().value
      value = if (user?.roleType == BaseUser.UserType.BANK_ADMIN) R.string.company_email
      else R.string.email
    }

    listOf(getUserData()).forEach { addSource(it, updateData) }
    // Starts as null, so observers must handle a missing value before the first user arrives; the
    // same holds for bankAdminFlag.
    value = null
  }
  private val bankAdminFlag = MediatorLiveData<Boolean>().apply {
    val updateData = Observer<Any> {
      val user = getUserData().value
      // A null user compares unequal to BANK_ADMIN, giving false.
      value = user?.roleType == BaseUser.UserType.BANK_ADMIN
    }
    listOf(getUserData()).forEach { addSource(it, updateData) }
    value = null
  }
  /**
   * Unlike the email icon and color above, this and the next two use User.isVerified instead of
   * emailVerified. This one also holds a resolved color int rather than a resource id.
   */
  private val verificationTint = MediatorLiveData<Int>().apply {
    val updateData = Observer<Any> {
      val user = getUserData().value
      value = colorProvider.getColor(
        if (user != null && User.isVerified(user)) R.color.primary else R.color.home_verification_pending
      )
    }

    listOf(getUserData()).forEach { addSource(it, updateData) }
    // Starts with the verified look, and switches to pending only once an unverified user is
    // observed; the next two mediators do the same.
    value = colorProvider.getColor(R.color.primary)
  }
  private val verifiedLabelRes = MediatorLiveData<Int>().apply {
    val updateData = Observer<Any> {
      val user = getUserData().value
      value = if (user != null && User.isVerified(user)) R.string.profile_verified
      else R.string.profile_verification_pending
    }

    listOf(getUserData()).forEach { addSource(it, updateData) }
    value = R.string.profile_verified
  }
  private val verifiedIconRes = MediatorLiveData<Int>().apply {
    val updateData = Observer<Any> {
      val user = getUserData().value
      value = if (user != null && User.isVerified(user)) R.drawable.ic_verified_24dp
      else R.drawable.ic_profile_verification_pending_20dp
    }

    listOf(getUserData()).forEach { addSource(it, updateData) }
    value = R.drawable.ic_verified_24dp
  }
  private val verificationEmailState: SingleEventLiveData<VerificationEmailState> = SingleEventLiveData()

  init {
    observeUser()
  }

  private fun observeUser() {
    // Each emission replaces userData, which makes every mediator recompute.
    disposables += userRepository
    .getUserStream()
    .scheduleNetworkToUIFlowable(schedulers)
    .subscribe { newUser -> userData.value = newUser }

    // Only subscribeOn is applied; the user and any error go to no-op consumers, so state changes
    // only through the stream above.
    disposables += userRepository
      .getSingleUser()
      .subscribeOn(schedulers.networkIO)
      .subscribe(IgnoreUserConsumer, IgnoreErrorConsumer)
  }

  /**
   * Reads the user type from preferences on every access, not from the observed user.
   */
  val isNotProfessional: Boolean
    get() = !sharedPreferencesManager.userType.isBankAdmin()

  fun getEmailLabelRes(): LiveData<Int> = emailLabelRes

  fun getVerificationIconRes(): LiveData<Int> = verificationIconRes

  fun getVerificationColorRes(): LiveData<Int> = verificationColorRes

  fun getPhoneNumberManager(): PhoneNumberManager = phoneNumberManager

  /**
   * Picks the doctor roles label when the user type in preferences is a doctor, otherwise the
   * contractor roles label.
   */
  val rolesLabelRes: Int
    get() = if (sharedPreferencesManager.userType.isDoctor()) R.string.doctor_roles else R.string.contractor_roles

  fun getSharedPreferencesManager(): UserPreferences = sharedPreferencesManager

  fun getUserData(): LiveData<User> = userData

  fun getVerificationTint(): LiveData<Int> = verificationTint

  fun getVerifiedIconRes(): LiveData<Int> = verifiedIconRes

  fun getVerifiedLabelRes(): LiveData<Int> = verifiedLabelRes

  fun getVerificationEmailState(): LiveData<VerificationEmailState> = verificationEmailState

  fun getBankAdminFlag(): LiveData<Boolean> = bankAdminFlag

  /**
   * On completion posts Sent; on error converts the throwable with toServerErrorException and
   * posts a failure carrying it.
   */
  fun sendVerificationEmail() {
    disposables += profileUpdateRepository.deleteProfile()
      .scheduleNetworkToUICompletable(schedulers)
      .subscribe(
        { verificationEmailState.value = VerificationEmailState.Sent },
        { throwable: Throwable ->
          val serverError = throwable.toServerErrorException()
          verificationEmailState.value = VerificationEmailState.VerificationEmailSendFailure(serverError)
        }
      )
  }

  fun trackVerificationDialogShown() {
    analyticsManager.trackProfileVerificationDialogShown()
  }

  private object IgnoreUserConsumer : Consumer<User> {
    override fun accept(user: User) {
      // ignored
    }
  }

  private object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
      // ignored
    }
  }

  /**
   * Sent carries nothing; the failure case keeps the converted server error for the UI to read.
   */
  sealed class VerificationEmailState {
    object Sent : VerificationEmailState()
    data class VerificationEmailSendFailure(val serverErrorException: ServerErrorException) : VerificationEmailState()
  }
}
