/*
 * Holds the observable fields for one chat participant row, which the layout reads through data
 * binding. bindChatUser fills the title, avatar URL, admin flag and a localized user-type label in
 * one call. titleEmptyState is computed from displayName on each read rather than stored.
 */
package com.lornelin.feature.home.chat.detail.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.chat.ChatParticipant
import com.lornelin.util.extensions2.hasText
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

class ChatSettingsViewModel2(private val stringProvider: StringProvider) {

    val title = ObservableField<CharSequence>()

    val avatarUrl = ObservableField<String>()

    val userTypeText = ObservableField<CharSequence>()

    val displayName = ObservableField<CharSequence>()

    // True while the display name is empty.
    val titleEmptyState: ObservableBoolean = object : ObservableBoolean(displayName) {

        init {
            this.set(false)
        }

        // The constructor argument makes this field depend on displayName, so bound views read it
        // again whenever displayName changes; null or "" gives true.
        override fun get(): Boolean {
            val text = displayName.get()
            return text.isNullOrEmpty()
        }
    }

    val adminFlag = ObservableBoolean()

    fun bindChatUser(chatUser: ChatParticipant, isAdmin: Boolean, isCurrentUser: Boolean = false, currentUserTitle: String = "") {
        // The current user gets the caller's title; everyone else gets their own name, or "" when
        // hasText rejects it.
        if (isCurrentUser) {
            title.set(currentUserTitle)
        } else {
            title.set(if (chatUser.name.hasText()) chatUser.name else "")
        }

        avatarUrl.set(if (chatUser.avatarUrl.hasText()) chatUser.avatarUrl else "")
        adminFlag.set(isAdmin)
        // A null user type falls back to BASIC, which falls to the else branch and yields
        // R.string.nothing.
        userTypeText.set(stringProvider.getString(getUserTypeResId(chatUser.userType ?: BaseUser.UserType.BASIC)))
    }

    /**
     * Only NURSE, DOCTOR and BANK_ADMIN have labels of their own; every other type maps to
     * R.string.nothing.
     */
    private fun getUserTypeResId(userType: BaseUser.UserType) = when (userType) {
        BaseUser.UserType.NURSE -> R.string.nurse
        BaseUser.UserType.DOCTOR -> R.string.doctor
        BaseUser.UserType.BANK_ADMIN -> R.string.bank_admin
        else -> R.string.nothing
    }
}
