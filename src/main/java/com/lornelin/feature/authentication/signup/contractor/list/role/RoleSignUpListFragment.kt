/*
 * Shows the doctor roles passed to newInstance as a multi-select list and reports each change of
 * the picked ids to the view model. The roles and preselected ids travel in the arguments bundle
 * and are read in onViewCreated, where they seed the view model. The view model's roles LiveData
 * then drives both the empty state and the adapter's items, while the view model keeps the picks.
 */
package com.lornelin.feature.authentication.signup.contractor.list.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.RecyclerStateBinding
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R
import com.lornelin.util.NewInstanceNotUsedException
import javax.inject.Inject

/**
 * The doctor-role page of the sign-up wizard: the roles of the doctor user type, several may be
 * picked.
 */
class RoleSignUpListFragment : RyaltoFragment() {

    companion object {
        /**
         * The only supported way to build this fragment: a fragment created by its constructor has
         * no arguments, and onViewCreated then throws NewInstanceNotUsedException.
         */
        fun newInstance(roles: ArrayList<DataObject>, selectedRoleIds: ArrayList<String>) = RoleSignUpListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("roles", roles)
                putStringArrayList("selectedRoles", selectedRoleIds)
            }
        }
    }

    /**
     * Posted on the event bus when the doctor roles have been loaded.
     */
    data class RoleListUpdateEvent(val roles: List<DataObject>)

    @Inject
    lateinit var viewModelFactory: RoleSignUpListFactory

    private lateinit var binding: RecyclerStateBinding
    /**
     * MULTIPLE keeps several rows picked at once; the adapter's selected keys are what the view
     * model receives as the picked ids.
     */
    private val adapter = SelectableAdapter<DataObject>(SelectableAdapter.SelectionMode.MULTIPLE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: throw NewInstanceNotUsedException()

        // Shown by the state layout when the roles list is empty.
        binding.stateLayout.setEmptyLayoutId(R.layout.view_roles_empty)
        setupRecyclerView(binding.selectableRecycler, binding.title, R.string.sign_up_doctor_roles_desc)

        // A missing list in the bundle falls back to empty, which means no roles and no picks.
        val factory = viewModelFactory.withRoles(
            args.getParcelableArrayList<DataObject>("roles") ?: emptyList(),
            args.getStringArrayList("selectedRoles") ?: emptyList()
        )
        // The store keeps an existing view model across configuration changes, so the arguments
        // only seed the first creation.
        val viewModel = ViewModelProvider(viewModelStore, factory).get(RoleSignUpListViewModel::class.java)

        // Each selection change sends the full set of picked keys, not just the row that changed.
        adapter.setOnItemSelectedListener { viewModel.onRolesSelected(adapter.selectedKeysOrEmpty) }
        binding.selectableRecycler.setHasFixedSize(true)
        binding.selectableRecycler.addItemDecoration(ListDividerDecoration(requireContext()))
        binding.selectableRecycler.adapter = adapter

        viewModel.roles.observe(viewLifecycleOwner, Observer { roles ->
            binding.stateLayout.setState(if (roles.isEmpty()) StateLayout.State.EMPTY else StateLayout.State.NORMAL)
            // The view model's current picks go in with every new list, so roles replaced by a
            // RoleListUpdateEvent still show the ids picked so far.
            adapter.setItems(roles, viewModel.selectedIds)
        })
    }
}
