/*
 * Lets the user edit band or grade, minimum band, areas of work, skills and languages by launching
 * selector activities and writing their results into an activity-scoped ProfileEditViewModel.
 * onCreateView inflates the binding. onViewCreated then attaches a fragment-scoped
 * CompetenciesViewModel and wires the click, add and remove listeners. onActivityCreated fetches
 * the shared view model after that, so a selector opened before it runs passes null codes and the
 * default role and country. Each selector reports back through its own request code (125 to 129),
 * and onActivityResult routes it; a band choice goes through applyBandOrGrade, which may ask for
 * confirmation.
 */
package com.lornelin.feature.home.profile.edit.competencies

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.EditProfileBinding2
import com.lornelin.analytics.SupportTopic
import com.lornelin.locale.LocaleManager
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.profile.edit.EditProfileTabMarker
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel
import com.lornelin.feature.shared.selector.areaofwork.AreaOfWorkSelectorActivity
import com.lornelin.feature.shared.selector.bandorgrade.BandOrGradeSelectorActivity
import com.lornelin.feature.shared.selector.language.LanguageSelectorActivity
import com.lornelin.feature.shared.selector.minbandorgrade.MinBandOrGradeSelectorActivity
import com.lornelin.feature.shared.selector.skill.SkillSelectorActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.openSupportChat

class EditProfileCompetenciesFragment : RyaltoFragment(), EditProfileTabMarker {

    companion object {

        fun newInstance(): EditProfileCompetenciesFragment = EditProfileCompetenciesFragment()
    }

    /**
     * Must be assigned before onViewCreated reads it, or that lateinit read throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView; every other lifecycle method here relies on that having run first.
     */
    private lateinit var binding: EditProfileBinding2

    /**
     * Null until onActivityCreated, so every use goes through a safe call and becomes a no-op
     * before then.
     */
    private var profileViewModel: ProfileEditViewModel? = null

    /**
     * Only delegates to super; no view references are released here.
     */
    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to requireActivity() gives every fragment of the same activity the same
        // ProfileEditViewModel instance, so edits made here are seen outside this fragment.
        val sharedViewModel = ViewModelProvider(requireActivity()).get(ProfileEditViewModel::class.java)
        profileViewModel = sharedViewModel
        // The binding already exists here because onCreateView runs before this callback.
        binding.setViewModel(sharedViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's data-binding expressions observe LiveData for as long as this fragment
        // is active.
        binding.lifecycleOwner = this
        // Stored in this fragment's own viewModelStore, so it is not shared with the activity and
        // is created through the injected factory.
        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(CompetenciesViewModel::class.java)
        binding.setCompetenciesViewModel(viewModel)
        // If the contractor data has not loaded yet (null value), the click does nothing.
        binding.saveButton.setOnClickListener {
            val user = viewModel.getContractorData().value
            if (user != null) {
                openSupportChat(user, SupportTopic.EDIT_PROFILE)
            }
        }

        // Runs after the binding exists but before profileViewModel is set; the listeners read the
        // view model lazily when clicked.
        setupSelectors()
    }

    /**
     * Back first closes a chip popup that is showing in any of the three inputs.
     */
    override fun handleBackPressed(): Boolean = binding.skillsInput.dismissPopup() ||
        binding.bioInput.dismissPopup() ||
        binding.lastNameInput.dismissPopup()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled; cancellations and unknown request codes go to super
        // unchanged.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            // area of work selector
            127 -> if (data != null) {
                val viewModel = profileViewModel
                // Before onActivityCreated has set profileViewModel, the result is dropped.
                if (viewModel != null) {
                    // A result without the extra clears the wards to an empty list rather than
                    // keeping the old ones.
                    viewModel.wards = data.getParcelableArrayListExtra("wards") ?: listOf()
                }
            }
            // band or grade selector
            126 -> if (data != null) {
                val bandOrGrade = data.getParcelableArrayListExtra<BandOrGrade>("bandOrGrade")
                // A missing or empty list makes applyBandOrGrade return early, so the current band
                // is kept, unlike the other selectors, which clear.
                applyBandOrGrade(bandOrGrade ?: listOf())
            }
            // minimum band or grade selector
            125 -> if (data != null) {
                val viewModel = profileViewModel
                if (viewModel != null) {
                    val minBandOrGrade = data.getParcelableArrayListExtra<BandOrGrade>("minBandOrGrade")
                    // Only the first selected entry is used; an empty or missing list sets minBand
                    // to null.
                    viewModel.minBand = minBandOrGrade?.firstOrNull()
                }
            }
            // language selector
            129 -> if (data != null) {
                val viewModel = profileViewModel
                if (viewModel != null) {
                    // A missing extra replaces the languages with an empty list.
                    viewModel.languages = data.getParcelableArrayListExtra("languages") ?: listOf()
                }
            }
            // skill selector
            128 -> if (data != null) {
                val viewModel = profileViewModel
                if (viewModel != null) {
                    // A missing extra replaces the skills with an empty list.
                    viewModel.skills = data.getParcelableArrayListExtra("skills") ?: listOf()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    // Asks for confirmation before choosing a band below the current minimum, which then lowers the minimum too
    private fun applyBandOrGrade(bandOrGrade: List<BandOrGrade>) {
        // Does nothing unless the view model is set and its current user is a DetailedUser.
        val user = profileViewModel?.currentUser as? DetailedUser ?: return
        val bog = bandOrGrade.firstOrNull() ?: return
        // An edited minimum band in the view model takes priority over the saved
        // minimumAcceptedBand. Choosing a band with value 3 against a minimum of 5 shows the
        // warning; equal values apply directly.
        val minimumBand = profileViewModel?.minBandValue ?: user.minimumAcceptedBand
        if (minimumBand != null && bog.getValue() < minimumBand.getValue()) {
            // Doctors get grade wording in the title and message; every other role gets band
            // wording.
            val title = if (user.roleType.isDoctor()) R.string.selector_minimum_grade_warning_title else R.string.selector_minimum_band_warning_title
            val message = if (user.roleType.isDoctor()) {
                getString(R.string.selector_minimum_grade_warning, bog.name, minimumBand.name)
            } else {
                getString(R.string.selector_minimum_band_warning, bog.name, minimumBand.name)
            }
            // Confirming sets both band and minimum to the chosen value, so the minimum never ends
            // above the band; Cancel leaves both unchanged.
            AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.selector_change) { _, _ ->
                    profileViewModel?.band = bog
                    profileViewModel?.minBand = bog
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            // At or above the minimum, or when no minimum exists, the band is applied with no
            // dialog.
            profileViewModel?.band = bog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile_competencies, container, false)
        return binding.root
    }

    private fun setupSelectors() {
        // The minimum-band selector gets the current minimum codes and the current band value; the
        // role falls back to BASIC when no user is loaded.
        binding.saveEntry.setOnClickListener {
            startActivityForResult(
                MinBandOrGradeSelectorActivity.createIntent(
                    requireContext(),
                    profileViewModel?.minBandCodes?.toTypedArray(),
                    profileViewModel?.currentUser?.roleType ?: BaseUser.UserType.BASIC,
                    profileViewModel?.bandValue,
                ),
                125,
            )
        }
        // The band selector receives the current band codes, and the country falls back to
        // LocaleManager.ukCountryCode when the user has none.
        binding.skillsEntry.setOnClickListener {
            startActivityForResult(
                BandOrGradeSelectorActivity.createIntent(
                    requireContext(),
                    profileViewModel?.bandCodes?.toTypedArray(),
                    profileViewModel?.currentUser?.roleType ?: BaseUser.UserType.BASIC,
                    profileViewModel?.currentUser?.countryCode ?: LocaleManager.ukCountryCode,
                ),
                126,
            )
        }
        // The add action on skillsInput opens the area-of-work selector, whose result arrives as
        // request 127.
        binding.skillsInput.setAddMoreListener {
            startActivityForResult(
                AreaOfWorkSelectorActivity.createIntent(
                    requireContext(),
                    profileViewModel?.wardCodes?.toTypedArray(),
                    profileViewModel?.currentUser?.roleType ?: BaseUser.UserType.BASIC,
                    profileViewModel?.currentUser?.countryCode ?: LocaleManager.ukCountryCode,
                ),
                127,
            )
        }
        // The add action on bioInput opens the skill selector, whose result arrives as request
        // 128.
        binding.bioInput.setAddMoreListener {
            startActivityForResult(
                SkillSelectorActivity.newIntent(
                    requireContext(),
                    profileViewModel?.skillCodes?.toTypedArray(),
                    profileViewModel?.currentUser?.roleType ?: BaseUser.UserType.BASIC,
                    profileViewModel?.currentUser?.countryCode ?: LocaleManager.ukCountryCode,
                ),
                128,
            )
        }
        // The add action on lastNameInput opens the language selector, whose result arrives as
        // request 129.
        binding.lastNameInput.setAddMoreListener {
            startActivityForResult(
                LanguageSelectorActivity.createIntent(
                    requireContext(),
                    profileViewModel?.languageCodes?.toTypedArray(),
                    profileViewModel?.currentUser?.roleType ?: BaseUser.UserType.BASIC,
                    profileViewModel?.currentUser?.countryCode ?: LocaleManager.ukCountryCode,
                ),
                129,
            )
        }

        // Each input's remove action updates the matching list in the shared view model: wards,
        // skills and languages in that order.
        binding.skillsInput.setRemoveListener { profileViewModel?.removeWard(it) }
        binding.bioInput.setRemoveListener { profileViewModel?.removeSkill(it) }
        binding.lastNameInput.setRemoveListener { profileViewModel?.removeLanguage(it) }
    }
}
