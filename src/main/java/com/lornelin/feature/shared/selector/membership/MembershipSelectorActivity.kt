/*
 * Shows a multiple-choice list of memberships for a given user type and country, and returns the
 * chosen ones to the caller. createIntent packs the preselected ids, the user type and the country
 * code into the launch Intent. loadData unpacks them, observes the view model's state and starts
 * the load. A loaded state fills the list and a failure goes to handleError. On Done, the selected
 * ids filter the last loaded list, and the result is returned under the "memberships" extra.
 */
package com.lornelin.feature.shared.selector.membership

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.feature.shared.selector.membership.MembershipSelectorViewModel.MembershipState
import com.lornelin.rightnurse.R
import javax.inject.Inject

class MembershipSelectorActivity : BaseSelectorActivity<MembershipSelectorViewModel, DataObject>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        private const val USER_TYPE_ID = "userType"
        private const val USER_COUNTRY_CODE = "countryCode"

        /**
         * A null id array becomes an empty one, and the user type travels as its int value.
         */
        fun createIntent(
                context: Context,
                selectedMembershipIds: Array<String>?,
                userType: BaseUser.UserType,
                countryCode: String
        ): Intent = Intent(context, MembershipSelectorActivity::class.java)
                .putExtra("selectedIds", selectedMembershipIds.orEmpty())
                .putExtra(USER_TYPE_ID, userType.value)
                .putExtra(USER_COUNTRY_CODE, countryCode)
    }

    override val shouldShowDoneButton = true
    /**
     * More than one membership may be selected at once.
     */
    override val isSingleChoice: Boolean = false
    override val titleRes = R.string.profile_memberships

    override fun createViewModel(): MembershipSelectorViewModel {
        return ViewModelProvider(viewModelStore, viewModelFactory).get(MembershipSelectorViewModel::class.java);
    }

    override fun loadData() {
        // The observer is registered before loading starts, so the outcome event reaches this
        // screen.
        viewModel.state.observe(this, Observer {
            when (it) {
                is MembershipState.MembershipsLoaded -> populateItems(it.data, false)
                is MembershipState.MembershipsFailed -> handleError(it.exception)
            }
        })

        // The arguments go country code first, then user type, which is the reverse of the
        // language loader's order. Missing extras fall back to an empty code and BASIC.
        viewModel.loadMemberships(
                intent.getStringExtra(USER_COUNTRY_CODE).orEmpty(),
                BaseUser.fromValue(intent.getIntExtra(USER_TYPE_ID, BaseUser.UserType.BASIC.value)))
    }

    /**
     * A result is set only when the selection changed, and the screen closes in both cases.
     */
    override fun onDone() {
        if (hasUnsavedChanges) {
            // Each loaded membership whose id appears in selectedIds is kept once, in loaded
            // order. For example, loaded [x, y, z] with selectedIds [z, x] gives [x, z]. If
            // nothing has loaded yet, the list is empty.
            val selectedMembership = viewModel.memberships.value
                    ?.filter { membership -> selectedIds.contains(membership.id) }.orEmpty()
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("memberships", selectedMembership.toMutableList() as java.util.ArrayList<DataObject>?))
        }
        closeScreen()
    }

    override fun createAdapter(dataSet: List<DataObject>): SelectableListAdapter<DataObject> =
            SelectableListAdapter(selectionCallback, dataSet, selectedIds, false)
}
