/*
 * Lets the user pick hospitals in the SSO complete-profile flow. A view model scoped to this
 * fragment, built by the injected factory, loads hospitals for the SSO token held in the
 * activity-scoped SsoCompleteProfileViewModel. A multiple-selection adapter shows them with the
 * already stored ids preselected. Each selection change pushes the adapter's selected keys into
 * the shared view model, and done is enabled only while some hospital ids are set. Done calls
 * submit, and the shared submitting flag drives the loading view; onActivityCreated relies on the
 * viewModel field that onViewCreated sets first.
 */
package com.lornelin.feature.authentication.sso.completeprofile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lornelin.CompleteProfileBinding
import com.lornelin.util.extensions2.isNotNullOrEmpty
import com.lornelin.feature.RyaltoBaseFragment
import com.lornelin.feature.authentication.sso.SsoCompleteProfileViewModel
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.rightnurse.R
import javax.inject.Inject

class HospitalSelectorFragment : RyaltoBaseFragment<CompleteProfileBinding>(R.layout.fragment_sso_hospital_selector) {
    /**
     * Must be injected before onViewCreated reads it; reading a lateinit that was never set
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SsoHospitalSelectorViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment's own store, unlike the shared view model taken from the
        // activity below.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(SsoHospitalSelectorViewModel::class.java)
        ui.viewModel = viewModel

        // Lets the binding observe LiveData only while this fragment's view exists.
        ui.lifecycleOwner = viewLifecycleOwner

        ui.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        setupRecyclerView(ui.selectableRecycler, ui.title, R.string.contractor_sign_up_hospital_desc)

        // Configures the list layout
        ui.selectableRecycler.apply {
            setHasFixedSize(true)
            addItemDecoration(ListDividerDecoration(requireContext()))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Comes from the activity's store, so it is the same instance the user type step wrote
        // into and keeps its token, type and hospital ids between steps.
        val completeProfileViewModel: SsoCompleteProfileViewModel = ViewModelProvider(requireActivity()).get(SsoCompleteProfileViewModel::class.java)

        ui.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.done -> {
                    completeProfileViewModel.submit()
                    return@setOnMenuItemClickListener true
                }
                else -> false
            }
        }

        viewModel.loadHospitals(completeProfileViewModel.ssoToken)

        SelectableAdapter<DataObject>(SelectableAdapter.SelectionMode.MULTIPLE).also { adapter ->
            ui.toolbar.menu.findItem(R.id.done).isEnabled = completeProfileViewModel.hospitalIds.isNotNullOrEmpty()
            adapter.setOnItemSelectedListener {
                // Hands over the whole current selection each time, not just the item that
                // changed.
                completeProfileViewModel.addHospitalIds(adapter.selectedKeysOrEmpty)
                ui.toolbar.menu.findItem(R.id.done).isEnabled = completeProfileViewModel.hospitalIds.isNotNullOrEmpty()
            }
            ui.selectableRecycler.adapter = adapter
            // A null list shows as empty, and every new list re-applies the stored hospital ids as
            // the selection.
            viewModel.hospitals.observe(viewLifecycleOwner) { hospitals ->
                adapter.setItems(hospitals.orEmpty(), completeProfileViewModel.hospitalIds)
            }
        }

        completeProfileViewModel.submitting.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading != null) {
                ui.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }
}
