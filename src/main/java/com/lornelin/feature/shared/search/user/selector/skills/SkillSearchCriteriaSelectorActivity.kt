/*
 * Shows a selectable list of skills as a search criterion and returns the chosen ones as a
 * SelectorResult. Callers build the launch Intent with createIntent, and setupViewModel reads the
 * same three extras back to build the view model through the injected factory and seed its
 * selection. The view model's item list is pushed into the adapter, and the adapter's tap and
 * select-all callbacks feed back into the view model.
 */
package com.lornelin.feature.shared.search.user.selector.skills

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ListScreenBinding
import com.lornelin.profile.DataObject as SkillsModel
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.shared.selectable.BaseSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import javax.inject.Inject

/**
 * Activity to select skills as a user search criteria among a list of selections
 */
class SkillSearchCriteriaSelectorActivity : BaseSearchCriteriaSelectorActivity() {

    companion object IntentFactory {
        /**
         * The three extra keys must match the ones read in setupViewModel; the ids are copied into
         * an ArrayList because putStringArrayListExtra only accepts that type.
         */
        fun createIntent(
            context: Context,
            preSelectedIds: List<String>,
            countryCode: String,
            userType: BaseUser.UserType
        ): Intent {
            return Intent(context, SkillSearchCriteriaSelectorActivity::class.java)
                .putStringArrayListExtra("preSelectedIdsExtra", ArrayList(preSelectedIds))
                .putExtra("countryCodeExtra", countryCode)
                .putExtra("userTypeExtra", userType)
        }
    }

    @Inject
    lateinit var skillSearchCriteriaSelectorViewModelFactoryBuilder: SkillFactory

    private lateinit var viewModel: SkillSearchCriteriaSelectorViewModel
    private lateinit var adapter: SkillSearchCriteriaSelectorAdapter

    override fun getTitleResId(): Int = R.string.search_preference_skills

    override fun setupViewModel(binding: ListScreenBinding) {
        val countryCode = intent.getStringExtra("countryCodeExtra") ?: ""
        // The user type extra is required: without it, the cast to a non-null UserType throws.
        val userType = intent.getSerializableExtra("userTypeExtra") as BaseUser.UserType
        val factory = skillSearchCriteriaSelectorViewModelFactoryBuilder.create(countryCode, userType)
        viewModel =  ViewModelProvider(
            viewModelStore,
            factory
        ).get(SkillSearchCriteriaSelectorViewModel::class.java)

        val initialSelectionList = intent.getStringArrayListExtra("preSelectedIdsExtra") ?: emptyList()
        viewModel.setInitialSelection(initialSelectionList)

        // The callback uses adapter, so createAdapter must have run before the first list arrives;
        // null emissions are skipped.
        viewModel.itemsLiveData.observe(this) { items ->
            items ?: return@observe

            adapter.setItems(items, viewModel.selectedItemIds)
        }
    }

    override fun getViewModel(): SelectionViewModel<*> {
        return viewModel
    }

    override fun createAdapter(): SelectableListAdapter<*> {
        val spanProvider = SpanFactory(this)
        adapter = SkillSearchCriteriaSelectorAdapter(spanProvider)
        adapter.setItemSelectionListener { position, selected ->
            val dataSet = adapter.valueAt(position)

            // only skill items are selectable
            if (dataSet is SkillsModel) {
                viewModel.setItemSelected(dataSet.id, selected)
            }
        }
        // The bound reference reads viewModel immediately, so setupViewModel must run before
        // createAdapter or the lateinit access throws.
        adapter.setAllItemSelectionListener(viewModel::handleMultipleItemSelection)
        return adapter
    }

    override fun getSelectionState(): SelectorResult {
        val preSelected = viewModel.selectedItems
            ?.map { it as SkillsModel }
        // The selection counts as all selected when the number of selected skills equals the
        // number of skill rows, not counting the label or hospital rows; for example, 3 selected
        // of 3 skills gives true. If neither list is loaded, both values are null and allSelected
        // is true.
        val selectable = viewModel.itemsLiveData.value?.count { it is SkillsModel }
        val allSelected = preSelected?.size == selectable

        return SelectorResult.SkillSelectorResult(preSelected, allSelected)
    }
}
