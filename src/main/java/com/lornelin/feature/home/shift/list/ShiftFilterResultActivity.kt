/*
 * Shows the shifts that match a filter as tabbed pages, one ShiftListFragment per position, each
 * built from that position's shift state and the filter parts read from the launch intent. The
 * last selected tab index is kept in user preferences and restored when the activity is created.
 * Tab selections and reselections are posted to the event bus as PageSelectedEvent. While the
 * activity is resumed, a bus subscription listens for ShiftStateChangedEvent and moves the pager
 * to the page for that state. The subscription is opened in onResume and disposed in onPause.
 */
package com.lornelin.feature.home.shift.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.lornelin.TabsToolbarBinding
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel
import com.lornelin.feature.shared.listeners.TabSelectionListener
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ShiftFilterResultActivity : InjectableRyaltoActivity() {

  @Inject lateinit var bus: EventBus
  @Inject lateinit var sharedPreferencesManager: UserPreferences

  private lateinit var binding: TabsToolbarBinding
  private lateinit var adapter: ShiftsPagerAdapter
  /**
   * Used only to supply savedPage to the parent intent.
   */
  private lateinit var viewModel: ShiftPagesPreferences

  /**
   * Null until the first onResume; kept so onPause can dispose the subscription that onResume
   * opened.
   */
  private var busSubscription: Disposable? = null

  override fun getSnackbarAnchor(): View =
    binding.root

  companion object Launcher {
    /**
     * The extra key must match the one read in onCreate, where a missing extra throws at the !! on
     * the filter parts.
     */
    fun createIntent(context: Context, filterParts: ShiftListFilterViewModel.ShiftFilterPart): Intent {
      return context.intentFor(ShiftFilterResultActivity::class)
              .putExtra("shift_filter_criteria", filterParts)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // set the window background to white
    window.decorView.setBackgroundColor(getColorCompat(this, android.R.color.white))

    viewModel = ShiftPagesPreferences(sharedPreferencesManager)

    binding = DataBindingUtil.setContentView<TabsToolbarBinding>(this, R.layout.activity_shift_filter_result)
    val toolbar = binding.toolbar
    setToolbarAsActionBar(toolbar, homeAsUp = true)
    setTitle(R.string.shift_filter_filtered)

    val fragmentManager = supportFragmentManager
    val filterParts = intent.getParcelableExtra<ShiftListFilterViewModel.ShiftFilterPart>("shift_filter_criteria")
    adapter = ShiftsPagerAdapter(this, fragmentManager, filterParts!!)

    // The restored position is clamped to 0..count-1: with three pages, a stored 5 gives 2 and a
    // negative value gives 0.
    binding.viewPager.adapter = adapter

    // set to our last viewed tab
    binding.viewPager.setCurrentItem(
            Math.max(0, Math.min(adapter.count - 1,
                    sharedPreferencesManager.lastSelectedShiftTab)))

    // The pager position is already set when the tabs are linked, so the tabs start on the
    // restored page.
    binding.tabs.setupWithViewPager(binding.viewPager)


    // on tab select update user prefs
    binding.tabs.addOnTabSelectedListener(object : TabSelectionListener {
      // A reselection is reported with isUserSelected false, unlike onTabSelected.
      override fun onTabReselected(tab: TabLayout.Tab) {
        // expand the toolbar
        binding.appBar.setExpanded(true)

        bus.post(ShiftPagesFragment.PageSelectedEvent(
                isUserSelected = false,
                shiftState = adapter.getStateForPosition(tab.position)))
      }

      override fun onTabSelected(tab: TabLayout.Tab) {
        // Stored so that the next onCreate reopens this tab.
        sharedPreferencesManager.lastSelectedShiftTab = tab.position

        // Posting to the view queue delays the event until the current selection handling has
        // finished.
        binding.root.post {
          bus.post(ShiftPagesFragment.PageSelectedEvent(
                  isUserSelected = true,
                  shiftState = adapter.getStateForPosition(tab.position)))
        }
      }
    })
  }

  override fun onPause() {
    super.onPause()
    // Paired with the subscribe in onResume, so one subscription is live only while the activity
    // is resumed.
    busSubscription?.dispose()
  }

  override fun onResume() {
    super.onResume()

    // Other event types are ignored. A state change scrolls the pager smoothly to the page mapped
    // from that state.
    busSubscription = bus.events
            .subscribe { event ->
              if (event is ShiftPagesFragment.ShiftStateChangedEvent) {
                // if we have an interesting event, update our current selected page
                with(binding.viewPager.adapter as ShiftsPagerAdapter
                ) {
                  binding.viewPager
                          .setCurrentItem(getPositionForState(event.shiftState), true)
                }
              }
            }

    // handle doing a forced refresh on the initial page selection
    binding.root.post {
      // Sent on every resume with the selected tab's state, so the visible page gets a
      // user-selected event even when no tab changes.
      bus.post(ShiftPagesFragment.PageSelectedEvent(
              isUserSelected = true,
              shiftState = adapter.getStateForPosition(binding.tabs.selectedTabPosition)))
    }
  }

  override fun createParentIntent(): Intent? {
    // Passes the saved page along with the parent intent when navigating up.
    return HomeActivity.putCurrentPage(
            super.createParentIntent(),
            viewModel.savedPage
    )
  }

  /**
   * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
   * resumed state.
   */
  class ShiftsPagerAdapter(
          context: Context,
          fm: FragmentManager,
          private val filterParts: ShiftListFilterViewModel.ShiftFilterPart)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The page count and the titles both come from this array, so its length sets the number of
     * pages.
     */
    private val shiftTypes: Array<String> = context.resources.getStringArray(R.array.shift_types)

    override fun getCount(): Int {
      return shiftTypes.size
    }

    override fun getItem(position: Int): Fragment {
      return ShiftListFragment
              .newInstance(getStateForPosition(position), true, filterParts)
    }

    override fun getPageTitle(position: Int): String {
      return shiftTypes[position]
    }

    /**
     * UNKNOWN and UNFILLED both map to page 0, so the mapping does not round-trip: page 0 maps
     * back to UNFILLED.
     */
    fun getPositionForState(shiftState: Shift.ShiftState): Int {
      return when (shiftState) {
        Shift.ShiftState.FILLED -> 1
        Shift.ShiftState.COMPLETED -> 2
        Shift.ShiftState.UNFILLED, Shift.ShiftState.UNKNOWN -> 0
      }
    }

    /**
     * Any position past 2 maps to UNKNOWN, which happens if the string array has more than three
     * entries.
     */
    fun getStateForPosition(position: Int): Shift.ShiftState {
      return when (position) {
        1 -> Shift.ShiftState.FILLED
        2 -> Shift.ShiftState.COMPLETED
        0 -> Shift.ShiftState.UNFILLED
        else -> Shift.ShiftState.UNKNOWN
      }
    }
  }

}
