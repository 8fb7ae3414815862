/*
 * Multi-choice ward picker. loadData asks the view model for wards, and the observed result fills
 * the list through SelectableAdapter or is passed to handleError. Save returns the chosen wards
 * and the ward count to the caller.
 */
package com.lornelin.feature.shared.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R

class WardFilterSelectorActivity : BaseSelectorActivity<WardFilterViewModel, Any>() {

	companion object {
		/**
		 * A null selection is stored as an empty array, so the extra is always present.
		 */
		fun createIntent(context: Context, selectedIds: Array<String>?): Intent {
			return Intent(context, WardFilterSelectorActivity::class.java)
				.putExtra("selectedIds", selectedIds ?: arrayOf())
		}
	}

	override val titleRes: Int = R.string.shift_filter_label

	override val isSingleChoice: Boolean = false

	override val shouldShowDoneButton: Boolean = true

	override val doneButtonTitle: Int = R.string.save

	/**
	 * Must be assigned before createViewModel runs, or reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory

	override fun createAdapter(dataSet: List<Any>): SelectableListAdapter<Any> {
		// The view model receives the same list that the adapter shows.
		viewModel.setWards(dataSet)
		val selectAll = SpannableString(getString(R.string.shift_filter_select_all))
		return SelectableAdapter(selectionCallback, dataSet, selectedIds, selectAll)
	}

	override fun onDone() {
		// When nothing changed, no result is set here before the screen closes.
		if (hasUnsavedChanges) {
			val apply = Intent()
				.putParcelableArrayListExtra("filter_result", viewModel.selectedWards(selectedIds))
				.putExtra("ward_count", viewModel.wardCount)
			setResult(Activity.RESULT_OK, apply)
		}
		closeScreen()
	}

	override fun loadData() {
		viewModel.loadWards()
	}

	override fun createViewModel(): WardFilterViewModel {
		return ViewModelProvider(viewModelStore, viewModelFactory).get(WardFilterViewModel::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Registered after super.onCreate. A successful result's data is cast to List<Any> before
		// being shown.
		viewModel.getWardsResult().observe(this, Observer {
			when (it) {
				is Result.Success<*> -> populateItems(it.data as List<Any>, true)
				is Result.Error -> handleError(it.exception)
			}
		})
	}

}
