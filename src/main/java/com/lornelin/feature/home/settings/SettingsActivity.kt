/*
 * Shows the settings screen as a standalone activity backed by a SettingsViewModel from the
 * injected factory. onCreate gets the view model and pushes the system notification-enabled state
 * into it, then inflates and binds the layout. onResume pushes that state again, so a change made
 * in system settings shows on return. The activity implements SettingsView for observeSettings,
 * giving itself as context and its root view as snackbar anchor. Results for request codes 5 and 6
 * show a password-changed message or track tutorial completion.
 */
package com.lornelin.feature.home.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.lornelin.SettingsBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.setToolbarAsActionBar

import javax.inject.Inject

class SettingsActivity : InjectableRyaltoActivity(), SettingsView {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // ---------------------------------------------------------------------------------------------
    // Properties
    // ---------------------------------------------------------------------------------------------

    private lateinit var viewModel: SettingsViewModel

    // Views
    private lateinit var binding: SettingsBinding

    // ---------------------------------------------------------------------------------------------
    // Functions: Activity
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity's viewModelStore; it must exist before loadCurrentUser and the
        // binding use it.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[SettingsViewModel::class.java]

        loadCurrentUser()
        setUpBinding()
    }

    /**
     * Up navigation just finishes this activity; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        super.onActivityResult(requestCode, result, data)
        // Only RESULT_OK acts for either code; other codes or results do nothing.
        when (requestCode) {
            // Password change
            5 -> when (result) {
                Activity.RESULT_OK -> showMessage(R.string.change_password_change_success, Snackbar.LENGTH_SHORT)
            }
            6 -> when (result) {
                Activity.RESULT_OK -> viewModel.trackTutorialComplete()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadCurrentUser()
    }

    // ---------------------------------------------------------------------------------------------
    // Functions
    // ---------------------------------------------------------------------------------------------

    private fun setUpBinding() {

        // Replaces the activity content with the bound layout; the lifecycleOwner lets LiveData
        // expressions in the layout update.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        binding.lifecycleOwner = this

        // Setup toolbar
        val toolbar = binding.toolbar
        setToolbarAsActionBar(toolbar)
        setTitle(R.string.settings)

        // Set settings viewmodel
        binding.setSettings(viewModel)
        // binding is already assigned here, so getSnackbarAnchor has a root view to return.
        observeSettings(this, viewModel)
    }

    private fun loadCurrentUser() {
        // Sets the toggle from whether the app's notifications are enabled at system level.
        viewModel.setToggleState(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    /**
     * Fulfils SettingsView.getContext with the activity itself, which is never null.
     */
    override fun getContext(): Context {
        return this
    }



}
