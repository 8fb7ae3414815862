/*
 * Shows a user's search preferences and lets each criterion be edited in its own selector screen,
 * for one of two modes. `create` stores the mode in the arguments. `onCreateView` inflates the
 * binding, and `onViewCreated` then reads the mode, builds the view model through the injected
 * factory, binds it and wires the click listeners, in that order. Each entry launches a selector
 * seeded from `viewModel.profile`. The reply comes back through `onActivityResult` as a
 * `SelectorResult`, which `handleSelectorResult` routes by subtype to the matching view model
 * setter. The same profile answers `SortPreferences` via `getSortOption`.
 */
package com.lornelin.feature.home.discover.shared.preferences

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.lornelin.UserSearchBinding
import com.lornelin.core.data.model.user.profile.BandOrGradeSort
import com.lornelin.core.data.model.user.profile.asString
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.shared.search.user.selector.bandorgrade.BandOrGradeSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.language.LanguageSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.membership.MembershipSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.role.RoleSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.skills.SkillSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.sort.SortCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.user.UserTypeSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.ward.WardSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getParcelable

class UserSearchFragment : RyaltoFragment(), SortPreferences {

    companion object {

        private const val useCaseExtra = "useCaseExtra"

        /**
         * Build instances through this rather than the bare constructor, because `onViewCreated`
         * casts the stored mode to a non-null `UserSearchMode` and throws if the argument is
         * absent.
         */
        fun create(mode: UserSearchMode): UserSearchFragment {
            val userSearchFragment = UserSearchFragment()
            val args = Bundle()
            args.putSerializable(useCaseExtra, mode)
            userSearchFragment.arguments = args
            return userSearchFragment
        }
    }

    /**
     * Public `lateinit` fields are filled from outside the fragment. Reading one before it is
     * assigned throws `UninitializedPropertyAccessException`.
     */
    lateinit var analyticsTracker: AnalyticsTracker
    private lateinit var userSearchBinding: UserSearchBinding
    /**
     * Assigned only in `onViewCreated`, so every click handler, result handler and `getSortOption`
     * depends on that having run first.
     */
    private lateinit var viewModel: SearchPreferencesViewModel
    /**
     * Must be assigned before `onViewCreated`, which asks it for a factory keyed by the mode.
     */
    lateinit var userSearchviewModelFactoryBuilder: UserSearchViewModelFactory

    enum class UserSearchMode {
        DISCOVERY,
        ANNOUNCEMENT
    }

    /**
     * Every selector except sort and user type gets the ids already chosen, the profile's country
     * code and the current user type. When the profile has no country, `getUserKeyOrDefault()`
     * supplies the second value instead. A null list on the profile becomes an empty selection
     * rather than an error.
     */
    private fun setupClickListeners() {
        userSearchBinding.sortByEntry.setOnClickListener {
            startActivityForRequest(
                SortCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    listOf(viewModel.profile.sortBy ?: BandOrGradeSort.BEST_FIT.asString())
                )
            )
        }

        userSearchBinding.userTypeEntry.setOnClickListener {
            startActivityForRequest(
                UserTypeSearchCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    listOf(viewModel.profile.userType.value.toString())
                )
            )
        }

        userSearchBinding.areaOfWorkEntry.setOnClickListener {
            startActivityForRequest(
                WardSearchCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    viewModel.profile.wards?.map { it.id } ?: emptyList(),
                    viewModel.profile.trusts?.firstOrNull()?.id ?: ""
                )
            )
        }

        userSearchBinding.phoneEntry.setOnClickListener {
            startActivityForRequest(
                RoleSearchCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    viewModel.profile.roles?.map { it.id } ?: emptyList(),
                    viewModel.profile.country?.code ?: viewModel.getUserKeyOrDefault(),
                    viewModel.profile.userType
                )
            )
        }

        userSearchBinding.membershipsEntry.setOnClickListener {
            startActivityForRequest(
                MembershipSearchCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    viewModel.profile.memberships?.map { it.id } ?: emptyList(),
                    viewModel.profile.country?.code ?: viewModel.getUserKeyOrDefault(),
                    viewModel.profile.userType
                )
            )
        }

        userSearchBinding.skillsEntry.setOnClickListener {
            startActivityForRequest(
                SkillSearchCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    viewModel.profile.skills?.map { it.id } ?: emptyList(),
                    viewModel.profile.country?.code ?: viewModel.getUserKeyOrDefault(),
                    viewModel.profile.userType
                )
            )
        }

        userSearchBinding.languagesEntry.setOnClickListener {
            startActivityForRequest(
                LanguageSearchCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    viewModel.profile.languages?.map { it.id } ?: emptyList(),
                    viewModel.profile.country?.code ?: viewModel.getUserKeyOrDefault(),
                    viewModel.profile.userType
                )
            )
        }

        userSearchBinding.bandOrGradeEntry.setOnClickListener {
            startActivityForRequest(
                BandOrGradeSearchCriteriaSelectorActivity.createIntent(
                    requireContext(),
                    viewModel.profile.bandsOrGrades?.map { it.id } ?: emptyList(),
                    viewModel.profile.country?.code ?: viewModel.getUserKeyOrDefault(),
                    viewModel.profile.userType
                )
            )
        }

        userSearchBinding.resetButton.setOnClickListener {
            val builder = AlertDialog.Builder(it.context, R.style.AlertDialog)
            builder.setMessage(R.string.search_preference_confirm_reset_description)
            // Only the positive button clears the profile. The negative button has a null
            // listener, so it just dismisses the dialog and leaves the preferences unchanged.
            builder.setPositiveButton(R.string.search_preference_confirm_reset_positive_button) { _, _ ->
                viewModel.resetProfile()
            }
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }
    }

    // 64 is the request code used for all criteria selectors
    private fun startActivityForRequest(intent: Intent) {
        this.startActivityForResult(intent, 64)
    }

    /**
     * The `when` statement covers each `SelectorResult` subtype listed here. Multi-select results
     * also pass `areAllSelected` alongside the chosen data, while sort and user type pass only
     * their single value. A subtype not listed here falls through without changing anything.
     */
    private fun handleSelectorResult(result: SelectorResult) {
        when (result) {
            is SelectorResult.SortSelectorResult -> viewModel.setSortOrder(result.data)
            is SelectorResult.BandOrGradeSelectorResult -> viewModel.setBandsOrGrades(
                result.data,
                result.areAllSelected
            )

            is SelectorResult.LanguageSelectorResult -> viewModel.setLanguages(
                result.data,
                result.areAllSelected
            )

            is SelectorResult.RoleOrSpecialitySelectorResult -> viewModel
                .setRolesOrSpecialties(
                    result.data,
                    result.areAllSelected
                )

            is SelectorResult.MembershipSelectorResult -> viewModel.setMemberships(
                result.data,
                result.areAllSelected
            )

            is SelectorResult.SkillSelectorResult -> viewModel.setSkills(
                result.data,
                result.areAllSelected
            )

            is SelectorResult.UserTypeSelectorResult -> viewModel.setUserType(result.data)
            is SelectorResult.WardSelectorResult -> viewModel.setAreasOfWork(
                result.data,
                result.areAllSelected
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives null, and the cast to the non-null enum then throws. This holds
        // the `create` precondition.
        val useCase = arguments?.getSerializable(useCaseExtra) as UserSearchMode
        val viewModelFactory = userSearchviewModelFactoryBuilder.createFactory(useCase)
        // Scoping the view model to this fragment's own `viewModelStore` gives each fragment
        // instance its own preferences state across configuration changes.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[SearchPreferencesViewModel::class.java]
        // Data binding exposes the view model to the layout, so the entries display the profile
        // values without code here.
        userSearchBinding.setPreferences(viewModel)
        setupClickListeners()
    }

    /**
     * Returns the live profile from the view model. Calling it before `onViewCreated` hits the
     * uninitialised `lateinit` view model and throws.
     */
    override fun getSortOption() = viewModel.profile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. `onViewCreated` relies on this binding existing before it
        // calls `setPreferences`.
        userSearchBinding = UserSearchBinding.inflate(inflater)
        return userSearchBinding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed selectors are ignored, so the profile keeps its previous values.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The launched screen asked for this screen to be closed as well
                149 -> activity?.finish()
                else -> {
                    // A null intent, or one without a `SelectorResult` under
                    // `selectorResultExtra`, is silently skipped. For example, a selector that
                    // returns OK with no data changes nothing.
                    data?.let {
                        it.getParcelable<SelectorResult>("selectorResultExtra")
                            ?.let { selectorResult ->
                                handleSelectorResult(
                                    selectorResult
                                )
                            }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
