/*
 * Shows the user's offers as swipeable tabs and switches them between a list mode and a calendar
 * mode, with the chosen mode kept in user preferences. The view model's current-user LiveData
 * drives the setup: once a user arrives in list mode, setupPages builds the pager, the menu is
 * rebuilt and calendar and list-mode availability are recomputed. The menu holds the filter sheet,
 * the calendar/list toggle and the chatbot, and the event bus links the inner lists to this
 * screen. The view model must be created in onCreate before any view callback runs, and binding is
 * null outside the view's lifetime, so view-touching methods return early when it is null.
 */
package com.lornelin.feature.home.offer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lornelin.OffersBinding
import com.lornelin.locale.UserPreferences
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.hasText
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.offer.filter.OfferFilterBottomSheet
import com.lornelin.feature.home.offer.list.offer.OfferListFragment
import com.lornelin.feature.home.offer.timesheet.NhspTimesheetListFragment
import com.lornelin.feature.home.profile.yours.ProfileActivity
import com.lornelin.feature.shared.listeners.TabSelectionListener
import com.lornelin.rightnurse.R
import com.lornelin.util.onMenuItemSelected
import com.lornelin.util.updateMenuVisibility
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.openChatbotPage
import com.lornelin.util.extensions.tintMenuIcon
import com.lornelin.util.managers.AppShortcutManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class OfferPagesFragment : HomeFragment() {

    @Inject
    lateinit var bus: EventBus

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var viewModelFactoryBuilder: OfferViewModelFactory

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: OfferListViewModel

    /**
     * Set in onCreateOptionsMenu so the calendarLoading observer can change its visibility later;
     * updates that arrive before the menu exists are dropped by the safe call.
     */
    private var filterMenuItem: MenuItem? = null
    /**
     * Kept so onDestroyView removes the same listener instance that setupPages added.
     */
    private var tabListener: TabListener? = null
    /**
     * Kept so a second filter sheet is not shown while one is still added to the child fragment
     * manager.
     */
    private var filterBottomSheet: OfferFilterBottomSheet? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: OffersBinding? = null
    /**
     * Filled in onStart and cleared in onStop, so bus events are handled only while the fragment
     * is started.
     */
    private val disposables = CompositeDisposable()

    override fun getToolbar(): Toolbar? =
        binding?.toolbar

    /**
     * Maps listModeVisible onto the toolbar: true lets it scroll away with the content, re-enter
     * on any upward scroll and snap; false pins it. A null value leaves the flags unchanged.
     */
    private class ScrollFlagsObserver constructor(private val binding: OffersBinding) : Observer<Any?> {

        override fun onChanged(isExpanded: Any?) {
            if (isExpanded != null) {
                val flags: Int =
                    if ((isExpanded as Boolean)) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                (binding.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = flags
            }
        }
    }

    /**
     * Registered on the tab layout by setupPages and removed in onDestroyView.
     */
    private inner class TabListener : TabSelectionListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Logs the page, stores the index so setupPages can restore it later, and queues a
            // collapse ScrollEvent on the root view so it is posted after the selection callback
            // returns.
            binding?.also {
                trackOfferPage(tab.position.fromValue())
                sharedPreferencesManager.lastSelectedOfferTab = tab.position
                it.root.post {
                    bus.post(ScrollEvent(isExpanded = false))
                }

                /*
                When the tabs are changed need to ensure that calendar icon is not available for the timesheet tab.
                 */
                viewModel.updateCalendarAvailable(tab.position < 2)

                // Only the open and upcoming tabs report shortcut use; the timesheet tab at
                // position 2 reports nothing.
                when (tab.position) {
                    TAB_INDEX_OPEN -> {
                        viewModel.appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.CONTRACTOR_OPEN_SHIFTS)
                    }
                    TAB_INDEX_UPCOMING -> {
                        viewModel.appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.CONTRACTOR_UPCOMING_SHIFTS)
                    }
                }
            }
        }

        /**
         * Tapping the tab that is already selected expands the app bar and tells the lists to
         * expand too, then reports shortcut use again.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            binding?.also { binding ->
                binding.appBar.setExpanded(true)
                bus.post(ScrollEvent(isExpanded = true))

                when (tab.position) {
                    TAB_INDEX_OPEN -> {
                        viewModel.appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.CONTRACTOR_OPEN_SHIFTS)
                    }
                    TAB_INDEX_UPCOMING -> {
                        viewModel.appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.CONTRACTOR_UPCOMING_SHIFTS)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)

        // The factory gets the calendar-mode flag as it stands now; because ViewModelProvider
        // returns an existing view model from this store, the factory only takes effect on first
        // creation.
        val viewModelFactory =
            viewModelFactoryBuilder.createFactory(sharedPreferencesManager.isOfferListInCalendarMode)

        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(OfferListViewModel::class.java)

        viewModel.trackScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<OffersBinding>(inflater, R.layout.fragment_offer_pages, container, false)
        // Binding to the view lifecycle stops layout-bound LiveData updates once the view is
        // destroyed, even if the fragment lives on.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return

        binding.setViewModel(viewModel)
        host?.setTitle(getString(R.string.home_offers))

        // Each non-null user reruns this setup; setupPages only builds the adapter once per view,
        // so repeat emissions just re-log and refresh menu state.
        viewModel.currentUser.observe(viewLifecycleOwner, Observer<Any?> { user ->
            if (user != null) {
                user as User

                /*
                Set up the pages when the current user updates in list mode.
                 */
                if (!sharedPreferencesManager.isOfferListInCalendarMode) {
                    analyticsManager.trackShiftListView()
                    setupPages(user)
                }

                if (user.isNotNhspUser()) {
                    // For users who are not NHSP users, the filter item is shown while
                    // calendarLoading is true and hidden when it is false.
                    viewModel.calendarLoading.observe(viewLifecycleOwner, Observer<Any?> { isLoading ->
                        if (isLoading != null) {
                            filterMenuItem?.isVisible = (isLoading as Boolean) == true
                        }
                    })
                }

                // update menu items for the current user
                activity?.invalidateOptionsMenu()

                /*
                Check if the calendar menu item should be visible based on current tab selected
                 */
                viewModel.updateCalendarAvailable(binding.tabs.selectedTabPosition < 2)

                // Example: an NHSP user with a blank nhspStaffId gets false and no list-mode
                // option; the same user with a staff id gets true.
                val isListModeVisible = user.isNotNhspUser() || user.nhspStaffId.hasText()
                viewModel.updateListModeVisible(isListModeVisible)
            }
        })
        // Called after the observer is registered, so the loaded user reaches the block above.
        viewModel.loadCurrentUser()

        // Any non-null reload event makes the host run its resume handling again.
        viewModel.reloadEvent.observe(viewLifecycleOwner, Observer<Any?> {
            if (it != null) {
                host?.onFragmentResumed()
            }
        })

        // The observer receives the view's binding, so scroll flags follow list-mode visibility
        // for this view only.
        viewModel.listModeVisible.observe(viewLifecycleOwner, ScrollFlagsObserver(binding))

        /*
        Base scroll behaviour on display mode
         */
        if (!sharedPreferencesManager.isOfferListInCalendarMode) {
            (binding.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }

        // Only CalendarLoadingStateChange events are copied into calendarLoading; other loading
        // states are ignored here.
        viewModel.calendarLoadingEvents.observe(viewLifecycleOwner, Observer<Any?> { event ->
            if (event != null) {
                event as OfferListViewModel.CalendarLoadingState

                if (event is OfferListViewModel.CalendarLoadingState.CalendarLoadingStateChange) {
                    viewModel.calendarLoading.value = event.isLoading
                }
            }
        })

        if (sharedPreferencesManager.isOfferListInCalendarMode) {
            analyticsManager.trackCalendarView()
        }
    }

    override fun onStart() {
        super.onStart()

        // Profile clicks open the profile screen; an offer type change moves the pager to that
        // type's index and then asks the lists to expand.
        disposables.add(bus.events.subscribe(Consumer<Any> { event ->
            when (event) {
                is ProfileClickEvent -> {
                    startActivity(requireContext().intentFor<ProfileActivity>())
                }
                is OfferTypeChangedEvent -> {
                    // The offer type's value is used directly as the pager position, so it must
                    // match the page order the adapter builds.
                    binding?.pager?.setCurrentItem(event.changedOfferType.value, true)
                    binding?.root?.also {
                        it.post {
                            bus.post(ScrollEvent(isExpanded = true))
                        }
                    }
                }
            }
        }))
    }

    /**
     * Returns before inflating when there is no view, which leaves the menu empty.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val binding = this.binding ?: return

        inflater.inflate(R.menu.shift_menu_list_view, menu)

        filterMenuItem = menu.findItem(R.id.filter_menu_item)
        filterMenuItem?.tintMenuIcon(context)

        // The rule set here may be replaced inside updateCalendarMenuItem, which also allows the
        // calendar in calendar mode.
        viewModel.updateCalendarAvailable(binding.tabs.selectedTabPosition < 2)
        updateCalendarMenuItem(menu.findItem(R.id.calendar_menu_item))

        // The user may still be null here if it has not loaded yet.
        updateMenuVisibility(menu, viewModel.currentUser.value)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Expands the app bar and posts an expand event so the lists follow.
     */
    override fun refreshContent() {
        this.binding?.appBar?.setExpanded(true)
        this.bus.post(ScrollEvent(isExpanded = true))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The shared handler goes first; this fragment's own items run only if it did not consume
        // the click.
        val menuHandled = onMenuItemSelected(
            menuItem = item,
            fragment = this,
            analytics = analyticsManager,
            user = this.viewModel.currentUser.value
        )

        return menuHandled || when (item.itemId) {
            R.id.filter_menu_item -> {
                analyticsManager.trackShiftFilterOpened()

                // The check is true both when no sheet was ever made and when the last one is no
                // longer added, so a fresh sheet is created with the saved filter.
                if (filterBottomSheet?.isAdded != true) {
                    filterBottomSheet = OfferFilterBottomSheet.newInstance(sharedPreferencesManager.shiftFilterPreference)
                    filterBottomSheet?.show(childFragmentManager, filterBottomSheet?.tag)
                }
                true
            }
            R.id.calendar_menu_item -> {
                // toggle calendar mode
                sharedPreferencesManager.isOfferListInCalendarMode = !sharedPreferencesManager.isOfferListInCalendarMode

                // Going back to list mode builds the pages only if a user is loaded; going into
                // calendar mode leaves any existing pages in place.
                if (sharedPreferencesManager.isOfferListInCalendarMode) {
                    analyticsManager.trackShiftListToCalendar()
                } else {
                    viewModel.currentUser.value?.also {
                        analyticsManager.trackShiftCalendarToList()
                        setupPages(it)
                    }
                }

                // Refreshes the icon and the view-model state for the new mode.
                updateCalendarMenuItem(item)
                true
            }
            R.id.chatbot -> {
                requireActivity().openChatbotPage()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // clear keeps the container usable, so onStart can add a new subscription each time.
        disposables.clear()
    }

    /**
     * Detaching the listener and adapter and dropping the binding stop this fragment's view
     * objects from being used after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        tabListener?.also {
            binding?.tabs?.removeOnTabSelectedListener(it)
        }

        binding?.pager?.adapter = null
        binding = null
    }

    /**
     * The icon shows the mode the user can switch to: the list icon in calendar mode and the
     * calendar icon in list mode. viewModeIndex is 1 for calendar and 0 for list. Example: on the
     * timesheet tab (position 2), the calendar is available only when calendar mode is already on.
     */
    private fun updateCalendarMenuItem(item: MenuItem?) {
        val binding = this.binding ?: return

        if (item != null) {

            item.setIcon(
                if (sharedPreferencesManager.isOfferListInCalendarMode) R.drawable.ic_list_24dp else R.drawable.ic_calendar_24dp
            )
            item.tintMenuIcon(context = context)
        }

        viewModel.viewModeIndex.set(if (sharedPreferencesManager.isOfferListInCalendarMode) 1 else 0)

        viewModel.updateListModeVisible(!sharedPreferencesManager.isOfferListInCalendarMode)

        /*
        Check if the calendar menu item should be visible.
         */
        viewModel.updateCalendarAvailable(
            binding.tabs.selectedTabPosition < 2 || sharedPreferencesManager.isOfferListInCalendarMode
        )
    }

    /**
     * Logs the saved page and builds the pager once per view; later calls with a loaded user find
     * an adapter and only log.
     */
    private fun setupPages(user: User) {
        val binding = this.binding ?: return

        trackOfferPage(sharedPreferencesManager.lastSelectedOfferTab.fromValue())

        if (binding.pager.adapter == null) {

            val adapter = OfferPagesAdapter(
                context = requireContext(),
                fm = childFragmentManager,
                nhspUser = user.isNhspUser()
            )

            binding.pager.adapter = adapter
            // The saved index is clamped to the adapter's range. Example: with 2 pages, a saved 2
            // becomes min(1, 2) = 1, and a saved -1 becomes max(0, -1) = 0.
            binding.pager.currentItem = max(0, min(adapter.count - 1, sharedPreferencesManager.lastSelectedOfferTab))
            // Tabs are created from the adapter's page titles, and the listener is added after
            // they exist.
            binding.tabs.setupWithViewPager(binding.pager)

            tabListener = TabListener()
            binding.tabs.addOnTabSelectedListener(tabListener!!)
        }
    }

    /**
     * UNKNOWN logs nothing, so an index outside 0 to 2 produces no screen event.
     */
    private fun trackOfferPage(offerPage: OfferPageType) {
        when (offerPage) {
            OfferPageType.OPEN -> {
                analyticsManager.trackScreenOpenOffers()
            }
            OfferPageType.UPCOMING -> {
                analyticsManager.trackScreenUpcoming()
            }
            OfferPageType.NHSP_TIMESHEET -> {
                analyticsManager.trackScreenTimesheet()
            }
            OfferPageType.UNKNOWN -> {
                // ignore
            }
        }.exhaustive
    }

    /**
     * Each value is the pager position of its page and the index stored as the last selected tab.
     */
    enum class OfferPageType constructor(val value: Int) {
        UNKNOWN(-1), OPEN(0), UPCOMING(1), NHSP_TIMESHEET(2)
    }

    /**
     * Posted by this fragment on tab changes, reselects, refreshContent and offer type changes;
     * isExpanded chooses between expanding and collapsing.
     */
    class ScrollEvent constructor(val isExpanded: Boolean)

    /**
     * Handled in onStart, where the offer type's value becomes the pager position.
     */
    class OfferTypeChangedEvent constructor(val changedOfferType: Offer.OfferType)

    class ProfileClickEvent

    class RefreshEvent constructor(val forceRefresh: Boolean)

    class ResetEvent

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
     * pages stop at started.
     */
    private class OfferPagesAdapter internal constructor(
        context: Context,
        fm: FragmentManager,
        nhspUser: Boolean
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The title array decides the page count, and it differs for NHSP and other users.
         */
        private val titles = context.resources.getStringArray(
            if (nhspUser) R.array.offer_list_types_nhsp else R.array.offer_list_types_non_nhsp
        )

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Positions 0 and 1 pass the position to Offer.fromValue, position 2 shows the timesheet
         * list, and any other position falls back to an open-offers list.
         */
        override fun getItem(position: Int): RyaltoFragment {
            return when (position.fromValue()) {
                OfferPageType.OPEN -> OfferListFragment.newInstance(Offer.fromValue(position))
                OfferPageType.UPCOMING -> OfferListFragment.newInstance(Offer.fromValue(position))
                OfferPageType.NHSP_TIMESHEET -> {
                    NhspTimesheetListFragment()
                }
                else -> OfferListFragment.newInstance(Offer.OfferType.OPEN)
            }
        }
    }

    companion object {

        /**
         * These match OfferPageType.OPEN and UPCOMING values, so tab positions and page types line
         * up.
         */
        private const val TAB_INDEX_OPEN = 0
        private const val TAB_INDEX_UPCOMING = 1

        /**
         * Maps a position to its page type. Example: 1 gives UPCOMING, while 3 or -1 gives
         * UNKNOWN.
         */
        fun Int.fromValue(): OfferPageType {
            return when (this) {
                OfferPageType.OPEN.value -> OfferPageType.OPEN
                OfferPageType.UPCOMING.value -> OfferPageType.UPCOMING
                OfferPageType.NHSP_TIMESHEET.value -> OfferPageType.NHSP_TIMESHEET
                else -> OfferPageType.UNKNOWN
            }
        }
    }
}
