/*
 * Backs the profile and navigation drawer view. It turns the view's clicks into navigation events
 * and exposes badge, notification and user state as LiveData. The init block subscribes to three
 * streams and schedules each with the network-to-UI helpers, so their results land in the private
 * MutableLiveData fields that the public read-only properties expose. Every subscription is added
 * to disposables.
 */
package com.lornelin.feature.shared.profile.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.util.extensions.exhaustive
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.NavDrawerViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class ProfileViewModel(
    userRepository: CurrentUserRouter,
    schedulers: RxSchedulers,
    private val notificationBadgeUseCase: NavDrawerViewModel,
    private val bus: EventBus
) : ScopedViewModel() {

    /**
     * There is one object per destination, and onViewEvent emits these through navigationEvents.
     */
    sealed class NavigationEvent {
        object ProfileClicked : NavigationEvent()
        object SurveyClicked : NavigationEvent()
        object NotificationsClicked : NavigationEvent()
        object SupportClicked : NavigationEvent()
        object SettingsClicked : NavigationEvent()
    }

    /**
     * These are the inputs from the view, and each constant maps to exactly one NavigationEvent in
     * onViewEvent.
     */
    enum class ViewEvent {
        PROFILE_CLICKED,
        SURVEY_CLICKED,
        NOTIFICATIONS_CLICKED,
        SUPPORT_CLICKED,
        SETTINGS_CLICKED
    }

    /**
     * A marker posted on the bus when support is clicked, before the SupportClicked navigation
     * event is set.
     */
    object SupportRequested

    // underlying fields
    private val _navigationEvents = SingleEventLiveData<NavigationEvent>()
    private val _badgeCount = MutableLiveData<String>()
    private val _hasUnreadNotifications = MutableLiveData<Boolean>()
    private val _notificationsEnabled = MutableLiveData<Boolean>()
    private val _userName = MutableLiveData<String>()

    /**
     * Set from getSingleUser on success. It stays null until then, and for good if that request
     * fails.
     */
    private var user: User? = null
    // event and state fields
    val navigationEvents: LiveData<NavigationEvent> = _navigationEvents
    val badgeCount: LiveData<String> = _badgeCount
    val hasUnreadNotifications: LiveData<Boolean> = _hasUnreadNotifications
    val notificationsEnabled: LiveData<Boolean> = _notificationsEnabled
    val userName: LiveData<String> = _userName

    init {

        // Both flags start from false, and the error branch of the flowable below also falls back
        // to false.
        _notificationsEnabled.initialize(false)
        _hasUnreadNotifications.initialize(false)

        // Each count updates both fields. A count of 3 gives hasUnreadNotifications true and
        // badgeCount "3", while 0 gives false and "0".
        val badgeDisposable = notificationBadgeUseCase.notificationCount
            .scheduleNetworkToUIObservable(schedulers)
            .subscribe { count ->
                _hasUnreadNotifications.value = count > 0
                _badgeCount.value = count.toString()
            }
        disposables += badgeDisposable

        // Copies each emitted value into notificationsEnabled. On error it sets false, and the
        // flowable has then terminated, so no later values arrive.
        val notificationsDisabledDisposable = notificationBadgeUseCase.profileNotCompletedFlowable
            .scheduleNetworkToUIFlowable(schedulers)
            .subscribe(
                {
                    _notificationsEnabled.value = it
                },
                {
                    _notificationsEnabled.value = false
                }
            )

        disposables += notificationsDisabledDisposable

        // A Single delivers one result. An error leaves user null and userName without a value.
        val disposable = userRepository.getSingleUser()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe(
                {
                    _userName.value = it.profileImage
                    user = it
                },
                {
                    // errors are ignored
                }
            )
        disposables += disposable
    }

    fun onViewEvent(viewEvent: ViewEvent) {
        // The when is used as an expression, so the compiler requires a branch for every
        // ViewEvent. Adding an enum constant forces a mapping here.
        when (viewEvent) {
            ViewEvent.PROFILE_CLICKED -> _navigationEvents.setValue(NavigationEvent.ProfileClicked)
            ViewEvent.SURVEY_CLICKED -> _navigationEvents.setValue(NavigationEvent.SurveyClicked)
            ViewEvent.NOTIFICATIONS_CLICKED -> _navigationEvents.setValue(NavigationEvent.NotificationsClicked)
            ViewEvent.SUPPORT_CLICKED -> {
                // Posted before SupportClicked is set on navigationEvents.
                bus.post(SupportRequested)

                _navigationEvents.setValue(NavigationEvent.SupportClicked)
            }
            ViewEvent.SETTINGS_CLICKED -> _navigationEvents.setValue(NavigationEvent.SettingsClicked)
        }.exhaustive
    }

    /**
     * Pushes true into the use case's seenDrawerSubject. The badge fields change only through what
     * notificationCount emits afterwards.
     */
    fun clearNotificationBadge() {
        notificationBadgeUseCase.seenDrawerSubject.onNext(true)
    }
}
