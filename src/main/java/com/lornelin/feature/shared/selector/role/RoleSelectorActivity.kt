/*
 * Shows a list of roles for the user to pick from and hands the chosen roles back to the caller as
 * an activity result. newIntent packs the pre-selected ids, the user type and the country code.
 * loadData reads them back, subscribes to the view model's state and starts the fetch, and each
 * RolesLoaded state is rendered through the base class's populateItems. The toolbar button will
 * not proceed with nothing selected, and onDone rebuilds the chosen roles from the view model's
 * list without the header before it closes the screen.
 */
package com.lornelin.feature.shared.selector.role

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableAdapter
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R
import javax.inject.Inject

class RoleSelectorActivity : BaseSelectorActivity<RoleSelectorViewModel, DataObject>() {

    companion object {
        /**
         * A null selection is stored as an empty array, so the selectedIds extra is always
         * present; the user type travels as its int value and is rebuilt with BaseUser.fromValue
         * in loadData.
         */
        fun newIntent(context: Context, selectedRoleIds: Array<String>?, userType: BaseUser.UserType, countryCode: String): Intent =
            Intent(context, RoleSelectorActivity::class.java)
                .putExtra("selectedIds", selectedRoleIds ?: arrayOf<String>())
                .putExtra("userType", userType.value)
                .putExtra("countryCode", countryCode)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    /**
     * The title depends on the user type stored in preferences, not on the userType extra passed
     * to this screen.
     */
    override val titleRes get() =
        if (sharedPreferencesManager.userType.isDoctor()) R.string.doctor_roles else R.string.contractor_roles

    override fun loadData() {
        // The observer is registered before loadRoles is called, so the loaded or failed state
        // that the fetch posts comes back here.
        viewModel.state.observe(this, Observer {
            when (it) {
                is RoleSelectorViewModel.UiState.RolesLoaded -> populateItems(it.data, it.shouldAnimate)
                is RoleSelectorViewModel.UiState.RolesFailed -> handleError(it.exception)
            }
        })
        // A missing userType extra falls back to BASIC, a missing country code becomes an empty
        // string, and true marks this fetch as a profile update.
        viewModel.loadRoles(
            BaseUser.fromValue(intent.getIntExtra("userType", BaseUser.UserType.BASIC.value)),
            intent.getStringExtra("countryCode").orEmpty(),
            true)
    }

    override fun createViewModel(): RoleSelectorViewModel =
        ViewModelProvider(viewModelStore, viewModelFactory).get(RoleSelectorViewModel::class.java)

    override val shouldShowDoneButton = true

    override fun onToolbarButtonClick() {
        // With an empty selection a short toast is shown and the base class's handling is skipped.
        if (selectedIds.isEmpty())
            showMessage(R.string.selector_role_error_not_enough, Toast.LENGTH_SHORT)
        else
            super.onToolbarButtonClick()
    }

    override fun onDone() {
        // When nothing changed, no result is set and the caller does not receive RESULT_OK;
        // closeScreen runs in both cases.
        if (hasUnsavedChanges) {
            val selectedRoles = ArrayList<DataObject>().apply {
                // Preserve original data order
                val data = viewModel.roles.value
                // Filtering viewModel.roles instead of the displayed list keeps the header
                // placeholder out. For example, roles [A, B, C] with C and A selected gives [A,
                // C], whatever order they were tapped in.
                val selectedItems = data?.filter { selectedIds.contains(it.id) }
                if (selectedItems != null) addAll(selectedItems)
            }
            val data = Intent().putParcelableArrayListExtra("roles", selectedRoles)
            setResult(RESULT_OK, data)
        }
        closeScreen()
    }

    override val isSingleChoice = true

    override fun createAdapter(dataSet: List<DataObject>): SelectableListAdapter<DataObject> = SelectableAdapter<DataObject>(
        selectionCallback,
        dataSet,
        selectedIds,
        false,
        "Select your current roles",
        true,
        null,
        true)
}
