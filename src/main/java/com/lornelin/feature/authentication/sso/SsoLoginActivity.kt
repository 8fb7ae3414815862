/*
 * Shows an organization's SSO page in a WebView and finishes login from what that page returns. On
 * the SAML success page it reads two element texts through JavaScript. With an auth token the view
 * model logs in with the SSO token; otherwise the profile-completion screen opens. loginState
 * results either go home or show the server error with a retry.
 */
package com.lornelin.feature.authentication.sso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.SsoWebViewBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.authentication.sso.organization.SsoOrganization
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.intentFor
import javax.inject.Inject

class SsoLoginActivity : InjectableRyaltoActivity() {
	private lateinit var viewModel: SsoLoginViewModel
	private lateinit var binding: SsoWebViewBinding

	// Injected stuff.
	@Inject
	lateinit var loginViewModelFactoryBuilder: SsoLoginViewModelFactory

	override fun getSnackbarAnchor(): View = binding.root

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Check that we actually have an Intent to construct.
		// If we don't, something has gone very wrong.
		if (intent.extras == null) throw NewInstanceNotUsedException()

		// Set up the data-binding view.
		binding = DataBindingUtil.setContentView<SsoWebViewBinding>(this, R.layout.activity_sso_login).apply {
			lifecycleOwner = this@SsoLoginActivity
			mToolbar.setNavigationOnClickListener { finish() }
		}

		// The organization extra is cast to SsoOrganization, so the intent has to come from
		// createIntent.
		viewModel = ViewModelProvider(viewModelStore, loginViewModelFactoryBuilder.createFactory(intent.organization as SsoOrganization)).get(SsoLoginViewModel::class.java)
			.also(binding::setViewModel)
			.also { it.loginState.observe(this, LoginStateObserver()) }

		// Must run after viewModel is assigned, since loadSsoPage reads its organization.
		setupWebView()
	}

	private inner class LoginStateObserver : Observer<SsoLoginViewModel.LoginState> {
		override fun onChanged(loginState: SsoLoginViewModel.LoginState) {
			when (loginState) {
				is SsoLoginViewModel.LoginState.ToHome -> navigateToHome(loginState.loginBody)
				is SsoLoginViewModel.LoginState.AuthenticationFailed -> handleServerErrorWithAction(loginState.serverErrorException) {
					// Retry sends the same token that the failed attempt used.
					viewModel.login(loginState.token)
				}
			}.exhaustive
		}
	}

	private fun navigateToHome(loginState: LoginResponseBody) {
		// Clears this activity and those below it in the task, so back does not return to login.
		finishAffinity()
		// The home page depends on the user type and on whether the trust's system type is NHSP. A
		// missing trust or system type counts as not NHSP.
		startActivity(
			HomeActivity.getStartIntent(
				this,
				HomePage.getPageIdForType(
					loginState.userType!!,
					loginState.trust?.systemType?.type == Trust.SystemType.Type.NHSP
				),
				isLogin = true
			)
		)
	}

	private fun loadSsoPage() {
		binding.mWebView.loadUrl(viewModel.organization.url)
	}

	private fun setupWebView() {
		binding.mWebView.apply {
			// The evaluateJavascript calls below only run with JavaScript enabled.
			settings.javaScriptEnabled = true
			settings.domStorageEnabled = true
			webViewClient = object : WebViewClient() {
				override fun onPageFinished(view: WebView?, url: String?) {
					super.onPageFinished(view, url)
					if (url?.contains("/app/saml/success") == true && view != null) {
						// Results arrive JSON-encoded, so a string comes quoted and a missing
						// element or null text comes back as the text null. The auth token is read
						// only once the SSO token has returned.
						view.evaluateJavascript("document.getElementById('token').textContent;") { ssoToken ->
							view.evaluateJavascript("document.getElementById('auth_token').textContent;") { token ->
								// Without an auth token the profile has to be completed before logging in.
								if (token != null && token.isNotEmpty() && token != "null") {
									// Strips the JSON quotes, so abc wrapped in quote marks
									// becomes plain abc.
									viewModel.login(ssoToken.removeSurrounding("\""))
								} else {
									startActivity(SsoCompleteProfileActivity.createIntent(
										this@SsoLoginActivity,
										ssoToken.removeSurrounding("\"")
									))
									// Finishing removes the WebView screen, so back from profile
									// completion skips it.
									finish()
								}
							}
						}
					}
				}
			}
		}
		// Loads only after the client is set, so the success page load reaches onPageFinished.
		loadSsoPage()
	}

	companion object {
		private val organizationKey = IntentExtraProperty.ParcelableExtraProperty<Parcelable>("organization")
		/**
		 * Reads and writes the organization as a Parcelable extra under the key organization.
		 */
		private var Intent.organization: Parcelable by organizationKey

		fun createIntent(context: Context, organization: SsoOrganization) = context.intentFor<SsoLoginActivity>().apply {
			this.organization = organization
		}
	}
}
