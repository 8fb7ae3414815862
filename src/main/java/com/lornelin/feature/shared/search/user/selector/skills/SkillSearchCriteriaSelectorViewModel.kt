package com.lornelin.feature.shared.search.user.selector.skills

import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.profile.DataObject as SkillsModel
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class SkillSearchCriteriaSelectorViewModel(
    private val countryCode: String,
    private val userType: BaseUser.UserType,
    appRxSchedulers: RxSchedulers,
    private val dataSetRepository: ProfileCache,
    private val stringProvider: StringProvider
) : SelectionViewModel<Any>(appRxSchedulers) {

    private val selectAll = stringProvider.getString(R.string.select_all)
    /**
     * The list is the select-all label, then each hospital sorted by name, followed by its skills.
     * Skills without a hospital come first, under no header.
     */
    private val dataSetObservable: Single<List<Any>> = dataSetRepository.getProfile(countryCode, userType, null)
        .map { dataSet ->
            return@map dataSet.skills
                .groupBy { it.hospital }
                .toSortedMap(SkillCategoryComparator())
                .map {
                    listOfNotNull<Any>(it.key) + it.value
                }
                // flattens the per-category lists (each starting with its header) into one list
                .flatMap { it.asSequence() }
                .toMutableList()
                .apply {
                    // Select-all is always at index 0, even when there are no skills.
                    add(0, selectAll)
                }
        }

    override fun getDataSource(): Single<List<Any>> {
        return dataSetObservable
    }

    override fun getItemId(item: Any): String {
        // All non-skill rows share this one fixed id.
        return if (item is SkillsModel) item.id else "IdWhichShouldNotBeFoundInDataList"
    }

    internal class SkillCategoryComparator : Comparator<Hospital?> {
        override fun compare(o1: Hospital?, o2: Hospital?): Int {
            // Null names come before any non-null name; hospitals of one name (and no hospital before a
            // nameless one) are told apart by id.
            return compareValuesBy(o1, o2, { it?.name }, { it?.id })
        }

    }
}
