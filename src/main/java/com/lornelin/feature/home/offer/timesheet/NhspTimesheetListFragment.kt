/*
 * Shows timesheets in a refreshable list and reacts to events from TimesheetViewModel.
 * onCreateView inflates the binding, onViewCreated wires the view model, adapter and observers,
 * and onDestroyView drops the binding, so the binding is held only between those calls. Tapping a
 * row opens NhspTimesheetDetailActivity for a result, and an OK result with data refreshes the
 * list. Load and refresh failures show a server error whose retry calls back into the view model,
 * and a support request opens a chat for the loaded user.
 */
package com.lornelin.feature.home.offer.timesheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelin.TimesheetBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.SupportTopic
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.offer.timesheet.detail.NhspTimesheetDetailActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.openSupportChat
import javax.inject.Inject

class NhspTimesheetListFragment : RyaltoFragment() {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise a return from the detail screen.
         */
        private const val REQ_TIMESHEET = 147
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment keeps no views after
     * they are destroyed.
     */
    private var binding: TimesheetBinding? = null
    private lateinit var viewModel: TimesheetViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var router: AnalyticsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<TimesheetBinding>(inflater, R.layout.fragment_timesheet_list, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if onCreateView did not set the binding, which leaves the view model and
        // adapter unset.
        val binding = binding ?: return
        // Scoped to this fragment's own store, so the instance is not shared with other fragments
        // of the activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[TimesheetViewModel::class.java]
        binding.viewModel = viewModel
        val adapter = TimesheetAdapter()
        // Sends the tapped row's id to the detail screen, or an empty string when the id is null.
        adapter.setItemClickListener { position ->
            startActivityForResult(NhspTimesheetDetailActivity.createIntent(requireContext(), adapter.getItem(position).id.orEmpty()), REQ_TIMESHEET)
        }
        binding.refreshLayout.setColorSchemeResources(R.color.accent, R.color.accent_secondary)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }
        // Observers use viewLifecycleOwner, so they stop with the view. A null list is ignored and
        // does not clear the adapter.
        viewModel.timesheets.observe(viewLifecycleOwner, Observer { timesheets ->
            timesheets?.let { adapter.submitList(it) }
        })
        viewModel.events.observe(viewLifecycleOwner, Observer {
            it?.let { dispatchEvent(it) }
        })
    }

    private fun dispatchEvent(timesheetEvent: TimesheetViewModel.TimesheetEvent) {
        when (timesheetEvent) {
            is TimesheetViewModel.TimesheetEvent.LoadFailure -> {
                // Each retry repeats the call that failed: load for a first-load failure, and
                // refreshTimesheets for a refresh failure.
                showServerError({ viewModel.load() }, timesheetEvent.serverErrorException)
            }
            is TimesheetViewModel.TimesheetEvent.RefreshFailure -> {
                showServerError({ viewModel.refreshTimesheets() }, timesheetEvent.serverErrorException)
            }
            TimesheetViewModel.TimesheetEvent.ContactSupportRequest -> {
                openEmptyTimesheetState()
            }
        }.exhaustive
    }

    private fun openEmptyTimesheetState() {
        // Does nothing when no user has been loaded yet, because the support chat is opened for
        // that user.
        viewModel.user.value?.let {
            openSupportChat(it, SupportTopic.TIMESHEET_EMPTY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQ_TIMESHEET && resultCode == Activity.RESULT_OK -> {
                // A result without data counts as no change, and the current list is kept.
                if (data != null) viewModel.refreshTimesheets()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
