/*
 * Shows the user-type choices in a selectable list screen and reports the chosen type back.
 * createIntent packs preselected ids into the intent, and setupViewModel gets the view model,
 * seeds its selection from those ids and pushes each non-null item list into the adapter with the
 * current selected ids. Row taps flow from the adapter listener to the view model by criterion id,
 * and getSelectionState reads the user type of the first selected item.
 */
package com.lornelin.feature.shared.search.user.selector.user

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ListScreenBinding
import com.lornelin.feature.shared.selectable.BaseSearchCriteriaSelectorActivity
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.feature.shared.selectable.SelectorResult
import com.lornelin.rightnurse.R
import javax.inject.Inject

class UserTypeSearchCriteriaSelectorActivity : BaseSearchCriteriaSelectorActivity() {
    @Inject
    lateinit var viewModelFactoryBuilder: ViewModelProvider.Factory

    private lateinit var viewModel: UserTypeSearchViewModel
    private lateinit var adapter: UserTypeAdapter

    companion object {
        fun createIntent(context: Context, preSelectedIds: List<String>): Intent =
            Intent(context, UserTypeSearchCriteriaSelectorActivity::class.java)
                .putStringArrayListExtra("preSelectedIds", ArrayList(preSelectedIds))
    }

    @StringRes
    override fun getTitleResId(): Int = R.string.search_preference_user_type

    override fun getViewModel(): SelectionViewModel<*> = viewModel

    override fun setupViewModel(binding: ListScreenBinding) {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactoryBuilder).get(UserTypeSearchViewModel::class.java)
        // A missing extra yields an empty starting selection.
        viewModel.setInitialSelection(intent.getStringArrayListExtra("preSelectedIds") ?: emptyList())

        viewModel.itemsLiveData
                .observe(this, Observer {
                    if (it != null) {
                        // The view model's selected ids are passed in so rebuilt rows keep their
                        // checked state.
                        adapter.setItems(it, viewModel.selectedItemIds)
                    }
                })
    }

    override fun createAdapter(): SelectableListAdapter<*> =
            UserTypeAdapter().also {
                adapter = it
                adapter.setItemSelectionListener { position, isSelected ->
                    viewModel.setItemSelected(adapter.valueAt(position).id, isSelected)
                }
            }

    override fun getSelectionState(): SelectorResult.UserTypeSelectorResult {
        return SelectorResult.UserTypeSelectorResult(
            data = viewModel.selectedItems?.map { it.value }?.first()
        )
    }
}
