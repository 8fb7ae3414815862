/*
 * A support contact screen whose four inputs (first name, last name, email, message) are bound to
 * a SupportEmailViewModel and get inline errors. createIntent packs the user's details into intent
 * extras, and onCreate reads them back to build the view model through the injected factory. Focus
 * listeners set errors when a field is left, field observers clear them, and the view model's
 * events drive form-wide checks, result dialogs or handing the message to an email app. The view
 * model must be assigned before the listeners and observers are installed, because each of them
 * reads it.
 */
package com.lornelin.feature.shared.support

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.SupportFormBinding
import com.lornelin.analytics.SupportTopic
import com.lornelin.util.extensions.exhaustive
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty.StringExtraProperty
import com.lornelin.util.isValidEmail
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class SupportActivity : InjectableRyaltoActivity() {

    /**
     * Lateinit and read in onCreate, so injection must be done before onCreate uses it.
     */
    @Inject
    lateinit var viewModelFactory: SupportViewModelFactory

    private lateinit var binding: SupportFormBinding
    /**
     * Assigned in onCreate before any listener or observer can read it.
     */
    private lateinit var viewModel: SupportEmailViewModel

    /**
     * These listeners only add errors, and only when focus leaves a field. Clearing them is left
     * to observeFieldErrors.
     */
    private fun setupFocusListeners() {
        binding.firstNameInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && viewModel.firstName.value.isNullOrBlank()) {
                binding.firstNameLayout.error = getString(R.string.support_required)
            }
        }
        binding.lastNameInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && viewModel.lastName.value.isNullOrBlank()) {
                binding.lastNameLayout.error = getString(R.string.support_required)
            }
        }
        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val email = viewModel.email.value

                // There is no else branch, so leaving a valid email keeps whatever error text is
                // already shown.
                when {
                    email.isNullOrBlank() ->
                        binding.emailLayout.error = getString(R.string.support_required)
                    !isValidEmail(email) ->
                        binding.emailLayout.error = getString(R.string.invalid_email)
                }
            }
        }
        binding.messageInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && viewModel.message.value.isNullOrBlank()) {
                binding.messageLayout.error = getString(R.string.support_required)
            }
        }
    }

    /**
     * For the name and message fields, these observers only clear errors once the field is
     * non-blank. They never set errors, so typing never flags a field the user hasn't left yet.
     */
    private fun observeFieldErrors() {
        viewModel.firstName.observe(this) { firstName ->
            if (!firstName.isNullOrBlank()) {
                binding.firstNameLayout.error = null
            }
        }

        viewModel.lastName.observe(this) { lastName ->
            if (!lastName.isNullOrBlank()) {
                binding.lastNameLayout.error = null
            }
        }

        viewModel.email.observe(this) { email ->
            if (email != null) {
                binding.emailLayout.error = when {
                    email.isNullOrBlank() ->
                        getString(R.string.support_required)
                    !isValidEmail(email) ->
                        getString(R.string.invalid_email)
                    else ->
                        null
                }
            }
        }

        viewModel.message.observe(this) { message ->
            if (!message.isNullOrBlank()) {
                binding.messageLayout.error = null
            }
        }
    }

    private fun observeSubmitState() {
        viewModel.events.observe(this) { event ->
            if (event != null) {
                when (event) {
                    // Runs every check at once, so fields the user never focused also get their
                    // errors.
                    SupportEmailViewModel.SupportEvent.InvalidForm ->
                        validateForm()

                    SupportEmailViewModel.SupportEvent.Sent -> {
                        AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle(R.string.support_message_sent)
                            .setMessage(R.string.support_message_sent_details)
                            .setPositiveButton(R.string.ok, null)
                            .setOnDismissListener {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            .create()
                            .show()
                    }

                    // There is no dismiss listener here, so the form stays open with its contents
                    // after a failure.
                    SupportEmailViewModel.SupportEvent.Failed -> {
                        AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle(R.string.support_message_failed)
                            .setMessage(R.string.support_message_failed_details)
                            .setPositiveButton(R.string.ok, null)
                            .create()
                            .show()
                    }

                    is SupportEmailViewModel.SupportEvent.SendEmail -> {
                        // The formatted template becomes the email body through EXTRA_TEXT, while
                        // the subject is the fixed support title.
                        val subjectStringFormatting = getString(
                            R.string.support_email_template,
                            event.name,
                            event.userId,
                            event.trustName,
                            event.msg
                        )

                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:") // only email apps should handle this
                            putExtra(
                                Intent.EXTRA_EMAIL,
                                arrayOf("support@helpdesk.example")
                            )
                            putExtra(
                                Intent.EXTRA_SUBJECT, getString(R.string.support)
                            )
                            putExtra(Intent.EXTRA_TEXT, subjectStringFormatting)
                        }

                        // The result is null when no installed app handles a mailto SENDTO intent.
                        // The screen then shows a message and stays open.
                        if (intent.resolveActivity(packageManager) == null) {
                            showMessage(R.string.settings_no_email_client, 0)
                        } else {
                            startActivity(intent)

                            // RESULT_OK here means the message was handed to an email app, not
                            // that it was sent.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }.exhaustive
            }
        }
    }

    /**
     * Errors are only set here, never cleared. For email, a blank value wins over an invalid one,
     * so only one message shows.
     */
    private fun validateForm() {
        if (viewModel.firstName.value.isNullOrBlank()) {
            binding.firstNameLayout.error = getString(R.string.support_required)
        }
        if (viewModel.lastName.value.isNullOrBlank()) {
            binding.lastNameLayout.error = getString(R.string.support_required)
        }
        if (viewModel.email.value.isNullOrBlank()) {
            binding.emailLayout.error = getString(R.string.support_required)
        } else if (!isValidEmail(viewModel.email.value)) {
            binding.emailLayout.error = getString(R.string.invalid_email)
        }
        if (viewModel.message.value.isNullOrBlank()) {
            binding.messageLayout.error = getString(R.string.support_required)
        }
    }


    /* OVERRIDES */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setToolbarAsActionBar and everything else that touches binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_support)

        setToolbarAsActionBar(binding.toolbar)

        setTitle(R.string.support)

        // With `as?`, a missing or wrongly typed extra becomes null instead of throwing.
        val openedFrom: SupportTopic? = intent.getSerializableExtra("openedFromExtra") as? SupportTopic
        val factory = viewModelFactory.create(
            intent.firstName,
            intent.lastName,
            intent.email,
            intent.trustName,
            intent.userId,
            openedFrom
        )

        // ViewModelProvider returns the existing instance for this viewModelStore after a
        // configuration change, so the factory's intent arguments only apply on first creation.
        viewModel = ViewModelProvider(viewModelStore, factory)
            .get(SupportEmailViewModel::class.java)

        binding.apply {
            // Without a lifecycle owner, the layout's bindings would not update from the view
            // model's LiveData.
            lifecycleOwner = this@SupportActivity
            supportViewModel = viewModel
        }

        setupFocusListeners()
        observeFieldErrors()
        observeSubmitState()

    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onSupportNavigateUp(): Boolean {
        // No setResult call here, so the caller gets the default cancelled result.
        finish()
        return true
    }

    /* INTENT HELPERS */
    companion object IntentArgs {
        /**
         * Private extension properties on Intent, so only this class reads or writes these extra
         * keys.
         */
        private var Intent.firstName by StringExtraProperty("firstName")
        private var Intent.lastName by StringExtraProperty("lastName")
        private var Intent.email by StringExtraProperty("email")
        private var Intent.trustName by StringExtraProperty("trustName")
        private var Intent.userId by StringExtraProperty("userId")

        fun createIntent(
            context: Context,
            user: User? = null,
            openedFrom: SupportTopic? = null
        ): Intent = context.intentFor<SupportActivity>().apply {
            // Null values become empty strings, so every extra is present. Names are trimmed but
            // the email is not. With no user, all five values are "".
            firstName = user?.firstName?.trim() ?: ""
            lastName = user?.lastName?.trim() ?: ""
            email = user?.email ?: ""
            trustName = user?.trust?.name ?: ""
            userId = user?.id ?: ""
            // Stored under the same key that onCreate reads back as a SupportTopic.
            putExtra("openedFromExtra", openedFrom)
        }
    }
}
