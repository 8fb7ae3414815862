/*
 * Hosts the reset-password screen. It inflates the data-binding layout and builds
 * `ResetPasswordViewModel` through the injected factory, using the email passed in the intent. It
 * then turns the view model's events into UI actions: finishing with RESULT_OK, showing a server
 * error with a retry, clicking the submit button, or focusing the input's error. Callers start it
 * through `createIntent`, which uses the same extra key that `onCreate` reads.
 */
package com.lornelin.feature.authentication.resetpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ResetPasswordBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toUnit
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.hideKeyboard
import com.lornelin.util.extensions.intent
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class ResetPasswordActivity : InjectableRyaltoActivity() {

	@Inject
	lateinit var viewModelFactoryBuilder: ResetPasswordFactory

	private lateinit var binding: ResetPasswordBinding

	override fun getSnackbarAnchor(): View
		= binding.root

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)

		// `getStringExtra` returns null if the extra is absent, and that null is handed to the
		// factory as is.
		val factory = viewModelFactoryBuilder.withEmail(intent.getStringExtra(EXTRA_EMAIL))
		// Because the provider is keyed to this activity's `viewModelStore`, the same view model
		// instance survives configuration changes.
		val viewModel = ViewModelProvider(viewModelStore, factory).get(ResetPasswordViewModel::class.java)
		binding.viewModel = viewModel

		setToolbarAsActionBar(binding.toolbar, true, false, R.string.reset_password)
		setToolbarAsActionBar(binding.toolbar)
		setTitle(R.string.reset_password)

		// The observer is bound to this activity's lifecycle, so events arrive only while it is
		// active.
		viewModel.events.observe(this, ResetPasswordObserver(this, viewModel))
	}

	private class ResetPasswordObserver(private val activity: ResetPasswordActivity,
										private val viewModel: ResetPasswordViewModel) : Observer<ResetPasswordViewModel.ResetPasswordEvent> {

		override fun onChanged(event: ResetPasswordViewModel.ResetPasswordEvent) {
			if (event != null) {
				when (event) {
					ResetPasswordViewModel.ResetPasswordEvent.Finished -> {
						// RESULT_OK tells a caller that started this screen for a result that the
						// email was sent; the keyboard is hidden before the activity finishes.
						activity.setResult(Activity.RESULT_OK)
						activity.binding.root.hideKeyboard()
						activity.finish()
					}
					is ResetPasswordViewModel.ResetPasswordEvent.EmailSendingFailure -> {
						// The retry resends using the email stored in the event, not the current
						// text in the field.
						activity.handleServerErrorWithAction(event.serverErrorException) {
							viewModel.sendResetEmail(event.email)
						}
					}
					ResetPasswordViewModel.ResetPasswordEvent.Submit -> {
						// A Submit from the keyboard becomes a real button click, so it runs the
						// same bound handler as a tap; the Boolean returned by `performClick` is
						// discarded.
						activity.binding.submitButton.performClick().toUnit()
					}
					ResetPasswordViewModel.ResetPasswordEvent.InvalidEmail -> {
						activity.binding.inputLayout.focusOnError()
					}
				}.exhaustive
			}
		}
	}

	companion object {

		private const val EXTRA_EMAIL = "emailAddress"

		fun createIntent(context: Context, email: String): Intent {
			return context.intent(ResetPasswordActivity::class).putExtra(EXTRA_EMAIL, email)
		}
	}

}
