/*
 * Refreshes the app's dynamic shortcuts in the new language when the system locale changes, but
 * only while a user authentication token is stored.
 */
package com.lornelin.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lornelin.locale.UserPreferences
import com.lornelin.util.managers.AppShortcutManager

class LocaleChangeReceiver(
        private val sharedPreferencesManager: UserPreferences,
        private val appShortcutManager: AppShortcutManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action matches no branch and does nothing.
        when (intent?.action) {
            Intent.ACTION_LOCALE_CHANGED ->
                // If user authorized then update Dynamic shortcut language
                if (sharedPreferencesManager.userAuthenticationToken != null) {

                    appShortcutManager.updateShortcuts(
                            sharedPreferencesManager.userType,
                            true,
                            sharedPreferencesManager.isUserInNhspTrust
                    )
                }
        }
    }
}
