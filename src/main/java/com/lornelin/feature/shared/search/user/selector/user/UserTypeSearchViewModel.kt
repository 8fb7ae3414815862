/*
 * Supplies the fixed list of user-type choices for the selector: doctor, nurse, basic and none.
 * Each choice takes its id from the enum's value as a string and its label from the string
 * provider. The list is wrapped in Single.just, so the base view model receives it without any
 * loading step. getItemId returns the same id the adapter and activity use, which keeps selection
 * ids consistent across them.
 */
package com.lornelin.feature.shared.search.user.selector.user

import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class UserTypeSearchViewModel constructor(
        appRxSchedulers: RxSchedulers,
        private val stringProvider: StringProvider
) : SelectionViewModel<UserTypeSearchCriteria>(appRxSchedulers) {

    /**
     * The list and its labels are built each time this method is called, since Single.just takes
     * an already-made value.
     */
    override fun getDataSource(): Single<List<UserTypeSearchCriteria>> = Single.just(
        listOf(
            UserTypeSearchCriteria(
                id = BaseUser.UserType.DOCTOR.value.toString(),
                label = stringProvider.getString(R.string.doctor),
                value = BaseUser.UserType.DOCTOR
            ),
            UserTypeSearchCriteria(
                id = BaseUser.UserType.NURSE.value.toString(),
                label = stringProvider.getString(R.string.search_preference_user_type_clinical),
                value = BaseUser.UserType.NURSE
            ),
            UserTypeSearchCriteria(
                id = BaseUser.UserType.BASIC.value.toString(),
                label = stringProvider.getString(R.string.search_preference_user_type_non_clinical),
                value = BaseUser.UserType.BASIC
            ),
            UserTypeSearchCriteria(
                id = BaseUser.UserType.NONE.value.toString(),
                label = stringProvider.getString(R.string.search_preference_any),
                value = BaseUser.UserType.NONE
            )
        )
    )

    /**
     * Must match UserTypeAdapter.toItemId so that selected ids line up with row ids.
     */
    override fun getItemId(item: UserTypeSearchCriteria): String = item.id

}
