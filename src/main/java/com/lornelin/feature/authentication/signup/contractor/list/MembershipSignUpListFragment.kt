/*
 * Shows a multi-select list of memberships during contractor sign-up, adds a "none" row at the
 * end, and posts the corrected selection on the event bus. The first list and the preselected ids
 * come from the fragment arguments. Later lists arrive as MembershipListUpdateEvent on the same
 * bus; each one replaces the captured dataSet and refills the adapter. Every tap goes through
 * normalizeSelection, which keeps "none" from staying selected together with real memberships, and
 * then records an analytics event. The bus subscription runs from onViewCreated until
 * onDestroyView clears it.
 */
package com.lornelin.feature.authentication.signup.contractor.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.lornelin.RecyclerStateBinding
import com.lornelin.component.EventBus
import com.lornelin.profile.DataObject
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.authentication.signup.contractor.SelectionResult
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selection.SelectableAdapter
import com.lornelin.feature.shared.selection.SelectableAdapter.SelectionMode
import com.lornelin.feature.shared.selection.setupRecyclerView
import com.lornelin.rightnurse.R
import com.lornelin.util.NewInstanceNotUsedException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MembershipSignUpListFragment : RyaltoFragment() {

    @Inject
    lateinit var bus: EventBus

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Assigned in onCreateView; onViewCreated and the bus handler use it without checks, so they
     * depend on that step having run first.
     */
    private lateinit var binding: RecyclerStateBinding

    private val disposables = CompositeDisposable()

    /**
     * Replaces the list shown here when it arrives on the bus; the subscription in onViewCreated
     * handles it.
     */
    data class MembershipListUpdateEvent(val memberships: List<DataObject>)

    /**
     * Returns a copy with "none" as the last row; normalizeSelection depends on this, because it
     * treats a tap at dataSet.size - 1 as a tap on "none".
     */
    private fun withNoneOption(initialDataSet: List<DataObject>) =
            initialDataSet.toMutableList().also {
                it.add(DataObject(
                        id = "none",
                        name = requireContext().getString(R.string.contractor_sign_up_none_option)
                ))
            }

    // The "none" option excludes every other selection and vice versa
    private fun normalizeSelection(membershipAdapter: SelectableAdapter<DataObject>,
                                   dataSet: List<DataObject>,
                                   position: Int): List<String> {
        val selectedKeys = membershipAdapter.selectedKeysOrEmpty

        if ("none" in selectedKeys) {
            when (position) {
                // The tap was on "none", so every other key is dropped; for example, keys [a, b,
                // none] after tapping the last row become [none].
                dataSet.size - 1 -> {
                    membershipAdapter.setItems(dataSet, listOf("none"), true)
                    return listOf("none")
                }

                else -> {
                    val adjustedKeys = selectedKeys.toMutableList().apply {
                        remove("none")
                    }

                    membershipAdapter.setItems(dataSet, adjustedKeys, true)
                    return adjustedKeys
                }

            }
        }

        // When "none" is not in the selection there is nothing to correct, and the adapter is left
        // unchanged.
        return selectedKeys
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_signup_list,
                container,
                false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stateLayout.setEmptyLayoutId(R.layout.view_organisation_empty)
        setupRecyclerView(binding.selectableRecycler,
                binding.title,
                R.string.contractor_sign_up_membership_desc)

        val args = arguments ?: throw NewInstanceNotUsedException()

        // When the membership data is missing, the list still has one row, which holds only
        // "none".
        var dataSet = withNoneOption(args.getParcelableArrayList<DataObject>("membershipDataExtra") ?: ArrayList())

        val selectedIds = args.getStringArrayList("selectedIdsExtra").orEmpty()
        val membershipAdapter = SelectableAdapter<DataObject>(SelectionMode.MULTIPLE).apply {
            // The listener reads dataSet through the closure, so after a MembershipListUpdateEvent
            // it normalizes against the new list.
            setOnItemSelectedListener { position ->
                val correctedSelection = normalizeSelection(
                        membershipAdapter = this,
                        dataSet = dataSet,
                        position = position
                )

                // An empty selection is posted as null rather than as an empty list.
                bus.post(SelectionResult.MembershipSelectionResult(correctedSelection.ifEmpty { null }))

                analyticsManager.trackSignupMembershipsChanged()
            }
        }

        membershipAdapter.setItems(dataSet, selectedIds)

        binding.selectableRecycler.apply {
            setHasFixedSize(true)
            addItemDecoration(ListDividerDecoration(requireContext()))
            adapter = membershipAdapter
        }

        disposables.add(bus.events.subscribe {
            when (it) {
                is MembershipListUpdateEvent -> {
                    dataSet = withNoneOption(it.memberships)
                    binding.stateLayout.setState(when (dataSet.isEmpty()) {
                        true -> StateLayout.State.EMPTY
                        false -> StateLayout.State.NORMAL
                    })

                    // Applies the ids from the arguments again, not the user's current selection.
                    membershipAdapter.setItems(dataSet, selectedIds)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the bus subscription together with the view, so the handler no longer reaches the
        // binding.
        disposables.clear()
    }

}
