/*
 * Shows a list of values as selectable rows and keeps each row's selection state on its
 * SelectableItem wrapper, while subclasses supply ids, labels, item construction and whether row 0
 * is a select-all row. A click goes from the ViewHolder's listener through itemClickHandler to
 * onItemClicked. That either toggles select-all across every selectable row or applies single or
 * multiple selection and then recomputes the select-all row. Multiple and select-all changes flip
 * the `selected` flag in place and call notifyItemChanged, while single selection submits a
 * rebuilt list. Changes are reported through the optional per-row and all-items listeners.
 */
package com.lornelin.feature.shared.selectable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.SelectableItemBinding

abstract class SelectableListAdapter<T : Any> internal constructor(diffUtil: DiffUtil.ItemCallback<SelectableListAdapter.SelectableItem<T>>) :
    ListAdapter<SelectableListAdapter.SelectableItem<T>, SelectableListAdapter.ViewHolder>(diffUtil) {

    private var itemSelectionListener: ((Int, Boolean) -> Unit)? = null

    private var allItemSelectionListener: ((List<String>) -> Unit)? = null

    protected abstract fun hasSelectAll(): Boolean

    abstract fun toItemId(item: T): String?

    abstract fun toLabel(item: T): CharSequence?

    abstract fun createItem(item: T, selectedItemIds: List<String>): SelectableItem<T>

    /**
     * Re-evaluated on each access, reading every current position through getItem in order.
     */
    private val itemSequence: Sequence<SelectableItem<T>>
        get() = (0 until itemCount).asSequence().map(::getItem)

    fun valueAt(position: Int): T = getItem(position).value

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
        holder.binding.titleText.text = toLabel(item.value)
        // Forces the binding to apply now, so the row shows the new state without waiting for the
        // next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.create(parent).also { viewHolder ->
            viewHolder.setItemClickListener(itemClickHandler)
        }

    /**
     * Created once per adapter and shared by every ViewHolder, so a click resolves the item at the
     * holder's current position.
     */
    private val itemClickHandler: (Int) -> Unit = { position ->
        val clickedItem = getItem(position)
        onItemClicked(position, clickedItem)
    }

    /**
     * Handles the adapter's item click.
     */
    protected open fun onItemClicked(position: Int, selectedItem: SelectableItem<T>) {
        // Any row other than 0, or every row when there is no select-all row, takes the normal
        // selection path.
        if (!hasSelectAll() || position != 0) {
            onItemSelected(position, selectedItem)
            return
        }

        toggleSelectAll(position, selectedItem)
    }

    private fun toggleSelectAll(position: Int, selectedItem: SelectableItem<T>) {
        selectedItem.selected = !selectedItem.selected
        val allItemIds = mutableListOf<String>()

        // Skips row 0 and NONE rows. Ids are gathered only when the new state is selected, so
        // deselecting all reports an empty list. Rows whose toItemId is null change state but are
        // not reported.
        itemSequence.forEachIndexed { index, item ->
            if (item.isSelectable && index != 0) {
                item.selected = selectedItem.selected
                if (item.selected) {
                    toItemId(item.value)?.let { itemId ->
                        allItemIds += itemId
                    }
                }
                notifyItemChanged(index)
            }
        }

        allItemSelectionListener?.invoke(allItemIds)
        notifyItemChanged(position)
    }

    private fun onItemSelected(position: Int, selectedItem: SelectableItem<T>) {
        when (selectedItem.selectionType) {
            SelectionType.SINGLE -> selectSingle(position)
            SelectionType.MULTIPLE -> toggleMultiple(position, selectedItem)
            SelectionType.NONE -> Unit
        }

        if (hasSelectAll()) {
            // Starts at -1 because row 0 is selectable (setItems makes it MULTIPLE) and gets
            // counted below, whereas selected rows exclude index 0. For example, [all, a, b,
            // c(NONE)] gives 3 - 1 = 2 selectable rows, so with a and b selected, 2 == 2 turns
            // select-all on.
            var selectableItemsCount = -1
            var selectedItemsCount = 0
            itemSequence.forEachIndexed { index, item ->
                if (item.selected && index != 0) {
                    selectedItemsCount++
                }
                if (item.isSelectable) {
                    selectableItemsCount++
                }
            }

            val selectAllItem = getItem(0)
            val isSelectAllSelectedPre = selectAllItem.selected
            selectAllItem.selected = selectedItemsCount == selectableItemsCount
            // Redraws row 0 only when its flag actually flipped.
            if (isSelectAllSelectedPre != selectAllItem.selected) {
                notifyItemChanged(0)
            }
        }
    }

    private fun toggleMultiple(position: Int, selectedItem: SelectableItem<T>) {
        // Flips the flag first, so both the redraw and the listener see the new value.
        selectedItem.selected = !selectedItem.selected
        notifyItemChanged(position)
        itemSelectionListener?.invoke(position, selectedItem.selected)
    }

    private fun selectSingle(position: Int) {
        // Builds fresh items instead of mutating, so exactly the clicked position is selected and
        // every other row, row 0 included, is cleared. The listener then hears every index's new
        // state, not just the clicked one.
        val updatedList = itemSequence
            .mapIndexed { index, selectableItem ->
                SelectableItem(
                    selectionType = selectableItem.selectionType,
                    value = selectableItem.value,
                    selected = index == position,
                )
            }.toList()

        submitList(updatedList)
        updatedList.forEachIndexed { index: Int, selectableItem: SelectableItem<T> ->
            itemSelectionListener?.invoke(index, selectableItem.selected)
        }
    }

    /**
     * Replaces the whole list. With select-all on, row 0 is always MULTIPLE and starts selected
     * when the count of preselected ids equals the count of selectable items after it. For
     * example, items [all, a, b] with ids ["a", "b"] give 2 == 2. Only counts are compared, and
     * createItem runs a second time per item for that check.
     */
    fun setItems(items: List<T>, selectedItemIds: List<String>) {
        submitList(items.mapIndexed { index, t ->
            if (index != 0 || !hasSelectAll()) {
                createItem(t, selectedItemIds)
            } else {
                SelectableItem(
                    selectionType = SelectionType.MULTIPLE,
                    value = t,
                    selected = selectedItemIds.size == items.drop(1).count { createItem(it, selectedItemIds).isSelectable },
                )
            }
        })
    }

    fun setAllItemSelectionListener(allItemSelectionListener: (List<String>) -> Unit) {
        this.allItemSelectionListener = allItemSelectionListener
    }

    fun setItemSelectionListener(itemSelectionListener: (Int, Boolean) -> Unit) {
        this.itemSelectionListener = itemSelectionListener
    }

    enum class SelectionType {
        NONE,
        SINGLE,
        MULTIPLE
    }

    data class SelectableItem<T : Any> constructor(
        val selectionType: SelectionType,
        val value: T,
        var selected: Boolean = false,
    ) {
        /**
         * Derived once from selectionType; since it is declared in the body, it is not part of the
         * data class equality.
         */
        val isSelectable: Boolean = selectionType != SelectionType.NONE
        val isSingleSelection: Boolean = selectionType == SelectionType.SINGLE
    }

    class ViewHolder(
        val binding: SelectableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Method used to definitely (once) set the binded ViewHolder listener.
         */
        fun setItemClickListener(itemClickListener: (Int) -> Unit) {
            val onItemClickListener: View.OnClickListener = View.OnClickListener {
                // -1 is RecyclerView's NO_POSITION; clicks on a holder with no current adapter
                // position are ignored.
                if (adapterPosition != -1) {
                    itemClickListener(adapterPosition)
                }
            }
            binding.root.setOnClickListener(onItemClickListener)
            // The radio button consumes its own clicks, so it gets the same listener to follow the
            // same path as the row.
            binding.radioButton.setOnClickListener(onItemClickListener)
        }

        /**
         * Method used to bind the ViewHolder.
         */
        fun <T : Any> bindItem(selectableItem: SelectableItem<T>) {
            binding.setItem(selectableItem)
        }

        companion object Factory {
            fun create(parent: ViewGroup) = ViewHolder(
                binding = SelectableItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
