/*
 * Adapts BandOrGrade entries into SelectableListAdapter rows for a multiple-choice list. Each
 * entry becomes a MULTIPLE-type SelectableItem whose selected flag comes from the ids passed in.
 * The companion diff callback lets list updates match rows by entry id.
 */
package com.lornelin.feature.shared.search.user.selector.bandorgrade

import androidx.recyclerview.widget.DiffUtil
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.feature.shared.selectable.SelectableListAdapter

class BandOrGradeSearchCriteriaAdapter() : SelectableListAdapter<BandOrGrade>(DIFF_CALLBACK) {

    /**
     * Fixed to true, so hasSelectAll always reports a select-all control.
     */
    private val multiSelect: Boolean = true

    override fun hasSelectAll(): Boolean {
        return multiSelect
    }

    override fun toLabel(item: BandOrGrade): CharSequence {
        return item.name
    }

    override fun toItemId(item: BandOrGrade): String {
        return item.id
    }

    override fun createItem(item: BandOrGrade, selectedItemIds: List<String>): SelectableItem<BandOrGrade> {
        // An entry is selected only when its exact id appears in selectedItemIds.
        return SelectableItem(SelectionType.MULTIPLE, item, selectedItemIds.contains(item.id))
    }

    companion object {
        /**
         * Defines an [DiffUtil.ItemCallback] for [BandOrGrade]
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SelectableItem<BandOrGrade>> = object : DiffUtil.ItemCallback<SelectableItem<BandOrGrade>>() {
            // The same id means the same row, even if its name or selected flag changed.
            override fun areItemsTheSame(oldEntry: SelectableItem<BandOrGrade>, newEntry: SelectableItem<BandOrGrade>): Boolean {
                return oldEntry.value.id == newEntry.value.id
            }

            override fun areContentsTheSame(oldEntry: SelectableItem<BandOrGrade>, newEntry: SelectableItem<BandOrGrade>): Boolean {
                return oldEntry == newEntry
            }

        }
    }
}
