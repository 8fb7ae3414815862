/*
 * Shows one wizard step as a selectable list. newInstance packs the attribute, the user type
 * value, the pending profile update and the selected ids into arguments. onViewCreated reads these
 * back, builds a ProfileSetupViewModel through the injected factory provider and picks an adapter
 * for the attribute. It then wires the loading, item and error LiveData and finally loads the data
 * set. Each selection change flows back to the view model through submitSelection.
 */
package com.lornelin.feature.home.profile.yours.wizard.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.contractor.profile.ContractorProfile
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.databinding.WizardPageBinding
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.profile.yours.wizard.SetupAttributeList
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.AttributeSelectableAdapter
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.feature.shared.selection.SelectableAdapter.SelectionMode
import com.lornelin.feature.shared.selection.SelectableBaseAdapter
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R
import javax.inject.Inject

class ProfileWizardItemFragment : RyaltoFragment() {
    private lateinit var binding: WizardPageBinding
    private lateinit var viewModel: ProfileSetupViewModel
    private lateinit var adapter: com.lornelin.feature.shared.selection.SelectableBaseAdapter<Any>
    @Inject
    lateinit var viewModelFactoryBuilder: ProfileWizardItemFactoryProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragments must be built through newInstance; without an arguments bundle this throws
        // instead of running with defaults.
        val arguments = arguments ?: throw Exception("Use newInstance method!")
        // A missing attribute falls back to the wards step, and a missing profile falls back to an
        // empty ContractorProfile.
        val field = arguments.getParcelable<SetupAttributeList.SetupAttribute>(ARG_PROFILE_SETUP_FIELD) ?: SetupAttributeList.SetupAttribute.WardsAttribute
        // newInstance stores the type as its int value, and BaseUser.fromValue turns it back here.
        val contractorType = BaseUser.fromValue(arguments.getInt(ARG_CONTRACTOR_TYPE))

        val contractorFieldsUpdateRequestBody =
            arguments.getParcelable<ContractorProfile>(ARG_SAVED_CONTRACTOR_UPDATE_FIELDS) ?: ContractorProfile()

        val selectedIds = arguments.getStringArrayList(ARG_SELECTED_IDS)

        val factory = viewModelFactoryBuilder.createFactory(
            selectedIds,
            field,
            contractorType,
            contractorFieldsUpdateRequestBody
        )
        // Scoped to this fragment's own ViewModelStore, so each wizard page keeps a separate view
        // model built from its own arguments.
        viewModel = ViewModelProvider(viewModelStore, factory).get(ProfileSetupViewModel::class.java)
        binding.setPageViewModel(viewModel)

        setupRecyclerView(
            binding.recyclerView,
            binding.titleView,
            viewModel.getAttributeDescriptionRes(field, contractorType)
        )

        // A server error offers a retry that calls loadDataSet again.
        viewModel.errors.observe(viewLifecycleOwner, Observer {
            onServerError(View.OnClickListener { viewModel.loadDataSet() }, it)
        })

        // Created before the observers below, which call methods on the lateinit adapter.
        adapter = createAdapter(field)

        // Null values and any state other than show and hide leave the adapter unchanged.
        viewModel.observeLoadingState.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                when (it) {
                    LoadingState.SHOW_LOADING -> adapter.showLoading()
                    LoadingState.HIDE_LOADING -> adapter.hideLoading()
                    else -> {}
                }
            }
        })

        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { result ->
            result?.run {
                // Each new item list is applied together with the view model's current selected
                // ids.
                adapter.setItems(this, viewModel.selectedItemIds)
            }
        })

        binding.recyclerView.addItemDecoration(
            ListDividerDecoration(requireContext())
        )
        binding.recyclerView.adapter = adapter

        // Called last, after every observer is registered and the adapter is attached.
        viewModel.loadDataSet()
    }


    /**
     * Uses single choice for band or grade and specialty, multiple choice for skills and
     * languages, and a select-all adapter for wards. The cast is unchecked because the branches
     * build adapters with different item types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createAdapter(field: SetupAttributeList.SetupAttribute): SelectableBaseAdapter<Any> = when (field) {
        SetupAttributeList.SetupAttribute.SingleChoiceAttribute,
        SetupAttributeList.SetupAttribute.SpecialtyAttribute -> {
            SelectableAdapter<DataObject>(SelectionMode.SINGLE)
        }

        SetupAttributeList.SetupAttribute.WardsAttribute -> {
            AttributeSelectableAdapter<Any>(requireContext().getString(R.string.profile_setup_select_all))
        }

        SetupAttributeList.SetupAttribute.SkillsAttribute,
        SetupAttributeList.SetupAttribute.LanguagesAttribute -> {
            SelectableAdapter<DataObject>(SelectionMode.MULTIPLE)
        }
    }.also {
        // The listener ignores the changed item and submits the adapter's whole
        // selectedKeysOrEmpty.
        it.itemSelectedListener = { _ ->
            viewModel.submitSelection(it.selectedKeysOrEmpty)
        }
    } as SelectableBaseAdapter<Any>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated here because onViewCreated uses the lateinit binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_wizard_item, container, false)
        return binding.root
    }

    companion object FragmentFactory {

        private const val ARG_PROFILE_SETUP_FIELD = "profileSetupField"
        private const val ARG_SAVED_CONTRACTOR_UPDATE_FIELDS = "savedProfileSetupFields"
        private const val ARG_CONTRACTOR_TYPE = "contractorType"
        private const val ARG_SELECTED_IDS = "profileSetupFieldSelectedIds"

        /**
         * onViewCreated reads these four values back under the same keys, so renaming a key in
         * only one place silently yields defaults or null.
         */
        fun newInstance(
            setupListAttribute: SetupAttributeList.SetupAttribute,
            contractorType: BaseUser.UserType,
            contractorFieldsUpdateRequestBody: ContractorProfile,
            selectedIds: ArrayList<String>
        ): ProfileWizardItemFragment {
            val fragment = ProfileWizardItemFragment()
            fragment.arguments = Bundle().run {
                putParcelable(ARG_PROFILE_SETUP_FIELD, setupListAttribute)
                putInt(ARG_CONTRACTOR_TYPE, contractorType.value)
                putParcelable(ARG_SAVED_CONTRACTOR_UPDATE_FIELDS, contractorFieldsUpdateRequestBody)
                putStringArrayList(ARG_SELECTED_IDS, selectedIds)
                this
            }
            return fragment
        }
    }
}
