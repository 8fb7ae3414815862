/*
 * Loads the bands or grades for one country code and user type from the profile cache. It feeds
 * them to the shared selection logic, keyed by each entry's id.
 */
package com.lornelin.feature.shared.search.user.selector.bandorgrade

import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class BandOrGradeSearchCriteriaViewModel (
        private val countryCode: String,
        val userType: BaseUser.UserType,
        appRxSchedulers: RxSchedulers,
        private val dataSetRepository: ProfileCache,
        private val stringProvider: StringProvider
    ) : SelectionViewModel<BandOrGrade>(appRxSchedulers) {

    override fun getItemId(item: BandOrGrade): String {
        return item.id
    }

    override fun getDataSource(): Single<List<BandOrGrade>> {
        return dataSetRepository.getProfile(countryCode, userType,
                "").map {
            // The list is copied so that a select-all entry, labelled from a string resource, can
            // be put first. Every real entry moves down one place, which the selector screen
            // allows for when it counts selections.
            it.bandsOrGrades.toMutableList().apply {
                // Insert 'select all' option
                add(0, BandOrGrade(0).also {
                    it.name = stringProvider.getString(R.string.select_all)
                })
            }
        }
    }
}
