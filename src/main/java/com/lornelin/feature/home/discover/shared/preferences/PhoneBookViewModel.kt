/*
 * Exposes the current user, their verified flag and whether phone book contacts exist to the UI as
 * read-only LiveData backed by private mutable fields. Construction subscribes to the user stream
 * and starts a one-off user fetch. hasPhoneBookContacts stays empty until checkPhoneBookContacts
 * is called, which either sets it or emits a failure state. Every subscription is added to the
 * inherited disposables.
 */
package com.lornelin.feature.home.discover.shared.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.lookup.UserHospitalsLoader
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class PhoneBookViewModel(
  userRepository: CurrentUserRouter,
  private val appRxSchedulers: RxSchedulers,
  private val userWithPhoneBookDataUseCase: UserHospitalsLoader
) : ScopedViewModel() {

  private val _verified: MutableLiveData<Boolean> = MutableLiveData()
  private val _user: MutableLiveData<User> = MutableLiveData()
  private val _hasPhoneBookContacts = MutableLiveData<Boolean>()
  private val _state = SingleEventLiveData<PhoneBookState>()

  val state: LiveData<PhoneBookState> get() = _state
  val hasPhoneBookContacts: LiveData<Boolean> get() = _hasPhoneBookContacts
  val user: LiveData<User> get() = _user
  val verified: LiveData<Boolean> get() = _verified

  /**
   * The only state is a load failure, carrying the error already converted to a
   * ServerErrorException.
   */
  sealed class PhoneBookState {
    data class PhoneBookLoadFailure(val serverErrorException: ServerErrorException) : PhoneBookState()
  }

  init {
    disposables += userRepository.getUserSubject()
        .scheduleNetworkToUIFlowable(appRxSchedulers)
        .subscribe { it ->
          _user.value = it
          // Both user and verified are set from the same emission, so observers see them change
          // together.
          _verified.value = it.verified
        }

    // The fetched value and any error are both dropped, and there is no switch back to the UI
    // scheduler because no LiveData is touched here.
    disposables += userRepository.getSingleUser()
        .subscribeOn(appRxSchedulers.networkIO)
        .subscribe({
          // ignored
        }, {
          // ignored
        })
  }

  fun checkPhoneBookContacts() {
    // An empty summaries list gives false. On error, hasPhoneBookContacts keeps its previous value
    // and only state is updated.
    disposables += userWithPhoneBookDataUseCase.loadUserSummaries()
        .scheduleNetworkToUISingle(appRxSchedulers)
        .subscribe({ summaries ->
          _hasPhoneBookContacts.value = summaries.isNotEmpty()
        }, { error ->
          _state.value = PhoneBookState.PhoneBookLoadFailure(error.toServerErrorException())
        })
  }

}
