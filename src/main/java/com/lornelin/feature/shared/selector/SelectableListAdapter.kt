/*
 * RecyclerView adapter that shows items as single-choice or multiple-choice rows and keeps the
 * caller's selectedIds list in step with taps. Each view holder gets onItemClick, which edits
 * selectedIds in place, refreshes the affected rows and then calls onSelectionChanged so the owner
 * can react. Subclasses can shift the tapped position through headerCount and getItemOffset, and
 * can hook multiple-choice toggles through onSelectionUpdated.
 */
package com.lornelin.feature.shared.selector

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.rightnurse.R

open class SelectableListAdapter<T>(
    private val onSelectionChanged: () -> Unit,
    protected var dataSet: List<T>,
    protected val selectedIds: MutableList<String>,
    private val singleChoice: Boolean,
    // Allow the selections to be cleared in a single choice
    private val allowDeselect: Boolean = false,
    initialAnimationState: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected open val headerCount: Int = 0
    protected open fun getItemOffset(position: Int): Int = 0

    /**
     * The offset applies only when headerCount is exactly 1. The bounds check uses the raw
     * clickPosition, before the offset is added.
     */
    private val onItemClick: (Int) -> Unit = { clickPosition ->


        val itemOffset = if(headerCount == 1) getItemOffset(clickPosition) else 0

        if (clickPosition < dataSet.size) {
            val position = clickPosition + itemOffset

            if (dataSet[position] is DataObject) {
                val id = (dataSet[position] as DataObject).id

                if (singleChoice) {
                    // Example with no headers: selectedIds is [a] and the tap hits id b at index
                    // 2. The loop finds a at index 0, removes it and refreshes row 0, then
                    // selectedIds becomes [b] and row 2 is refreshed. Ids not present in dataSet
                    // are skipped by the scan but removed by the later clear.
                    var selectedId: String? = null
                    val iterator = selectedIds.iterator()
                    while (iterator.hasNext()) {
                        selectedId = iterator.next()
                        for (i in dataSet.indices) {
                            if (dataSet[i] is DataObject) {
                                val itemHeaderCount = if(dataSet[i] is BandOrGrade && headerCount == 1) 1 else headerCount
                                if ((dataSet[i] as DataObject).id == selectedId) {
                                    iterator.remove()
                                    // refresh the deselected item, shifted by the offset and header count
                                    notifyItemChanged(i + itemOffset + itemHeaderCount)
                                    break
                                }
                            }
                        }
                    }

                    // selectedId holds the last id the loop visited, so with allowDeselect on,
                    // tapping the row that was already selected leaves selectedIds empty instead
                    // of reselecting it.
                    if(allowDeselect && id == selectedId) {
                        val selectedPosition = dataSet.indexOfFirst { it is DataObject && it.id == id }
                        selectedIds.clear()
                        notifyItemChanged(selectedPosition + itemOffset)
                    } else {
                        selectedIds.clear()
                        selectedIds.add(id)
                    }
                } else {
                    // Multiple choice toggles the tapped id in or out of selectedIds.
                    if (selectedIds.contains(id)) {
                        selectedIds.remove(id)
                    } else {
                        selectedIds.add(id)
                    }

                    onSelectionUpdated()
                }

                notifyItemChanged(position)
                onSelectionChanged()
            }
        }
    }

    protected open fun onSelectionUpdated() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == R.layout.item_selectable_single_choice)
            SingleChoiceViewHolder.create(
                LayoutInflater.from(parent.context),
                parent,
                onItemClick, headerCount
            )
        else
            MultipleChoiceViewHolder.createIndexed(
                LayoutInflater.from(parent.context),
                parent,
                onItemClick,
                headerCount
            )

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int =
        if (singleChoice) R.layout.item_selectable_single_choice else R.layout.item_selectable_multiple_choice

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // String items are never selected. The single-choice branch casts every item to
        // DataObject, while the multiple-choice branch binds nothing for String items.
        val isSelected = if(dataSet[position] !is String) selectedIds.contains((dataSet[position] as DataObject).id) else false
        when {
            holder.itemViewType == R.layout.item_selectable_single_choice -> {
                (holder as SingleChoiceViewHolder).bind(dataSet[position] as DataObject, isSelected)
            }
            dataSet[position] !is String && holder.itemViewType == R.layout.item_selectable_multiple_choice -> {
                (holder as MultipleChoiceViewHolder).bindDataObject(dataSet[position] as DataObject, isSelected)
            }
        }
    }
}
