/*
 * Turns a count into the result-count plural text.
 */
package com.lornelin.feature.home.directory.resultcount

import androidx.databinding.ObservableField
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

class ResultCountViewModel(private val stringProvider: StringProvider) {
    val resultText = ObservableField<String>()

    fun updateCount(count: Int) {
        // count is passed twice: once to pick the plural form and once as the format argument,
        // e.g. in English 1 picks the "one" form and fills in 1.
        resultText.set(stringProvider.getQuantityString(R.plurals.result_count, count, count))
    }
}
