/*
 * Backs a settings screen by loading the current user at construction into userLiveData and
 * turning each user action into a SettingsEvent posted on events, often alongside an analytics
 * call. Support chat and share do nothing until the user has loaded, while openFaq still records
 * analytics without a user. A Boolean pushed through setToggleState drives two derived values, a
 * label and a color resource.
 */
package com.lornelin.feature.home.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.devicetoken.DeviceTokenStore
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.managers.SessionManager
import com.lornelin.util.resources.StringProvider

class SettingsViewModel(
	private val userRepository: CurrentUserRouter,
	val sessionManager: SessionManager,
	val chatManager: ChatManager,
	private val analyticsManager: AnalyticsTracker,
	val sharedPreferencesManager: UserPreferences,
	private val stringProvider: StringProvider,
	private val schedulers: RxSchedulers,
	private val logger: DeviceTokenStore,
	val coroutineDispatchers: DispatcherProvider,
) : ScopedViewModel() {

	val userLiveData: MutableLiveData<User> = MutableLiveData()

	var position: Int = 0

	val events: SingleEventLiveData<SettingsEvent> =
		SingleEventLiveData()

	val version: String = "v2.123.9"

	private val toggleState = MutableLiveData<Boolean>()

	val statusText: LiveData<String>
	val colorRes: LiveData<Int>

	init {
		// Reads toggleState.value with == true because it is a nullable Boolean, so both false and
		// null map to the off string.
		statusText = MediatorLiveData<String>().apply {
			addSource(
				toggleState,
				Observer {
					value =
						stringProvider.getString(if (toggleState.value == true) R.string.on else R.string.off)
				},
			)
			// Set to null so observers get null, not a label, until setToggleState is first
			// called.
			value = null
		}

		colorRes = MediatorLiveData<Int>().apply {
			addSource(
				toggleState,
				Observer {
					// Same rule as the label: only true gives the primary color, false or null the
					// secondary text color.
					value = if (toggleState.value == true) R.color.primary else R.color.text_secondary_dark
				},
			)
			value = null
		}

		// Called last, after both mediators exist; the subscription is added to disposables.
		loadUser()
	}

	fun contactSupport() {
		// Returns with no event if the user has not loaded yet; the event carries the preferences
		// and tracker for the receiver to use.
		val user = userLiveData.value ?: return
		events.value =
			SettingsEvent.SupportChat(sharedPreferencesManager, analyticsManager, user)
	}

	fun openChangePassword() {
		events.value = SettingsEvent.ChangePassword
	}

	fun openFaq() {
		val user = userLiveData.value
		if (user != null) {
			events.value = SettingsEvent.FAQ(user)
		}
		// Runs even when no user has loaded and no event was posted.
		analyticsManager.trackSettingsFaq()
	}

	fun onLogoutClicked() {
		events.value = SettingsEvent.Logout
	}

	fun openNotificationSettings() {
		events.value = SettingsEvent.OpenNotificationSettings
	}

	fun openPrivacyPolicy() {
		events.value =
			SettingsEvent.WebPage(stringProvider.getString(R.string.privacy_policy_url))
		analyticsManager.trackSettingsPrivacy()
	}

	fun shareApp() {
		val user = userLiveData.value ?: return
		events.value = SettingsEvent.Share(user.name, user.roleType)
	}

	fun openTerms() {
		// Safe calls make a null user or trust fall through to the string resource URL; only the
		// one trust id below gets the fixed page.
		val user = userLiveData.value
		// This trust has its own terms page
		if (user?.trust?.id == "18928788-e701-4b8d-b810-431a20a7dca8") {
			events.value = SettingsEvent.WebPage("https://www.company-site.example/app-partner-terms-conditions/")
		} else {
			events.value =
				SettingsEvent.WebPage(stringProvider.getString(R.string.terms_of_services_url))
		}
		analyticsManager.trackSettingsTerms()
	}

	fun openTutorial() {
		events.value = SettingsEvent.OpenTutorial
		analyticsManager.trackSettingsTutorial()
	}

	fun isAvailable() = false

	fun loadUser() {
		// Each user emitted by the observable replaces the value in userLiveData, which the other
		// actions read.
		disposables += userRepository.getUserObservable()
			.scheduleNetworkToUIObservable(schedulers)
			.subscribe({
				userLiveData.value = it
			}, {})
	}

	fun setToggleState(state: Boolean) {
		toggleState.value = state
	}

	fun trackLogout() {
		analyticsManager.trackLogout()
	}

	fun trackTutorialComplete() {
		analyticsManager.trackSettingsTutorialComplete()
	}

	/**
	 * Objects are plain requests, while data classes carry what the view needs to act on them.
	 */
	sealed class SettingsEvent {
		object ChangePassword : SettingsEvent()
		data class FAQ(val user: User) : SettingsEvent()
		object Logout : SettingsEvent()
		object OpenNotificationSettings : SettingsEvent()

		data class Share(val userName: String, val userType: BaseUser.UserType) :
			SettingsEvent()

		data class SupportChat(
			val sharedPreferencesManager: UserPreferences,
			val analyticsManager: AnalyticsTracker,
			val user: User
		) : SettingsEvent()

		object OpenTutorial : SettingsEvent()

		data class WebPage(val url: String) : SettingsEvent()
	}
}
