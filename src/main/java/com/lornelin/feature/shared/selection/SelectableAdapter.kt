/*
 * Shows DataObject items in a RecyclerView as a single-choice radio list or a multiple-choice
 * list, and keeps the ids of chosen items in selectedKeys. setItems wraps incoming items as
 * SelectableItems, marked selected when their id is in selectedKeys. Every list replacement goes
 * through dispatchUpdates, which diffs rows by id and by name plus selection. Clicks go through
 * attachClickListener: single mode rebuilds the list so at most one item is selected, and multiple
 * mode flips one item in place. Both modes then pass the position to itemSelectedListener. While
 * isLoading is set, the last row is a loading indicator.
 */
package com.lornelin.feature.shared.selection

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.RadioChoiceBinding
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.replace
import com.lornelin.feature.shared.selection.SelectableBaseAdapter.SelectableItem
import com.lornelin.feature.shared.selection.SelectableBaseAdapter.SelectableViewHolder
import com.lornelin.rightnurse.R

class SelectableAdapter<T : DataObject>(private val selectableMode: SelectionMode) : SelectableBaseAdapter<T>() {

    enum class SelectionMode {
        SINGLE,
        MULTIPLE
    }

    override fun onBindViewHolder(holder: SelectableViewHolder<out ViewDataBinding>, position: Int) {
        // The loading row has no item to bind, and positions past the end of items are skipped.
        if (holder.itemViewType != R.layout.item_loading) {
            if (items.isNotEmpty() && position < items.size) {
                holder.bindSelectable(items[position])
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun setItems(newItems: List<T>, keys: List<String>?, resetSelection: Boolean) {
        // Later keys are ignored unless resetSelection is true, so the current choices survive a
        // call to setItems with new items.
        if (selectedKeys == null || resetSelection) {
            selectedKeys = keys?.toMutableList() ?: mutableListOf()
        }
        // Example: with selectedKeys ["a"] and new items with ids "a" and "b", "a" is marked
        // selected and "b" is not.
        val updatedItems = newItems.map { SelectableItem(selectedKeys?.contains(it.id) == true, it) }
        dispatchUpdates(updatedItems)
    }
    
    /**
     * Throws on positions outside items, including the loading row.
     */
    fun getItem(position: Int) = items[position].item
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<out ViewDataBinding> {
        val holder = when (viewType) {
            R.layout.item_attribute_selection_multiple -> SelectableViewHolder.create<ViewDataBinding>(parent, viewType)
            // Single mode needs the radio binding so that ItemViewHolder can also listen on the
            // radio button itself.
            R.layout.item_attribute_selection_single -> ItemViewHolder(SelectableViewHolder.inflateBinding<ViewDataBinding>(parent, viewType) as RadioChoiceBinding)
            else -> SelectableViewHolder.create<ViewDataBinding>(parent, viewType)
            
        }
        // The listener is attached once, when the holder is created, and looks up the item from
        // the position at click time.
        attachClickListener(viewType, holder)
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // While more items are loading, the last row is the loading indicator
        val loadMorePosition = if (isLoading) itemCount - 1 else itemCount
        return if (position == loadMorePosition) {
            R.layout.item_loading
        } else when (selectableMode) {
            SelectionMode.SINGLE -> R.layout.item_attribute_selection_single
            SelectionMode.MULTIPLE -> R.layout.item_attribute_selection_multiple
        }
    }

    /**
     * Changes the item in place without running a diff, so notifyItemChanged is what redraws the
     * row.
     */
    private fun toggleSelection(selectableItem: SelectableItem<T>, position: Int) {
        selectableItem.setSelected(!selectableItem.isSelected)
        notifyItemChanged(position)
        if (selectableItem.isSelected) selectedKeys?.add(selectableItem.item.id)
        else selectedKeys?.remove(selectableItem.item.id)
    }
    
    // Toggles the given item and deselects every other one
    private fun selectExclusive(selectableItem: SelectableItem<T>) {
        // Copies every item rather than changing it in place. This lets DiffUtil compare the old
        // selection states with the new ones and redraw only the rows that changed.
        val updatedList = mutableListOf<SelectableItem<T>>()
        items.forEach { item ->
            val newItem = SelectableItem(item.isSelected, item.item)
            if (newItem.item.id == selectableItem.item.id) {
                newItem.setSelected(!newItem.isSelected)
                if (newItem.isSelected) selectedKeys?.add(selectableItem.item.id)
                else selectedKeys?.remove(selectableItem.item.id)
            } else {
                if (newItem.isSelected) {
                    newItem.setSelected(false)
                    selectedKeys?.remove(item.item.id)
                }
            }
            updatedList.add(newItem)
        }
        dispatchUpdates(updatedList)
    }
    
    /**
     * The diff runs against the current items before they are replaced. Replacing them first would
     * make the old and new lists the same and report no changes.
     */
    private fun dispatchUpdates(list: List<SelectableItem<T>>) {
        val result = DiffUtil.calculateDiff(DiffCallback(items, list))
        result.dispatchUpdatesTo(this)
        items.replace(list)
    }

    class DiffCallback<T : DataObject>(
        private val oldItems: List<SelectableItem<T>>,
        private val newItems: List<SelectableItem<T>>
    ) : DiffUtil.Callback() {

        /**
         * Only name and selection are compared, so other changes to a DataObject do not redraw its
         * row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].item.name == newItems[newItemPosition].item.name &&
                    oldItems[oldItemPosition].isSelected == newItems[newItemPosition].isSelected
        }

        override fun getNewListSize(): Int = newItems.size
        override fun getOldListSize(): Int = oldItems.size

        /**
         * Rows are matched by id, so DiffUtil reports changes in place rather than removing and
         * inserting rows.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].item.id == newItems[newItemPosition].item.id
    }

    class ItemViewHolder(binding: RadioChoiceBinding) : SelectableViewHolder<RadioChoiceBinding>(binding) {

        override fun bindClickListener(itemSelectedListener: (Int) -> Unit) {
            super.bindClickListener(itemSelectedListener)
            // The radio button handles its own clicks, so it gets the same listener.
            // adapterPosition is NO_POSITION while the row is being removed or not yet laid out.
            binding.radioButton.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) itemSelectedListener.invoke(adapterPosition)
            }
        }
    }
    
    private fun attachClickListener(viewType: Int, holder: SelectableViewHolder<*>) {
        // Loading rows get no click listener.
        if (viewType == R.layout.item_attribute_selection_single || viewType == R.layout.item_attribute_selection_multiple) {
            holder.bindClickListener { position ->
                val selectableItem = items[position]
                when(selectableMode) {
                    SelectionMode.SINGLE -> selectExclusive(selectableItem)
                    SelectionMode.MULTIPLE -> toggleSelection(selectableItem, position)
                }
                // Called after the selection has changed, so the listener sees the updated state.
                itemSelectedListener.invoke(position)
            }
        }
    }
}
