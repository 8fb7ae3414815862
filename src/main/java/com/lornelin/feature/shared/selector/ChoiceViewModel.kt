/*
 * Holds the observable state that a selectable row's layout binds to: a text style fixed at
 * construction, the title, a checked flag and an icon id derived from that flag.
 */
package com.lornelin.feature.shared.selector

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R

class ChoiceViewModel(isMedium: Boolean) : ViewModel() {

    val textStyle = ObservableInt(if (isMedium) R.style.TextMedium else R.style.TextRegular)
    val titleText = ObservableField<CharSequence?>()
    val checked = ObservableBoolean()
    /**
     * Built with checked as a dependency, so changing checked also notifies observers of this
     * field; get recomputes each time, giving the done icon when checked and 0 otherwise.
     */
    val checkIcon = object : ObservableInt(checked) {
        override fun get(): Int {
            return if (checked.get()) {
                R.drawable.ic_done_24dp
            } else {
                0
            }
        }
    }.apply { set(0) }

    fun bindDataObject(dataObject: DataObject) {
        titleText.set(dataObject.name)
    }
}
