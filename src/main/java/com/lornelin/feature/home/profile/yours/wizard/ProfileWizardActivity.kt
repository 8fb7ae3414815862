/*
 * Runs a multi-page profile setup wizard: the view model supplies the list of pages, and a pager
 * adapter turns each entry into a photo or attribute fragment seeded from the shared contractor
 * request. Page moves change the view model's page index, and a property callback copies that
 * index onto the pager and the toolbar subtitle. Leaving or completing the wizard encodes the
 * chosen profile image, stores it on the request and asks the view model to save. The outcome
 * comes back through setupResultLive and decides whether to close, show the congratulation screen
 * or offer a retry.
 */
package com.lornelin.feature.home.profile.yours.wizard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.profile.ContractorProfile
import com.lornelin.databinding.WizardBindingBase
import com.lornelin.feature.InjectableActivity
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel.SetupState
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel.SetupState.NothingToSetup
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel.SetupState.SetupFailed
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel.SetupState.SetupSuccess
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel.SetupState.SkippedState
import com.lornelin.feature.home.profile.yours.wizard.SetupAttributeList.PhotoAttribute
import com.lornelin.feature.home.profile.yours.wizard.SetupAttributeList.SetupAttribute
import com.lornelin.feature.home.profile.yours.wizard.page.ProfileWizardItemFragment
import com.lornelin.feature.home.profile.yours.wizard.picture.ProfilePictureWizardFragment
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.input.ProfileImageEncoder
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.setToolbarAsActionBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

class ProfileWizardActivity : InjectableActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private lateinit var viewModel: ProfileWizardViewModel
    private lateinit var binding: WizardBindingBase

    private val disposables = CompositeDisposable()

    companion object {

        fun createIntent(context: Context): Intent = context.intentFor<ProfileWizardActivity>()
    }

    override fun onSupportNavigateUp(): Boolean = onBackRequested()

    /**
     * Starts the encode and save with the canceling flag, then finishes straight away, without
     * waiting for the save result.
     */
    private fun onBackRequested(): Boolean {
        importFromContent(true)
        finish()
        return true
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // the lower 16 bits hold the request code
            if (requestCode and 0xFFFF == 402 && result != null) {
                // Only a successful result that carries an Intent reaches setPhoto, though the URI
                // in result.data can still be null.
                viewModel.setPhoto(result.data)
            }
        }
        super.onActivityResult(requestCode, resultCode, result)
    }

    /**
     * Back moves to the previous page first; only when there is none does it save with the
     * canceling flag and close.
     */
    override fun onBackPressed() {
        if (viewModel.hasPreviousPage()) {
            viewModel.previousPage()
        } else {
            onBackRequested()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_setup_wizard)

        // Getting it through viewModelStore keeps the same instance across configuration changes,
        // so the page index and request survive rotation.
        ViewModelProvider(viewModelStore, viewModelFactory).get(ProfileWizardViewModel::class.java).let {
            binding.setViewModel(it)
            viewModel = it
        }

        setToolbarAsActionBar(binding.toolbar, true, true, R.string.profile_setup_title)

        // The retry handler is attached only once the layout enters NETWORK_ERROR, and it reloads
        // the data through the view model.
        binding.stateLayout.setOnStateChangedListener { state ->
            if (state == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.setOnNetworkErrorTryAgainListener(viewModel::loadData)
            }
        }
        viewModel.dataTypes.observe(this) {
            if (it != null) {
                setupPager(it)
            }
        }
        viewModel.setupResultLive.observe(this) {
            if (it != null) {
                handleEvent(it)
            }
        }

        // The view model outlives this activity, and this callback holds the binding, so the
        // callback must be removed; that removal is queued in disposables and runs in onDestroy.
        viewModel.pageIndex.let { observableInt ->
            val syncCallback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // The sender is the page index itself, so the cast holds; the pager follows
                    // the view model rather than driving it.
                    val newValue = (sender as ObservableInt).get()
                    binding.viewPager.currentItem = newValue
                    binding.toolbar.subtitle = viewModel.getPageCounterText()
                }
            }

            observableInt.addOnPropertyChangedCallback(syncCallback)

            disposables += Disposables
                    .fromAction { observableInt.removeOnPropertyChangedCallback(syncCallback) }
        }

        // On the last page the primary button saves without the canceling flag instead of moving
        // on.
        binding.primaryButton.setOnClickListener {
            if (viewModel.hasNextPage()) {
                viewModel.nextPage()
            } else {
                importFromContent()
            }
        }
        binding.secondaryButton.setOnClickListener {
            if (viewModel.hasPreviousPage()) {
                viewModel.previousPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The encoded image is set on the shared request before saveProfile runs, so the save is only
     * requested once encoding has produced a value.
     */
    private fun importFromContent(isCanceling: Boolean = false) {
        ProfileImageEncoder.create(contentResolver, viewModel.contractorRequest.localProfileImage)
                .subscribe(viewModel.schedulers) {
                    viewModel.contractorRequest.profileImage = it
                    viewModel.saveProfile(isCanceling)
                }
    }

    override fun onPause() {
        super.onPause()
        // The bus subscription is held only between onResume and onPause.
        viewModel.unsubscribeBus()
    }

    override fun onResume() {
        super.onResume()

        viewModel.subscribeBus()
    }

    // behavior 1: only the current fragment is resumed
    class PagerAdapter(fm: FragmentManager, private val setupAttributes: List<SetupAttributeList>,
                       private val contractorReqObject: ContractorProfile, private val userType: UserType) : FragmentStatePagerAdapter(fm, 1) {

        override fun getCount(): Int = setupAttributes.size

        /**
         * The photo page gets the locally chosen image. Every other page gets its attribute, the
         * user type, the request and its current values. No else branch is needed because these
         * two cases cover every SetupAttributeList.
         */
        override fun getItem(position: Int): Fragment {
            return when (val page = setupAttributes[position]) {
                PhotoAttribute -> ProfilePictureWizardFragment.newInstance(contractorReqObject.localProfileImage)
                is SetupAttribute -> ProfileWizardItemFragment.newInstance(page,
                        userType,
                        contractorReqObject,
                        ArrayList(resolveValues(page)))
            }
        }

        /**
         * Band or grade pages get a one-element list when an id is set and an empty list
         * otherwise, so a null minimum id for SpecialtyAttribute gives []. Null id lists become
         * empty lists, and the photo page has no values.
         */
        private fun resolveValues(attribute: SetupAttributeList): List<String> = when (attribute) {
            SetupAttribute.SingleChoiceAttribute ->
                if (contractorReqObject.getBandOrGradeId(userType) != null) {
                    listOf(contractorReqObject.getBandOrGradeId(userType) as String)
                } else {
                    emptyList()
                }
            SetupAttribute.SpecialtyAttribute ->
                if (contractorReqObject.getMinimumBandOrGradeId(userType) != null) {
                    listOf(contractorReqObject.getMinimumBandOrGradeId(userType) as String)
                } else {
                    emptyList()
                }
            SetupAttribute.WardsAttribute -> contractorReqObject.wardIds.orEmpty()
            SetupAttribute.SkillsAttribute -> contractorReqObject.skillIds.orEmpty()
            SetupAttribute.LanguagesAttribute -> contractorReqObject.languageIds.orEmpty()
            PhotoAttribute -> listOf()
        }
    }

    /**
     * A full success logs completion and replaces this screen with the congratulation screen,
     * while a partial success just closes. SkippedState keeps the wizard open, and NothingToSetup
     * closes it.
     */
    private fun handleEvent(event: SetupState) {
        if (event is SetupSuccess) {
            if (event.isEverythingFilled) {
                analyticsManager.trackProfileWizardProfileCompleted()
                finish()
                ProfileSetupWizardCongratulationActivity.launch(this)
            } else {
                finish()
            }
        } else if (event is SetupFailed) {
            // Both failure paths offer a retry that runs the encode and save again without the
            // canceling flag, even if the failed save came from a back action.
            if (event.error.internalCode == ServerErrorCode.OBJECT_NOT_FOUND) {
                showSnackbarAction(R.string.something_went_wrong, R.string.try_again, View.OnClickListener { importFromContent() })
            } else {
                handleServerError(View.OnClickListener { importFromContent() }, event.error)
            }
        } else if (event == SkippedState) {
            // nothing to do when skipped
        } else if (event == NothingToSetup) {
            finish()
        }
    }

    private fun setupPager(requiredPages: List<SetupAttributeList>) {
        // The subtitle is set here because the page index callback only fires on later changes, so
        // otherwise it would not show until the first page move.
        binding.toolbar.subtitle = viewModel.getPageCounterText()
        binding.viewPager.adapter = PagerAdapter(supportFragmentManager,
                requiredPages,
                viewModel.contractorRequest,
                viewModel.sharedPreferencesManager.userType)
    }
}
