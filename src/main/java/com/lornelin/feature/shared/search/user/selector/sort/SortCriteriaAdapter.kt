/*
 * Presents sort criteria in the shared selectable list, showing each criterion's label and keying
 * it by its id. Each criterion is wrapped as a single-choice item, and there is no select-all row.
 * Diffing treats two items as the same row when their criterion ids match, and redraws a row when
 * the wrapped item as a whole differs.
 */
package com.lornelin.feature.shared.search.user.selector.sort

import androidx.recyclerview.widget.DiffUtil
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectionType

class SortCriteriaAdapter : SelectableListAdapter<SortTypeSearchCriteria>(DIFF_CALLBACK) {

    override fun hasSelectAll(): Boolean = false

    override fun toLabel(item: SortTypeSearchCriteria): CharSequence = item.label

    override fun toItemId(item: SortTypeSearchCriteria) = item.id

    /**
     * An item is marked selected only when its id is in selectedItemIds, so an empty list leaves
     * every row unselected.
     */
    override fun createItem(item: SortTypeSearchCriteria, selectedItemIds: List<String>): SelectableItem<SortTypeSearchCriteria> =
        SelectableItem(SelectionType.SINGLE, item, item.id in selectedItemIds)

    private class SortItemDiffCallback : DiffUtil.ItemCallback<SelectableItem<SortTypeSearchCriteria>>() {
        // Compares the whole items
        override fun areContentsTheSame(
            oldItem: SelectableItem<SortTypeSearchCriteria>,
            newItem: SelectableItem<SortTypeSearchCriteria>
        ): Boolean = oldItem == newItem

        // Compares only the ids of the wrapped criteria
        override fun areItemsTheSame(
            oldItem: SelectableItem<SortTypeSearchCriteria>,
            newItem: SelectableItem<SortTypeSearchCriteria>
        ): Boolean = oldItem.value.id == newItem.value.id
    }

    companion object {
        /**
         * The callback holds no state, so one instance is shared by every adapter of this type.
         */
        private val DIFF_CALLBACK = SortItemDiffCallback()
    }
}
