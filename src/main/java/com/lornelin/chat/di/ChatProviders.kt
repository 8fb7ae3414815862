package com.lornelin.chat.di

import com.lornelin.chat.ChatService
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.PnMessageStore
import com.lornelin.chat.PnUnreadStore
import com.lornelin.locale.UserPreferences

/**
 * The chat's stores: the message cache and the unread messages kept in the preferences.
 */
object ChatProviders {
    @JvmStatic
    fun provideMessageCache(): ChatService = PnMessageStore()

    @JvmStatic
    fun providePendingMessageStore(userPreferences: UserPreferences): ChatStorage = PnUnreadStore(userPreferences)
}
