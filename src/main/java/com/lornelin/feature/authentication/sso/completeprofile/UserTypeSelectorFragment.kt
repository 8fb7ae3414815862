/*
 * Is the first SSO complete-profile step, where the user picks one of three user types from a
 * single-selection list. Each option is a DataObject keyed by the UserType value as a string. The
 * activity-scoped SsoCompleteProfileViewModel supplies any earlier choice and receives the new
 * one. Choosing an item stores the mapped type and navigates straight to the hospital selector;
 * the next menu item leads there too, and the toolbar's back navigation finishes the whole
 * activity.
 */
package com.lornelin.feature.authentication.sso.completeprofile

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lornelin.RecyclerToolbarBinding
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.DataObject
import com.lornelin.feature.RyaltoBaseFragment
import com.lornelin.feature.authentication.sso.SsoCompleteProfileViewModel
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.rightnurse.R

class UserTypeSelectorFragment : RyaltoBaseFragment<RecyclerToolbarBinding>(R.layout.fragment_sso_complete_profile_select_user_type) {
    /**
     * Null until onCreateOptionsMenu runs, so the selection listener's safe call does nothing
     * before then.
     */
    private var nextMenuItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView(ui.selectableRecycler, ui.title, R.string.contractor_sign_up_hospital_desc)

        ui.toolbar.setNavigationOnClickListener {
            // Finishes the activity rather than navigating up, leaving the whole complete-profile
            // flow.
            activity?.finish()
        }

        ui.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.next -> {
                    findNavController().navigate(SsoHospitalSelectorDirections.actionToHospitalSelector())
                    return@setOnMenuItemClickListener true
                }

                else -> false
            }
        }

        // Configures the list layout
        ui.selectableRecycler.apply {
            setHasFixedSize(true)
            addItemDecoration(ListDividerDecoration(requireContext()))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val completeProfileViewModel: SsoCompleteProfileViewModel = ViewModelProvider(requireActivity()).get(SsoCompleteProfileViewModel::class.java)

        val adapter = SelectableAdapter<DataObject>(SelectableAdapter.SelectionMode.SINGLE)
        // Keys are the numeric UserType values turned into strings, which the when in the listener
        // maps back; the labels come from string resources.
        val userTypeObjects = listOf(
            DataObject(BaseUser.UserType.DOCTOR.value.toString(), requireContext().getString(R.string.doctor)),
            DataObject(BaseUser.UserType.NURSE.value.toString(), requireContext().getString(R.string.search_preference_user_type_clinical)),
            DataObject(BaseUser.UserType.BASIC.value.toString(), requireContext().getString(R.string.search_preference_user_type_non_clinical))
        )
        val initialUserType = completeProfileViewModel.userType
        // A stored type becomes a one-key preselection; with no type stored, null is passed as the
        // selection.
        adapter.setItems(userTypeObjects, initialUserType?.value?.let { listOf(it.toString()) })
        // Next starts enabled only if a user type was already stored in the shared view model.
        ui.toolbar.menu.findItem(R.id.next).isEnabled = completeProfileViewModel.userType != null
        adapter.setOnItemSelectedListener {
            // Only the first selected key is used; with no key selected, the block below stores
            // nothing and does not navigate.
            nextMenuItem?.isEnabled = adapter.selectedKeysOrEmpty.firstOrNull() != null
            adapter.selectedKeysOrEmpty.firstOrNull()?.also { selectedUserType ->
                ui.toolbar.menu.findItem(R.id.next).isEnabled = completeProfileViewModel.userType != null
                // A key that matches none of the three types falls back to BASIC.
                completeProfileViewModel.selectUserType(when (selectedUserType) {
                    BaseUser.UserType.DOCTOR.value.toString() -> BaseUser.UserType.DOCTOR
                    BaseUser.UserType.NURSE.value.toString() -> BaseUser.UserType.NURSE
                    BaseUser.UserType.BASIC.value.toString() -> BaseUser.UserType.BASIC
                    else -> BaseUser.UserType.BASIC
                })
                // Navigates as soon as the type is stored, so one tap moves on without pressing
                // next.
                findNavController().navigate(SsoHospitalSelectorDirections.actionToHospitalSelector())
            }
        }
        ui.selectableRecycler.adapter = adapter
    }

    /**
     * Keeps the inflated next item so the selection listener can enable it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.next, menu)
        nextMenuItem = menu.findItem(R.id.next)
    }
}
