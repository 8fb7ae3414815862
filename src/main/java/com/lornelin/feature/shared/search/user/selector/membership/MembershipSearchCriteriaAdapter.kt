/*
 * Presents membership DataObjects as multi-select rows. Each item becomes a MULTIPLE-type
 * SelectableItem, labelled by name and marked selected when its id is among the given ids. The
 * adapter reports that it offers select-all. The diff callback matches rows by id and treats them
 * as unchanged only when the whole SelectableItem is equal.
 */
package com.lornelin.feature.shared.search.user.selector.membership

import androidx.recyclerview.widget.DiffUtil
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectionType
import com.lornelin.profile.DataObject

class MembershipSearchCriteriaAdapter : SelectableListAdapter<DataObject>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<DataObject>>() {
            override fun areContentsTheSame(oldItem: SelectableItem<DataObject>, newItem: SelectableItem<DataObject>): Boolean {
                // Content is compared by full SelectableItem equality rather than by comparing
                // value and selected flag separately, as the language adapter does.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SelectableItem<DataObject>, newItem: SelectableItem<DataObject>): Boolean {
                return oldItem.value.id == newItem.value.id
            }
        }
    }

    private val multiSelectEnabled = true

    override fun toLabel(item: DataObject): CharSequence {
        return item.name
    }

    override fun toItemId(item: DataObject): String {
        return item.id
    }

    override fun hasSelectAll(): Boolean {
        return multiSelectEnabled
    }

    override fun createItem(item: DataObject, selectedItemIds: List<String>): SelectableItem<DataObject> {
        // The selected flag is decided once, when the row is created, by checking the id against
        // the supplied list.
        return SelectableItem(SelectionType.MULTIPLE, item, selectedItemIds.contains(item.id))
    }
}
