/*
 * Holds observable label and counter text for one filter chip; bind clears hasCounter when the
 * count is zero but still sets the counter text.
 */
package com.lornelin.feature.shared.chat

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class UserFilterEntryViewModel {

    val labelText = ObservableField<String>()
    val hasCounter = ObservableBoolean()
    val counterText = ObservableField<String>()

    fun bind(text: String, count: Int) {
        labelText.set(text)
        hasCounter.set(count != 0)
        counterText.set(count.toString())
    }
}
