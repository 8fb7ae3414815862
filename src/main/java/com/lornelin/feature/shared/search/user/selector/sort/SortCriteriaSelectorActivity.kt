/*
 * Screen for picking one sort criterion, built on the shared selector activity. The launching
 * caller passes the preselected ids through the intent. The view model loads the criteria and
 * tracks the selection. Each time its items are published they are pushed into the adapter
 * together with the current selected ids, and row taps are sent back to the view model. The result
 * is the value of the first selected criterion.
 */
package com.lornelin.feature.shared.search.user.selector.sort

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ListScreenBinding
import com.lornelin.feature.shared.selectable.BaseSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.rightnurse.R

class SortCriteriaSelectorActivity : BaseSearchCriteriaSelectorActivity() {

    /**
     * Must be assigned from outside before setupViewModel runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactoryBuilder: ViewModelProvider.Factory
    private lateinit var viewModel: SortCriteriaViewModel
    private lateinit var adapter: SortCriteriaAdapter

    override fun getViewModel(): SelectionViewModel<*> = viewModel

    override fun createAdapter(): SelectableListAdapter<*> {
        adapter = SortCriteriaAdapter()
        // The listener reads viewModel only when a row is tapped, so viewModel must be set by
        // then, though not when the adapter is created.
        adapter.setItemSelectionListener { position, selected ->
            viewModel.setItemSelected(adapter.valueAt(position).id, selected)
        }
        return adapter
    }

    override fun setupViewModel(binding: ListScreenBinding) {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactoryBuilder).get(SortCriteriaViewModel::class.java)
        // A missing extra becomes an empty list, so no criterion starts selected.
        viewModel.setInitialSelection(intent.getStringArrayListExtra("preSelectedIds") ?: emptyList())
        viewModel.itemsLiveData.observe(this, Observer {
            // The observer uses adapter, so createAdapter must run before items are emitted; null
            // emissions are skipped.
            it?.let { adapter.setItems(it, viewModel.selectedItemIds) }
        })
    }

    /**
     * The result carries null when nothing is selected; otherwise it takes the first selected
     * item's value.
     */
    override fun getSelectionState(): SelectorResult.SortSelectorResult =
        SelectorResult.SortSelectorResult(viewModel.selectedItems?.firstOrNull()?.value)

    override fun getTitleResId(): Int = R.string.search_preference_sort_by

    companion object {
        /**
         * The extra key must match the one read in setupViewModel.
         */
        fun createIntent(context: Context, preSelectedIds: List<String>): Intent =
            Intent(context, SortCriteriaSelectorActivity::class.java).putStringArrayListExtra("preSelectedIds", ArrayList(preSelectedIds))
    }
}
