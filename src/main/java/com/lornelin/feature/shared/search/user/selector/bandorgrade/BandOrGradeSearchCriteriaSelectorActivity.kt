/*
 * Shows a selectable list of bands or grades and returns the user's choice through the base
 * selector screen. A caller builds the launching intent with createIntent. setupViewModel then
 * reads its extras to build the view model, seeds the pre-selected ids and pushes each loaded list
 * into the adapter. Row taps and the select-all control are forwarded to the view model, and
 * getSelectionState reads the selection back from it.
 */
package com.lornelin.feature.shared.search.user.selector.bandorgrade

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
import com.lornelin.util.extensions2.isDoctor
import javax.inject.Inject

class BandOrGradeSearchCriteriaSelectorActivity : BaseSearchCriteriaSelectorActivity() {

    @Inject
    lateinit var bandOrGradeSearchCriteriaSelectorViewModelFactoryBuilder: BandOrGradeFactory
    private lateinit var viewModel: BandOrGradeSearchCriteriaViewModel
    private lateinit var adapter: BandOrGradeSearchCriteriaAdapter

    /**
     * Doctors see the grade title; every other user type sees the band title.
     */
    override fun getTitleResId(): Int {
        return if (viewModel.userType.isDoctor()) {
            R.string.search_preference_grade
        } else R.string.search_preference_band
    }

    override fun getViewModel(): SelectionViewModel<*> {
        return viewModel
    }

    override fun createAdapter(): SelectableListAdapter<*> {
        adapter = BandOrGradeSearchCriteriaAdapter().also {
            // The adapter looks up the entry for the reported row, and that entry's id is what the
            // view model receives.
            it.setItemSelectionListener { itemId, selected -> viewModel.setItemSelected(adapter.valueAt(itemId).id, selected)}
            it.setAllItemSelectionListener(viewModel::handleMultipleItemSelection)
        }
        return adapter
    }

    public override fun setupViewModel(binding: ListScreenBinding) {
        // The user type extra must be present, since a missing value fails the cast.
        viewModel = ViewModelProvider(this,
                bandOrGradeSearchCriteriaSelectorViewModelFactoryBuilder.create(
                    intent.getStringExtra(INTENT_COUNTRY_CODE_EXTRA) ?: "",
                    intent.getSerializableExtra(INTENT_USER_TYPE_EXTRA) as BaseUser.UserType
                )).get(BandOrGradeSearchCriteriaViewModel::class.java)
        // A missing pre-selection extra starts the screen with nothing selected.
        viewModel.setInitialSelection(intent.getStringArrayListExtra(INTENT_PRE_SELECTED_IDS_EXTRA) ?: listOf())
        viewModel.itemsLiveData.observe(this, {
            // Null list values are skipped, so the adapter keeps its current rows.
            if (it != null) {
                adapter.setItems(it, viewModel.selectedItemIds)
            }
        })
    }

    override fun getSelectionState(): SelectorResult.BandOrGradeSelectorResult {
        return SelectorResult.BandOrGradeSelectorResult(
            viewModel.selectedItems,
            viewModel.selectedItems?.size == viewModel.itemsLiveData.value?.let { it.size - 1 }
        )
    }

    /**
     * Provides methods to create an intent for this activity.
     */
    companion object {

        private const val INTENT_PRE_SELECTED_IDS_EXTRA = "preSelectedIdsExtra"
        private const val INTENT_COUNTRY_CODE_EXTRA = "countryCodeExtra"
        private const val INTENT_USER_TYPE_EXTRA = "userTypeExtra"

        /**
         * Builds an intent to navigate to the band or grade selector screen.
         *
         * @param context context to use
         * @param preSelectedIds the ids of the item that are to be in a pre-selected state
         * @param countryCode the country code used to load the bands or grades
         * @param userType the user type that decides between bands and grades
         */
        fun createIntent(context: Context, preSelectedIds: List<String>, countryCode: String, userType: BaseUser.UserType): Intent {
            // Pre-selected ids are copied into an ArrayList because the string-array-list extra
            // requires that type.
            return Intent(context, BandOrGradeSearchCriteriaSelectorActivity::class.java)
                    .putStringArrayListExtra(INTENT_PRE_SELECTED_IDS_EXTRA, ArrayList(preSelectedIds))
                    .putExtra(INTENT_COUNTRY_CODE_EXTRA, countryCode)
                    .putExtra(INTENT_USER_TYPE_EXTRA, userType)
        }
    }
}
