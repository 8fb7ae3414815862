/*
 * Records when the user last logged in, then hands the login response to SessionManager to persist
 * the session.
 */
package com.lornelin.feature.authentication.sso

import com.lornelin.locale.ServiceManager
import com.lornelin.locale.UserPreferences
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.util.TimeFormatter
import com.lornelin.util.managers.SessionManager

class LoginSessionSaver(private val serviceManager: ServiceManager, private val sharedPreferencesManager: UserPreferences, private val dateHandler: TimeFormatter) {
	fun saveSession(loginResponseBody: LoginResponseBody) {
		// The timestamp is epoch milliseconds from the injected TimeFormatter's calendar, and it
		// is written before the session itself is saved.
		sharedPreferencesManager.userLastLoginTime = dateHandler.getCalendar().timeInMillis
		SessionManager.saveLoginSession(serviceManager, sharedPreferencesManager, loginResponseBody)
	}

}
