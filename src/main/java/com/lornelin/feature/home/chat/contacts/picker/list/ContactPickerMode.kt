/*
 * Group mode gives multiple selection, and the other mode gives single selection plus new-group
 * rows.
 */
package com.lornelin.feature.home.chat.contacts.picker.list

enum class ContactPickerMode {
    CONTACT_PICKER_MODE,
    GROUP_CONTACT_PICKER_MODE
}
