/*
 * Supplies the membership selector's rows. It loads memberships for the country code and user type
 * from MembershipCache and puts a localized select-all entry at index 0. Selection ids are each
 * DataObject's id, and the RxSchedulers go to the SelectionViewModel base.
 */
package com.lornelin.feature.shared.search.user.selector.membership

import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.MembershipCache
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class MembershipSearchCriteriaViewModel(
    private val countryCode: String,
    private val userType: BaseUser.UserType,
    appRxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider,
    private val membershipRepository: MembershipCache
) : SelectionViewModel<DataObject>(appRxSchedulers) {

    // Prepends a "select all" row to the loaded memberships
    override fun getDataSource(): Single<List<DataObject>> =
        membershipRepository.loadMemberships(countryCode, userType).map {
            // Copying into a mutable list lets the select-all row be inserted without touching the
            // loaded list.
            it.toMutableList().apply {
                add(0, DataObject(name = stringProvider.getString(R.string.select_all)))
            }
        }

    /**
     * This id is what setItemSelected receives from the activity, so it must identify a membership
     * uniquely.
     */
    override fun getItemId(item: DataObject): String = item.id
}
