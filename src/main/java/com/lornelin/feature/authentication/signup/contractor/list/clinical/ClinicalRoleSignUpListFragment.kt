/*
 * Shows the contractor sign-up step where a single clinical role is picked from a list.
 * newInstance stores nurse roles, basic roles and preselected ids in the arguments, and
 * onViewCreated reads them back to seed the view model through the injected factory builder. Taps
 * on the adapter go to onRoleSelected. The view model sends back two things: role lists, which
 * refill the adapter and switch the empty state, and UpdateAdapter events, which replace the
 * selection. The factory builder must be assigned before the view is created.
 */
package com.lornelin.feature.authentication.signup.contractor.list.clinical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.RecyclerStateBinding
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R

class ClinicalRoleSignUpListFragment : RyaltoFragment() {

    companion object {
        /**
         * Shared with the view model, which always adds this role to the list and uses its id as
         * the only selection once the user type becomes DOCTOR.
         */
        @JvmField
        val doctorRole = DataObject(
            name = "Doctor",
            id = "doctor"
        )

        fun newInstance(
                nurseRoles: ArrayList<DataObject>,
                basicRoles: ArrayList<DataObject>,
                selectedClinicalRoleIds: ArrayList<String>
        ): ClinicalRoleSignUpListFragment {
            // These keys must match the ones read in onViewCreated; a mismatched key is not an
            // error there but yields an empty list.
            val args = Bundle().apply {
                putParcelableArrayList("nurseRoles", nurseRoles)
                putParcelableArrayList("basicRoles", basicRoles)
                putStringArrayList("selectedClinicalRoles", selectedClinicalRoleIds)
            }

            val fragment = ClinicalRoleSignUpListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Public lateinit, so it has to be set from outside before onViewCreated, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clinicalRoleSignUpListViewModelFactoryBuilder: ClinicalRoleSignUpListFactory
    private val adapter = SelectableAdapter<DataObject>(SelectableAdapter.SelectionMode.SINGLE)
    private lateinit var viewModel: ClinicalRoleSignUpListViewModel
    private lateinit var binding: RecyclerStateBinding


    /**
     * The view model listens for this on its bus and rebuilds its whole role list from the two
     * lists it carries.
     */
    data class ClinicalRolesUpdateEvent(val nurseRoles: List<DataObject>, val basicRoles: List<DataObject>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = requireActivity()
        val parentViewModel = ViewModelProvider(parent).get(ContractorSignUpWizardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<RecyclerStateBinding>(inflater, R.layout.fragment_signup_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment built without arguments fails here instead of showing an empty list.
        val args = arguments ?: throw IllegalArgumentException("Use newInstance method!")

        binding.stateLayout.setEmptyLayoutId(R.layout.view_roles_empty)
        val recyclerView = binding.selectableRecycler
        setupRecyclerView(
                recyclerView = recyclerView,
                titleView = binding.title,
                textResId = R.string.sign_up_clinical_roles_desc)

        val availableNurseRoles = args.getParcelableArrayList<DataObject>("nurseRoles") ?: emptyList()
        val availableBasicRoles = args.getParcelableArrayList<DataObject>("basicRoles")
                ?: emptyList()
        val selectedClinicalRoleIds = args.getStringArrayList("selectedClinicalRoles") ?: emptyList()

        // ViewModelProvider calls the factory only when this fragment's viewModelStore has no
        // instance yet, so on view re-creation the existing view model and its selection are kept
        // and the factory's items go unused.
        val viewModelFactory = clinicalRoleSignUpListViewModelFactoryBuilder.withItems(availableNurseRoles, availableBasicRoles, selectedClinicalRoleIds)
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ClinicalRoleSignUpListViewModel::class.java)
        // Passes the adapter's current selected keys with the tapped item; the view model works
        // out the user type from the item and may replace these keys.
        adapter.itemSelectedListener = { pos -> viewModel.onRoleSelected(adapter.selectedKeysOrEmpty, adapter.getItem(pos)) }
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))
        recyclerView.adapter = adapter

        viewModel.roles.observe(viewLifecycleOwner, Observer { roles ->
            if (roles != null) {
                // An empty list shows view_roles_empty and a non-empty one shows the recycler; the
                // items are then set with the view model's selectedIds so a refreshed list keeps
                // the current choice.
                binding.stateLayout.state = if (roles.isEmpty()) StateLayout.State.EMPTY else StateLayout.State.NORMAL
                adapter.setItems(roles, viewModel.selectedIds)
            }
        })

        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is ClinicalRoleSignUpListViewModel.ViewModelEvent.UpdateAdapter -> {
                    // The role list stays as it is and only the selection changes; a null current
                    // list becomes empty rather than skipping the update.
                    adapter.setItems(viewModel.roles.value ?: emptyList(), event.updatedSelectionList, true)
                }
            }
        })
    }
}
