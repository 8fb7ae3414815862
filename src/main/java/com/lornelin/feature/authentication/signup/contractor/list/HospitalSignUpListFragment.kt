/*
 * Shows a multi-select list of hospitals during contractor sign-up and posts the user's choice on
 * the event bus. The list comes from the activity-scoped ContractorSignUpWizardViewModel and is
 * observed once the activity exists. Each emitted list goes through SelectionObserver, which fills
 * the adapter with the ids from the fragment arguments and switches the state layout. If the
 * binding from onCreateView is missing, onViewCreated and onActivityCreated return without doing
 * anything.
 */
package com.lornelin.feature.authentication.signup.contractor.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.RecyclerStateBinding
import com.lornelin.component.EventBus
import com.lornelin.profile.DataObject
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel
import com.lornelin.feature.authentication.signup.contractor.SelectionResult
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.feature.shared.selection.SelectableAdapter.SelectionMode
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.rightnurse.R
import com.lornelin.util.NewInstanceNotUsedException
import javax.inject.Inject

class HospitalSignUpListFragment : RyaltoFragment() {

    companion object {
        private const val SELECTED_IDS_EXTRA = "selectedIdsExtra"

        /**
         * A null list is stored as an empty ArrayList, so the key is always present;
         * onActivityCreated throws NewInstanceNotUsedException only when there are no arguments at
         * all.
         */
        fun newInstance(selectedIds: List<String>?) = HospitalSignUpListFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(SELECTED_IDS_EXTRA, ArrayList(selectedIds.orEmpty()))
            }
        }
    }

    @Inject
    lateinit var bus: EventBus

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private var binding: RecyclerStateBinding? = null

    /**
     * The same preselected ids are passed to setItems again on every emission of the hospital
     * list.
     */
    private class SelectionObserver(private val adapter: SelectableAdapter<DataObject>,
                                    private val selectedIds: ArrayList<String>?,
                                    private val binding: RecyclerStateBinding
    ) : Observer<List<DataObject>> {

        override fun onChanged(result: List<DataObject>) {
            adapter.setItems(result.orEmpty(), selectedIds)
            // An empty list shows the view_hospital_empty layout set in onViewCreated, and any
            // other list shows the recycler.
            binding.stateLayout.setState(when (result != null && result.isEmpty()) {
                true -> StateLayout.State.EMPTY
                false -> StateLayout.State.NORMAL
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            DataBindingUtil.inflate<RecyclerStateBinding>(
                    inflater,
                    R.layout.fragment_signup_list,
                    container,
                    false
            ).also {
                binding = it
            }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return

        binding.stateLayout.setEmptyLayoutId(R.layout.view_hospital_empty)

        setupRecyclerView(binding.selectableRecycler, binding.title, R.string.contractor_sign_up_hospital_desc)
        binding.selectableRecycler.apply {
            setHasFixedSize(true)
            addItemDecoration(ListDividerDecoration(requireContext()))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val binding = this.binding ?: return

        // The view model is scoped to the activity, so this fragment reads the hospital list
        // shared with the rest of the sign-up wizard.
        val viewModel = ViewModelProvider(requireActivity()).get(ContractorSignUpWizardViewModel::class.java)
        val selectedIds = (arguments ?: throw NewInstanceNotUsedException()).getStringArrayList(SELECTED_IDS_EXTRA)
        val adapter = SelectableAdapter<DataObject>(SelectionMode.MULTIPLE).apply {
            setOnItemSelectedListener {
                val selectedKeys = this.selectedKeysOrEmpty
                // Posts the full set of currently selected keys, not just the item that was
                // toggled.
                bus.post(SelectionResult.HospitalSelectionResult(selectedKeys))

                analyticsManager.trackSignupHospitalChanged()
            }
        }

        binding.selectableRecycler.adapter = adapter

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // captured binding is not used after that.
        viewModel.hospitals.observe(viewLifecycleOwner, SelectionObserver(adapter, selectedIds, binding))
    }

}
