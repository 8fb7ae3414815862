/*
 * Holds the state for writing an announcement and sending it to the users that match a filter. The
 * message text decides whether sending is enabled, and that flag in turn decides the send button
 * colour, each through a mediator observer. The current filter starts from the constructor value
 * and is replaced when filter results arrive on the event bus. It is joined with the loaded user
 * profile, so a UserFilter is published only once both are present. Sending builds a request from
 * the filter and message, refuses to start a second post while one is running, and reports the
 * outcome through the state LiveData.
 */
package com.lornelin.feature.home.chat.announcement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.home.chat.announcement.AnnouncementService
import com.lornelin.core.networking.feature.home.chat.announcement.AnnouncementsRequestBody
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.filter.user.UserFilter
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.util.extensions2.isBasic
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNurse
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.functions.Consumer

class AnnouncementViewModel constructor(
  initialUserFilter: UserFilterModel,
  private val bus: EventBus,
  private val announcementService: AnnouncementService,
  private val schedulers: RxSchedulers,
  private val userRepository: CurrentUserRouter,
  private val analyticsManager: AnalyticsTracker
) : ScopedViewModel() {

  val announcementMessage = MutableLiveData<String>()
  /**
   * Recomputed by MessageNotEmptyObserver whenever announcementMessage changes; it is given the
   * value false so it has a value before any text is typed.
   */
  private val _sendEnabled = MediatorLiveData<Boolean>()
  val sendEnabled: LiveData<Boolean>
    get() = _sendEnabled
  /**
   * Follows sendEnabled, which is the same object as _sendEnabled, so a change in the message
   * flows from the message to the enabled flag and then to the colour.
   */
  private val _sendColor = MediatorLiveData<Int>()
  val sendColor: LiveData<Int>
    get() = _sendColor
  private val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean>
    get() = _loading
  private val _userFilter = MutableLiveData<UserFilterModel>()
  val userFilter: LiveData<UserFilterModel>
    get() = _userFilter
  private val profile = MutableLiveData<User>()
  /**
   * Emits only when both userFilter and profile hold values; each observer reads the other
   * source's current value and does nothing while that value is null.
   */
  private val filterWithProfile = MediatorLiveData<UserFilter>()
  private val _state = MutableLiveData<AnnouncementState>()
  val state: LiveData<AnnouncementState>
    get() = _state
  /**
   * Set when a post starts and cleared in doFinally, so calling sendAnnouncement again while a
   * post is running is dropped without any feedback. doFinally sits before the scheduling call, so
   * it can run on a different thread from the one that set this flag.
   */
  @Volatile
  private var sending = false

  init {
    _sendEnabled.addSource(announcementMessage, MessageNotEmptyObserver(_sendEnabled, viewModel = this))
    _sendEnabled.value = false

    _sendColor.addSource(sendEnabled, SendColorObserver(_sendColor, viewModel = this))
    _sendColor.value = R.color.text_secondary

    _loading.initialize(false)
    _userFilter.initialize(initialUserFilter)

    filterWithProfile.addSource(userFilter, FilterChangeObserver(filterWithProfile, profile = profile))
    filterWithProfile.addSource(profile, ProfileChangeObserver(filterWithProfile, userFilter = userFilter))

    // A failed profile load is ignored, which leaves profile empty, so filterWithProfile then
    // never emits.
    disposables += userRepository
      .getSingleUser()
      .scheduleNetworkToUISingle(schedulers)
      .subscribe(profile::setValue, IgnoreErrorConsumer.instance)

    // Only FilterResultEvent is handled; any other event on the bus is ignored.
    disposables += bus
      .events
      .subscribe { event ->
        when (event) {
          is UserFilterBottomSheet.FilterResultEvent -> setUserFilter(event.filter)
        }
      }
  }

  private fun buildRequest(userFilterModel: UserFilterModel, message: String): AnnouncementsRequestBody {
    val role: BaseUser.UserType = userFilterModel.userType
    // UserType.NONE is sent as a null roleType; any other type is sent as its value.
    val roleType: Int? = if (role == BaseUser.UserType.NONE) null else userFilterModel.userType.value

    return AnnouncementsRequestBody(
      roleType = roleType,
      countryCode = userFilterModel.country?.code,
      membershipIds = userFilterModel.memberships?.map { it.id },
      roleIds = userFilterModel.roles?.map { it.id },
      wardIds = userFilterModel.areasOfWork?.map { it.id },
      skillIds = userFilterModel.skills?.map { it.id },
      bandIds = when {
        // bandsOrGrades is sent as bandIds for basic or nurse roles and as gradeIds for doctors,
        // and for any other role neither field is sent. For example, a nurse filter with two bands
        // gives bandIds with those two ids and gradeIds null.
        role.isBasic() || role.isNurse() -> userFilterModel.bandsOrGrades?.map { it.id }
        else -> null
      },
      gradeIds = when {
        role.isDoctor() -> userFilterModel.bandsOrGrades?.map { it.id }
        else -> null
      },
      languageIds = userFilterModel.languages?.map { it.id },
      message = message
    )
  }

  fun getFilterWithProfileLiveData(): LiveData<UserFilter> {
    return filterWithProfile
  }

  fun sendAnnouncement() {
    // Returns with no state change if either the message or the filter has no value yet.
    val message = announcementMessage.value ?: return
    val filter = userFilter.value ?: return

    when {
      // Messages of 1024 characters or more are rejected before sending
      message.length >= 1024 -> _state.value = AnnouncementState.MessageTooLong
      !sending -> {
        sending = true
        disposables += announcementService
          .postAnnouncement(buildRequest(filter, message))
          .doOnSubscribe { _loading.postValue(true) }
          .doFinally {
            // postValue is used because this may run off the main thread.
            _loading.postValue(false)
            sending = false
          }
          .scheduleNetworkToUICompletable(schedulers)
          .subscribe({
            analyticsManager.trackAnnouncementSent()
            _state.value = AnnouncementState.AnnouncementSent
          }, {
            // Every failure is converted to a ServerErrorException and delivered inside the error
            // state.
            val error = it.toServerErrorException()
            _state.value = AnnouncementState.AnnouncementSendError(error)
          })
      }
    }
  }

  fun setUserFilter(userFilter: UserFilterModel) {
    _userFilter.value = userFilter
  }

  sealed class AnnouncementState {
    object AnnouncementSent : AnnouncementState()
    data class AnnouncementSendError(val serverErrorException: ServerErrorException) : AnnouncementState()
    object MessageTooLong : AnnouncementState()
  }

  private class MessageNotEmptyObserver(
    private val sendEnabled: MediatorLiveData<Boolean>,
    private val viewModel: AnnouncementViewModel
  ) : Observer<Any?> {
    override fun onChanged(value: Any?) {
      // The value passed in is ignored and the message is read again; text made only of whitespace
      // keeps sending disabled.
      sendEnabled.value = !viewModel.announcementMessage.value.isNullOrBlank()
    }
  }

  private class SendColorObserver(
    private val sendColor: MediatorLiveData<Int>,
    private val viewModel: AnnouncementViewModel
  ) : Observer<Any?> {
    override fun onChanged(value: Any?) {
      // Holds a colour resource id, not a resolved colour.
      sendColor.value = if (viewModel.sendEnabled.value == true) R.color.accent else R.color.text_secondary
    }
  }

  private class FilterChangeObserver(
    private val filterWithProfile: MediatorLiveData<UserFilter>,
    private val profile: LiveData<User>
  ) : Observer<UserFilterModel> {
    override fun onChanged(t: UserFilterModel) {
      // The country code always comes from the profile, while every other filter field comes from
      // the new filter value.
      profile.value?.let { filterWithProfile.value = UserFilter(userFilter = t, countryCode = it.countryCode) }
    }
  }

  private class ProfileChangeObserver(
    private val filterWithProfile: MediatorLiveData<UserFilter>,
    private val userFilter: LiveData<UserFilterModel>
  ) : Observer<User> {
    override fun onChanged(t: User) {
      userFilter.value?.let { filterWithProfile.value = UserFilter(userFilter = it, countryCode = t.countryCode) }
    }
  }

  /**
   * A single shared instance is passed as the error handler for the profile load, so errors there
   * are neither thrown nor reported.
   */
  private class IgnoreErrorConsumer : Consumer<Throwable> {
    companion object {
      val instance = IgnoreErrorConsumer()
    }

    override fun accept(t: Throwable) {
      // ignored
    }
  }
}
