/*
 * Shows a multi-select list of DataObject rows and String subheaders, with a "select all" row at
 * position 0, and tracks the chosen ids in selectedKeys. setItems wraps each new item in a
 * SelectableItem, marks the DataObjects whose id is already among the keys, and diffs the result
 * against the old list. A click on an item row flips its flag, updates the keys and brings the
 * select-all row back in line with them. A click on the select-all row sets every DataObject row
 * to its new state at once. Both click paths end by calling itemSelectedListener with the clicked
 * position.
 */
package com.lornelin.feature.shared.selection

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.AvatarTitleBinding
import com.lornelin.SubheaderItemBinding
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.replace
import com.lornelin.feature.shared.subheader.SubheaderViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.applyTextAppearance

class AttributeSelectableAdapter<T>(selectAllText: String) : SelectableBaseAdapter<T>() {

    /**
     * setItems never adds this to items; onBindViewHolder binds it at position 0 in place of
     * whatever items holds there, so its state lasts across list replacements.
     */
    private val selectAllItem = SelectableItem(false, DataObject("select_all", selectAllText))

    /**
     * Attached only to rows that are neither subheaders nor the select-all row, so the row at this
     * position is cast as a DataObject item.
     */
    private val itemClickListener: (Int) -> Unit = { position ->
        val selectableItem = items[position] as SelectableItem<DataObject>
        selectableItem.setSelected(!selectableItem.isSelected)
        if (selectableItem.isSelected) {
            selectedKeys?.add(selectableItem.item.id)
        } else {
            selectedKeys?.remove(selectableItem.item.id)
        }
        notifyItemChanged(position)

        val dataObjectsCount = items.asSequence().filter { it.item is DataObject && it != selectAllItem }.count()
        val isAllSelected = dataObjectsCount == selectedKeys?.size

        if (selectAllItem.isSelected != isAllSelected) {
            selectAllItem.setSelected(isAllSelected)
            notifyItemChanged(0)
        }
        itemSelectedListener.invoke(position)
    }

    private fun selectAllItems() {
        selectAllItem.setSelected(!selectAllItem.isSelected)
        // The keys are rebuilt from scratch, so after a select they hold every DataObject id in
        // items and after a deselect they are empty.
        selectedKeys?.clear()
        items.asSequence().withIndex().filter { it.value.item is DataObject }.forEach { (index, selectableItem) ->
            selectableItem.setSelected(selectAllItem.isSelected)
            notifyItemChanged(index)
            val dataObject = selectableItem.item as? DataObject
            if (dataObject != null) {
                if (selectableItem.isSelected) {
                    selectedKeys?.add(dataObject.id)
                } else {
                    selectedKeys?.remove(dataObject.id)
                }
            }
        }
        notifyItemChanged(0)
        // The listener receives 0, the select-all row's position.
        itemSelectedListener.invoke(0)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder<out ViewDataBinding>, position: Int) {
        when {
            position == 0 -> holder.bindSelectable(selectAllItem)
            // The bounds check stops a loading row past the end of items from being read.
            position < items.size && items[position].item is String -> (holder.binding as SubheaderItemBinding).setItem(SubheaderViewModel(items[position].item as String))
            position < items.size -> holder.bindSelectable(items[position] as SelectableItem<DataObject>)
        }
    }

    override fun setItems(newItems: List<T>, keys: List<String>?, replaceSelection: Boolean) {
        // An existing selection is kept across reloads unless there is none yet or the caller asks
        // to replace it; null keys then mean an empty selection.
        if (selectedKeys == null || replaceSelection) {
            selectedKeys = keys?.toMutableList() ?: mutableListOf()
        }
        val newSelectableItems = mutableListOf<SelectableItem<T>>()
        newItems.map { if (it is DataObject) newSelectableItems.add(SelectableItem(selectedKeysOrEmpty.contains(it.id), it)) else newSelectableItems.add(SelectableItem(false, it)) }
        // The current items are diffed against the new list before they are swapped, so rows whose
        // selection flag changed also produce change events.
        DiffUtil.calculateDiff(SelectableDiffCallback(items, newSelectableItems)).dispatchUpdatesTo(this)
        items.replace(newSelectableItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<ViewDataBinding> {
        val viewHolder: SelectableViewHolder<ViewDataBinding> = if (viewType == R.layout.item_subheader) {
            SelectableViewHolder.create(parent, R.layout.item_subheader)
        } else {
            SelectableViewHolder.create(parent, R.layout.item_attribute_selection_multiple)
        }
        // The select-all row gets medium text and toggles everything, subheaders get no click
        // handler, and every other type uses itemClickListener.
        when (viewType) {
            100 -> {
                val itemBinding = viewHolder.binding as AvatarTitleBinding
                itemBinding.titleText.applyTextAppearance(R.style.TextMedium)
                viewHolder.bindClickListener { selectAllItems() }
            }
            R.layout.item_subheader -> Unit
            else -> {
                viewHolder.bindClickListener(itemClickListener)
            }
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Without loading, lastPosition equals itemCount, which no row reaches, so the loading
        // type goes only to the extra trailing row; with 5 items and loading, itemCount is 6 and
        // row 5 is the loading row.
        val lastPosition = if (isLoading) itemCount - 1 else itemCount
        return when {
            position == lastPosition -> R.layout.item_loading
            // The "select all" row at the top uses view type 100
            position == 0 -> 100
            position >= items.size -> R.layout.item_attribute_selection_multiple
            items[position].item is String -> R.layout.item_subheader
            else -> R.layout.item_attribute_selection_multiple
        }
    }

    /**
     * Rows match on their wrapped item, and contents also compare the selection flag so that
     * toggled rows get rebound.
     */
    class SelectableDiffCallback<T>(
            private val oldItems: List<SelectableItem<T>>,
            private val newItems: List<SelectableItem<T>>) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition].item == newItems[newItemPosition].item
                        && oldItems[oldItemPosition].isSelected == newItems[newItemPosition].isSelected

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition].item == newItems[newItemPosition].item

        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size
    }
}
