/*
 * Adapts user-type criteria into single-choice rows for the shared selectable list. Each criterion
 * is labelled by its label and identified by its id, and createItem marks it selected when that id
 * is in the given selected id list. The diff callback matches rows by criterion id and compares
 * contents by equality of the wrapped item.
 */
package com.lornelin.feature.shared.search.user.selector.user

import androidx.recyclerview.widget.DiffUtil
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectionType

class UserTypeAdapter : SelectableListAdapter<UserTypeSearchCriteria>(DIFF_CALLBACK) {
    /**
     * No select-all row is offered, which fits the SINGLE selection type given to every row.
     */
    override fun hasSelectAll(): Boolean {
        return false
    }

    override fun toLabel(item: UserTypeSearchCriteria): CharSequence = item.label

    override fun toItemId(item: UserTypeSearchCriteria): String = item.id

    override fun createItem(
        item: UserTypeSearchCriteria,
        selectedItemIds: List<String>
    ): SelectableItem<UserTypeSearchCriteria> = SelectableItem(
        selectionType = SelectionType.SINGLE,
        value = item,
        selected = selectedItemIds.contains(item.id)
    )

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<UserTypeSearchCriteria>>() {
            // Content equality rests on SelectableItem's equals, so any field difference it covers
            // causes a redraw of that row.
            override fun areContentsTheSame(
                    oldItem: SelectableItem<UserTypeSearchCriteria>,
                    newItem: SelectableItem<UserTypeSearchCriteria>
            ) = oldItem == newItem

            // Rows are matched by criterion id alone, so a row whose selection flips keeps its
            // identity and is only rebound.
            override fun areItemsTheSame(
                    oldItem: SelectableItem<UserTypeSearchCriteria>,
                    newItem: SelectableItem<UserTypeSearchCriteria>
            ) = oldItem.value.id == newItem.value.id
        }
    }
}
