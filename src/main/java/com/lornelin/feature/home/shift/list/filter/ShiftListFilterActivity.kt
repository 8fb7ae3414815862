/*
 * Runs the shift filter screen, passing user input into ShiftListFilterViewModel and starting the
 * result screen when the user applies the filter. The date picker, the ward selector's result and
 * the reset dialog each feed one view-model setter, and each setter ends by recomputing
 * `dismissEvent`. The screen observes `dismissEvent` to show or hide the apply menu item. Applying
 * builds type names, saves the preference to the repository, and opens ShiftFilterResultActivity
 * with the summary parts from `buildFilterPart`. `binding` and `viewModel` are lateinit, so every
 * listener and menu callback relies on `onCreate` having run first.
 */
package com.lornelin.feature.home.shift.list.filter

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lornelin.ShiftFilterBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.shift.list.ShiftFilterResultActivity
import com.lornelin.feature.shared.filter.WardFilterSelectorActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.resetToDay
import com.lornelin.util.extensions.setToolbarAsActionBar

import java.util.Calendar

import javax.inject.Inject

class ShiftListFilterActivity : InjectableRyaltoActivity() {

    companion object {
        /**
         * Request code sent with the ward selector intent and checked in onActivityResult to
         * recognise that screen's result.
         */
        private const val REQUEST_CODE_WARDS = 231
    }

    override fun getSnackbarAnchor(): View = binding.root

    private lateinit var binding: ShiftFilterBinding
    private lateinit var viewModel: ShiftListFilterViewModel
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Kept so onPrepareOptionsMenu can remove the observer tied to the previous Menu before adding
     * a new one; otherwise each menu preparation would add another observer.
     */
    private var dismissObserver: Observer<Boolean>? = null

    private fun setupClickListeners() {
        binding.profileEntryPrimary.setOnClickListener {
            // Opens the picker on the date already chosen, or on the date handler's current
            // calendar when none is chosen yet.
            val selectedDate = viewModel.getSelectedDateOrDefault()
            val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                viewModel.setSelectedDate(year, month, dayOfMonth)
            }
            val datePickerDialog = DatePickerDialog(this, dateSetListener,
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH))
            // Dates before today cannot be picked
            val minDate = viewModel.dateHandler.getCalendar(System.currentTimeMillis())
            minDate.resetToDay()
            datePickerDialog.datePicker.minDate = minDate.timeInMillis
            datePickerDialog.show()
        }
        binding.profileEntrySecondary.setOnClickListener {
            // Sends the current ward ids so the selector starts from them; the chosen wards come
            // back through onActivityResult under REQUEST_CODE_WARDS.
            startActivityForResult(WardFilterSelectorActivity.createIntent(this,
                    viewModel.selectedWardIds), REQUEST_CODE_WARDS);
        }
        // This button opens a confirmation dialog; only its positive button calls resetFilters,
        // and cancel closes the dialog without changing anything.
        binding.saveButton.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(this, R.style.AlertDialog)
            dialogBuilder.setMessage(R.string.shift_filter_search_filter_confirm_reset)
            dialogBuilder.setPositiveButton(R.string.shift_filter_search_confirm_reset_positive_button) { _, _ ->
                viewModel.resetFilters()
            }
            dialogBuilder.setNegativeButton(R.string.cancel, null)
            dialogBuilder.show()
        }
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the ward selector is handled, so a cancelled selection leaves the
        // filters as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_WARDS) {
            if (data != null) {
                // The total ward count is stored before the areas because buildFilterPart compares
                // the selection size with it to choose the "all wards" text; a missing extra gives
                // 0.
                viewModel.selectedCount = data.getIntExtra("ward_count", 0)
                // A missing result list counts as empty, which clears the selected wards.
                viewModel.setSelectedAreas(data.getParcelableArrayListExtra("filter_result")
                        ?: arrayListOf())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shift_list_filter)
        // Both lateinit fields get their values here, before the click listeners and menu
        // callbacks that read them.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ShiftListFilterViewModel::class.java)
        binding.viewModel = viewModel
        // Lets bound observable values in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        setToolbarAsActionBar(binding.toolbar, true, true, R.string.shift_filter_item_text)
        setupClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.apply_filters, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is rebuilt for a configuration change, so the
        // close event is tracked only when the screen really closes.
        if (isFinishing) {
            viewModel.analyticsManager.trackShiftFilterClosed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.apply_filters_menu_item -> {
            // The preference is saved to the repository before the result screen starts, so that
            // screen starts after the new filter has been written.
            viewModel.buildShiftTypeNames()
            viewModel.submitFilter()
            startActivity(ShiftFilterResultActivity.Launcher.createIntent(this,
                    viewModel.buildFilterPart()))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Starts hidden; the observer below makes it visible only while dismissEvent holds true,
        // and it ignores null values.
        menu.findItem(R.id.apply_filters_menu_item).isVisible = false
        dismissObserver?.let { viewModel.dismissEvent.removeObserver(it) }
        val observer = Observer<Boolean> { isFilterSelected ->
                    isFilterSelected?.let {
                        menu.findItem(R.id.apply_filters_menu_item).isVisible = it
                    }
                }
        dismissObserver = observer
        viewModel.dismissEvent.observe(this, observer)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun getSupportParentActivityIntent(): Intent? {
        // Up navigation returns to HomeActivity on the default page read from shared preferences.
        return HomeActivity.putCurrentPage(super.getSupportParentActivityIntent(),
                HomePage.getDefaultPageId(viewModel.sharedPreferences))
    }
}
