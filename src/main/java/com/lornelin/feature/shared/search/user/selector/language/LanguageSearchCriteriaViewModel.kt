/*
 * Supplies the language selector's rows. It loads the data set for the country code and user type
 * from ProfileCache, takes its languages and puts a select-all entry in front. Each row's
 * selection id is its DataObject id, and the RxSchedulers are handed to the SelectionViewModel
 * base.
 */
package com.lornelin.feature.shared.search.user.selector.language

import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class LanguageSearchCriteriaViewModel(private val countryCode: String,
                                      private val userType: BaseUser.UserType,
                                      appRxSchedulers: RxSchedulers,
                                      private val dataSetRepository: ProfileCache,
                                      private val stringProvider: StringProvider
) : SelectionViewModel<DataObject>(appRxSchedulers) {

    // Prepends a "select all" row to the languages of the data set
    override fun getDataSource(): Single<List<DataObject>> = dataSetRepository.getProfile(countryCode, userType, "").map {
        // toMutableList copies the languages, so inserting the extra row leaves the cached list
        // untouched.
        it.languages.toMutableList().apply {
            // The select-all entry is built with only a localized name, so its id is whatever
            // DataObject gives by default.
            add(0, DataObject(name = stringProvider.getString(R.string.select_all)))
        }
    }

    /**
     * This id is the same one the activity passes to setItemSelected and the adapter uses for
     * diffing.
     */
    override fun getItemId(item: DataObject): String = item.id

}
