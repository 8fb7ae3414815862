/*
 * Supplies the query field's text color resource, recomputed from queryText each time that field
 * changes because it is passed to ObservableInt as a dependency.
 */
package com.lornelin.feature.home.offer.timesheet.query

import androidx.annotation.ColorRes
import androidx.databinding.ObservableInt
import com.lornelin.rightnurse.R

class TextColorBinding(private val viewModel: QueryViewModel): ObservableInt(viewModel.queryText) {

    // Turns red once the query reaches 125 characters.
    @ColorRes override fun get(): Int {
        return if (viewModel.queryText.get()?.length ?: 0 >= 125) R.color.red else R.color.disabled_text
    }
}
