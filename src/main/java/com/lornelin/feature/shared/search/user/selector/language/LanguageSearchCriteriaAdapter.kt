/*
 * Turns language DataObjects into multi-select rows for the shared selectable list. Each item is
 * wrapped as a MULTIPLE-type SelectableItem and marked selected when its id is in the given id
 * list. Rows are labelled by name, and the adapter reports that it offers select-all. Diffing
 * treats two rows as the same item by id and as unchanged only when value and selected flag both
 * match.
 */
package com.lornelin.feature.shared.search.user.selector.language

import androidx.recyclerview.widget.DiffUtil
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectionType
import com.lornelin.profile.DataObject

class LanguageSearchCriteriaAdapter : SelectableListAdapter<DataObject>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<DataObject>>() {
            override fun areContentsTheSame(oldItem: SelectableItem<DataObject>, newItem: SelectableItem<DataObject>): Boolean {
                // Comparing the selected flag as well means a row rebinds when only its check
                // state changes.
                return oldItem.value == newItem.value && oldItem.selected == newItem.selected
            }

            override fun areItemsTheSame(oldItem: SelectableItem<DataObject>, newItem: SelectableItem<DataObject>): Boolean {
                return oldItem.value.id == newItem.value.id
            }
        }
    }

    private val multiSelectEnabled = true

    override fun hasSelectAll(): Boolean {
        return multiSelectEnabled
    }

    override fun toLabel(item: DataObject): CharSequence {
        return item.name
    }

    override fun toItemId(item: DataObject): String {
        return item.id
    }

    override fun createItem(item: DataObject, selectedItemIds: List<String>): SelectableItem<DataObject> {
        // The selected flag is fixed when the item is built, by a linear search of the id list for
        // this item's id.
        return SelectableItem(SelectionType.MULTIPLE, item, selectedItemIds.contains(item.id))
    }
}
