/*
 * Holds the user shown by one selected-contact row and splits that user's name for display.
 * selectUser sets the user. firstName and lastName list selectedUser as a dependency, so their
 * observers are notified whenever it changes.
 */
package com.lornelin.feature.home.chat.contacts.picker.selected

import androidx.databinding.ObservableField

import com.lornelin.core.data.model.user.User

class SelectedContactState {

    val selectedUser = ObservableField<User>()

    // Part of the name before the first whitespace or control character
    val firstName: ObservableField<String> = object : ObservableField<String>(selectedUser) {

        override fun get(): String {
            val name = selectedUser.get()?.name ?: return ""

            // Any character at or below space splits the name: "Ann Lee" gives index 3, so
            // firstName is "Ann".
            val indexOfSpace = name.indexOfFirst { it <= ' ' }
            val result = if (indexOfSpace != -1) {
                selectedUser.get()?.name?.substring(0, indexOfSpace)
            } else {
                name
            }
            return result ?: ""
        }
    }.apply { set(null) }

    // Rest of the name from the first whitespace or control character on
    val lastName: ObservableField<String> = object : ObservableField<String>(selectedUser) {

        override fun get(): String {
            val name = selectedUser.get()?.name ?: return ""

            val indexOfSpace = name.indexOfFirst { it <= ' ' }
            val result = if (indexOfSpace != -1) {
                // The cut keeps the separator, so "Ann Lee" yields " Lee", and a one-word name
                // yields "".
                selectedUser.get()?.name?.substring(indexOfSpace)
            } else {
                ""
            }
            return result ?: ""
        }
    }.apply { set(null) }

    fun selectUser(user: User) {
        selectedUser.set(user)
    }
}
