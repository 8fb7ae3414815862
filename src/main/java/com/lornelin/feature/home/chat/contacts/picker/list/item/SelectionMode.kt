/*
 * Controls selection: MULTIPLE shows multi-select and INFO disables selecting.
 */
package com.lornelin.feature.home.chat.contacts.picker.list.item

enum class SelectionMode {
    SINGLE,
    MULTIPLE,
    INFO
}
