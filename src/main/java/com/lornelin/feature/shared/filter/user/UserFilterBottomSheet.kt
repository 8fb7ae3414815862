/*
 * Shows a user search filter as a bottom sheet dialog and sends the chosen filter back to its
 * caller through the event bus. Arguments from newInstance feed an injected factory that builds
 * UserFilterViewModel, which holds the filter state and is bound to the layout. Each entry row
 * opens a selector activity for a result, and onActivityResult passes the returned SelectorResult
 * to the matching view model setter. Sheet drags and the first layout pass reposition the action
 * buttons so they follow the visible edge of the sheet. Apply posts a FilterResultEvent and
 * dismisses, except when an announcement filter has no matching selection.
 */
package com.lornelin.feature.shared.filter.user

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.lornelin.UserFilterBottomSheetBinding
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.user.SearchCategory
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.shared.search.user.selector.bandorgrade.BandOrGradeSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.language.LanguageSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.membership.MembershipSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.role.RoleSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.skills.SkillSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.user.UserTypeSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.search.user.selector.ward.WardSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.feature.shared.selectable.SelectorResult.BandOrGradeSelectorResult
import com.lornelin.feature.shared.selectable.SelectorResult.LanguageSelectorResult
import com.lornelin.feature.shared.selectable.SelectorResult.MembershipSelectorResult
import com.lornelin.feature.shared.selectable.SelectorResult.RoleOrSpecialitySelectorResult
import com.lornelin.feature.shared.selectable.SelectorResult.SkillSelectorResult
import com.lornelin.feature.shared.selectable.SelectorResult.UserTypeSelectorResult
import com.lornelin.feature.shared.selectable.SelectorResult.WardSelectorResult
import com.lornelin.rightnurse.R
import com.lornelin.util.BundleDelegate.NullableIntDelegate
import com.lornelin.util.BundleDelegate.NullableParcelableDelegate
import com.lornelin.util.BundleDelegate.NullableSerializableDelegate
import com.lornelin.util.extensions.getParcelable
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.math.min

class UserFilterBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: UserFilterFactoryProvider

    @Inject
    lateinit var bus: EventBus

    private lateinit var viewModel: UserFilterViewModel

    /**
     * Injection runs before super.onCreate so viewModelFactory and bus are set before
     * onCreateDialog reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)

        super.onCreate(savedInstanceState)
    }

    /**
     * The order matters: setContentView must run before setupBottomSheet, which reads the sheet
     * container as binding.root's parent, and viewModel must exist before the listeners and
     * observers use it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val binding = UserFilterBottomSheetBinding.inflate(LayoutInflater.from(context))
        // Lets the layout's data binding observe LiveData from the view model for this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        val viewModelFactory = viewModelFactory.createFactory(arguments?.initialFilters, arguments?.userFilterType)
        // Scoping the view model to this fragment's store keeps the filter state across
        // configuration changes, and the factory receives the initial filter and filter type from
        // the arguments.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[UserFilterViewModel::class.java]

        binding.filter = viewModel

        dialog.setContentView(binding.root)

        setupBottomSheet(binding)
        setupListeners(binding)
        observeViewModel(binding)

        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for this sheet's request code are handled; a missing or null
        // selector result extra is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECTOR_REQUEST_CODE) {
            val result = data?.getParcelable<SelectorResult>("selectorResultExtra")

            if (result != null) {
                handleSelectorResult(result)
            }
        }
    }

    private fun setupBottomSheet(binding: UserFilterBottomSheetBinding) {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The dialog places the content inside a container whose layout params hold the
        // BottomSheetBehavior, so these casts depend on setContentView having run.
        val bottomSheet = binding.root.parent as View
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>

        val rootView = binding.root
        val vto = rootView.viewTreeObserver

        val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once after the first layout, when heights are known. For example, on a 1920 px
            // tall screen the cap is 1080 px, so 800 px of content peeks at 800 px and 1500 px of
            // content peeks at 1080 px.
            override fun onGlobalLayout() {
                // Peek at most 56.25% of the screen height
                bottomSheetBehavior.peekHeight =
                    min(binding.root.height, (displayMetrics.heightPixels * 0.5625f).toInt())
                updateActionButtonsPosition(bottomSheetBehavior, binding.root, 0f, binding)

                // The observer captured earlier can be dead after layout, so the listener is then
                // removed through the view's current observer.
                if (vto.isAlive) {
                    vto.removeOnGlobalLayoutListener(this)
                } else {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }

        vto.addOnGlobalLayoutListener(onGlobalLayoutListener)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Dragging the sheet fully away hides it, and this dismisses the fragment too
                    // instead of leaving an empty dialog.
                    BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Keeps the buttons moving with the sheet during drags between hidden, collapsed
                // and expanded.
                updateActionButtonsPosition(bottomSheetBehavior, bottomSheet, slideOffset, binding)
            }
        })
    }

    private fun setupListeners(binding: UserFilterBottomSheetBinding) {
        binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            group.children.filter { it is Chip }
                .map { it as Chip }
                .forEach {
                    // The checked chip becomes non-checkable so tapping it again cannot leave the
                    // group with nothing selected, while the other chips stay checkable.
                    it.isCheckable = it.id != group.checkedChipId
                    it.isChecked = it.id == group.checkedChipId
                }

            // The chip_all id, and any id without a match such as no selection, maps to ALL.
            when (checkedId) {
                R.id.chip_people -> SearchCategory.PEOPLE
                R.id.chip_places -> SearchCategory.PLACES
                else -> SearchCategory.ALL
            }.also {
                viewModel.setFilterOption(it)
            }
        }

        binding.fourthEntry.setOnClickListener {
            // Preselects the memberships already in the current filter and takes the country code
            // from that filter, falling back to the view model's code when either is null.
            val membershipIds = viewModel.getCurrentFilter()?.memberships?.map { it.id } ?: emptyList()
            val countryCode = viewModel.getCurrentFilter()?.country?.code ?: viewModel.getCountryCode()
            val intent = MembershipSearchCriteriaSelectorActivity.createIntent(requireContext(), membershipIds, countryCode, viewModel.getUserType())
            startSelectorActivity(intent)
        }

        binding.seventhEntry.setOnClickListener {
            // This selector receives a one-item list holding the current user type's value as a
            // string.
            val userTypeIds = listOf(viewModel.getUserType().value.toString())
            val intent = UserTypeSearchCriteriaSelectorActivity.createIntent(
                requireContext(),
                userTypeIds
            )

            startSelectorActivity(intent)
        }

        binding.fifthEntry.setOnClickListener {
            val roleIds = viewModel.getCurrentFilter()?.roles?.map { it.id } ?: emptyList()
            val countryCode = viewModel.getCurrentFilter()?.country?.code ?: viewModel.getCountryCode()
            val intent = RoleSearchCriteriaSelectorActivity.createIntent(requireContext(), roleIds, countryCode, viewModel.getUserType())
            startSelectorActivity(intent)
        }

        binding.firstEntry.setOnClickListener {
            val trustIds = viewModel.getCurrentFilter()?.areasOfWork?.map { it.id } ?: emptyList()
            // Unlike the other entries, the third argument is the id of the first trust in the
            // current filter, or an empty string when there are none.
            val countryCode = viewModel.getCurrentFilter()?.trusts?.firstOrNull()?.id.orEmpty()
            val intent = WardSearchCriteriaSelectorActivity.createIntent(requireContext(), trustIds, countryCode)
            startSelectorActivity(intent)
        }

        binding.secondEntry.setOnClickListener {
            val bandsOrGradeIds = viewModel.getCurrentFilter()?.bandsOrGrades?.map { it.id } ?: emptyList()
            val countryCode = viewModel.getCurrentFilter()?.country?.code ?: viewModel.getCountryCode()
            val intent = BandOrGradeSearchCriteriaSelectorActivity.createIntent(requireContext(), bandsOrGradeIds, countryCode, viewModel.getUserType())
            startSelectorActivity(intent)
        }

        binding.thirdEntry.setOnClickListener {
            val languageIds = viewModel.getCurrentFilter()?.languages?.map { it.id } ?: emptyList()
            val countryCode = viewModel.getCurrentFilter()?.country?.code ?: viewModel.getCountryCode()
            val intent = LanguageSearchCriteriaSelectorActivity.createIntent(requireContext(), languageIds, countryCode, viewModel.getUserType())
            startSelectorActivity(intent)
        }

        binding.sixthEntry.setOnClickListener {
            val skillIds = viewModel.getCurrentFilter()?.skills?.map { it.id } ?: emptyList()
            val countryCode = viewModel.getCurrentFilter()?.country?.code ?: viewModel.getCountryCode()
            val intent = SkillSearchCriteriaSelectorActivity.createIntent(requireContext(), skillIds, countryCode, viewModel.getUserType())
            startSelectorActivity(intent)
        }

        binding.applyButton.setOnClickListener {
            // For announcement filters without a matching selection, a dialog blocks applying: its
            // positive button resets the areas of work and leaves the sheet open, and cancel does
            // nothing.
            if (arguments?.userFilterType == FilterType.ANNOUNCEMENT && !viewModel.hasMatchingSelection()) {
                AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                    .setTitle(R.string.discover_block_announcement_to_other_trust_title)
                    .setMessage(R.string.discover_block_announcement_to_other_trust_message)
                    .setPositiveButton(R.string.discover_set_to_default) { _, _ ->
                        viewModel.resetAreasOfWork()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            } else {
                // The event carries parentId from the arguments, which may be null; with no
                // current filter nothing is posted, but the sheet is still dismissed.
                val event = viewModel.getCurrentFilter()?.let { FilterResultEvent(it, arguments?.parentId) }
                if (event != null) {
                    bus.post(event)
                }
                dismiss()
            }
        }

        // Only the vertical scroll offset goes to the view model.
        binding.scrollContent.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            viewModel.onScrollChanged(scrollY)
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    private fun observeViewModel(binding: UserFilterBottomSheetBinding) {
        viewModel.getIsResultsVisibleLive().observe(this) {
            if (it != null) {
                binding.selectableLayout.isSelected = it
            }
        }

        viewModel.getFilterOptionLive().observe(this) { filterOption ->
            filterOption?.let {
                // The when covers all three SearchCategory values, so every option maps to a chip.
                val chipId = when (it) {
                    SearchCategory.ALL -> R.id.chip_all
                    SearchCategory.PEOPLE -> R.id.chip_people
                    SearchCategory.PLACES -> R.id.chip_places
                }

                // check fires the chip group listener, which calls setFilterOption, so it is
                // skipped when the chip is already checked to keep a value the listener just set
                // from triggering it again.
                if (binding.chipGroup.checkedChipId != chipId) {
                    binding.chipGroup.check(chipId)
                }
            }
        }
    }

    private fun startSelectorActivity(intent: Intent) {
        startActivityForResult(intent, SELECTOR_REQUEST_CODE)
    }

    /**
     * Places rootLayout so its bottom edge sits at the visible top-to-bottom extent of the sheet,
     * keeping the buttons at the visible edge.
     */
    private fun updateActionButtonsPosition(
        bottomSheetBehavior: BottomSheetBehavior<*>,
        bottomSheet: View,
        slideOffset: Float,
        binding: UserFilterBottomSheetBinding
    ) {
        // A non-negative offset moves between collapsed and expanded, so the span is the height
        // above the peek; a negative offset moves between collapsed and hidden, so the span is the
        // peek height itself.
        val startingHeightDelta: Int = if (slideOffset >= 0) {
            bottomSheet.height - bottomSheetBehavior.peekHeight
        } else {
            bottomSheetBehavior.peekHeight
        }

        val startingButtonOffset = startingHeightDelta * slideOffset
        val additionalButtonOffset = bottomSheetBehavior.peekHeight + startingButtonOffset
        // This reduces to additionalButtonOffset. With height 1600 and peek 1080: offset 0 gives
        // 1080, offset 1 gives 1600, offset 0.5 gives 1080 + 520 × 0.5 = 1340, and offset −0.5
        // gives 1080 − 540 = 540.
        val position = bottomSheet.height - (bottomSheet.height - additionalButtonOffset)

        binding.rootLayout.y = position - binding.rootLayout.height
    }

    private fun handleSelectorResult(result: SelectorResult) {
        // Empty lists become null before reaching the setters, and because also runs on null too,
        // a null or empty result clears that criterion, along with areAllSelected.
        when (result) {
            is MembershipSelectorResult -> result.data?.ifEmpty { null }.also {
                viewModel.setMemberships(it, result.areAllSelected)
            }

            is RoleOrSpecialitySelectorResult -> result.data?.ifEmpty { null }.also {
                viewModel.setRoles(it, result.areAllSelected)
            }

            is BandOrGradeSelectorResult -> result.data?.ifEmpty { null }.also {
                viewModel.setBandsOrGrades(it, result.areAllSelected)
            }

            is LanguageSelectorResult -> result.data?.ifEmpty { null }.also {
                viewModel.setLanguages(it, result.areAllSelected)
            }

            is SkillSelectorResult -> result.data?.ifEmpty { null }.also {
                viewModel.setSkills(it, result.areAllSelected)
            }

            is WardSelectorResult -> result.data?.ifEmpty { null }.also {
                viewModel.setAreasOfWork(it, result.areAllSelected)
            }

            is UserTypeSelectorResult -> result.data?.also {
                // For user type, the setter is called only when data is non-null, so a null result
                // leaves the current type unchanged.
                viewModel.setUserType(it)
            }

            else -> {
                // Do nothing
            }
        }
    }

    companion object {
        /**
         * Shared by every selector launch, so results are told apart by their SelectorResult
         * subtype, not by request code.
         */
        private const val SELECTOR_REQUEST_CODE = 148

        private val initialFiltersKey = NullableParcelableDelegate<UserFilterModel>("initialFilters")

        /**
         * These extension properties read and write the fragment arguments under fixed keys
         * through the delegates, so newInstance and the fragment use the same keys.
         */
        private var Bundle.initialFilters by initialFiltersKey

        private val userFilterTypeKey = NullableSerializableDelegate<FilterType>("userFilterType")

        private var Bundle.userFilterType by userFilterTypeKey

        private val parentIdKey = NullableIntDelegate("parentId")

        private var Bundle.parentId: Int? by parentIdKey

        /**
         * Every argument is optional; a null value goes into the arguments as null, so the
         * fragment reads it back as null.
         */
        fun newInstance(
            initialFilters: UserFilterModel? = null,
            userFilterType: FilterType? = null,
            parentId: Int? = null
        ): UserFilterBottomSheet {
            val fragment = UserFilterBottomSheet()

            fragment.arguments = Bundle().apply {
                this.initialFilters = initialFilters
                this.userFilterType = userFilterType
                this.parentId = parentId
            }
            return fragment
        }
    }

    /**
     * Posted on the event bus when a filter is applied; parentId lets receivers tell which caller
     * opened the sheet and may be null.
     */
    data class FilterResultEvent(val filter: UserFilterModel, val parentId: Int?)
}
