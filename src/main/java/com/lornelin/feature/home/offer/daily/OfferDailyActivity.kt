/*
 * Shows one day of offers as tabbed pages, with buttons that step to the previous or next day. The
 * view model owns the current day. Each new day state it emits goes through showDay, which builds
 * a fresh pager adapter, title and tab wiring. The day buttons first call detachTabs to take down
 * the old wiring, then ask the view model to shift. The number of pages and the fragment on each
 * page depend on the OfferDayType. The tab last picked on a FUTURE day is saved in preferences and
 * restored when a later day is built.
 */
package com.lornelin.feature.home.offer.daily

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.lornelin.DailyOfferBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.offer.OfferPagesFragment
import com.lornelin.feature.home.offer.daily.list.offer.DailyOfferListFragment
import com.lornelin.feature.home.offer.daily.list.timesheet.DailyNhspTimesheetListFragment
import com.lornelin.feature.shared.listeners.TabSelectionListener
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.intent
import com.lornelin.util.extensions.setToolbarAsActionBar
import kotlin.math.min

class OfferDailyActivity : InjectableRyaltoActivity() {

    /**
     * These must be set before onCreate runs: onCreate reads analyticsManager directly, and
     * showDay, the tab listener and onResume read the others.
     */
    lateinit var dateHandler: TimeFormatter
    lateinit var sharedPreferencesManager: UserPreferences
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var bus: EventBus

    private lateinit var binding: DailyOfferBinding
    private lateinit var viewModel: OfferDailyViewModel
    /**
     * This is kept so detachTabs can remove the exact listener that the latest showDay added.
     */
    private var tabListener: OfferTabListener? = null

    /**
     * For TODAY, TODAY_NHSP and FUTURE days this restores the saved tab, clamped to the last page;
     * PAST_NHSP always starts at page 0. For example, a saved tab of 2 with a two-page FUTURE
     * adapter gives min(1, 2) = 1.
     */
    private fun resolveInitialPage(pagerAdapter: OfferDailyActivity.DayPagerAdapter): Int {
        val dayType = viewModel.dayState.value?.dayType

        val startPage = when (dayType) {
            OfferDayType.TODAY, OfferDayType.TODAY_NHSP, OfferDayType.FUTURE -> {
                sharedPreferencesManager.dailyViewLastVisitedFutureTab
            }
            else -> 0
        }

        return min(pagerAdapter.count - 1, startPage)
    }

    /**
     * The date here is in milliseconds. Every day type except PAST_NHSP uses the same "today"
     * title format.
     */
    private fun titleFor(viewType: OfferDayType, date: Long) =
        when (viewType) {
            OfferDayType.TODAY, OfferDayType.TODAY_NHSP, OfferDayType.FUTURE  -> {
                getString(R.string.offer_calendar_today, dateHandler.formatDateTime(date))
            }
            OfferDayType.PAST_NHSP -> {
                getString(R.string.offer_calendar_completed, dateHandler.formatDateTime(date))
            }
        }

    private fun showDay(dayType: OfferDayType, timestamp: Long) {
        // State timestamps are in seconds, so the title gets a millisecond value while the adapter
        // gets the raw seconds.
        title = titleFor(dayType, timestamp * 1000)
        val pagerAdapter = OfferDailyActivity.DayPagerAdapter(this, supportFragmentManager, dayType, timestamp)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.currentItem = resolveInitialPage(pagerAdapter)
        binding.tabs.setupWithViewPager(binding.viewPager)
        // A new listener is made on every call, so the previous one must already have been removed
        // by detachTabs; otherwise both stay attached.
        OfferTabListener().also { tabListener = it }
            .also(binding.tabs::addOnTabSelectedListener)
        // Tabs show only when the day has more than one page: PAST_NHSP (value 1) hides them,
        // while the other types (2 or 3) show them.
        binding.tabs.isVisible =
            dayType.value.takeUnless { it <= 1 }?.let { true } ?: false
    }

    /**
     * Unlinks the tabs from the pager and drops the saved listener, so the next showDay can wire
     * everything again from scratch.
     */
    private fun detachTabs() {
        binding.tabs.setupWithViewPager(null)
        tabListener?.let(binding.tabs::removeOnTabSelectedListener)
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the activity as lifecycle owner lets LiveData used in the layout bindings update
        // the views.
        binding = DataBindingUtil.setContentView<DailyOfferBinding>(this, R.layout.activity_offer_daily)
            .apply { lifecycleOwner = this@OfferDailyActivity }
        setToolbarAsActionBar(binding.toolbar, true)
        // The factory only runs when the store holds no view model yet, so the intent extras are
        // read once per view model. A missing timestamp becomes 0 and a missing NHSP flag becomes
        // false.
        viewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return OfferDailyViewModel(
                    dayTimestamp = intent.getLongExtra(DAY_TIMESTAMP_EXTRA, 0),
                    isNhspUser = intent.getBooleanExtra(IS_NHSP_USER_EXTRA, false),
                    dateHandler = TimeFormatter(applicationContext),
                    analyticsManager = analyticsManager
                ) as T
            }
        }).get(OfferDailyViewModel::class.java)
        binding.viewModel = viewModel

        // The view model sets dayState in its init, so this observer gets the first day as soon as
        // the activity starts and builds the first pager.
        val dayObserver = Observer<OfferDailyViewModel.DayState?> { state ->
            state?.let { showDay(it.dayType, it.timestamp) }
        }
        viewModel.dayState.observe(this, dayObserver)

        val currentItemObserver = Observer<Int?> { position ->
            position?.let { binding.viewPager.setCurrentItem(it, true) }
        }
        viewModel.pagePosition.observe(this, currentItemObserver)

        // LiveData setValue notifies active observers synchronously. shiftDay therefore runs
        // showDay before it returns, so the old tabs must be detached first.
        binding.previousDayButton.setOnClickListener {
            detachTabs()
            viewModel.shiftDay(-1)
        }
        binding.nextDayButton.setOnClickListener {
            detachTabs()
            viewModel.shiftDay(1)
        }

        viewModel.trackScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        detachTabs()
    }

    override fun onPause() {
        super.onPause()
        // Events are observed only while resumed. The observer is removed here and added again in
        // onResume, so observers never pile up.
        viewModel.events.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        val eventsObserver = Observer<OfferDailyViewModel.Event> { event ->
            when(event) {
                is OfferDailyViewModel.Event.OfferChangedEvent -> {
                    // The value of the changed offer type is used directly as the page index.
                    binding.viewPager.setCurrentItem(event.changedOfferType.value, true)
                }
            }
        }
        viewModel.events.observe(this, eventsObserver)
        // Posting through the root view queues the refresh request on the main thread, so it runs
        // after onResume returns.
        binding.root.post {
            bus.post(OfferDailyViewModel.OfferUpdate(true))
        }
    }

    /**
     * Up navigation opens the home screen on the page chosen by the user's default-page
     * preference.
     */
    override fun getSupportParentActivityIntent(): Intent? {
        return HomeActivity.Companion.putCurrentPage(
            super.getSupportParentActivityIntent(),
            HomePage.getDefaultPageId(sharedPreferencesManager)
        )
    }

    private inner class OfferTabListener: TabSelectionListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Only FUTURE days save the tab, but resolveInitialPage also applies the saved tab to
            // TODAY and TODAY_NHSP days.
            if (viewModel.dayState.value?.dayType == OfferDayType.FUTURE) {
                sharedPreferencesManager.dailyViewLastVisitedFutureTab = tab.position
            }
        }
    }

    /**
     * The page count is dayType.value. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * visible page's fragment reaches the resumed state.
     */
    private class DayPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        private val dayType: OfferDayType,
        private val timestamp: Long
    ) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * For non-past days the titles are indexed by page position, so the array needs an entry
         * for every page of the largest day type.
         */
        private val titles = context.resources.getStringArray(R.array.offer_list_types)

        override fun getCount(): Int = dayType.value

        override fun getPageTitle(position: Int): CharSequence =
            when (dayType) {
                OfferDayType.TODAY, OfferDayType.TODAY_NHSP, OfferDayType.FUTURE -> {
                    titles[position]
                }
                OfferDayType.PAST_NHSP -> {
                    context.getString(R.string.offer_completed)
                }
            }

        override fun getItem(position: Int): Fragment = when (dayType) {
            OfferDayType.PAST_NHSP -> {
                DailyNhspTimesheetListFragment.newInstance(timestamp)
            }
            OfferDayType.TODAY -> {
                // The position is converted to a page type; any result other than OPEN or UPCOMING
                // falls back to the open offer list.
                when (with(OfferPagesFragment) { position.fromValue() }) {
                    OfferPagesFragment.OfferPageType.OPEN -> DailyOfferListFragment.newInstance(Offer.OfferType.OPEN, dayType, timestamp)
                    OfferPagesFragment.OfferPageType.UPCOMING -> DailyOfferListFragment.newInstance(Offer.OfferType.UPCOMING, dayType, timestamp)
                    else -> DailyOfferListFragment.newInstance(Offer.OfferType.OPEN, dayType, timestamp)
                }
            }
            OfferDayType.TODAY_NHSP -> {
                when (with(OfferPagesFragment) { position.fromValue() }) {
                    OfferPagesFragment.OfferPageType.OPEN -> DailyOfferListFragment.newInstance(Offer.OfferType.OPEN, dayType, timestamp)
                    OfferPagesFragment.OfferPageType.UPCOMING -> DailyOfferListFragment.newInstance(Offer.OfferType.UPCOMING, dayType, timestamp)
                    // Only NHSP users see the timesheet page on the current day, which is the
                    // third page of TODAY_NHSP.
                    OfferPagesFragment.OfferPageType.NHSP_TIMESHEET -> DailyNhspTimesheetListFragment.newInstance(timestamp)
                    else -> DailyOfferListFragment.newInstance(Offer.OfferType.OPEN, dayType, timestamp)
                }
            }
            OfferDayType.FUTURE -> {
                // For FUTURE days, Offer.fromValue maps the page position straight to an offer
                // type.
                DailyOfferListFragment.newInstance(Offer.fromValue(position), dayType, timestamp)
            }
        }
    }

    companion object {

        private const val IS_NHSP_USER_EXTRA = "isNhspUser"
        private const val DAY_TIMESTAMP_EXTRA = "dayTimestamp"

        /**
         * The timestamp is in seconds, because the view model multiplies it by 1000 before any
         * calendar comparison.
         */
        fun newIntent(context: Context, isNhspUser: Boolean, timestamp: Long): Intent {
            return context.intent(OfferDailyActivity::class).apply {
                putExtra(IS_NHSP_USER_EXTRA, isNhspUser)
                putExtra(DAY_TIMESTAMP_EXTRA, timestamp)
            }
        }
    }
}
