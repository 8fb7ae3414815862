/*
 * Runs the edit-profile screen: a tabbed pager of profile sections, a toolbar save button, and
 * confirmation dialogs on exit. onCreate binds the layout, gets the ProfileEditViewModel, builds
 * the pager and starts observing it. A save runs from the toolbar button or an exit dialog through
 * encodeSelectedImage, which encodes the chosen photo and hands it to the view model. The outcome
 * comes back through saveResults, which closes the screen, shows an error with a retry, or jumps
 * to the first tab. imageDisposable holds the pending encode so onDestroy can cancel it.
 */
package com.lornelin.feature.home.profile.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.lornelin.ProfileEditTabsBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.profile.edit.competencies.EditProfileCompetenciesFragment
import com.lornelin.feature.home.profile.edit.details.EditProfileAccountFragment
import com.lornelin.feature.shared.ToolbarProgressActivity
import com.lornelin.feature.shared.input.ProfileImageEncoder
import com.lornelin.feature.shared.listeners.TabSelectionListener
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.KeyboardUtils
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class EditProfileActivity : ToolbarProgressActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ProfileEditTabsBinding
    private lateinit var viewModel: ProfileEditViewModel

    private var imageDisposable: Disposable? = null

    /**
     * With no contentText the dialog shows only the title and an OK button.
     */
    private fun showMandatoryFieldsDialog(@StringRes contentText: Int? = null) {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .apply {
                setTitle(R.string.selector_mandatory_fields)
                contentText?.let { setMessage(it) }
                setPositiveButton(R.string.ok, null)
            }
            .show()
    }

    /**
     * Encoding is asynchronous on the view model's schedulers, so validity and the current user
     * are checked again inside the callback. If either check fails, the toolbar is reset instead
     * of saving.
     */
    private fun encodeSelectedImage() {
        showToolbarProgress()
        KeyboardUtils.hideKeyboard(currentFocus)

        imageDisposable = ProfileImageEncoder
            .create(contentResolver, viewModel.photoLiveData.value)
            .subscribe(viewModel.schedulers) { profilePhotoBase64 ->

                if (viewModel.isAllValid && viewModel.currentUser != null) {
                    showToolbarProgress()
                    KeyboardUtils.hideKeyboard(currentFocus)
                    viewModel.saveProfileImage(profilePhotoBase64)
                } else {
                    resetToolbarView()
                }
            }
    }

    /**
     * When the toolbar button is enabled, the no-employee-number flag chooses between offering a
     * save (if valid) or submitting to show what is missing. Without the flag, leaving only asks
     * to discard changes. When the button is disabled, Up closes the screen at once, while Back is
     * first offered to the competencies tab.
     */
    private fun handleExit(isUp: Boolean) {
        currentFocus?.clearFocus()
        if (isToolbarButtonEnabled()) {
            if (viewModel.isNoEmployeeNumberFlag) {
                if (viewModel.isValid) {
                    AlertDialog.Builder(this, R.style.AlertDialog)
                        .apply {
                            setTitle(R.string.selector_save_changes_title)
                            setMessage(R.string.selector_save_changes_body)
                            setPositiveButton(R.string.save) { _, _ -> encodeSelectedImage() }
                            setNegativeButton(R.string.keep_editing, null) // Do nothing
                        }
                        .show()
                } else {
                    KeyboardUtils.hideKeyboard(currentFocus)
                    viewModel.submitProfile()
                    showMandatoryFieldsDialog()
                }
            } else {
                AlertDialog.Builder(this, R.style.AlertDialog)
                    .apply {
                        setTitle(R.string.selector_are_you_sure_you_want_to_leave)
                        setMessage(R.string.selector_the_changes_you_made_will_be_lost)
                        setPositiveButton(R.string.selector_leave) { _, _ -> finishScreen() }
                        setNegativeButton(R.string.cancel, null) // Do nothing
                    }
                    .show()
            }
        } else {
            // The safe cast means a missing adapter or fragment gives null, which fails the `is`
            // check and closes the screen.
            val adapter = binding.viewPager.adapter as? SectionsPagerAdapter
            val competenciesFragment = adapter?.competenciesFragment
            // For example, with isUp false and a competencies fragment whose handleBackPressed
            // returns true, nothing here runs and the screen stays open.
            if (isUp || competenciesFragment !is EditProfileTabMarker || !competenciesFragment.handleBackPressed()) {
                finishScreen()
            }
        }
    }

    /**
     * The same converted error feeds both the dialog text and handleServerErrorWithAction. Its
     * retry action re-runs encodeSelectedImage, repeating the full encode-and-save path.
     */
    private fun showUpdateFailure(e: Exception) {
        AlertDialog.Builder(this).apply {
            setTitle("Update Failed")
            setMessage(e.toServerErrorException().message)
            setPositiveButton(R.string.ok, null) // Do nothing
        }.create().show()

        resetToolbarView()
        handleServerErrorWithAction(e.toServerErrorException()) { encodeSelectedImage() }
    }

    private fun observeSaveResult() {
        // Null emissions are ignored. Invalid moves the pager back to position 0.
        viewModel.saveResults.observe(this, Observer { action ->
            when (action) {
                null -> return@Observer
                ProfileEditViewModel.UpdateAction.Success -> {
                    resetToolbarView()
                    finishScreen()
                }
                is ProfileEditViewModel.UpdateAction.Failure ->
                    showUpdateFailure(action.exception)
                ProfileEditViewModel.UpdateAction.Invalid -> {
                    binding.viewPager.currentItem = 0
                }
            }.exhaustive
        })
    }

    /**
     * isBankAdmin is read once, and null counts as false. A later change to it does not rebuild
     * the pager's sections.
     */
    private fun setupPager() {
        fun openTab(adapter: SectionsPagerAdapter, position: Int) {
            val section = adapter.getSection(position)
            viewModel.openTab(section)
        }

        val isBankAdministrator = viewModel.isBankAdmin.value ?: false
        val adapter = SectionsPagerAdapter(this, isBankAdministrator, supportFragmentManager)

        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabLayout.addOnTabSelectedListener(object : TabSelectionListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                KeyboardUtils.hideKeyboard(binding.root)
                openTab(adapter, tab.position)
            }
        })

        // The listener is attached after setupWithViewPager has already selected the starting tab,
        // so that first section is reported to the view model here explicitly.
        val currentSection = binding.tabLayout.selectedTabPosition
        openTab(adapter, currentSection)
    }

    /**
     * The keyboard is hidden before the parent finishes the screen, while currentFocus is still
     * available.
     */
    override fun finishScreen() {
        KeyboardUtils.hideKeyboard(currentFocus)

        super.finishScreen()
    }

    /**
     * Returns true even when handleExit only shows a dialog, so the system never handles Up on its
     * own.
     */
    override fun onSupportNavigateUp(): Boolean {
        handleExit(true)
        return true
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onBackPressed() {
        handleExit(false)
    }

    /**
     * The view model must exist before binding.setViewModel and setupPager, because both read from
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_edit_user_profile)
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory
        ).get(ProfileEditViewModel::class.java)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setToolbarAsActionBar(binding.toolbar, true, false, true, title = R.string.profile_edit_profile)
        // The button stays hidden until hasChangesLiveData emits true; null emissions leave it
        // unchanged.
        setToolbarButtonVisible(false, true)

        setupPager()

        observeSaveResult()

        viewModel.hasChangesLiveData.observe(this, Observer<Boolean> { hasChanges ->
            hasChanges?.let { setToolbarButtonVisible(it, true) }
        })

        viewModel.trackScreen()
    }

    /**
     * Disposing the encode stops its callback from reaching the view model or toolbar after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        imageDisposable?.dispose()
    }

    /**
     * When the form is invalid or there is no current user, nothing is saved and submitProfile is
     * called instead. When valid, the hospital prompt takes priority and returns early. Otherwise
     * a saveable change asks for confirmation first, and any other case saves directly.
     */
    override fun onToolbarButtonClick() {
        KeyboardUtils.hideKeyboard(currentFocus)
        currentFocus?.clearFocus()
        viewModel.trackSaveChangesClicked()
        if (viewModel.isAllValid && viewModel.currentUser != null) {
            if (viewModel.shouldShowHospitalPrompt()) {
                showMandatoryFieldsDialog(R.string.profile_fill_hospital_for_trust_change)
                return
            }
            if (viewModel.hasSaveableChange()) {
                viewModel.trackConfirmationDialogShown()

                AlertDialog.Builder(this, R.style.AlertDialog)
                    .apply { setMessage(R.string.selector_you_have_changed_information) }
                    .setPositiveButton(R.string.save) { _, _ ->
                        encodeSelectedImage()
                    }
                    .setNegativeButton(R.string.cancel, null) // Do nothing
                    .show()
            } else {
                encodeSelectedImage()
            }
        } else {
            viewModel.submitProfile()
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible tab's fragment in the resumed
     * state.
     */
    private class SectionsPagerAdapter(
        private val context: Context,
        isBankAdmin: Boolean,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Bank admins get the account tab alone. Everyone else gets every ProfileEditSection, in
         * declaration order.
         */
        private val pageSections = if (isBankAdmin) {
            arrayOf(ProfileEditSection.ACCOUNT_DETAIL)
        } else {
            ProfileEditSection.values()
        }

        /**
         * A weak reference lets the adapter reach the competencies fragment without keeping it
         * alive. It stays null until getItem builds that page.
         */
        private var competenciesRef: WeakReference<EditProfileCompetenciesFragment>? = null
        val competenciesFragment
            get() = competenciesRef?.get()

        /**
         * The `when` covers every ProfileEditSection, so a new section needs a branch here before
         * this compiles.
         */
        override fun getItem(position: Int): RyaltoFragment = when (pageSections[position]) {
            ProfileEditSection.ACCOUNT_DETAIL -> EditProfileAccountFragment.newInstance()

            ProfileEditSection.COMPETENCIES -> {
                val fragment = EditProfileCompetenciesFragment.newInstance()
                competenciesRef = WeakReference(fragment)
                fragment
            }
        }

        /**
         * Positions index pageSections directly. For a bank admin, only position 0 exists, and any
         * higher position throws.
         */
        fun getSection(position: Int) = pageSections[position]

        override fun getPageTitle(position: Int) = context.getString(pageSections[position].titleRes)

        override fun getCount() = pageSections.size
    }
}
