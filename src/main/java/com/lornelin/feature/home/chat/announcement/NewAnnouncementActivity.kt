/*
 * Runs the screen for composing an announcement to a filtered set of users. onCreate binds the
 * layout, builds an AnnouncementViewModel from the injected factory using the filter carried in
 * the launching Intent, then wires the filter button and starts observing state. The filter can
 * change through a bottom sheet or through the info screen, whose result is pushed back into the
 * view model. State changes decide the outcome: a length warning, an error message or retry, or
 * opening the announcements list and closing.
 */
package com.lornelin.feature.home.chat.announcement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.AnnouncementBinding2
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.announcement.AnnouncementViewModel.AnnouncementState
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity
import com.lornelin.feature.home.chat.announcement.info.AnnouncementInfoActivity
import com.lornelin.feature.shared.filter.user.FilterType
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.tintDrawable
import javax.inject.Inject

class NewAnnouncementActivity : InjectableRyaltoActivity() {
    @Inject
    lateinit var viewModelFactoryBuilder: NewAnnouncementViewModelFactory

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    private lateinit var binding: AnnouncementBinding2

    private lateinit var viewModel: AnnouncementViewModel

    private fun setupUserFilterButton() {
        binding.summary.setupActionButtonListener {
            // Checking the tag first keeps repeated taps from stacking a second sheet on one
            // already shown; each new sheet starts from the view model's current filter.
            if (supportFragmentManager.findFragmentByTag("userFilterFragmentTag") == null) {
                UserFilterBottomSheet.newInstance(
                    viewModel.userFilter.value,
                    FilterType.ANNOUNCEMENT
                ).show(supportFragmentManager, "userFilterFragmentTag")
            }
        }
    }

    private fun observeViewModel() {
        // Observing with this activity as owner delivers states only while it is started; states
        // not matched below are ignored.
        viewModel.state.observe(this) {
            when {
                it == AnnouncementState.MessageTooLong -> {
                    showMessage(R.string.chat_announcement_sent_character_limit_exceeded, -1)
                }
                it is AnnouncementState.AnnouncementSendError -> reportServerError(it.serverErrorException)
                it == AnnouncementState.AnnouncementSent -> {
                    // Finishing after the list is started takes the composer off the back stack,
                    // so the list replaces it.
                    startActivity(AnnouncementsActivity.createIntent(this, true))
                    supportFinishAfterTransition()
                }
            }
        }
    }

    private fun reportServerError(serverErrorException: ServerErrorException) {
        // Having no matching recipients is shown as a plain snackbar with no retry; any other
        // server error gets a retry action that resends through the view model.
        if (serverErrorException.internalCode == ServerErrorCode.NO_USER_MET_THE_ANNOUNCEMENT_CRITERIA) {
            showSnackbarText(serverErrorException.errorMessage, 0)
        } else {
            handleServerErrorWithRetry(serverErrorException) {
                viewModel.sendAnnouncement()
            }
        }
    }

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 28 is the request code used to open AnnouncementInfoActivity
        if (resultCode == Activity.RESULT_OK && requestCode == 28 && data != null) {
            AnnouncementInfoActivity.getUpdatedFilter(data)?.let {
                viewModel.setUserFilter(it)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_announcement)
        setToolbarAsActionBar(binding.toolbar, titleRes = R.string.chat_announcement_label)
        // The cast requires the extra to be a UserFilterModel, which createIntent guarantees;
        // launching without it or with another Parcelable fails here.
        viewModel =
            ViewModelProvider(viewModelStore, viewModelFactoryBuilder.createFactory(intent.userFilter as UserFilterModel))
                .get(AnnouncementViewModel::class.java)
        binding.viewModel = viewModel
        // A lifecycle owner is needed so LiveData referenced in the layout updates the views.
        binding.lifecycleOwner = this
        setupUserFilterButton()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.announcement_creation, menu)
        val infoItem = menu.findItem(R.id.info)
        // The menu icon is tinted white so it shows against the toolbar.
        infoItem.icon.tintDrawable(getColorCompat(R.color.white))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                // Fall back to a nurse filter when none is set yet
                val userFilter = viewModel.userFilter.value
                    ?: UserFilterModel(userType = BaseUser.UserType.NURSE)
                // The same request code is checked in onActivityResult to pick up the edited
                // filter.
                startActivityForResult(
                    AnnouncementInfoActivity.createIntent(this, userFilter),
                    28
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getSupportParentActivityIntent(): Intent? {
        // Up navigation returns to the home screen opened on the messages page, whose id is read
        // from user preferences.
        return HomeActivity.putCurrentPage(
            super.getSupportParentActivityIntent(),
            HomePage.getMessagesPageId(sharedPreferencesManager)
        )
    }

    companion object {
        private val userFilterProperty = IntentExtraProperty.ParcelableExtraProperty<Parcelable>("userFilter")
        /**
         * The delegated extension property stores and reads the filter as a Parcelable extra under
         * the key "userFilter".
         */
        internal var Intent.userFilter: Parcelable by userFilterProperty

        fun createIntent(context: Context, userFilter: UserFilterModel): Intent {
            return context.intentFor<NewAnnouncementActivity>()
                .apply { this.userFilter = userFilter }
        }
    }
}
