/*
 * Holds observable state for a profile list section: its caption, its items, whether the list is
 * empty, whether it is long enough to collapse, and whether it is expanded. setItems updates the
 * items together with the flags derived from them.
 */
package com.lornelin.feature.home.profile.yours

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions2.replace

class ProfileEntryViewModel {

    val caption = ObservableField<CharSequence>()
    val collapsible = ObservableBoolean()
    val expanded = ObservableBoolean(true)
    /**
     * Passing expanded makes this field notify its observers when expanded changes. get() ignores
     * the stored int: true gives see_more and false gives see_less.
     */
    val showMoreLabel = object : ObservableInt(expanded) {
        override fun get(): Int = if (expanded.get()) {
            R.string.see_more
        } else {
            R.string.see_less
        }
    }.apply { set(R.string.see_more) }

    val emptyState = ObservableBoolean()

    val items = mutableListOf<String>()

    fun toggleExpanded() {
        expanded.set(!expanded.get())
    }

    fun setItems(items: List<String>) {
        this.items.replace(items)
        emptyState.set(items.isEmpty())
        // The list only collapses above six items: 7 gives true and 6 gives false.
        collapsible.set(items.size > 6)
    }
}
