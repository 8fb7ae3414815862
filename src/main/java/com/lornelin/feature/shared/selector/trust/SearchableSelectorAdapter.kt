/*
 * Narrows a selectable list to the items whose name contains the query, ignoring case, then swaps
 * in the narrowed list and reports how many items are now visible.
 */
package com.lornelin.feature.shared.selector.trust

import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.selector.SelectableListAdapter

class SearchableSelectorAdapter<T>(onSelectionChanged: () -> Unit, private val fullDataSet: List<T>,
                                   selectedIds: MutableList<String>, singleChoice: Boolean) : SelectableListAdapter<T>(onSelectionChanged, fullDataSet, selectedIds, singleChoice, false) {

    internal var onSelectionCountChanged: (Int) -> Unit = {}

    fun filter(query: String) {
        // Every item is cast to DataObject, so each element of the full list must be one or this
        // throws.
        val filtered = fullDataSet.filter { (it as DataObject).name.lowercase().contains(query.lowercase()) }
        dataSet = filtered
        notifyDataSetChanged()
        onSelectionCountChanged(dataSet.size)
    }

}
