/*
 * Four named picker variants, carrying no data or behaviour of their own.
 */
package com.lornelin.feature.home.chat.contacts.picker

enum class ContactPickerType {
    CONTACT,
    GROUP,
    GROUP_FROM_PRIVATE,
    ADD_PARTICIPANT
}
