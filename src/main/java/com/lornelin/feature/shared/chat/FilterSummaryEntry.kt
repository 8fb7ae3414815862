/*
 * Models a filter summary chip: the header action, or an item label with a selection count.
 */
package com.lornelin.feature.shared.chat

sealed class FilterSummaryEntry {

    abstract val label: String

    data class ActionEntry(
            override val label: String
    ) : FilterSummaryEntry()

    data class ItemEntry(
            override val label: String,
            val counter: Int
    ) : FilterSummaryEntry()
}
