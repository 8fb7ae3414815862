/*
 * Keeps a selected PhoneNumber and a label derived from it; because the selection field is a
 * dependency of the label, the label updates whenever the selection changes.
 */
package com.lornelin.feature.home.discover.induction.directory

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.lornelin.core.data.model.business.phonebook.PhoneNumber
import com.lornelin.util.extensions2.hasText

class SelectedPhoneNumber {

    val selectedPhoneNumber: ObservableField<PhoneNumber> = ObservableField()

    /**
     * The display label of the selected [PhoneNumber]: its [PhoneNumber.internalNumber] if that has text,
     * otherwise its [PhoneNumber.phoneNumber].
     */
    val displayLabel: ObservableField<String> = SelectedNumberLabel(this, arrayOf<Observable>(selectedPhoneNumber)).apply {
        set(null)
    }

    class SelectedNumberLabel(
        private val owner: SelectedPhoneNumber,
        dependencies: Array<Observable>
    ) : ObservableField<String>(*dependencies) {
        /**
         * Recomputed on every read, which ignores the null set at creation. With nothing selected,
         * or with neither number present, the label is an empty string; an internal number of ""
         * with a phone number of "x" gives "x".
         */
        override fun get(): String? {
            return with(owner) {
                if (selectedPhoneNumber.get()?.internalNumber.hasText()) selectedPhoneNumber.get()?.internalNumber
                else selectedPhoneNumber.get()?.phoneNumber
            } ?: ""
        }
    }
}
