/*
 * Runs the language search-criteria screen on the shared selector base. Callers build the launch
 * intent with createIntent, and setupViewModel reads those extras back to build the view model
 * through the injected factory. It then seeds the preselected ids and hands each non-null item
 * list to the adapter with the view model's current selected ids. Row taps and select-all events
 * from the adapter go straight to the view model, and getSelectionState reports the chosen
 * languages.
 */
package com.lornelin.feature.shared.search.user.selector.language

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ListScreenBinding
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.shared.selectable.BaseSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.rightnurse.R
import javax.inject.Inject

class LanguageSearchCriteriaSelectorActivity : BaseSearchCriteriaSelectorActivity() {

    companion object {
        fun createIntent(
            context: Context,
            preSelectedIds: List<String>,
            countryCode: String,
            userType: BaseUser.UserType
        ): Intent {
            // These extra keys must match the ones read in setupViewModel, and the user type
            // travels as a Serializable extra.
            return Intent(context, LanguageSearchCriteriaSelectorActivity::class.java)
                .putStringArrayListExtra("preSelectedIdsExtra", ArrayList(preSelectedIds))
                .putExtra("countryCodeExtra", countryCode)
                .putExtra("userTypeExtra", userType)
        }
    }

    /**
     * Must be injected before setupViewModel runs, since its create call builds the
     * ViewModelProvider factory from country code and user type.
     */
    @Inject
    lateinit var languageSearchCriteriaSelectorViewModelFactoryBuilder: LanguageFactory

    private lateinit var viewModel: LanguageSearchCriteriaViewModel
    private lateinit var adapter: LanguageSearchCriteriaAdapter

    override fun getViewModel(): SelectionViewModel<*> = viewModel

    override fun createAdapter(): SelectableListAdapter<*> {
        return LanguageSearchCriteriaAdapter().also {
            adapter = it
            // The lambda reads viewModel when a row is tapped, not when it is registered, so a tap
            // before setupViewModel has assigned viewModel would fail on the lateinit property.
            // The adapter position is turned into a language id through valueAt.
            it.setItemSelectionListener { position, isSelected ->
                viewModel.setItemSelected(adapter.valueAt(position).id, isSelected)
            }
            it.setAllItemSelectionListener(viewModel::handleMultipleItemSelection)
        }
    }

    override fun setupViewModel(binding: ListScreenBinding) {
        // A missing country code becomes an empty string, but the userType extra must be present,
        // because the non-null cast throws otherwise.
        viewModel = ViewModelProvider(
            viewModelStore, languageSearchCriteriaSelectorViewModelFactoryBuilder.create(
                intent.getStringExtra("countryCodeExtra") ?: "",
                intent.getSerializableExtra("userTypeExtra") as BaseUser.UserType
            )
        ).get(LanguageSearchCriteriaViewModel::class.java)

        // A missing preselection list means the screen starts with nothing preselected.
        viewModel.setInitialSelection(intent.getStringArrayListExtra("preSelectedIdsExtra") ?: emptyList())

        // Each emitted list replaces the adapter's rows, with selection flags taken from the view
        // model's ids at that moment; null emissions are ignored.
        viewModel.itemsLiveData.observe(this) {
            it?.let { data -> adapter.setItems(data, viewModel.selectedItemIds) }
        }
    }

    /**
     * Example: with 6 loaded rows (select-all plus 5 languages), areAllSelected is true only when
     * exactly 5 items are selected.
     */
    override fun getSelectionState(): SelectorResult.LanguageSelectorResult {
        val selectedItems = viewModel.selectedItems
        // The first list entry is the "select all" row, so it is left out of the count
        return SelectorResult.LanguageSelectorResult(
            data = selectedItems,
            areAllSelected = viewModel.selectedItems?.size == viewModel.itemsLiveData.value?.size?.minus(1)
        )
    }

    override fun getTitleResId() = R.string.search_preference_languages
}
