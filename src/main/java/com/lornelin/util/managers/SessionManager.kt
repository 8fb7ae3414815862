/*
 * Stores, updates and clears the signed-in user's session. The auth token goes to ServiceManager,
 * and user details go to UserPreferences. saveLoginSession and saveUserSession write the same
 * fields from a login response or a User, and both may change the JVM's default time zone. logout
 * disconnects chat and calls the logout API, then on success runs clearSession, which also cancels
 * notifications and disables app shortcuts. clearPreferences removes only filter and UI
 * preferences and leaves the token and identity in place.
 */
package com.lornelin.util.managers

import android.app.NotificationManager
import com.lornelin.data.api.services.LogoutApi
import com.lornelin.locale.ServiceManager
import com.lornelin.locale.UserPreferences
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.util.extensions.scheduleNetworkToUI
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.util.TimeZone

class SessionManager(
    private val serviceManager: ServiceManager,
    private val sharedPreferencesManager: UserPreferences,
    private val notificationManager: NotificationManager,
    private val chatManager: ChatManager,
    private val appShortcutManager: AppShortcutManager,
    private val schedulers: RxSchedulers
) {

    companion object {
        /**
         * Lives in the companion object so it can run without a SessionManager instance.
         */
        fun saveLoginSession(
            serviceManager: ServiceManager,
            sharedPreferencesManager: UserPreferences,
            loginResponseBody: LoginResponseBody
        ) {
            serviceManager.setAuthToken(loginResponseBody.token)

            // With a trust, its id is stored and its time zone becomes the process-wide default,
            // which changes all later date handling. Java maps an unknown zone id to GMT.
            loginResponseBody.trust?.let {
                sharedPreferencesManager.userTrustId = it.id
                TimeZone.setDefault(TimeZone.getTimeZone(it.timezone))
            }

            sharedPreferencesManager.userAuthenticationToken = loginResponseBody.token
            // Missing values get defaults: type NONE, and empty strings for the id and country
            // code.
            sharedPreferencesManager.userType = loginResponseBody.userType ?: BaseUser.UserType.NONE
            sharedPreferencesManager.userId = loginResponseBody.userId.orEmpty()
            sharedPreferencesManager.setUserProfileComplete(loginResponseBody.profileComplete)
            sharedPreferencesManager.userCountryCode = loginResponseBody.countryCode.orEmpty()

            // The country code also serves as the language code
            sharedPreferencesManager.userLanguageCode = loginResponseBody.countryCode

            // False when there is no trust or no system type.
            sharedPreferencesManager.isUserInNhspTrust = loginResponseBody.trust?.systemType?.type == Trust.SystemType.Type.NHSP
        }
    }

    /**
     * Clears the token in memory and in preferences, along with identity, filters and remembered
     * UI choices. It then removes shown notifications and disables app shortcuts.
     */
    fun clearSession() {
        serviceManager.setAuthToken(null)

        sharedPreferencesManager.clearUserAuthenticationToken()
        sharedPreferencesManager.clearUserLastLoginTime()
        sharedPreferencesManager.clearUserType()
        sharedPreferencesManager.clearUserId()
        sharedPreferencesManager.clearUserProfileComplete()
        sharedPreferencesManager.clearProfileWizardLastReminderTime()
        sharedPreferencesManager.clearLastSelectedTabs()
        sharedPreferencesManager.clearUserTrustId()
        sharedPreferencesManager.clearOfferListInCalendarMode()
        sharedPreferencesManager.clearOfferFilterSet()
        sharedPreferencesManager.clearShiftFilterPreference()
        sharedPreferencesManager.clearDailyViewLastVisitedFutureTab()
        sharedPreferencesManager.clearHertsPilotInfoScreenShown()
        sharedPreferencesManager.clearTimesheetDeclarationForWeek()
        sharedPreferencesManager.clearDirectoryFilter()

        notificationManager.cancelAll()

        appShortcutManager.disableAll()
    }

    fun logout(sessionCallback: SessionCallback) {
        // Chat is disconnected before the request, so it stays disconnected even if logout fails.
        chatManager.disconnect()

        serviceManager.createService(LogoutApi::class.java)
            .logout()
            .scheduleNetworkToUI(schedulers)
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                // The local session is cleared only after the server confirms logout; onError
                // calls onFailure and keeps the session.
                override fun onComplete() {
                    clearSession()
                    sessionCallback.onSuccess()
                }

                override fun onError(e: Throwable) {
                    sessionCallback.onFailure()
                }
            })
    }

    /**
     * A subset of clearSession: the token, user id, type and login time are kept.
     */
    fun clearPreferences() {
        sharedPreferencesManager.clearUserTrustId()
        sharedPreferencesManager.clearUserProfileComplete()
        sharedPreferencesManager.clearHertsPilotInfoScreenShown()
        sharedPreferencesManager.clearOfferFilterSet()
        sharedPreferencesManager.clearShiftFilterPreference()
        sharedPreferencesManager.clearLastSelectedTabs()
        sharedPreferencesManager.clearTimesheetDeclarationForWeek()
        sharedPreferencesManager.clearDirectoryFilter()
    }

    fun saveUserSession(user: User) {
        serviceManager.setAuthToken(user.token)

        user.trust?.let {
            sharedPreferencesManager.userTrustId = it.id
            TimeZone.setDefault(TimeZone.getTimeZone(it.timezone))
        }

        sharedPreferencesManager.userAuthenticationToken = user.token
        sharedPreferencesManager.userType = user.roleType
        sharedPreferencesManager.userId = user.id
        // Profile completeness is updated only for a DetailedUser. For other users the stored
        // value stays as it was.
        if (user is DetailedUser) {
            sharedPreferencesManager.setUserProfileComplete(user.isValidForDisplay())
        }
        sharedPreferencesManager.userCountryCode = user.countryCode

        // The country code also serves as the language code
        sharedPreferencesManager.userLanguageCode = user.countryCode
        sharedPreferencesManager.isUserInNhspTrust = user.trust?.systemType?.type == Trust.SystemType.Type.NHSP
    }

    /**
     * Tells the logout caller whether the server call completed; onSuccess runs after the local
     * session is cleared.
     */
    interface SessionCallback {

        fun onSuccess()

        fun onFailure()
    }
}
