/*
 * Shows the offer calendar page and binds it to a fragment-scoped OfferCalendarViewModel and to
 * the parent fragment's OfferListViewModel. Observable callbacks registered in onViewCreated are
 * wrapped as disposables in lifecycleSubscriptions, so onDestroyView unregisters them. The
 * event-bus subscription lives only between onResume and onPause. Bus refresh and reset events,
 * swipe-to-refresh and the filter controls all end in the calendar view reloading the selected
 * month. View-model events go out to the parent: loading state, and a reload when authentication
 * fails. Server errors are shown here.
 */
package com.lornelin.feature.home.offer.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.CalendarErrorStateBinding
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.databinding.OfferCalendarBaseBinding
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.offer.OfferListViewModel
import com.lornelin.feature.home.offer.OfferPagesFragment
import com.lornelin.feature.home.offer.daily.OfferDailyActivity
import com.lornelin.feature.home.offer.filter.OfferFilterBottomSheet
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.filter.ShiftFilterLabel.buildFilterLabel
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

class OfferCalendarFragment : RyaltoFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: OfferCalendarViewModel
    private lateinit var parentViewModel: OfferListViewModel

    @Inject
    lateinit var bus: EventBus

    private lateinit var binding: OfferCalendarBaseBinding

    private val subscriptions = CompositeDisposable()
    /**
     * Cleared only in onDestroyView, unlike subscriptions, which are cleared on every pause.
     */
    private val lifecycleSubscriptions = CompositeDisposable()

    //region lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_calendar, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Drops the bus subscription, so a paused fragment ignores refresh and reset events until
        // onResume subscribes again.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        subscriptions += bus.events.subscribe {
            when (it) {
                is OfferPagesFragment.RefreshEvent -> {
                    updateFilterSummary()
                    // Without forceRefresh, a RefreshEvent only updates the filter subheader and
                    // leaves the loaded month as it is.
                    if (it.forceRefresh) {
                        binding.offerCalendar.loadOffersForSelectedMonth()
                    }
                }
                is OfferPagesFragment.ResetEvent -> {
                    updateFilterSummary()
                    // A reset differs from a forced refresh by calling clearMemory on the
                    // repository before reloading.
                    viewModel.offerCalendarRepository.clearMemory()
                    binding.offerCalendar.loadOffersForSelectedMonth()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleSubscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The calendar view model uses this fragment's own store, while the parent view model
        // below uses the parent fragment as its owner, so its state is shared with that parent.
        val viewModelProvider = ViewModelProvider(viewModelStore, viewModelFactory)
        viewModel = viewModelProvider.get(OfferCalendarViewModel::class.java)
        viewModel.reset()
        binding.viewModel = viewModel

        // OfferListViewModel setup
        (parentFragment as? RyaltoFragment)?.let {
            parentViewModel = ViewModelProvider(it).get(OfferListViewModel::class.java)
        }

        // Only visible for correct view mode
        val viewModeIndex = parentViewModel.viewModeIndex
        val viewModeCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val index = sender as ObservableInt
                // Only viewModeIndex 1 shows this page; every other value hides the whole root
                // view. This runs only when the index changes.
                binding.root.visibility = if (index.get() == 1) View.VISIBLE else View.GONE
            }
        }
        viewModeIndex.addOnPropertyChangedCallback(viewModeCallback)
        // Wrapping the removal as a disposable lets onDestroyView detach the callback, so the
        // parent's observable stops reaching this destroyed binding.
        lifecycleSubscriptions += Disposables.fromAction { viewModeIndex.removeOnPropertyChangedCallback(viewModeCallback) }

        binding.offerCalendar.setViewModel(viewModel)

        val showCalendar = viewModel.showCalendar
        val showCalendarCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableBoolean
                // Any change of showCalendar redraws the calendar, whatever the new value is.
                binding.offerCalendar.refreshCalendar()
            }
        }
        showCalendar.addOnPropertyChangedCallback(showCalendarCallback)
        lifecycleSubscriptions += Disposables.fromAction { showCalendar.removeOnPropertyChangedCallback(showCalendarCallback) }

        binding.stateLayout.setOnStateChangedListener {
            if (it == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.stateView?.apply {
                    (DataBindingUtil.getBinding<CalendarErrorStateBinding>(this) ?: CalendarErrorStateBinding.bind(this)).button.setOnClickListener {
                        viewModel.selectedDate?.let { date ->
                            viewModel.onDateSelected(date)
                        }
                    }
                }
            }
        }

        binding.offerCalendar.apply {
            setDateSelectionListener { date ->
                val user = viewModel.user.value as? DetailedUser
                // The NHSP flag falls back to false when the user is null or is not a
                // DetailedUser.
                startActivity(OfferDailyActivity.newIntent(requireContext(), user?.isNhspUser() ?: false, date))
            }
        }

        updateFilterSummary()

        binding.filterSubheader.actionButton.setOnClickListener {
            // Clearing the filter resets both preferences and hides the subheader at once. The
            // posted RefreshEvent with forceRefresh then reloads the month through this fragment's
            // own bus subscription.
            viewModel.sharedPreferencesManager.isOfferFilterSet = false
            viewModel.sharedPreferencesManager.clearShiftFilterPreference()
            binding.filterSubheader.root.visibility = View.GONE
            binding.root.post {
                bus.post(OfferPagesFragment.RefreshEvent(forceRefresh = true))
            }
        }

        // Holds the last sheet opened from this view, so a second tap while it is visible does not
        // stack another sheet.
        var filter: OfferFilterBottomSheet? = null
        binding.filterSubheader.root.setOnClickListener {
            if (filter?.isVisible == true) return@setOnClickListener
            filter = OfferFilterBottomSheet.newInstance(viewModel.sharedPreferencesManager.shiftFilterPreference)
            filter?.show(parentFragmentManager, filter?.tag)
        }

        with(binding.swipeRefresh) {
            setOnRefreshListener {
                binding.offerCalendar.loadOffersForSelectedMonth()
            }
        }

        // Observing with viewLifecycleOwner removes this observer with the view; null events are
        // skipped.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            event ?: return@Observer
            when (event) {
                is OfferCalendarViewModel.OfferCalendarEvent.LoadingChangedEvent -> {
                    parentViewModel.calendarLoadingEvents.setValue(OfferListViewModel.CalendarLoadingState.CalendarLoadingStateChange(event.isLoading))
                }
                is OfferCalendarViewModel.OfferCalendarEvent.ForceRefreshFailed -> {
                    // No server error is shown if the state layout already shows a network error,
                    // which has its own retry. The server error's retry reloads the same start and
                    // end dates.
                    val currentState = viewModel.stateLayoutState.get()
                    if (currentState != StateLayout.State.NETWORK_ERROR) {
                        showServerError(View.OnClickListener {
                            viewModel.loadCalendarRange(event.startDate, event.endDate)
                        }, event.serverErrorException)
                    }
                }
                is OfferCalendarViewModel.OfferCalendarEvent.AuthenticationFailed -> {
                    // An authentication failure is handled by the parent, which is signalled
                    // through its reloadEvent.
                    parentViewModel.reloadEvent.setValue(Unit)
                }
                // The Initial event stops the swipe-refresh spinner.
                OfferCalendarViewModel.OfferCalendarEvent.Initial -> binding.swipeRefresh.setRefreshing(false)
                else -> {
                    // Do nothing
                }
            }
        })

        with (binding.swipeRefresh) {
            setColorSchemeResources(R.color.accent, R.color.accent_secondary)
        }
    }
    //endregion

    private fun updateFilterSummary() {
        with(binding.filterSubheader) {
            // Subheader visibility follows isOfferFilterSet alone. The label is rebuilt only when
            // a filter preference exists; otherwise the old text stays.
            root.visibility = if (viewModel.sharedPreferencesManager.isOfferFilterSet) View.VISIBLE else View.GONE
        }
        viewModel.sharedPreferencesManager.shiftFilterPreference?.let {
            binding.filterSubheader.messageText.text = buildFilterLabel(requireContext(), it)
        }
    }
}
