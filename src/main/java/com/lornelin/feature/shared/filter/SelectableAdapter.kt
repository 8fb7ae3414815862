/*
 * Multi-choice ward list with a select-all header at position 0. String items in the data set
 * become subheader rows, and all other rows go to SelectableListAdapter. A header tap runs
 * selectionListener, which rewrites the selected id list. When the base class changes the
 * selection, it calls onSelectionUpdated, which redraws the header's checked state.
 */
package com.lornelin.feature.shared.filter

import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.feature.shared.selector.MultipleChoiceViewHolder
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.feature.shared.subheader.SubheaderViewHolder
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.rightnurse.R

class SelectableAdapter<T : Any>(onSelectionChanged: () -> Unit, dataSet: List<T>,
																	selectedIds: MutableList<String>, private val selectAllText: Spannable
) : SelectableListAdapter<T>(onSelectionChanged, dataSet, selectedIds, false) {

	/**
	 * Reads the base class's selectedIds, so clearing and adding here changes that same list.
	 */
	private val selectedItems: MutableList<String>
		get() = selectedIds

	/**
	 * Counts the non-DataObject entries, such as String subheaders, before the position. For data
	 * [String, Ward, Ward, String, Ward], position 4 gives 2.
	 */
	override fun getItemOffset(position: Int): Int {
		return dataSet.subList(0, position).count { it !is DataObject }
	}

	// Select-all toggle: selects or clears every ward, then refreshes the rows below the header
	private val selectionListener: (Boolean) -> Unit = { selectAll ->
		selectedItems.clear()
		if (selectAll) {
			// Only Ward entries are added, so strings and other DataObject kinds never enter the
			// selection.
			selectedItems.addAll(dataSet.filterIsInstance<Ward>().map { it.id })
		}

		dataSet.indices.forEach { notifyItemChanged(it + 1) }

		onSelectionChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			R.layout.item_selectable_single_choice -> MultipleChoiceViewHolder
				.create(LayoutInflater.from(parent.context), parent, selectionListener)
			R.layout.item_subheader -> SubheaderViewHolder.create(LayoutInflater.from(parent.context), parent)
			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	/**
	 * Rebinds only the header, so its checkbox matches whether every ward is now selected.
	 */
	override fun onSelectionUpdated() {
		notifyItemChanged(0)
	}

	override fun getItemViewType(position: Int): Int {
		return when {
			// Position 0 is always the header, whatever dataSet[0] holds.
			position == 0 -> R.layout.item_selectable_single_choice
			// The size check keeps positions past the end of dataSet out of the index.
			position < dataSet.size && dataSet[position] is String -> R.layout.item_subheader
			else -> super.getItemViewType(position)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when {
			// The header shows as checked only when the selected count equals the number of wards.
			position == 0 -> (holder as MultipleChoiceViewHolder).bindTitle(selectAllText, dataSet.filterIsInstance<Ward>().size == selectedIds.size)
			holder.itemViewType == R.layout.item_subheader -> (holder as SubheaderViewHolder).setTitle(dataSet[position].toString())
			else -> super.onBindViewHolder(holder, position)
		}
	}
}
