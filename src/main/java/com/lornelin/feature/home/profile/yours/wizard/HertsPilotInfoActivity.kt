/*
 * Shows an info screen after registration whose buttons open an external app, open a website, or
 * go back home. Creating the screen records it as shown in the user preferences. Every way back
 * home, including the system back action, goes through navigateToHome. That method logs an
 * analytics event, closes this screen and opens the home activity on the page chosen from the
 * preferences.
 */
package com.lornelin.feature.home.profile.yours.wizard

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lornelin.ActivityHertsPilotPostRegistrationBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.rightnurse.R
import com.lornelin.util.openAllocateMeApp
import com.lornelin.util.openNhsProfessionalsSite
import javax.inject.Inject

class HertsPilotInfoActivity : InjectableActivity() {
    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private lateinit var binding: ActivityHertsPilotPostRegistrationBinding

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    override fun onBackPressed() {
        navigateToHome()
    }

    private fun navigateToHome() {
        analyticsManager.trackThirdPartyRediRyalto()
        this.finish()
        // finish() does not end this method, so the home activity is still started after this
        // screen is marked to close.
        startActivity(HomeActivity.getStartIntent(this, HomePage.getPageIdForManager(this.sharedPreferencesManager)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_herts_pilot_post_registration)
        // The flag is written on creation, before any button is tapped, so it is set even if the
        // user leaves at once.
        sharedPreferencesManager.setHertsPilotInfoScreenShown(true)

        binding.primaryButton.setOnClickListener {
            openAllocateMeApp(this, analyticsManager)
        }

        binding.tertiaryButton.setOnClickListener {
            openNhsProfessionalsSite(this, analyticsManager)
        }

        binding.secondaryButton.setOnClickListener {
            navigateToHome()
        }

        binding.closeButton.setOnClickListener {
            navigateToHome()
        }
    }
}
