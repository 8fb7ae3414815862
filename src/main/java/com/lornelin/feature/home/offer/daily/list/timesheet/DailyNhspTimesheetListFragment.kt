/*
 * Shows one day's NHSP timesheets, building the list ViewModel from the day timestamp in the
 * fragment arguments and binding it to the inflated layout. Emitted record lists feed the adapter,
 * a row click opens the detail screen by timesheet id, and a refresh failure raises a server error
 * prompt that retries with refresh. State layout changes wire a network retry and, during a new
 * week, the declaration accept button.
 */
package com.lornelin.feature.home.offer.daily.list.timesheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelin.TimesheetDeclarationBinding
import com.lornelin.TimesheetListBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.offer.detail2.WeekTracker
import com.lornelin.feature.home.offer.timesheet.TimesheetAdapter
import com.lornelin.feature.home.offer.timesheet.detail.NhspTimesheetDetailActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import javax.inject.Inject

class DailyNhspTimesheetListFragment : RyaltoFragment() {

    companion object {
        /**
         * Stores the day under the "dayTimestamp" key that onViewCreated reads back; a fragment
         * created without this factory falls back to 0.
         */
        fun newInstance(dayTimestamp: Long): DailyNhspTimesheetListFragment {
            val fragment = DailyNhspTimesheetListFragment()
            val args = Bundle()
            args.putLong("dayTimestamp", dayTimestamp)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var dailyNhspTimesheetListViewModelFactoryBuilder: DailyNhspTimesheetListViewModelFactory
    @Inject
    lateinit var tracker: AnalyticsTracker

    private lateinit var binding: TimesheetListBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dayTimestamp = arguments?.getLong("dayTimestamp") ?: 0

        // The provider is keyed to this fragment's viewModelStore, so after a configuration change
        // it returns the existing ViewModel and the factory built from dayTimestamp is used only
        // when none exists yet.
        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            dailyNhspTimesheetListViewModelFactoryBuilder.createFactory(dayTimestamp)
        )
        val viewModel = viewModelProvider.get(TimesheetListViewModel::class.java)

        binding.viewModel = viewModel

        val adapter = TimesheetAdapter()
        adapter.setItemClickListener { pos ->
            val timesheet = adapter.getItem(pos)
            // A null id is passed on as an empty string.
            startActivity(NhspTimesheetDetailActivity.createIntent(requireContext(), id = timesheet.id.orEmpty()))
        }

        binding.mStateLayout.setOnStateChangedListener { state ->
            when (state) {
                StateLayout.State.NETWORK_ERROR -> {
                    // The retry listener is set each time the layout enters NETWORK_ERROR;
                    // SERVER_INTERNAL_ERROR falls to the else branch and gets no retry here.
                    binding.mStateLayout.setOnNetworkErrorTryAgainListener { viewModel.load() }
                }
                StateLayout.State.EMPTY -> {
                    val emptyView = binding.mStateLayout.stateView
                    if (emptyView != null && WeekTracker.isNewWeek(viewModel.dateHandler, viewModel.sharedPreferencesManager)) {
                        // Reuses a binding already attached to the state view if there is one,
                        // otherwise binds that view as a declaration layout.
                        val emptyBinding = DataBindingUtil.getBinding<TimesheetDeclarationBinding>(emptyView) ?: TimesheetDeclarationBinding.bind(emptyView)
                        emptyBinding.acceptButton.setOnClickListener {
                            // Saving the week first makes isNewWeek false afterwards, so the
                            // switch to the normal empty layout and the load that follows are not
                            // turned back into the declaration.
                            WeekTracker.saveCurrentWeek(viewModel.dateHandler, viewModel.sharedPreferencesManager)
                            viewModel.emptyViewLayout.set(R.layout.view_completed_daily_empty)
                            viewModel.load()
                        }
                    }
                }
                else -> {
                    // nothing
                }
            }
        }

        binding.mRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }

        viewModel.classesLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                adapter.submitList(it)
            }
        })

        viewModel.eventsLiveData.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is TimesheetListViewModel.UiEvent.RefreshFailure -> showServerError(
                    View.OnClickListener { viewModel.refresh() },
                    event.serverErrorException
                )
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned here because onViewCreated, which runs after this, reads the
        // lateinit binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_timesheet_list, container, false)
        return binding.root
    }

}
