/*
 * Shows the onboarding landing screen, whose three buttons open login, contractor sign-up and SSO
 * organization screens, and whose text view opens support. When started through
 * createInvalidTokenIntent, onCreate calls reinitialize on the application, injects again and asks
 * the SessionManager to log out. It clears the session only if logout succeeds, and shows the
 * invalid-token snackbar on success or failure.
 */
package com.lornelin.feature.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.lornelin.OnboardingGuidelinesBinding
import com.lornelin.component.RyaltoApplication
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.SupportTopic
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.authentication.login.LoginActivity
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardActivity
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationActivity
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intent
import com.lornelin.util.managers.SessionManager
import dagger.android.AndroidInjection
import javax.inject.Inject

class LandingActivity : InjectableRyaltoActivity() {

    companion object IntentBuilder {
        /**
         * The "invalidToken" extra set here is the flag that onCreate checks to start the logout
         * flow, so both places must use the same key.
         */
        fun createInvalidTokenIntent(context: Context): Intent =
            context.intent(LandingActivity::class)
                .putExtra("invalidToken", true)
    }

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var analyticsSource: AnalyticsTracker

    private lateinit var binding: OnboardingGuidelinesBinding

    override fun getSnackbarAnchor(): View = binding.root

    fun showInvalidTokenMessage() {
        // Removes the flag from this activity's intent, so any later read of that intent finds
        // false.
        intent.removeExtra("invalidToken")
        // Posting delays the snackbar until the current main-thread work is done, so it shows
        // after the calling callback returns.
        binding.root.post {
            showMessage(
                R.string.invalid_authentication_token_message,
                Snackbar.LENGTH_LONG
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_landing)

        binding.textView.setOnClickListener {
            startActivity(SupportActivity.createIntent(this, openedFrom = SupportTopic.LANDING))
        }

        // If the user has opened this activity because their session has expired, let's destroy the
        // current session and show a message to the user.
        if (intent.getBooleanExtra("invalidToken", false)) {
            (applicationContext as RyaltoApplication).reinitialize()
            // Runs only after reinitialize, so the injected fields are set again from the
            // application in that order.
            AndroidInjection.inject(this)

            sessionManager.logout(object : SessionManager.SessionCallback {
                override fun onSuccess() {
                    sessionManager.clearSession()
                    showInvalidTokenMessage()
                }

                // A failed logout leaves the session as it is, but the user still sees the
                // message.
                override fun onFailure() {
                    showInvalidTokenMessage()
                }
            })
        }

        binding.primaryButton.setOnClickListener {
            startActivity(intent(LoginActivity::class))
        }
        binding.secondaryButton.setOnClickListener {
            startActivity(intent(ContractorSignUpWizardActivity::class))
        }
        binding.tertiaryButton.setOnClickListener {
            startActivity(SsoOrganizationActivity.createIntent(this))
        }
    }

}
