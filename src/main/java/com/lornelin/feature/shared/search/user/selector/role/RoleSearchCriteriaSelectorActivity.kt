/*
 * Shows a selectable list of hospital roles, or of specialties for doctors, and reports which ones
 * were picked. createIntent packs the preselected ids, country code and user type as extras, and
 * setupViewModel reads them back. setupViewModel then builds the view model through the injected
 * factory and passes each emitted list to the adapter along with the current selected ids. Taps in
 * the adapter go to the view model, and getSelectionState reads the selection back out.
 * createAdapter must set the adapter field before the first list is emitted, because the observer
 * writes into it.
 */
package com.lornelin.feature.shared.search.user.selector.role

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ListScreenBinding
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.HospitalRole
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.feature.shared.selectable.BaseSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import javax.inject.Inject

class RoleSearchCriteriaSelectorActivity : BaseSearchCriteriaSelectorActivity() {

    @Inject
    lateinit var roleSearchCriteriaSelectorViewModelFactoryBuilder: RoleFactory

    private lateinit var viewModel: RoleSearchCriteriaViewModel
    private lateinit var adapter: RoleSelectionAdapter

    companion object {
        private const val PRE_SELECTED_IDS_EXTRA = "preSelectedIdsExtra"
        private const val COUNTRY_CODE_EXTRA = "countryCodeExtra"
        private const val USER_TYPE_EXTRA = "userTypeExtra"

        fun createIntent(context: Context, preSelectedIds: List<String>, countryCode: String, userType: BaseUser.UserType): Intent =
            Intent(context, RoleSearchCriteriaSelectorActivity::class.java)
                .putStringArrayListExtra(PRE_SELECTED_IDS_EXTRA, ArrayList(preSelectedIds))
                .putExtra(COUNTRY_CODE_EXTRA, countryCode)
                .putExtra(USER_TYPE_EXTRA, userType)
    }

    /**
     * Only HospitalRole entries count toward all-selected, so hospital headers and the select-all
     * text are left out. For example, 3 roles picked out of 3 roles spread over 2 hospitals gives
     * true.
     */
    override fun getSelectionState(): SelectorResult {
        val selectedIds = viewModel.selectedItems?.map { it as HospitalRole }
        val isAllSelected = selectedIds?.size == viewModel.itemsLiveData.value?.count { it is HospitalRole }
        return SelectorResult.RoleOrSpecialitySelectorResult(selectedIds, isAllSelected)
    }

    override fun getTitleResId(): Int =
        if (viewModel.userType.isDoctor()) {
            R.string.user_filter_specialties
        } else {
            R.string.search_preference_roles
        }

    override fun getViewModel(): SelectionViewModel<*> = viewModel

    override fun createAdapter(): SelectableListAdapter<*> {
        adapter = RoleSelectionAdapter(SpanFactory(this)).apply {
            // Taps on a hospital header or on the select-all text are ignored here, so only roles
            // change the view model's selection.
            setItemSelectionListener { position, isSelected ->
                val item = valueAt(position)
                if (item is HospitalRole) {
                    viewModel.setItemSelected(item.id, isSelected)
                }
            }
            setAllItemSelectionListener(viewModel::handleMultipleItemSelection)
        }
        return adapter
    }

    override fun setupViewModel(binding: ListScreenBinding) {
        // A missing country code becomes an empty string before it reaches the factory.
        val countryCode = intent.getStringExtra(COUNTRY_CODE_EXTRA) ?: ""
        val userType = intent.getSerializableExtra(USER_TYPE_EXTRA) as BaseUser.UserType
        // The view model is kept in this activity's viewModelStore, so later lookups in the same
        // store return the same instance.
        viewModel = ViewModelProvider(
            viewModelStore,
            roleSearchCriteriaSelectorViewModelFactoryBuilder.create(countryCode, userType)
        ).get(RoleSearchCriteriaViewModel::class.java)

        val selectedIds = intent.getStringArrayListExtra(PRE_SELECTED_IDS_EXTRA) ?: listOf()
        viewModel.setInitialSelection(selectedIds)

        viewModel.itemsLiveData.observe(this) { items ->
            if (items != null) {
                adapter.setItems(items, viewModel.selectedItemIds)
            }
        }
    }
}
