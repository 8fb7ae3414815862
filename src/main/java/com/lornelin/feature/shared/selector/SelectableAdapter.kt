/*
 * Adapts a mixed list of DataObject entries and String subheaders into a selection list, with a
 * description row at position 0 and, unless selectable is true, a select-all title row at position
 * 1. Rows not handled here go to SelectableListAdapter, with the position shifted back by the
 * non-DataObject entries before it. The title row's holder calls onSelectAllChanged, which
 * rewrites selectedIds and refreshes rows, while onSelectionUpdated rebinds the title so its check
 * state is recomputed.
 */
package com.lornelin.feature.shared.selector

import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.subheader.SubheaderViewHolder
import com.lornelin.rightnurse.R

class SelectableAdapter<T>(
    onSelectionChanged: () -> Unit,
    dataSet: List<T>,
    selectedIds: MutableList<String>,
    singleChoice: Boolean,
    private val description: String?,
    allowDeselect: Boolean = false,
    private val title: Spannable?,
    var selectable: Boolean = false,
) : SelectableListAdapter<T>(
    onSelectionChanged, dataSet, selectedIds, singleChoice, allowDeselect,
    selectable,
) {

    /**
     * Replaces the whole selection: clears selectedIds, refills it with every DataObject id when
     * isAllSelected is true, then notifies positions 2 through dataSet.size + 1 (size 3 notifies
     * 2, 3 and 4) and calls onSelectionChanged.
     */
    private val onSelectAllChanged: ((isAllSelected: Boolean) -> Unit) = { isAllSelected: Boolean ->

        this.selectedIds.clear()
        if (isAllSelected) {
            this.selectedIds.addAll(dataSet.filterIsInstance<DataObject>().map { it.id })
        }
        for (i in 1..dataSet.size) {
            notifyItemChanged(i + 1)
        }
        if (!this.selectable) {
            notifyItemChanged(2)
        }
        onSelectionChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The title view type is only built when selectable is false; otherwise it falls through
        // to super.
        return if (!selectable) when (viewType) {
            onBindTitleId -> MultipleChoiceViewHolder.create(
                LayoutInflater.from(parent.context),
                parent,
                onSelectAllChanged
            )
            R.layout.item_description -> DescriptionViewHolder.create(
                LayoutInflater.from(parent.context), parent
            )
            R.layout.item_subheader -> SubheaderViewHolder.create(
                LayoutInflater.from(parent.context),
                parent
            )
            else -> super.onCreateViewHolder(parent, viewType)
        } else when (viewType) {
            R.layout.item_description -> DescriptionViewHolder.create(
                LayoutInflater.from(parent.context), parent
            )
            R.layout.item_subheader -> SubheaderViewHolder.create(
                LayoutInflater.from(parent.context),
                parent
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Counts non-DataObject entries before index; for [String, a, b, String, c], getItemOffset(4)
     * is 2.
     */
    override fun getItemOffset(index: Int): Int {
        val list = dataSet.subList(0, index)
        return list.fold(0) { acc, element ->
            when (element) {
                is DataObject -> acc
                else -> acc + 1
            }
        }
    }

    override fun onSelectionUpdated() {
        // Rebinds the title row so its select-all check is recomputed from selectedIds.
        if (!selectable) notifyItemChanged(1)
    }

    override fun getItemViewType(position: Int): Int {
        return if (!selectable) {
            when (position) {
                0 -> R.layout.item_description
                1 -> onBindTitleId
                else -> {
                    if (dataSet[position] is String) {
                        R.layout.item_subheader
                    } else {
                        // Removes the preceding subheader count so the base adapter sees the
                        // position it would use without subheaders.
                        val offSet = getItemOffset(position)
                        super.getItemViewType(position - offSet)
                    }
                }
            }
        } else {
            when (position) {
                0 -> R.layout.item_description
                else -> {
                    if (dataSet[position] is String) {
                        R.layout.item_subheader
                    } else {
                        val offSet = getItemOffset(position)
                        super.getItemViewType(position - offSet)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!selectable) {
            when (holder.itemViewType) {
                // Checked when the matching selected ids plus the non-DataObject entries before
                // the last item equal dataSet.size: for [String, a, b] with a and b selected, 2 +
                // 1 = 3. A null title leaves the row unbound.
                onBindTitleId -> title?.also {
                    (holder as MultipleChoiceViewHolder).bindTitle(
                        it,
                        dataSet.size == selectedIds.filter { selectedId ->
                            dataSet.filterIsInstance<DataObject>()
                                .map { dataObject -> dataObject.id }.contains(selectedId)
                        }.size + getItemOffset(dataSet.size - 1)
                    )
                }
                R.layout.item_description -> {
                    (holder as DescriptionViewHolder).setDescription(description)
                }
                R.layout.item_subheader -> {
                    (holder as SubheaderViewHolder).setTitle(dataSet[position].toString())
                }
                else -> super.onBindViewHolder(holder, position)
            }
        } else {
            when (holder.itemViewType) {
                R.layout.item_description -> {
                    (holder as DescriptionViewHolder).setDescription(description)
                }
                R.layout.item_subheader -> {
                    (holder as SubheaderViewHolder).setTitle(dataSet[position].toString())
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }
    }

    companion object {
        /**
         * View type of the select-all title row.
         */
        private const val onBindTitleId = 111
    }
}
