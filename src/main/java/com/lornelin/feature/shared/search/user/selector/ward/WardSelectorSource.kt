/*
 * Builds the selectable list for picking wards of one trust. It loads the trust's wards from the
 * cache and groups them by hospital, then flattens the groups into one list of mixed items: a
 * label string first, then each hospital followed by its wards. The selection base class reads
 * this list through getDataSource and tells items apart with getItemId.
 */
package com.lornelin.feature.shared.search.user.selector.ward

import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.profile.Ward
import com.lornelin.contractor.discovery.TrustAreaCache
import com.lornelin.feature.shared.selectable.SelectionViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider
import io.reactivex.Single

class WardSelectorSource(
    private val trustId: String,
    stringProvider: StringProvider,
    appRxSchedulers: RxSchedulers,
    private val wardRepository: TrustAreaCache
) : SelectionViewModel<Any>(appRxSchedulers) {

    /**
     * Resolved once at construction; this same string is inserted at the head of every list built.
     */
    private val selectAllLabel: String = stringProvider.getString(R.string.select_all)

    // Wards grouped under their hospital (sorted by name), preceded by the "select all" entry
    override fun getDataSource(): Single<List<Any>> =
        wardRepository.loadAreasOfWork(trustId)
            .map { wards ->
                val groupedWards = wards
                    .asSequence()
                    .groupBy { it.hospital }
                    .toSortedMap(BusinessNameComparator())
                    .flatMap { entry ->
                        mutableListOf<Any>(entry.key ?: Any()).apply {
                            addAll(entry.value.sortedWith(WardNameComparator()))
                        }
                    }
                    .toMutableList()

                // Inserting at index 0 puts the label before the first hospital header.
                groupedWards.apply { add(0, selectAllLabel) }
            }

    /**
     * Only wards carry a real id; hospitals and the label all share the same fixed id.
     */
    override fun getItemId(item: Any): String {
        return when (item) {
            is Ward -> item.id
            else -> "IdWhichShouldNotBeFoundInDataList"
        }
    }

    private class WardNameComparator : Comparator<Ward> {
        override fun compare(o1: Ward, o2: Ward): Int = compareValues(o1.name, o2.name)
    }

    /**
     * A null hospital or a null name sorts before any named hospital; hospitals of one name are told apart by id.
     */
    private class BusinessNameComparator : Comparator<Hospital?> {
        override fun compare(o1: Hospital?, o2: Hospital?): Int = compareValuesBy(o1, o2, { it?.name }, { it?.id })
    }
}
