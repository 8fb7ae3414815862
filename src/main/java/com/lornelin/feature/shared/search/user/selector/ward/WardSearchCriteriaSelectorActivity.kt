/*
 * Shows the wards of one trust in a multi-select list screen and returns the chosen wards.
 * createIntent stores the preselected ids and the trust id, and setupViewModel builds the view
 * model through the injected WardFactory with that trust id, seeds the selection and forwards each
 * non-null item list with the selected ids to the adapter. Ward row taps reach the view model by
 * ward id, while the select-all control calls handleMultipleItemSelection. getSelectionState casts
 * every selected item to Ward and flags whether all listed wards are selected.
 */
package com.lornelin.feature.shared.search.user.selector.ward

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ListScreenBinding
import com.lornelin.feature.shared.selectable.BaseSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.profile.Ward
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import javax.inject.Inject

class WardSearchCriteriaSelectorActivity : BaseSearchCriteriaSelectorActivity() {
    @Inject
    lateinit var wardSearchCriteriaSelectorViewModelFactoryBuilder: WardFactory

    private lateinit var viewModel: WardSelectorSource
    private lateinit var adapter: WardSearchAdapter

    companion object {
        fun createIntent(context: Context, preSelectedIds: List<String>, trustId: String): Intent =
            Intent(context, WardSearchCriteriaSelectorActivity::class.java)
                .putStringArrayListExtra("preSelectedIdsExtra", ArrayList(preSelectedIds))
                .putExtra("trustIdExtra", trustId)
    }

    override fun getTitleResId(): Int = R.string.search_preference_area_of_work

    override fun getViewModel(): SelectionViewModel<*> = viewModel

    override fun setupViewModel(binding: ListScreenBinding) {
        // A missing trust id extra is passed on as an empty string rather than null.
        val factory = wardSearchCriteriaSelectorViewModelFactoryBuilder.create(intent.getStringExtra("trustIdExtra") ?: "")
        // On recreation the store returns the existing view model, so the factory and its trust id
        // only take effect the first time.
        viewModel = ViewModelProvider(viewModelStore, factory).get(WardSelectorSource::class.java)
        viewModel.setInitialSelection(intent.getStringArrayListExtra("preSelectedIdsExtra") ?: emptyList())

        viewModel.itemsLiveData
                .observe(this, Observer {
                    if (it != null) {
                        adapter.setItems(it, viewModel.selectedItemIds)
                    }
                })
    }

    override fun createAdapter(): SelectableListAdapter<Any> =
            WardSearchAdapter(SpanFactory(this)).also {
                adapter = it
                adapter.setItemSelectionListener { position, isSelected ->
                    (adapter.valueAt(position) as? Ward)?.let {
                        viewModel.setItemSelected(it.id, isSelected)
                    }
                }

                // Select-all is handed straight to the view model instead of going through per-row
                // taps.
                adapter.setAllItemSelectionListener(viewModel::handleMultipleItemSelection)
    }

    override fun getSelectionState(): SelectorResult {
        // The cast throws ClassCastException if any selected item is not a Ward.
        val selectedWards = viewModel.selectedItems?.map { it as Ward }
        // areAllSelected compares counts, so 3 selected wards against 3 ward rows gives true, with
        // hospitals and other rows left out; it is false when only one side is null and true when
        // both are null.
        return SelectorResult.WardSelectorResult(
                data = selectedWards,
                areAllSelected = selectedWards?.size == viewModel.itemsLiveData.value?.count { it is Ward },
        )
    }
}
