package com.lornelin.feature.shared.search.user.selector.role

import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.contractor.discovery.RoleCache
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import com.lornelin.profile.HospitalRole
import io.reactivex.Single

class RoleSearchCriteriaViewModel(
    private val countryCode: String,
    val userType: BaseUser.UserType,
    stringProvider: StringProvider,
    appRxSchedulers: RxSchedulers,
    private val roleRepository: RoleCache
) : SelectionViewModel<Any>(appRxSchedulers) {

    /**
     * Resolved once, so this text is the select-all row in every emitted list.
     */
    private val selectAllText = stringProvider.getString(R.string.select_all)

    // Roles grouped by hospital (each hospital followed by its roles, roles without a hospital first and
    // without a header), with the "select all" entry first.
    private val dataSource: Single<List<Any>> = roleRepository.fetchRoles(countryCode, userType, null, false)
        .map { roles ->
            roles
                .asSequence()
                .groupBy { it.hospital }
                .toSortedMap(NameComparator())
                .flatMap { (hospital, roleList) ->
                    listOfNotNull<Any>(hospital)
                        .plus(roleList)

                }
                .toMutableList()
                .apply { add(0, selectAllText) }
        }

    // Non-role items get an id that never matches a selection.
    override fun getItemId(item: Any): String {
        return if (item is HospitalRole) item.id else "IdWhichShouldNotBeFoundInDataList"
    }

    /**
     * Returns the same stream built at construction on every call.
     */
    override fun getDataSource(): Single<List<Any>> {
        return dataSource
    }

    internal class NameComparator<T>: Comparator<T> {
        /**
         * T must be Hospital or null. compareValuesBy puts a null name first, so null, "Alpha",
         * "Beta" stay in that order; hospitals of one name (and no hospital before a nameless one) are told apart by id.
         */
        override fun compare(o1: T, o2: T) = compareValuesBy(o1 as Hospital?, o2 as Hospital?, { it?.name }, { it?.id })
    }
}
