/*
 * Backs a multi-select list of wards with string subheaders and a "select all" row at position 0.
 * items holds the raw rows: a placeholder, subheader strings and DataObjects. competencies wraps
 * each DataObject with its selected state, and filteredCompetencies is the list that rows bind to.
 * setItems must run before binding, because it fills items and selectedIds and then calls
 * rebuildCompetencies, which in turn calls applyFilter to diff and dispatch updates. An adapter
 * position is turned into a filteredCompetencies index by subtracting the non-ward rows in front
 * of it.
 */
package com.lornelin.feature.home.offer.filter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.selector.ChoiceViewModel
import com.lornelin.feature.shared.subheader.SubheaderViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.dispatchUpdatesTo
import com.lornelin.util.resources.StringProvider
import androidx.core.view.ViewCompat

class WardSelectorBottomSheetAdapter : DataBindingAdapter<ViewDataBinding, Any>() {

    private var competencies = emptyList<SelectableCompetencies>()
    private var filteredCompetencies = emptyList<SelectableCompetencies>()
    private val items = mutableListOf<Any>()
    private var allSelected = false

    private val selectedIds = mutableListOf<String>()

    /**
     * Counts every non-DataObject row before position, which includes the placeholder and each
     * subheader. For items [placeholder, "A", w1, w2, "B", w3] at position 5, the rows before it
     * hold three non-wards, so 5 - 3 = 2 selects w3.
     */
    private fun countSubheadersBefore(position: Int): Int = items.subList(0, position)
        .count {
            it !is DataObject
        }

    private fun rebuildCompetencies() {
        competencies = items.filterIsInstance<DataObject>().map {
            SelectableCompetencies(dataObject = it, selected = selectedIds.contains(it.id))
        }
        // allSelected is true when the number of selected ids equals the number of wards, for
        // example 3 ids for 3 wards; each duplicate id adds to the count.
        allSelected = selectedIds.size == competencies.size
        applyFilter()
    }

    private fun applyFilter(index: Int = 0) {

        val listBeforeFilter = filteredCompetencies
        filteredCompetencies =
                competencies.filter { competencies -> competencies.selected || competencies.dataObject.name.lowercase().startsWith("") }

        // When the list switches between empty and non-empty, the whole list is refreshed instead
        // of diffed.
        if (filteredCompetencies.isEmpty() != listBeforeFilter.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        val callback =
                CompetencyDiffCallback(oldList = listBeforeFilter, newList = filteredCompetencies.toList())
        val diffResult = DiffUtil.calculateDiff(callback)
        // The diff positions are indexes into filteredCompetencies; the number of non-ward rows
        // before index is passed along with the result to the dispatchUpdatesTo extension.
        diffResult.dispatchUpdatesTo(this, countSubheadersBefore(index))
    }

    override fun getItemCount() = items.size

    /**
     * Only String rows are subheaders; every other row, the placeholder at 0 included, uses the
     * choice layout.
     */
    override fun getLayoutId(position: Int) =
            if (items[position] is String) R.layout.item_subheader else R.layout.item_selectable_multiple_choice

    override fun createViewModel(context: Context, viewType: Int): Any {
        return when (viewType) {
            R.layout.item_subheader -> {
                // Every subheader view model is created with the same fixed string, and bindItem
                // then overwrites the title with that row's own text.
                SubheaderViewModel(
                    StringProvider(context)
                        .getString(R.string.announcement_recipient_selector_bands)
                )
            }
            else -> {
                ChoiceViewModel(false)
            }
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewDataBinding, Any>,
        position: Int,
        payloads: List<Any?>
    ) {
        val viewModel = holder.viewModel

        when (viewModel) {
            is ChoiceViewModel -> {
                // Row 0 is the select-all row, shown in bold and checked from allSelected rather
                // than from any ward.
                if (position == 0) {
                    val selectAllText = holder.itemView.context.getString(R.string.shift_filter_select_all)
                    val spannable = SpannableString(selectAllText).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    viewModel.titleText.set(spannable)
                    viewModel.checked.set(allSelected)
                    return
                } else if (filteredCompetencies.isNotEmpty()) {
                    val competencyPosition = position -  countSubheadersBefore(position)

                    val competency = filteredCompetencies[competencyPosition]

                    viewModel.bindDataObject(competency.dataObject)
                    viewModel.checked.set(competency.selected)
                    ViewCompat.setElevation(holder.itemView, 0f)
                }
            }
            else -> {
                (viewModel as SubheaderViewModel).title.set(items[position] as String)
            }
        }
    }

    fun setItems(itemList: List<Any>, selectedItemsId: List<String>) {
        // placeholder item for the "select all" row at position 0
        items.add(SelectableCompetencies(dataObject = DataObject()))

        // Rows and ids are appended, so a second call keeps the earlier ones.
        items.addAll(itemList)
        selectedIds += selectedItemsId.toList()
        rebuildCompetencies()
    }

    /**
     * Returns the ids of selected entries that are also still present in competencies.
     */
    fun getSelectedCompetencyIds() = filteredCompetencies
        .filter { it.selected && competencies.contains(it) }
        .map { it.dataObject.id }

    fun toggleSelectAll() {

        // Flips every ward to the same state, refreshes each ward's row and row 0, and then
        // rediffs.
        allSelected = !allSelected
        (items[0] as SelectableCompetencies).selected = allSelected
        competencies.forEach {
            it.selected = allSelected
            if (competencies.indexOf(it) != -1) {
                notifyItemChanged(items.indexOf(it.dataObject))
            }
        }
        notifyItemChanged(0)

        applyFilter()
    }

    fun toggleItem(position: Int) {
        if (items[position] !is String) {
            val filteredPosition = position - countSubheadersBefore(position)

            if (filteredPosition in 0..filteredCompetencies.size) {
                val competency = filteredCompetencies[filteredPosition]
                competency.selected = !competency.selected
                notifyItemChanged(position)
                applyFilter(position)
            }
        }
        // Compares the number of selected wards with items.count() minus the non-ward rows found
        // before the last index.
        allSelected = filteredCompetencies
                .filter { it.selected }
                .count() == items.count() - countSubheadersBefore(items.size-1)
        notifyItemChanged(0)
        applyFilter()
    }

    class CompetencyDiffCallback(
        private val oldList: List<SelectableCompetencies>,
        private val newList: List<SelectableCompetencies>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Comparing selected here means a toggled ward is treated as a different item rather than
         * as a change in content.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].dataObject.compareTo(newList[newItemPosition].dataObject) == 0 &&
                        oldList[oldItemPosition].selected == newList[newItemPosition].selected

        /**
         * Data-class equality compares both the dataObject and the selected state.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * selected is mutable, and filter keeps the same instances, so toggling an entry in
     * filteredCompetencies also changes it in competencies.
     */
    data class SelectableCompetencies(
        val dataObject: DataObject,
        var selected: Boolean = false
    )
}
