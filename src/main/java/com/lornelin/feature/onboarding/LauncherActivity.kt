package com.lornelin.feature.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lornelin.component.RyaltoApplication
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * An empty activity that is used to begin the application's flow. The activity immediately
 * redirects to another activity depending on the device's authentication state.
 */
class LauncherActivity : AppCompatActivity() {

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on both paths, including when the activity was launched only to exit.
        RyaltoApplication.inject(this)

        // If this activity was launched to exit the app, bypass injection and just finish
        if (!intent.getBooleanExtra("exitApp", false)) {
            AndroidInjection.inject(this)
            val authenticationToken = sharedPreferencesManager.userAuthenticationToken

            // A null or empty token counts as signed out and leads to the landing screen. Any
            // other token goes to home, on the page chosen from preferences.
            val launchIntent = if (authenticationToken.isNullOrEmpty()) {
                Intent(this, LandingActivity::class.java)
            } else {
                HomeActivity.getStartIntent(this, HomePage.getPageIdForManager(sharedPreferencesManager))
            }
            startActivity(launchIntent)
        }
        // Always finishes, so the launcher never stays on the back stack. With exitApp set,
        // nothing is started.
        finish()
    }
}
