/*
 * Hosts the home screen's shift tabs: a ViewPager whose pages each show a ShiftListFragment for
 * one shift state, with tab titles taken from a string array. The pager is built only once the
 * UserViewModel's user is non-null, and it restores the tab saved in UserPreferences. Tab
 * selection, reselection, resume and refreshContent post a PageSelectedEvent on the EventBus.
 * While the fragment is resumed, a ShiftStateChangedEvent from the bus moves the pager to the
 * matching tab. getShiftStateAt and getPageIndex map between page index and shift state and must
 * agree.
 */
package com.lornelin.feature.home.shift.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.lornelin.TabbedPagerBinding
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterActivity
import com.lornelin.feature.shared.listeners.TabSelectionListener
import com.lornelin.rightnurse.R
import com.lornelin.util.onMenuItemSelected
import com.lornelin.util.updateMenuVisibility
import com.lornelin.util.extensions.openChatbotPage
import com.lornelin.util.extensions.startActivityFor
import com.lornelin.util.extensions.tintMenuIcon
import com.lornelin.util.managers.AppShortcutManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.math.max
import kotlin.math.min

class ShiftPagesFragment : HomeFragment() {

    lateinit var bus: EventBus

    lateinit var sharedPreferencesManager: UserPreferences

    lateinit var utilityManager: AppShortcutManager

    lateinit var analyticsManager: AnalyticsTracker

    /**
     * This must be assigned before onCreate, which builds the UserViewModel from it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView. Each use copies it into a local and
     * checks it for null.
     */
    private var binding: TabbedPagerBinding? = null
    private lateinit var viewModel: UserViewModel
    /**
     * Holds the bus subscription made in onResume. It is cleared in onPause, so bus events are
     * handled only while the fragment is resumed.
     */
    private val disposables = CompositeDisposable()

    private lateinit var menuItem: MenuItem

    private lateinit var adapter: ShiftsPagerAdapter

    override fun getToolbar(): Toolbar? {
        val binding = this.binding
        return binding?.toolbar
    }

    override fun refreshContent() {
        val binding = this.binding
        if(binding != null) {
            binding.appBarLayout.setExpanded(true)
            // Re-announces the current page with the same flag that a tab selection uses.
            bus.post(PageSelectedEvent(true, getShiftStateAt(binding.viewPager.currentItem)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Scoped to this fragment's own ViewModelStore, so the view model is not shared with the
        // activity.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory
        ).get(UserViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.shift_menu_list_view, menu)
        menuItem = menu.findItem(R.id.filter_menu_item).also {
            it.tintMenuIcon(context)
        }
        val calendarMenuItem = menu.findItem(R.id.calendar_menu_item)
        // The calendar item is always hidden on this screen.
        calendarMenuItem.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
        updateMenuVisibility(menu, viewModel.user.value)
        // viewLifecycleOwner is available only while the view exists. Removing this owner's
        // earlier observers stops them from piling up each time the menu is created again.
        viewModel.verified.removeObservers(viewLifecycleOwner)
        viewModel.verified.observe(viewLifecycleOwner) {
            // Only true shows the filter item; false or null hide it.
            menuItem.isVisible = it == true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<TabbedPagerBinding>(inflater, R.layout.fragment_shift_pages, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        if(binding != null) {
            host?.setTitle(getString(R.string.home_offers))
            // Setup runs on every non-null user emission. Each run rebuilds the pager adapter and
            // adds another tab listener.
            viewModel.user.observe(viewLifecycleOwner) {
                if (it != null) {
                    context?.let { context ->
                        val shiftTypes = context.resources.getStringArray(R.array.shift_types)
                        adapter = ShiftsPagerAdapter(shiftTypes, childFragmentManager)
                        binding.viewPager.adapter = adapter
                        // Clamps the saved tab into range. For example, with 3 titles a saved 5
                        // gives min(2, 5) = 2, and a saved -1 gives max(0, -1) = 0.
                        binding.viewPager.currentItem = max(0, min(adapter.count - 1, sharedPreferencesManager.lastSelectedShiftTab))
                    }

                    binding.tabs.setupWithViewPager(binding.viewPager)
                    binding.tabs.addOnTabSelectedListener(object: TabSelectionListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            sharedPreferencesManager.lastSelectedShiftTab = tab.position
                            // Posting to the view's queue sends the event after this selection
                            // callback has returned.
                            binding.root.post {
                                bus.post(PageSelectedEvent(true, getShiftStateAt(tab.position)))
                            }
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                            binding.appBarLayout.setExpanded(true)
                            // Reselection sends false right away and does not save the tab
                            // position.
                            bus.post(PageSelectedEvent(false, getShiftStateAt(tab.position)))
                        }
                    })
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shared menu handling runs first, and a true result means it has consumed the item.
        return if (!onMenuItemSelected(item, this, analyticsManager, viewModel.user.value)) {
            if(item.itemId == R.id.filter_menu_item) {
                if (viewModel.user.value != null) {
                    // The event is tracked only when a user is loaded, but the filter screen opens
                    // either way.
                    analyticsManager.trackShiftFilterOpened()
                }
                startActivityFor(context, ShiftListFilterActivity::class)
                true
            } else if (item.itemId == R.id.chatbot) {
                requireActivity().openChatbotPage()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        } else {
            true
        }
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding
        if(binding != null) {
            // A new subscription is made on every resume because onPause clears the previous one.
            disposables.add(bus.events.subscribe(ShiftStateScroller(binding)))
            binding.root.post {
                // Uses the tab bar's selected position, posted so it runs later on the main
                // thread.
                bus.post(PageSelectedEvent(true, getShiftStateAt(binding.tabs.selectedTabPosition)))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * Moves the pager, with animation, to the tab for a requested shift state and ignores every
     * other bus event.
     */
    private class ShiftStateScroller(private val binding: TabbedPagerBinding): Consumer<Any> {

        override fun accept(event: Any?) {
            if(event is ShiftStateChangedEvent) {
                val adapter = binding.viewPager.adapter as ShiftsPagerAdapter
                binding.viewPager.setCurrentItem(adapter.getPageIndex(event.shiftState), true)
            }
        }

    }

    class ShiftStateChangedEvent(val shiftState: Shift.ShiftState)

    /**
     * isUserSelected is true for tab selection, resume and refresh, and false for reselection.
     */
    class PageSelectedEvent(val isUserSelected: Boolean, val shiftState: Shift.ShiftState)

    /**
     * With this behaviour flag only the visible page is resumed. The page count follows the title
     * array, so any position beyond 2 maps to UNKNOWN.
     */
    private class ShiftsPagerAdapter(private val pageTitles: Array<String>, fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        fun getPageIndex(shiftState: Shift.ShiftState): Int {
            return when(shiftState) {
                Shift.ShiftState.UNFILLED -> 0
                Shift.ShiftState.FILLED -> 1
                Shift.ShiftState.COMPLETED -> 2
                // UNKNOWN falls back to the first tab, so a round trip from UNKNOWN ends at
                // UNFILLED.
                Shift.ShiftState.UNKNOWN -> 0
            }
        }

        override fun getCount(): Int {
            return pageTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return pageTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            val shiftState = getShiftStateAt(position)
            return ShiftListFragment.newInstance(shiftState)
        }

    }

    companion object {

        /**
         * Reverses getPageIndex for positions 0 to 2. Any other position, such as 3 or the -1 that
         * TabLayout reports when no tab is selected, yields UNKNOWN.
         */
        fun getShiftStateAt(position: Int) : Shift.ShiftState {
            return when(position) {
                0 -> Shift.ShiftState.UNFILLED
                1 -> Shift.ShiftState.FILLED
                2 -> Shift.ShiftState.COMPLETED
                else -> Shift.ShiftState.UNKNOWN
            }
        }


    }

}
