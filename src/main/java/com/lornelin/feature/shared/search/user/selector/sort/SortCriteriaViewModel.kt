/*
 * Supplies the fixed list of sort criteria to the shared selection view model. Each criterion is
 * identified by its sort value's asString form and labelled through the string provider. The
 * highest-first and lowest-first labels can be replaced by the two resource fields.
 */
package com.lornelin.feature.shared.search.user.selector.sort

import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.profile.BandOrGradeSort
import com.lornelin.core.data.model.user.profile.asString
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class SortCriteriaViewModel(
    appRxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider
) : SelectionViewModel<SortTypeSearchCriteria>(appRxSchedulers) {

    /**
     * While these are null, the default highest-first and lowest-first strings are used.
     */
    private var highestBandLabelRes: Int? = null
    private var lowestBandLabelRes: Int? = null

    /**
     * The five criteria are always in this order. Labels are resolved when this method is called,
     * so any override set before the call is shown.
     */
    override fun getDataSource(): Single<List<SortTypeSearchCriteria>> = Single.just(
        listOf(
            SortTypeSearchCriteria(
                BandOrGradeSort.BEST_FIT.asString(),
                stringProvider.getString(R.string.sort_by_best_fit),
                BandOrGradeSort.BEST_FIT
            ), SortTypeSearchCriteria(
                BandOrGradeSort.HIGHEST_BAND_OR_GRADE.asString(),
                stringProvider.getString(highestBandLabelRes ?: R.string.sort_by_highest_band_first),
                BandOrGradeSort.HIGHEST_BAND_OR_GRADE
            ), SortTypeSearchCriteria(
                BandOrGradeSort.LOWEST_BAND_OR_GRADE.asString(),
                stringProvider.getString(lowestBandLabelRes ?: R.string.sort_by_lowest_band_first),
                BandOrGradeSort.LOWEST_BAND_OR_GRADE
            ), SortTypeSearchCriteria(
                BandOrGradeSort.ALPHABETICAL_NAME_ASCENDING.asString(),
                stringProvider.getString(R.string.sort_by_name_ascending),
                BandOrGradeSort.ALPHABETICAL_NAME_ASCENDING
            ), SortTypeSearchCriteria(
                BandOrGradeSort.ALPHABETICAL_NAME_DESCENDING.asString(),
                stringProvider.getString(R.string.sort_by_name_descending),
                BandOrGradeSort.ALPHABETICAL_NAME_DESCENDING
            )
        )
    )

    /**
     * Uses the same id as the adapter and the activity, so selected ids match on both sides.
     */
    override fun getItemId(item: SortTypeSearchCriteria): String = item.id
}
