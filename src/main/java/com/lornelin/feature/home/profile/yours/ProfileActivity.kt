/*
 * Shows the signed-in user's profile from a YoursViewModel that is built by the injected factory.
 * onCreate sets up the view model and starts the user load before the layout binding is created,
 * because the binding needs the initialised view model. Events from the view model reach
 * StateObserver, which opens the profile wizard or shows a server error with a retry action. A
 * back press first goes to the three chip views so that an open popup is closed before the
 * activity finishes.
 */
package com.lornelin.feature.home.profile.yours

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ProfileYoursBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.feature.InjectableActivity
import com.lornelin.feature.home.profile.edit.EditProfileActivity
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.resources.SpanFactory
import javax.inject.Inject

/**
 * Entry point for the current users' profile
 */
class ProfileActivity : InjectableActivity() {
    private lateinit var viewModel: YoursViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        fun createIntent(context: Context): Intent {
            return context.intentFor(ProfileActivity::class)
        }
    }

    private lateinit var binding: ProfileYoursBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the binding block, because setViewModel reads the lateinit field
        // and would throw if it were not yet set.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(YoursViewModel::class.java).apply {
            setRoleFormatter(SpanFactory(this@ProfileActivity))
            loadUser()
        }

        binding = DataBindingUtil.setContentView<ProfileYoursBinding>(this, R.layout.activity_profile).apply {
            // Without a lifecycle owner, LiveData expressions in the layout would not update after
            // the first bind.
            setLifecycleOwner(this@ProfileActivity)
            setViewModel(this@ProfileActivity.viewModel)
            this@ProfileActivity.setToolbarAsActionBar(this.toolbar)
        }

        observeViewModel()

        binding.editButton.setOnClickListener {
            startActivity(intentFor(EditProfileActivity::class))
        }
        binding.swipeRefresh.setColorSchemeResources(R.color.accent,
                R.color.accent_secondary)
        viewModel.onSupportClicked()
    }

    private fun observeViewModel() {
        viewModel.getEvents().observe(this, StateObserver())
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Server error messages from handleServerError calls are anchored to the whole layout root.
     */
    override fun getSnackbarAnchor(): View = binding.root

    /**
     * The || chain stops at the first chip view that had a popup open, so one back press closes at
     * most one popup; the activity finishes only when no popup was open.
     */
    override fun onBackPressed() {
        val handled =
                binding.wardChips.dismissPopup() ||
                        binding.skillChips.dismissPopup() ||
                        binding.languageChips.dismissPopup()

        if(!handled) super.onBackPressed()
    }

    /**
     * Each value is cast to ProfileEvent, and null values are ignored.
     */
    private inner class StateObserver<T> : Observer<T> {
        override fun onChanged(t: T) {
            if (t != null) {
                val event = t as YoursViewModel.ProfileEvent
                when (event) {
                    YoursViewModel.ProfileEvent.EditClicked -> {
                        startActivity(ProfileWizardActivity.createIntent(this@ProfileActivity))
                    }
                    is YoursViewModel.ProfileEvent.CompetencyDataLoadFailure -> {
                        (this@ProfileActivity.viewModel.getUser().value as? DetailedUser)?.let { detailedUser ->
                            handleServerError(View.OnClickListener {
                                viewModel.loadCompetencyData(detailedUser)
                            }, event.serverErrorException)
                        }
                    }

                    is YoursViewModel.ProfileEvent.RefreshFailure -> handleServerErrorWithAction(event.serverErrorException) {
                        // The retry repeats the refresh rather than the first load.
                        viewModel.refreshUser()
                    }
                }.exhaustive
            }
        }
    }
}
